/*
 * Shows one day's sleep report for the logged-in user as a list. The list header holds a week-mode
 * calendar, the user's summary and a share button, and below it sits one card per health
 * indicator. initView attaches the header, then initData sets up the calendar and the list, asks
 * which days around today have reports so the calendar can mark them, and loads today's report.
 * Picking a different day updates currentDate and calls loadData again, and paging the calendar
 * re-requests the marked days for the newly shown period. loadData rebuilds the shared list from
 * the response and notifies the adapter, while the header switches between its content layout and
 * its empty layout.
 */
package com.tordania.device.xhx.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxReportDetailChildItemBean;
import com.tordania.common.bean.XhxReportDetailItemBean;
import com.tordania.common.bean.XhxSleepReportDetailBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.decorates.DayViewNoSelectedDotSpanDecorates;
import com.tordania.common.decorates.DayViewSelectedDotSpanDecorates;
import com.tordania.common.decorates.DayViewSelectedTextDecorates;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CalendarYMFormatter;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.FileUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ScreenshotsUtils;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.device.R;
import com.tordania.device.databinding.FragmentXhxSleepReportBinding;
import com.tordania.device.xhx.activity.ShareBitmapActivity;
import com.tordania.device.xhx.adapter.XhxReportAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.threeten.bp.DayOfWeek;

/**
 * 睡眠报告
 */
public class SleepReportFragment extends BaseFragment<FragmentXhxSleepReportBinding> {

    /**
     * Holder for the list header's views. getHeadView creates it during initView, and calendar
     * setup, report loading and sharing all reach the header through it, so it must exist before
     * initData runs.
     */
    private HeadViewHolder headViewHolder;

    /**
     * Holder for the custom month bar (previous, title, next) that initCalendar hands to the
     * calendar widget; inflateTopBarView fills it.
     */
    private ViewHolder viewHolder;

    /**
     * Card items shown by the list. initList passes this same instance to the adapter, so loadData
     * only clears and refills it and never reassigns it; a new list object would leave the adapter
     * showing the old one.
     */
    private List<XhxReportDetailItemBean> list;
    private XhxReportAdapter adapter;

    /**
     * Selected day as the string from DateUtils.localDateFormat. loadData sends it as the report
     * date, and each calendar selection is compared against it to skip reloading the same day.
     */
    private String currentDate;
    /**
     * Selected day as a CalendarDay, kept in step with currentDate so the decorators can be
     * pointed back at it when the same day is tapped again.
     */
    private CalendarDay currentCalendar;
    /**
     * initCalendar creates the three decorators, and
     * RequestDevicesApi.getXhxSleepReportExistForDate also receives the two dot decorators. Each
     * selection moves all three to the chosen day with setCalendarDay followed by
     * invalidateDecorators.
     */
    private DayViewSelectedDotSpanDecorates selectedDotSpanDecorates;
    private DayViewNoSelectedDotSpanDecorates noSelectedDotSpanDecorates;
    private DayViewSelectedTextDecorates selectedTextDecorates;

    @Override
    protected FragmentXhxSleepReportBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the base class keeps the returned binding
        // as mViewBinding.
        return FragmentXhxSleepReportBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Marks the base frame as loaded right away; the report's empty state is handled inside
        // the header by HeadViewHolder.refresh instead.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // getHeadView creates headViewHolder as a side effect. The header scrolls with the report
        // cards and is captured in the shared screenshot.
        mViewBinding.lv.addHeaderView(getHeadView());
    }

    @Override
    protected void initData() {
        // Order matters: initCalendar creates the top bar, the calendar settings and the
        // decorators that the existence request below receives, and initList must bind the list
        // before loadData's callback clears and fills it.
        initCalendar();
        initList();
        // Asks which days around today have reports, passing the calendar and the two dot
        // decorators to the request; pages shown later are handled by the month-changed listener.
        RequestDevicesApi.getXhxSleepReportExistForDate(this, CalendarDay.today(), headViewHolder.mCalendarView, selectedDotSpanDecorates, noSelectedDotSpanDecorates);
        // Loads the report for currentDate, which initCalendar has just set to today.
        loadData();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Configures the header calendar: custom top bar, tile size, today as the initial selection,
     * the three decorators, a week-by-week display starting on Sunday, text styles and labels, and
     * the two listeners that drive reloading. Every call goes through headViewHolder, so this must
     * run after initView.
     */
    private void initCalendar() {
        // Both selection fields start at today, so the first loadData fetches today's report and a
        // tap on today does not trigger a second load.
        currentDate = DateUtils.localDateFormat(CalendarDay.today().getDate());
        currentCalendar = CalendarDay.today();
        // The top bar views must exist before setTopBarView below, which receives them.
        inflateTopBarView();
        headViewHolder.mCalendarView.setTopBarView(viewHolder.mHeader, viewHolder.mPrevious, viewHolder.mMonthName, viewHolder.mNext);
        // Splits the screen width minus the dp_40 dimension into seven equal tiles, one per
        // weekday. For example, a 1080 px wide screen with dp_40 at 120 px gives (1080 - 120) / 7
        // = 137.14, which the int cast truncates to 137 px.
        headViewHolder.mCalendarView.setTileWidth((int) ((DisplayUtil.getWidth(getActivity()) - getResources().getDimension(R.dimen.dp_40)) / 7));
        // Each tile is one third of the dp_120 dimension; with dp_120 at 360 px, tiles are 120 px
        // tall.
        headViewHolder.mCalendarView.setTileHeight((int) ((getResources().getDimension(R.dimen.dp_120) / 3)));
        // The date listener is registered only further down, so preselecting today here does not
        // call loadData.
        headViewHolder.mCalendarView.setSelectedDate(CalendarDay.today());
        headViewHolder.mCalendarView.setShowOtherDates(1);
        headViewHolder.mCalendarView.setSelectionColor(getResources().getColor(R.color.actionbar_color));
        selectedDotSpanDecorates = new DayViewSelectedDotSpanDecorates();
        noSelectedDotSpanDecorates = new DayViewNoSelectedDotSpanDecorates();
        // The unselected-dot decorator gets the same colour as the selection highlight; the other
        // two decorators keep their own defaults.
        noSelectedDotSpanDecorates.setDotColor(getResources().getColor(R.color.actionbar_color));
        selectedTextDecorates = new DayViewSelectedTextDecorates();
        // The decorators are added once and later updated in place by the listeners, so
        // invalidateDecorators is enough to redraw them without adding them again.
        headViewHolder.mCalendarView.addDecorator(selectedDotSpanDecorates);
        headViewHolder.mCalendarView.addDecorator(noSelectedDotSpanDecorates);
        headViewHolder.mCalendarView.addDecorator(selectedTextDecorates);
        // The state edit takes effect only through commit; without it the first weekday, the
        // weekday row and the week mode would not be applied.
        headViewHolder.mCalendarView.state().edit().setFirstDayOfWeek(DayOfWeek.SUNDAY)
                .setShowWeekDays(true).setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        headViewHolder.mCalendarView.setDateTextAppearance(R.style.CalendarPagerView_DateText);
        headViewHolder.mCalendarView.setWeekDayTextAppearance(R.style.CalendarPagerView_WeekText);
        headViewHolder.mCalendarView.setWeekDayLabels(R.array.CalendarViewWeekLabels);
        // Single selection keeps one selected day at a time, matching the single currentDate used
        // for loading.
        headViewHolder.mCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // The title placed in the custom top bar's month name view comes from CalendarYMFormatter.
        headViewHolder.mCalendarView.setTitleFormatter(new CalendarYMFormatter());

        headViewHolder.mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Uses the same formatter as currentDate, so the two strings compare equal for the
                // same day.
                String selectedDate = DateUtils.localDateFormat(date.getDate());
                // Tapping the day already shown reapplies the decorators to currentCalendar and
                // redraws them, then returns without a network request, so repeated taps do not
                // reload the report.
                if (selectedDate.equals(currentDate)) {
                    selectedDotSpanDecorates.setCalendarDay(currentCalendar);
                    noSelectedDotSpanDecorates.setCalendarDay(currentCalendar);
                    selectedTextDecorates.setCalendarDay(currentCalendar);
                    headViewHolder.mCalendarView.invalidateDecorators();
                    return;
                }
                // For a new day, both selection fields are updated before loadData, because
                // loadData reads currentDate when it builds its request.
                currentCalendar = date;
                currentDate = selectedDate;
                selectedDotSpanDecorates.setCalendarDay(date);
                noSelectedDotSpanDecorates.setCalendarDay(date);
                selectedTextDecorates.setCalendarDay(date);
                headViewHolder.mCalendarView.invalidateDecorators();
                loadData();
            }
        });
        // Each page change asks again which days have reports, passing the new page's date as the
        // anchor so the dots follow the visible page. It changes neither the selection nor the
        // loaded report.
        headViewHolder.mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                RequestDevicesApi.getXhxSleepReportExistForDate(SleepReportFragment.this, date, headViewHolder.mCalendarView, selectedDotSpanDecorates, noSelectedDotSpanDecorates);
            }
        });
    }

    /**
     * Binds the adapter to the list once; later changes reach the screen only through
     * notifyDataSetChanged in loadData.
     */
    private void initList() {
        list = new ArrayList<>();
        adapter = new XhxReportAdapter(getContext(), list);
        mViewBinding.lv.setAdapter(adapter);
    }

    /**
     * Requests the report for the stored user's id and currentDate, then rebuilds the list from
     * the response. Each non-null section of bean.getText() becomes one card, in the fixed order
     * sleep, breathing, heart rate, heart-rate events, blood oxygen, morning pulse, vessels, then
     * myocardium, and null sections are skipped. Level values index the xhx_report_level colour
     * array, so each level that gets a colour must lie inside that array's bounds.
     */
    private void loadData() {
        RequestDevicesApi.getXhxSleepReport(SleepReportFragment.this, String.valueOf(AppConfig.getInstance().getUserData().getId()), currentDate, new BaseObserver<XhxSleepReportDetailBean>() {
            @Override
            public void onSuccess(XhxSleepReportDetailBean bean) {
                // The old cards are removed first, so a day with fewer sections does not keep
                // cards from the previously shown day.
                if (!list.isEmpty()) {
                    list.clear();
                }

                // A null bean shows the empty layout and leaves the list empty. A non-null bean
                // shows the content layout even when its text part is null; then no cards are
                // added and the header keeps any score texts set earlier.
                headViewHolder.refresh(bean != null);

                if (bean != null) {
                    // The name and avatar come from the locally stored user data, not from the
                    // report.
                    headViewHolder.mSleepNameTv.setText(AppConfig.getInstance().getUserData().getNickname());
                    CommonImageLoader.displayImage(AppConfig.getInstance().getUserData().getHeadImgUrl(), headViewHolder.mSleepHeadImage);
                    if (bean.getReport() != null)
                        headViewHolder.mSleepDateTv.setText(DateUtils.getMDTextByMillisecond(bean.getReport().getReport_time()));
                    if (bean.getText() != null) {
                        // The header score is the text score times ten, passed to
                        // NumberUtil.format2Integer; a score of 8.5 becomes 85.0 before
                        // formatting.
                        headViewHolder.mSleepScoreTv.setText(NumberUtil.format2Integer(bean.getText().getScore() * 10.0));
                        // The score text goes through Html.fromHtml, so markup inside score_text
                        // is rendered as styled text.
                        headViewHolder.mSleepResultTv.setText(Html.fromHtml(bean.getText().getScore_text()));
                        headViewHolder.mSleepPerTv.setText(bean.getText().getSame_age_ranking());

                        if (bean.getText().getSleep() != null) {
                            XhxSleepReportDetailBean.TextBean.SleepBean sleepBean = bean.getText().getSleep();
                            XhxReportDetailItemBean tempSleepBean = new XhxReportDetailItemBean();
                            tempSleepBean.setName("睡眠");
                            // Stars are the score halved (divided by 10, then multiplied by 5): a
                            // score of 8 gives 4.0 and 7 gives 3.5. Every card except the
                            // myocardium one uses this formula.
                            tempSleepBean.setStarsScore(sleepBean.getScore() / 10.0 * 5.0);
                            // The level is stored first and then read back to pick the star colour
                            // from xhx_report_level.
                            tempSleepBean.setStartsLevel(sleepBean.getScore_level());
                            tempSleepBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempSleepBean.getStartsLevel()]);
                            tempSleepBean.setDes(sleepBean.getDescription());
                            tempSleepBean.setIndexDes(getResources().getString(R.string.xhx_sleep_indicators_sense));
                            tempSleepBean.setDataAnalysis(sleepBean.getData_analysis());
                            tempSleepBean.setPersonalAnalysis(sleepBean.getPersonal_condition_analysis());
                            tempSleepBean.setHealthAdvice(sleepBean.getPersonalized_suggestions());
                            //设置图标
                            if (sleepBean.getIcon() != null && !sleepBean.getIcon().isEmpty()) {
                                for (int i = 0; i < sleepBean.getIcon().size(); i++) {
                                    if (sleepBean.getIcon().get(i) instanceof Double) {
                                        tempSleepBean.setIconLevel((int) (double) sleepBean.getIcon().get(i));
                                        tempSleepBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempSleepBean.getIconLevel()]);
                                    } else if (sleepBean.getIcon().get(i) instanceof Collection) {
                                        tempSleepBean.setIcons((List) (sleepBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempSleepChildBean = new XhxReportDetailChildItemBean();
                            tempSleepChildBean.setName("睡眠时长");
                            // Durations are turned into display text by DateUtils.timeStamp2hm.
                            tempSleepChildBean.setValue(DateUtils.timeStamp2hm(sleepBean.getSleep_total_duration()));
                            tempSleepChildBean.setLevel(-1);
                            tempSleepChildBean.setType(1);
                            temp.add(tempSleepChildBean);

                            tempSleepChildBean = new XhxReportDetailChildItemBean();
                            tempSleepChildBean.setName("深睡时长");
                            tempSleepChildBean.setValue(DateUtils.timeStamp2hm(sleepBean.getDeep_sleep_duration()));
                            tempSleepChildBean.setLevel(-1);
                            tempSleepChildBean.setType(1);
                            temp.add(tempSleepChildBean);

                            tempSleepChildBean = new XhxReportDetailChildItemBean();
                            tempSleepChildBean.setName("深睡比例");
                            // The ratio is multiplied by 100 before formatting, so 0.23 becomes
                            // 23.0 and is shown with a percent sign. This child uses type 0 with
                            // its own level, colour and health text.
                            tempSleepChildBean.setValue(String.valueOf(NumberUtil.format2Integer(sleepBean.getDeep_sleep_ratio() * 100.0) + "%"));
                            tempSleepChildBean.setLevel(sleepBean.getDeep_sleep_ratio_level());
                            tempSleepChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempSleepChildBean.getLevel()]);
                            tempSleepChildBean.setHealth(sleepBean.getDeep_sleep_ratio_text());
                            tempSleepChildBean.setType(0);
                            temp.add(tempSleepChildBean);

                            tempSleepChildBean = new XhxReportDetailChildItemBean();
                            tempSleepChildBean.setName("浅睡时长");
                            tempSleepChildBean.setValue(DateUtils.timeStamp2hm(sleepBean.getLight_sleep_duration()));
                            tempSleepChildBean.setLevel(-1);
                            tempSleepChildBean.setType(1);
                            temp.add(tempSleepChildBean);
                            // Children are attached before the card is added, so the adapter sees
                            // a complete item once notifyDataSetChanged runs.
                            tempSleepBean.setValues(temp);
                            list.add(tempSleepBean);
                        }
                        if (bean.getText().getBreathe() != null) {
                            XhxSleepReportDetailBean.TextBean.BreatheBean breatheBean = bean.getText().getBreathe();
                            // The breathing card's data analysis is set to an empty string, and
                            // its description, analysis and advice come from the breath-pause
                            // fields.
                            XhxReportDetailItemBean tempBreatheBean = new XhxReportDetailItemBean();
                            tempBreatheBean.setName("呼吸");
                            tempBreatheBean.setIndexDes(getResources().getString(R.string.xhx_breathe_indicators_sense));
                            tempBreatheBean.setStarsScore(breatheBean.getScore() / 10.0 * 5.0);
                            tempBreatheBean.setStartsLevel(breatheBean.getScore_level());
                            tempBreatheBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempBreatheBean.getStartsLevel()]);
                            tempBreatheBean.setDes(breatheBean.getBreath_pause_description());
                            tempBreatheBean.setPersonalAnalysis(breatheBean.getBreath_pause_analysis());
                            tempBreatheBean.setDataAnalysis("");
                            tempBreatheBean.setHealthAdvice(breatheBean.getBreath_pause_suggestions());
                            //设置图标
                            if (breatheBean.getBreath_pause_icon() != null && !breatheBean.getBreath_pause_icon().isEmpty()) {
                                for (int i = 0; i < breatheBean.getBreath_pause_icon().size(); i++) {
                                    if (breatheBean.getBreath_pause_icon().get(i) instanceof Double) {
                                        tempBreatheBean.setIconLevel((int) (double) breatheBean.getBreath_pause_icon().get(i));
                                        tempBreatheBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempBreatheBean.getIconLevel()]);
                                    } else if (breatheBean.getBreath_pause_icon().get(i) instanceof Collection) {
                                        tempBreatheBean.setIcons((List) (breatheBean.getBreath_pause_icon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempBreatheChildBean = new XhxReportDetailChildItemBean();
                            tempBreatheChildBean.setName("睡眠呼吸暂停");
                            // Counts are joined with a unit suffix by string concatenation, so the
                            // number appears exactly as the bean returns it, with no formatting.
                            tempBreatheChildBean.setValue(breatheBean.getBreath_pause_count() + "次");
                            tempBreatheChildBean.setLevel(breatheBean.getBreath_pause_level());
                            tempBreatheChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempBreatheChildBean.getLevel()]);
                            tempBreatheChildBean.setHealth(breatheBean.getBreath_pause_text());
                            temp.add(tempBreatheChildBean);

                            tempBreatheChildBean = new XhxReportDetailChildItemBean();
                            tempBreatheChildBean.setName("睡眠血氧饱和度均值");
                            // The same mean value also appears on the blood oxygen card, which
                            // uses the blood oxygen section's own level and health text.
                            tempBreatheChildBean.setValue(breatheBean.getMean_spo() + "%");
                            tempBreatheChildBean.setLevel(breatheBean.getMean_spo_level());
                            tempBreatheChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempBreatheChildBean.getLevel()]);
                            tempBreatheChildBean.setHealth(breatheBean.getMean_spo_text());
                            temp.add(tempBreatheChildBean);

                            tempBreatheBean.setValues(temp);
                            list.add(tempBreatheBean);
                        }
                        if (bean.getText().getHr() != null) {
                            XhxSleepReportDetailBean.TextBean.HrBean hrBean = bean.getText().getHr();
                            XhxReportDetailItemBean tempHrBean = new XhxReportDetailItemBean();
                            tempHrBean.setName("心率");
                            tempHrBean.setIndexDes(getResources().getString(R.string.xhx_hr_indicators_sense));
                            tempHrBean.setStarsScore(hrBean.getScore() / 10.0 * 5.0);
                            // The heart-rate card uses getLevel for both the star level and its
                            // only child, while sleep and breathing take stars from
                            // getScore_level.
                            tempHrBean.setStartsLevel(hrBean.getLevel());
                            tempHrBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempHrBean.getStartsLevel()]);
                            tempHrBean.setDes(hrBean.getDescription());
                            tempHrBean.setDataAnalysis(hrBean.getData_analysis());
                            tempHrBean.setPersonalAnalysis(hrBean.getPersonal_condition_analysis());
                            tempHrBean.setHealthAdvice(hrBean.getPersonalized_suggestions());
                            //设置图标
                            if (hrBean.getIcon() != null && !hrBean.getIcon().isEmpty()) {
                                for (int i = 0; i < hrBean.getIcon().size(); i++) {
                                    if (hrBean.getIcon().get(i) instanceof Double) {
                                        tempHrBean.setIconLevel((int) (double) hrBean.getIcon().get(i));
                                        tempHrBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempHrBean.getIconLevel()]);
                                    } else if (hrBean.getIcon().get(i) instanceof Collection) {
                                        tempHrBean.setIcons((List) (hrBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempHrChildBean = new XhxReportDetailChildItemBean();
                            tempHrChildBean.setName("平均心率");
                            tempHrChildBean.setValue(hrBean.getMean_hr() + "次/分");
                            tempHrChildBean.setLevel(hrBean.getLevel());
                            tempHrChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempHrChildBean.getLevel()]);
                            tempHrChildBean.setHealth(hrBean.getHealth_text());
                            temp.add(tempHrChildBean);

                            tempHrBean.setValues(temp);
                            list.add(tempHrBean);
                        }
                        if (bean.getText().getHr_event() != null) {
                            XhxSleepReportDetailBean.TextBean.HrEventBean hrEventBeanBean = bean.getText().getHr_event();
                            // Heart-rate events set both data analysis and health advice to empty
                            // strings. The two children count fast and slow episodes, each with
                            // its own level, colour and text.
                            XhxReportDetailItemBean temphrEventBeanBean = new XhxReportDetailItemBean();
                            temphrEventBeanBean.setName("心率事件");
                            temphrEventBeanBean.setIndexDes(getResources().getString(R.string.xhx_hr_event_indicators_sense));
                            temphrEventBeanBean.setStarsScore(hrEventBeanBean.getScore() / 10.0 * 5.0);
                            temphrEventBeanBean.setStartsLevel(hrEventBeanBean.getScore_level());
                            temphrEventBeanBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[temphrEventBeanBean.getStartsLevel()]);
                            temphrEventBeanBean.setDes(hrEventBeanBean.getDescription());
                            temphrEventBeanBean.setDataAnalysis("");
                            temphrEventBeanBean.setPersonalAnalysis(hrEventBeanBean.getPersonal_condition_analysis());
                            temphrEventBeanBean.setHealthAdvice("");
                            //设置图标
                            if (hrEventBeanBean.getIcon() != null && !hrEventBeanBean.getIcon().isEmpty()) {
                                for (int i = 0; i < hrEventBeanBean.getIcon().size(); i++) {
                                    if (hrEventBeanBean.getIcon().get(i) instanceof Double) {
                                        temphrEventBeanBean.setIconLevel((int) (double) hrEventBeanBean.getIcon().get(i));
                                        temphrEventBeanBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[temphrEventBeanBean.getIconLevel()]);
                                    } else if (hrEventBeanBean.getIcon().get(i) instanceof Collection) {
                                        temphrEventBeanBean.setIcons((List) (hrEventBeanBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean temphrEventBeanChildBean = new XhxReportDetailChildItemBean();
                            temphrEventBeanChildBean.setName("心动过速");
                            temphrEventBeanChildBean.setValue(hrEventBeanBean.getOver_speed() + "次");
                            temphrEventBeanChildBean.setLevel(hrEventBeanBean.getOver_speed_level());
                            temphrEventBeanChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[temphrEventBeanChildBean.getLevel()]);
                            temphrEventBeanChildBean.setHealth(hrEventBeanBean.getOver_speed_text());
                            temp.add(temphrEventBeanChildBean);

                            temphrEventBeanChildBean = new XhxReportDetailChildItemBean();
                            temphrEventBeanChildBean.setName("心动过缓");
                            temphrEventBeanChildBean.setValue(hrEventBeanBean.getOver_slow() + "次");
                            temphrEventBeanChildBean.setLevel(hrEventBeanBean.getOver_slow_level());
                            temphrEventBeanChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[temphrEventBeanChildBean.getLevel()]);
                            temphrEventBeanChildBean.setHealth(hrEventBeanBean.getOver_slow_text());
                            temp.add(temphrEventBeanChildBean);

                            temphrEventBeanBean.setValues(temp);
                            list.add(temphrEventBeanBean);
                        }
                        if (bean.getText().getSpo() != null) {
                            XhxSleepReportDetailBean.TextBean.SpoBean spoBean = bean.getText().getSpo();
                            // Blood oxygen, like heart rate, takes the star level from getLevel
                            // and reuses it for its single child.
                            XhxReportDetailItemBean tempSpoBean = new XhxReportDetailItemBean();
                            tempSpoBean.setName("血氧");
                            tempSpoBean.setIndexDes(getResources().getString(R.string.xhx_bo_indicators_sense));
                            tempSpoBean.setStarsScore(spoBean.getScore() / 10.0 * 5.0);
                            tempSpoBean.setStartsLevel(spoBean.getLevel());
                            tempSpoBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempSpoBean.getStartsLevel()]);
                            tempSpoBean.setDes(spoBean.getDescription());
                            tempSpoBean.setDataAnalysis(spoBean.getData_analysis());
                            tempSpoBean.setPersonalAnalysis(spoBean.getPersonal_condition_analysis());
                            tempSpoBean.setHealthAdvice(spoBean.getPersonalized_suggestions());
                            //设置图标
                            if (spoBean.getIcon() != null && !spoBean.getIcon().isEmpty()) {
                                for (int i = 0; i < spoBean.getIcon().size(); i++) {
                                    if (spoBean.getIcon().get(i) instanceof Double) {
                                        tempSpoBean.setIconLevel((int) (double) spoBean.getIcon().get(i));
                                        tempSpoBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempSpoBean.getIconLevel()]);
                                    } else if (spoBean.getIcon().get(i) instanceof Collection) {
                                        tempSpoBean.setIcons((List) (spoBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempSpoChildBean = new XhxReportDetailChildItemBean();
                            tempSpoChildBean.setName("睡眠血氧饱和度均值");
                            tempSpoChildBean.setValue(spoBean.getMean_spo() + "%");
                            tempSpoChildBean.setLevel(spoBean.getLevel());
                            tempSpoChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempSpoChildBean.getLevel()]);
                            tempSpoChildBean.setHealth(spoBean.getHealth_text());
                            temp.add(tempSpoChildBean);

                            tempSpoBean.setValues(temp);
                            list.add(tempSpoBean);
                        }
                        if (bean.getText().getMorning_pulse() != null) {
                            XhxSleepReportDetailBean.TextBean.MorningPulseBean morningPulseBean = bean.getText().getMorning_pulse();
                            // Morning pulse shows the mean difference with a per-minute suffix;
                            // its advice comes from getSuggestions rather than
                            // getPersonalized_suggestions.
                            XhxReportDetailItemBean tempMorningPulseBean = new XhxReportDetailItemBean();
                            tempMorningPulseBean.setName("晨脉");
                            tempMorningPulseBean.setIndexDes(getResources().getString(R.string.xhx_morning_pulse_indicators_sense));
                            tempMorningPulseBean.setStarsScore(morningPulseBean.getScore() / 10.0 * 5.0);
                            tempMorningPulseBean.setStartsLevel(morningPulseBean.getLevel());
                            tempMorningPulseBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempMorningPulseBean.getStartsLevel()]);
                            tempMorningPulseBean.setDes(morningPulseBean.getDescription());
                            tempMorningPulseBean.setDataAnalysis(morningPulseBean.getData_analysis());
                            tempMorningPulseBean.setPersonalAnalysis(morningPulseBean.getPersonal_condition_analysis());
                            tempMorningPulseBean.setHealthAdvice(morningPulseBean.getSuggestions());
                            //设置图标
                            if (morningPulseBean.getIcon() != null && !morningPulseBean.getIcon().isEmpty()) {
                                for (int i = 0; i < morningPulseBean.getIcon().size(); i++) {
                                    if (morningPulseBean.getIcon().get(i) instanceof Double) {
                                        tempMorningPulseBean.setIconLevel((int) (double) morningPulseBean.getIcon().get(i));
                                        tempMorningPulseBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempMorningPulseBean.getIconLevel()]);
                                    } else if (morningPulseBean.getIcon().get(i) instanceof Collection) {
                                        tempMorningPulseBean.setIcons((List) (morningPulseBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempMorningPulseChildBean = new XhxReportDetailChildItemBean();
                            tempMorningPulseChildBean.setName("晨脉差值");
                            tempMorningPulseChildBean.setValue(morningPulseBean.getMean_morning_pulse_diff() + "次/分");
                            tempMorningPulseChildBean.setLevel(morningPulseBean.getLevel());
                            tempMorningPulseChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempMorningPulseChildBean.getLevel()]);
                            tempMorningPulseChildBean.setHealth(morningPulseBean.getHealth_text());
                            temp.add(tempMorningPulseChildBean);

                            tempMorningPulseBean.setValues(temp);
                            list.add(tempMorningPulseBean);
                        }
                        if (bean.getText().getSi_ri() != null) {
                            XhxSleepReportDetailBean.TextBean.SiRiBean siRiBean = bean.getText().getSi_ri();
                            // The vessel card shows two indices, RI and SI, each with its own
                            // level, colour and health text, and it takes stars from
                            // getScore_level.
                            XhxReportDetailItemBean tempSiRiBean = new XhxReportDetailItemBean();
                            tempSiRiBean.setName("血管");
                            tempSiRiBean.setIndexDes(getResources().getString(R.string.xhx_siri_indicators_sense));
                            tempSiRiBean.setStarsScore(siRiBean.getScore() / 10.0 * 5.0);
                            tempSiRiBean.setStartsLevel(siRiBean.getScore_level());
                            tempSiRiBean.setStartsColor(getResources().getIntArray(R.array.xhx_report_level)[tempSiRiBean.getStartsLevel()]);
                            tempSiRiBean.setDes(siRiBean.getDescription());
                            tempSiRiBean.setDataAnalysis(siRiBean.getData_analysis());
                            tempSiRiBean.setPersonalAnalysis(siRiBean.getPersonal_condition_analysis());
                            tempSiRiBean.setHealthAdvice(siRiBean.getPersonalized_suggestions());
                            //设置图标
                            if (siRiBean.getIcon() != null && !siRiBean.getIcon().isEmpty()) {
                                for (int i = 0; i < siRiBean.getIcon().size(); i++) {
                                    if (siRiBean.getIcon().get(i) instanceof Double) {
                                        tempSiRiBean.setIconLevel((int) (double) siRiBean.getIcon().get(i));
                                        tempSiRiBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempSiRiBean.getIconLevel()]);
                                    } else if (siRiBean.getIcon().get(i) instanceof Collection) {
                                        tempSiRiBean.setIcons((List) (siRiBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempSiRiChildBean = new XhxReportDetailChildItemBean();
                            tempSiRiChildBean.setName("小血管反射指数RI");
                            tempSiRiChildBean.setValue(siRiBean.getRi_mean() + "%");
                            tempSiRiChildBean.setLevel(siRiBean.getRi_mean_level());
                            tempSiRiChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempSiRiChildBean.getLevel()]);
                            tempSiRiChildBean.setHealth(siRiBean.getRi_mean_text());
                            temp.add(tempSiRiChildBean);

                            tempSiRiChildBean = new XhxReportDetailChildItemBean();
                            tempSiRiChildBean.setName("大血管硬化指数SI");
                            tempSiRiChildBean.setValue(siRiBean.getSi_mean() + "%");
                            tempSiRiChildBean.setLevel(siRiBean.getSi_mean_level());
                            tempSiRiChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempSiRiChildBean.getLevel()]);
                            tempSiRiChildBean.setHealth(siRiBean.getSi_mean_text());
                            temp.add(tempSiRiChildBean);

                            tempSiRiBean.setValues(temp);
                            list.add(tempSiRiBean);
                        }
                        if (bean.getText().getSdnn() != null) {
                            XhxSleepReportDetailBean.TextBean.SdnnBean sdnnBean = bean.getText().getSdnn();
                            // The myocardium card sets the star score to -1.0 instead of a halved
                            // score, and it sets no star level or star colour, unlike every other
                            // card.
                            XhxReportDetailItemBean tempSdnnBean = new XhxReportDetailItemBean();
                            tempSdnnBean.setName("心肌");
                            tempSdnnBean.setIndexDes(getResources().getString(R.string.xhx_sdnn_indicators_sense));
                            tempSdnnBean.setStarsScore(-1.0);
                            tempSdnnBean.setDes(sdnnBean.getDescription());
                            tempSdnnBean.setDataAnalysis(sdnnBean.getData_analysis());
                            tempSdnnBean.setPersonalAnalysis(sdnnBean.getPersonal_condition_analysis());
                            tempSdnnBean.setHealthAdvice(sdnnBean.getSuggestions());
                            //设置图标
                            if (sdnnBean.getIcon() != null && !sdnnBean.getIcon().isEmpty()) {
                                for (int i = 0; i < sdnnBean.getIcon().size(); i++) {
                                    if (sdnnBean.getIcon().get(i) instanceof Double) {
                                        tempSdnnBean.setIconLevel((int) (double) sdnnBean.getIcon().get(i));
                                        tempSdnnBean.setIconColor(getResources().getIntArray(R.array.xhx_report_level)[tempSdnnBean.getIconLevel()]);
                                    } else if (sdnnBean.getIcon().get(i) instanceof Collection) {
                                        tempSdnnBean.setIcons((List) (sdnnBean.getIcon().get(i)));
                                    }
                                }
                            }
                            //设置子项值
                            List<XhxReportDetailChildItemBean> temp = new ArrayList<>();
                            XhxReportDetailChildItemBean tempSdnnChildBean = new XhxReportDetailChildItemBean();
                            tempSdnnChildBean.setName("SDNN");
                            // The SDNN value is shown with an "ms" suffix.
                            tempSdnnChildBean.setValue(sdnnBean.getSdnn() + "ms");
                            tempSdnnChildBean.setLevel(sdnnBean.getLevel());
                            tempSdnnChildBean.setLevelColor(getResources().getIntArray(R.array.xhx_report_level)[tempSdnnChildBean.getLevel()]);
                            tempSdnnChildBean.setHealth(sdnnBean.getHealth_text());
                            temp.add(tempSdnnChildBean);

                            tempSdnnBean.setValues(temp);
                            list.add(tempSdnnBean);
                        }
                    }
                }
                // Runs once after all cards are added, and also when the list stayed empty, so the
                // view always reflects the cleared or refilled list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!list.isEmpty()) {
                    list.clear();
                }
                headViewHolder.refresh(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private View getHeadView() {
        // Inflated with a null parent, so the header root's XML layout attributes are not applied.
        // The holder is created here so initCalendar and loadData can reach the header views.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.xhx_sleep_report_head_view, null);
        headViewHolder = new HeadViewHolder(headView);
        return headView;
    }

    /**
     * Non-static because the share click uses the fragment's binding and context.
     */
    class HeadViewHolder {
        MaterialCalendarView mCalendarView;
        RoundedImageView mSleepHeadImage;
        TextView mSleepNameTv;
        TextView mSleepDateTv;
        TextView mSleepScoreTv;
        TextView mSleepResultTv;
        TextView mSleepPerTv;

        LinearLayout mSleepContentLayout;
        LinearLayout mNotDataLayout;

        /**
         * Shows one of the two header layouts and hides the other: the content layout when there
         * is data, the empty layout otherwise.
         */
        public void refresh(boolean haveData) {
            if (haveData) {
                mSleepContentLayout.setVisibility(View.VISIBLE);
                mNotDataLayout.setVisibility(View.GONE);
            } else {
                mSleepContentLayout.setVisibility(View.GONE);
                mNotDataLayout.setVisibility(View.VISIBLE);
            }
        }

        HeadViewHolder(View headView) {
            mCalendarView = headView.findViewById(R.id.calendar_view);
            mSleepHeadImage = headView.findViewById(R.id.sleep_head_image);
            mSleepNameTv = headView.findViewById(R.id.sleep_name_tv);
            mSleepDateTv = headView.findViewById(R.id.sleep_date_tv);
            mSleepScoreTv = headView.findViewById(R.id.sleep_score_tv);
            mSleepResultTv = headView.findViewById(R.id.sleep_result_tv);
            mSleepPerTv = headView.findViewById(R.id.sleep_per_tv);

            mSleepContentLayout = headView.findViewById(R.id.sleep_report_head_content_layout);
            mNotDataLayout = headView.findViewById(R.id.sleep_report_head_empty_layout);

            // Sharing captures the list view, header included, as a bitmap and saves it under
            // SCREENSHOTS_DIR with a millisecond-timestamp name, so each share gets its own file.
            // It then opens ShareBitmapActivity with the returned path under the key "pathFile".
            headView.findViewById(R.id.sleep_share_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bitmap bitmap = ScreenshotsUtils.screenShotBitmapOfListView(mViewBinding.lv);
                    String pathFile = FileUtil.saveFile(Constants.SCREENSHOTS_DIR, String.valueOf(System.currentTimeMillis()) + "_share.jpg", bitmap);
                    // The bitmap is recycled only after saveFile has returned, because recycling
                    // frees its pixels; the share screen gets the saved file's path, not the
                    // bitmap.
                    if (null != bitmap && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("pathFile", pathFile);
                    ActivitySkipUtil.skip(getContext(), ShareBitmapActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Static because it only holds views of the top bar and needs nothing from the fragment.
     */
    static class ViewHolder {
        ImageButton mPrevious;
        TextView mMonthName;
        ImageButton mNext;
        LinearLayout mHeader;

        ViewHolder(View view) {
            mPrevious = view.findViewById(R.id.previous);
            mMonthName = view.findViewById(R.id.month_name);
            mNext = view.findViewById(R.id.next);
            mHeader = view.findViewById(R.id.header);
        }
    }

    /**
     * Must run before setTopBarView in initCalendar, which receives the views found here.
     */
    private void inflateTopBarView() {
        // Inflated without a parent; the calendar widget receives its views through setTopBarView.
        View topBarView = LayoutInflater.from(getContext()).inflate(R.layout.record_history_top_bar, null, false);
        topBarView.requestFocus();
        topBarView.setFocusable(true);
        viewHolder = new ViewHolder(topBarView);
    }
}
