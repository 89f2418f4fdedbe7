/*
 * Requests a monitoring report for the logged-in user covering one calendar year, fills summary
 * text for heart rate, blood oxygen, heart events and vessel values, and draws a twelve-slot chart
 * of stacked sleep bars with two lines. initData starts at the current year and calls loadData,
 * and a successful response is stored in bean before setData runs. setData first rebuilds the
 * month labels and zeroed entry lists through initXAxisLabels, then overwrites the slots whose
 * month appears in the response. Tapping a chart point reads those same lists and bean to show
 * that month's values, and the arrow buttons move the year and request again.
 */
package com.tordania.device.xhx.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.XhxMOWeekMonthYearBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.xhx.ChartManager;
import com.tordania.device.R;
import com.tordania.device.databinding.FragmentXhxMoReportYearBinding;
import com.tordania.device.xhx.activity.XhxReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MOReportYearFragment extends BaseFragment<FragmentXhxMoReportYearBinding> implements View.OnClickListener {

    private XhxReportActivity activity;
    private int year;
    private String startDate;
    private String endDate;
    /**
     * Maps chart slot index 0 to 11 to the month label text from DateUtils.getMByMillisecond; the
     * same text is compared with each chart item's month converted to a string, so both must use
     * the same format.
     */
    private Map<Integer, String> xLabelMap;
    /**
     * Last successful response; stays null until the first success, and a failed reload leaves the
     * previous one in place.
     */
    private XhxMOWeekMonthYearBean bean;
    /**
     * One entry per slot holding the mean blood oxygen; slots without data keep y = 0.
     */
    private List<Entry> lineList1;
    /**
     * One entry per slot holding the mean heart rate; slots without data keep y = 0.
     */
    private List<Entry> lineList2;
    /**
     * One stacked entry per slot with three segments in the order deep, light, awake.
     */
    private List<BarEntry> barList;


    @Override
    protected FragmentXhxMoReportYearBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXhxMoReportYearBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Switched to success at once so the layout shows while the request runs; onFailure later
        // moves it to the error state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");
    }

    @Override
    protected void initData() {
        // The cast requires the host to be XhxReportActivity; onClick uses it to show the hint
        // popups.
        activity = (XhxReportActivity) getActivity();
        year = CalendarDay.today().getYear();
        startDate = DateUtils.getFirstDayOfYear(year);
        endDate = DateUtils.getLastDayOfYear(year);
        mViewBinding.xhxMoDateTv.setText(year + "年");

        // Twelve slots, one per month, matching the twelve entries created by initXAxisLabels.
        ChartManager.initStackBar(getContext(), mViewBinding.chartView, 12, false);

        loadData();
    }

    private void loadData() {
        // Sends the stored user id and whatever startDate and endDate hold at call time, so
        // slideDate must update the range before calling this.
        RequestDevicesApi.getXhxMonitoringReport(this,
                String.valueOf(AppConfig.getInstance().getUserData().getId()), startDate, endDate,
                2, new BaseObserver<XhxMOWeekMonthYearBean>(){

                    @Override
                    public void onSuccess(XhxMOWeekMonthYearBean bean) {
                        // Stored before setData because both setData and setSelectedVisData read
                        // the field.
                        MOReportYearFragment.this.bean = bean;
                        setData();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Only the state changes; the views and the lists keep whatever the last
                        // success drew.
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                });
    }

    @Override
    protected void setListener() {
        mViewBinding.chartView.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis position is truncated to a slot index, and a position with no label
                // gets an empty string, so the month suffix is only added to real slots.
                String label = xLabelMap.get((int) value);
                if (TextUtils.isEmpty(label)) return "";
                else return label +"月";
            }
        });
        mViewBinding.chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setSelectedVisData(e);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mViewBinding.xhxMoCalendarLeftLayout.setOnClickListener(this);
        mViewBinding.xhxMoCalendarRightLayout.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageBoHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartSpeedHintImage.setOnClickListener(this);
        mViewBinding.xhxMoAverageHeartSlowHintImage.setOnClickListener(this);
        mViewBinding.xhxMoBvSiHintImage.setOnClickListener(this);
        mViewBinding.xhxMoBvRiHintImage.setOnClickListener(this);
    }

    private void setSelectedVisData(Entry e){
        // Every entry's x equals its slot index, because initXAxisLabels and setData build them
        // that way, so x can index all three lists directly.
        int index = (int) e.getX();
        int bo_value = (int) lineList1.get(index).getY();
        int heart_value = (int) lineList2.get(index).getY();
        // A value of 0 or below means the month had no data, since placeholders are zero, and is
        // shown as "--".
        mViewBinding.xhxMoCurrentBoValueTv.setText(bo_value <= 0 ? "--" : bo_value + "%");
        mViewBinding.xhxMoCurrentHeartValueTv.setText(heart_value <= 0 ? "--" : heart_value + "次/分");


        String selectedLabel = xLabelMap.get(index);
        // Without a response, chart items or a label for this slot, the sleep fields are reset
        // instead of keeping another month's values.
        if (bean == null || bean.getCharts() == null || bean.getCharts().isEmpty()
                || TextUtils.isEmpty(selectedLabel)){
            resetDataVisible(1);
            return;
        }

        boolean isNull = true;
        for (int i = 0; i < bean.getCharts().size(); i++) {
            // The first chart item whose month text equals the slot label is used; any later item
            // for the same month is ignored here.
            String label = bean.getCharts().get(i).getMonth() + "";
            if (selectedLabel.equals(label)){
                // The same duration that setData draws as the third (awake) bar segment fills the
                // awake field.
                String sleep_total = DateUtils.timeStamp2hm(bean.getCharts().get(i).getSleepTotal());
                String deep = DateUtils.timeStamp2hm(bean.getCharts().get(i).getDeepSleepDuration());
                String light = DateUtils.timeStamp2hm(bean.getCharts().get(i).getLightSleepDuration());
                String waking = DateUtils.timeStamp2hm(bean.getCharts().get(i).getAsleepDuration());
                mViewBinding.xhxMoSleepTotalTimeTv.setText(TextUtils.isEmpty(sleep_total) ? "--" : sleep_total);
                mViewBinding.xhxMoDeepSleepTimeTv.setText(TextUtils.isEmpty(deep) ? "--" : deep);
                mViewBinding.xhxMoLightSleepTimeTv.setText(TextUtils.isEmpty(light) ? "--" : light);
                mViewBinding.xhxMoAwakeTimeTv.setText(TextUtils.isEmpty(waking) ? "--" : waking);
                isNull = false;
                break;
            }
        }
        // Reached when no chart item matches the selected month, for example a month with only
        // placeholder values.
        if (isNull) resetDataVisible(1);
    }

    /**
     * Type 1 clears the four sleep duration fields, type 2 clears every summary field, and any
     * other value does nothing.
     */
    private void resetDataVisible(int type){
        if (type == 1){
            mViewBinding.xhxMoSleepTotalTimeTv.setText("--");
            mViewBinding.xhxMoDeepSleepTimeTv.setText("--");
            mViewBinding.xhxMoLightSleepTimeTv.setText("--");
            mViewBinding.xhxMoAwakeTimeTv.setText("--");
        }else if (type == 2){
            mViewBinding.xhxMoAverageHeartValueTv.setText("--");
            mViewBinding.xhxMoAverageMaxHeartValueTv.setText("--");
            mViewBinding.xhxMoAverageMaxHeartStateTv.setText("--");
            mViewBinding.xhxMoAverageMinHeartValueTv.setText("--");
            mViewBinding.xhxMoAverageMinHeartStateTv.setText("--");

            mViewBinding.xhxMoAverageBoValueTv.setText("--");
            mViewBinding.xhxMoAverageBoStateTv.setText("--");
            mViewBinding.xhxMoAverageBoMaxValueTv.setText("--");
            mViewBinding.xhxMoAverageBoMaxStateTv.setText("--");
            mViewBinding.xhxMoAverageBoMinValueTv.setText("--");
            mViewBinding.xhxMoAverageBoMinStateTv.setText("--");

            mViewBinding.xhxMoAverageHeartSpeedValueTv.setText("--");
            mViewBinding.xhxMoAverageHeartSpeedStateTv.setText("--");
            mViewBinding.xhxMoAverageHeartSlowValueTv.setText("--");
            mViewBinding.xhxMoAverageHeartSlowStateTv.setText("--");
            mViewBinding.xhxMoAverageHeartSpeedMaxValueTv.setText("--");
            mViewBinding.xhxMoAverageHeartSpeedMaxStateTv.setText("--");
            mViewBinding.xhxMoAverageHeartSlowMaxValueTv.setText("--");
            mViewBinding.xhxMoAverageHeartSlowMaxStateTv.setText("--");

            mViewBinding.xhxMoBvSiValueTv.setText("--");
            mViewBinding.xhxMoBvSiStateTv.setText("--");
            mViewBinding.xhxMoBvRiValueTv.setText("--");
            mViewBinding.xhxMoBvRiStateTv.setText("--");
        }
    }

    /**
     * Runs after every successful load, so each step must fully replace the previous year's
     * content rather than add to it.
     */
    private void setData(){
        // Resets all slots to zero before filling, so months missing from a new response never
        // show the previous year's bars.
        initXAxisLabels();
        resetDataVisible(1);
        // Clears the tapped-point values because any earlier selection referred to the old data.
        mViewBinding.xhxMoCurrentBoValueTv.setText("--");
        mViewBinding.xhxMoCurrentHeartValueTv.setText("--");

        // Only the zeroed placeholders are drawn here, giving an empty twelve-month chart.
        if (null == bean){
            ChartManager.setStackData(mViewBinding.chartView, barList,
                    new int[]{getResources().getColor(R.color.xhx_deep_sleep),
                            getResources().getColor(R.color.xhx_light_sleep),
                            getResources().getColor(R.color.xhx_awake),},
                    new int[]{getResources().getColor(R.color.xhx_blood_oxygen),
                            getResources().getColor(R.color.xhx_heart),},
                    lineList1, lineList2);

            resetDataVisible(2);
            mViewBinding.xhxMoYearDayCountTv.setText("--");
        }else {
            // Values pass through NumberUtil.format2Integer before the unit suffix is added.
            mViewBinding.xhxMoYearDayCountTv.setText(bean.getDayCount() + "天");
            mViewBinding.xhxMoAverageHeartValueTv.setText(NumberUtil.format2Integer(bean.getAvgHr()) + "次/分");
            mViewBinding.xhxMoAverageMaxHeartValueTv.setText(NumberUtil.format2Integer(bean.getMaxHr()) + "次/分");
            // The day string is converted to milliseconds and then to month-day text; an empty
            // string shows "--" instead.
            mViewBinding.xhxMoAverageMaxHeartStateTv.setText(TextUtils.isEmpty(bean.getMaxHrDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxHrDay())));
            mViewBinding.xhxMoAverageMinHeartValueTv.setText(NumberUtil.format2Integer(bean.getMinHr()) + "次/分");
            mViewBinding.xhxMoAverageMinHeartStateTv.setText(TextUtils.isEmpty(bean.getMinHrDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinHrDay())));

            mViewBinding.xhxMoAverageBoValueTv.setText(NumberUtil.format2Integer(bean.getAvgSpo()) + "%");
            // Text fields are parsed with Html.fromHtml so their markup shows as styled text.
            mViewBinding.xhxMoAverageBoStateTv.setText(TextUtils.isEmpty(bean.getAvgSpoText()) ? "--" :
                    Html.fromHtml(bean.getAvgSpoText()));
            mViewBinding.xhxMoAverageBoMaxValueTv.setText(NumberUtil.format2Integer(bean.getMaxSpo()) + "%");
            mViewBinding.xhxMoAverageBoMaxStateTv.setText(TextUtils.isEmpty(bean.getMaxSpoDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMaxSpoDay())));
            mViewBinding.xhxMoAverageBoMinValueTv.setText(NumberUtil.format2Integer(bean.getMinSpo()) + "%");
            mViewBinding.xhxMoAverageBoMinStateTv.setText(TextUtils.isEmpty(bean.getMinSpoDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getMinSpoDay())));

            // These counts are appended as they are, without number formatting.
            mViewBinding.xhxMoAverageHeartSpeedValueTv.setText(bean.getAvgOverSpeed() + "次");
            mViewBinding.xhxMoAverageHeartSpeedStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSpeedText()) ? "--" :
                    Html.fromHtml(bean.getAvgOverSpeedText()));
            mViewBinding.xhxMoAverageHeartSlowValueTv.setText(bean.getAvgOverSlow() + "次");
            mViewBinding.xhxMoAverageHeartSlowStateTv.setText(TextUtils.isEmpty(bean.getAvgOverSlowText()) ? "--" :
                    Html.fromHtml(bean.getAvgOverSlowText()));
            mViewBinding.xhxMoAverageHeartSpeedMaxValueTv.setText(bean.getOverSpeed() + "次");
            mViewBinding.xhxMoAverageHeartSpeedMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSpeedDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSpeedDay())));
            mViewBinding.xhxMoAverageHeartSlowMaxValueTv.setText(bean.getOverSlow() + "次");
            mViewBinding.xhxMoAverageHeartSlowMaxStateTv.setText(TextUtils.isEmpty(bean.getOverSlowDay()) ? "--" :
                    DateUtils.getMDTextByMillisecond(DateUtils.getMillisecondByYMD(bean.getOverSlowDay())));

            // Uses two decimal places, unlike the other averages, which are formatted as integers.
            mViewBinding.xhxMoBvSiValueTv.setText(NumberUtil.formatTwoDecimal(bean.getSiMean()) + "米/秒");
            mViewBinding.xhxMoBvSiStateTv.setText(TextUtils.isEmpty(bean.getSiMeanText()) ? "--" :
                    Html.fromHtml(bean.getSiMeanText()));
            mViewBinding.xhxMoBvRiValueTv.setText(NumberUtil.format2Integer(bean.getRiMean()) + "%");
            mViewBinding.xhxMoBvRiStateTv.setText(TextUtils.isEmpty(bean.getRiMeanText()) ? "--" :
                    Html.fromHtml(bean.getRiMeanText()));

            // Without chart items, the response's summary values still show, over an all-zero
            // chart.
            if (null == bean.getCharts() || bean.getCharts().isEmpty()){
                ChartManager.setStackData(mViewBinding.chartView, barList,
                        new int[]{getResources().getColor(R.color.xhx_deep_sleep),
                                getResources().getColor(R.color.xhx_light_sleep),
                                getResources().getColor(R.color.xhx_awake),},
                        new int[]{getResources().getColor(R.color.xhx_blood_oxygen),
                                getResources().getColor(R.color.xhx_heart),},
                        lineList1, lineList2);
            }else{
                // Each chart item is matched to a slot by comparing its month text with every
                // label; an item whose month matches no label is never drawn.
                for (int i = 0; i < bean.getCharts().size(); i++) {
                    for (int j = 0; j < xLabelMap.size(); j++) {
                        if (xLabelMap.get(j).equals(bean.getCharts().get(i).getMonth() + "")) {
                            // durations in milliseconds, converted to hours and halved for the bar height
                            float deep = bean.getCharts().get(i).getDeepSleepDuration() / 3600000f / 2f;
                            float light = bean.getCharts().get(i).getLightSleepDuration() / 3600000f / 2f;
                            float awake = bean.getCharts().get(i).getAsleepDuration() / 3600000f / 2f;
                            // set replaces the placeholder at slot j; if two items share a month,
                            // the later one wins.
                            barList.set(j, new BarEntry(j, new float[]{deep, light, awake}));
                            lineList1.set(j, new Entry(j, bean.getCharts().get(i).getMeanSpo()));
                            lineList2.set(j, new Entry(j, bean.getCharts().get(i).getMeanHr()));
                            break;
                        }
                    }
                }

                ChartManager.setStackData(mViewBinding.chartView, barList,
                        new int[]{getResources().getColor(R.color.xhx_deep_sleep),
                                getResources().getColor(R.color.xhx_light_sleep),
                                getResources().getColor(R.color.xhx_awake),},
                        new int[]{getResources().getColor(R.color.xhx_blood_oxygen),
                                getResources().getColor(R.color.xhx_heart),},
                        lineList1, lineList2);
            }
        }
    }

    /**
     * The collections are created once and then cleared on each call, so the chart and the
     * listeners keep the same list and map instances.
     */
    private void initXAxisLabels() {
        if (null == xLabelMap) {
            xLabelMap = new HashMap<>();
            lineList1 = new ArrayList<>();
            lineList2 = new ArrayList<>();
            barList = new ArrayList<>();
        }
        if (!xLabelMap.isEmpty()) xLabelMap.clear();
        if (!lineList1.isEmpty()) lineList1.clear();
        if (!lineList2.isEmpty()) lineList2.clear();
        if (!barList.isEmpty()) barList.clear();

        String tempStartData = startDate;
        // Walks month by month from the first day of the selected year, giving one label and one
        // zero entry for each slot, so indices 0 to 11 always exist for set and get elsewhere.
        for (int i = 0; i < 12; i++){
            long timeStamp = DateUtils.getMillisecondByYMD(tempStartData);
            String str = DateUtils.getMByMillisecond(timeStamp);
            xLabelMap.put(i, str);
            // Moves the cursor date one month ahead for the next slot's label.
            tempStartData = DateUtils.getNextMonthDate2(tempStartData);

            lineList1.add(new Entry(i, 0f));
            lineList2.add(new Entry(i, 0f));
            barList.add(new BarEntry(i, new float[]{0, 0, 0}));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.xhx_mo_calendar_left_layout){
            // Moving back has no lower bound; each step just requests the previous year.
            slideDate(true);

        }else if (i == R.id.xhx_mo_calendar_right_layout){
            // Moving forward stops at the current year and shows a short toast instead of
            // requesting.
            if (year >= CalendarDay.today().getYear()){
                ToastUtil.showShort("没有更多数据了哦");
            }else {
                slideDate(false);
            }

        }else if (i == R.id.xhx_mo_average_heart_hint_image){
            // Each hint icon opens the activity's popup with a title and explanatory text,
            // anchored to the tapped icon.
            activity.showPop("心率", getResources().getString(R.string.xhx_hr_indicators_sense),
                    mViewBinding.xhxMoAverageHeartHintImage);

        }else if (i == R.id.xhx_mo_average_bo_hint_image){
            activity.showPop("血氧", getResources().getString(R.string.xhx_bo_indicators_sense),
                    mViewBinding.xhxMoAverageBoHintImage);

        }else if (i == R.id.xhx_mo_average_heart_speed_hint_image){
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense),
                    mViewBinding.xhxMoAverageHeartSpeedHintImage);

        }else if (i == R.id.xhx_mo_average_heart_slow_hint_image){
            // The fast and slow event icons share one explanatory text, as do the two vessel icons
            // below.
            activity.showPop("心率事件", getResources().getString(R.string.xhx_hr_event_indicators_sense),
                    mViewBinding.xhxMoAverageHeartSlowHintImage);

        }else if (i == R.id.xhx_mo_bv_si_hint_image){
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense),
                    mViewBinding.xhxMoBvSiHintImage);

        }else if (i == R.id.xhx_mo_bv_ri_hint_image){
            activity.showPop("血管", getResources().getString(R.string.xhx_siri_indicators_sense),
                    mViewBinding.xhxMoBvRiHintImage);
        }
    }

    private void slideDate(boolean isLeft){
        // The year changes first, then the date range and header are derived from it; the chart
        // itself only updates once the new response arrives.
        if (isLeft) year--;
        else year++;
        startDate = DateUtils.getFirstDayOfYear(year);
        endDate = DateUtils.getLastDayOfYear(year);
        mViewBinding.xhxMoDateTv.setText(year + "年");
        loadData();
    }

    @Override
    public void onReload() {
        // Retries with the current date range, so a failed year is requested again.
        loadData();
    }

}
