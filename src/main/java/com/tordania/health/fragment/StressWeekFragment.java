/*
 * Shows one week of stress readings as a seven-bar min–max range chart on page 1 of the host
 * StressActivity's ViewPager. Selecting that page builds the list of selectable weeks once, hands
 * it to the activity, and then either reuses the cached result for the week or calls loadData.
 * Picking a week in the activity while this page is shown also calls loadData. Each reply goes
 * through setData, which fills xDates and the bars and sets the summary labels that the chart
 * listeners restore. The index field is shared by all these paths and lets replies for a week that
 * is no longer selected be dropped; a refresh event of type 6 reloads the current week.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.StressMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.StressActivity;
import com.tordania.health.databinding.FragmentStressWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class StressWeekFragment extends BaseFragment<FragmentStressWeekBinding> {

    /**
     * Last successful result for the week at index; it is null before any load or after a failed
     * one, and in both cases the next page selection sends a new request.
     */
    private StressMoreDayBean weekBean;
    /**
     * Host activity, set in initData; setListener dereferences it, so initData has to run first.
     */
    private StressActivity activity;

    /**
     * Selectable weeks, built once by setDate and ordered oldest first, so the last of its 366
     * entries is the most recent week.
     */
    private List<DateBean> weekDates;
    /**
     * Position in weekDates of the week shown; it stays -1 until a week is first chosen, and while
     * it is -1 the refresh event does nothing.
     */
    private int index=-1;

    /**
     * Summary texts for the whole week, written by setData and put back on the labels when a bar
     * selection is cancelled.
     */
    private String currentDate,currentBo;

    /**
     * Day start times of the seven bars, indexed by bar x position; the chart listeners read them
     * to turn an x value into a date.
     */
    private List<Long> xDates;

    @Override
    protected FragmentStressWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentStressWeekBinding.inflate(inflater,parent,false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

    }

    @Override
    protected void initData() {
        activity = (StressActivity) getActivity();
        initChart();
    }

    private void initChart() {
        // Created here, before any listener can fire or setData can run, because both of them read
        // it.
        xDates = new ArrayList<>();
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawHorDashed(true);
        mViewBinding.barChart.setDrawYAxis(false);
        mViewBinding.barChart.setDrawXAxis(true);
        mViewBinding.barChart.setXAxisWidth(1);
        mViewBinding.barChart.setBarWidth(40);
        mViewBinding.barChart.setRoundCornerDirection(1);
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(true);
        mViewBinding.barChart.setDrawVerGridLine(false);
        mViewBinding.barChart.setDrawHorGridLine(true);
        mViewBinding.barChart.setViewTopPadding(40);
        mViewBinding.barChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setHorGridLineWidth(1);
        mViewBinding.barChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setXAxisLabelTextSize(12);
        mViewBinding.barChart.setYAxisLabelTextSize(12);
        mViewBinding.barChart.setDrawHighlightLine(true);

        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, BarRangeEntry t) {
                // A bar's x equals its index into xDates (0 to 6), so the tapped bar's day is
                // looked up there; the value label shows that day's min-max.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) t.getX())) + " "+ DateUtils.getWeek(xDates.get((int) t.getX())) + "  压力");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(t.getMinY())+"-"+NumberUtil.formatByDecimal(t.getMaxY()));
            }
        });
        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Deselecting returns both labels to the week summary last written by setData.
                mViewBinding.valueTv.setText(currentBo);
                mViewBinding.dateTv.setText(currentDate);

            }
        });
        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // Positions past the last known day fall back to the raw number; with 7 days, x =
                // 7 prints "7". All other positions show the weekday.
                if (xDates.size()-1<value){
                    return value+"";
                }
                return DateUtils.getWeek(xDates.get((int) value));
            }
        });
    }

    @Override
    protected void setListener() {

        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 1 is this fragment's page, so selections of any other page are ignored.
                if (position == 1) {

                    // 设置日期
                    setDate();
                    // For the same week as last time, the cached result is reused instead of being
                    // requested again, unless that request failed.
                    if (activity.getDateIndex() == index && weekBean != null) {
                        // The cached week is handed to the activity again, so no request is sent.
                        activity.setMoreDayData(weekBean);
                    } else {
                        // index is updated before the request, so the start-date check in
                        // onSuccess and onFailure accepts this week's reply.
                        index = activity.getDateIndex();
                        // 请求数据
                        loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 日期选择
        activity.addDateSelListener(new StressActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {

                // Choices made while another page is visible are skipped here; onPageSelected
                // handles them later by comparing the activity's date index with index.
                if (activity.getViewPager().getCurrentItem() != 1){
                    return;
                }
                // Choosing the week that is already shown sends no request.
                if (index == activity.getDateIndex()){
                    return;
                }
                index = activity.getDateIndex();
                loadData(weekDates.get(index).getStartDate(),weekDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate,String endDate){

        RequestHealthApi.getStressMoreDayData(this, startDate, endDate, new BaseObserver<StressMoreDayBean>() {
            @Override
            public void onSuccess(StressMoreDayBean stressDayBean) {
                // A reply whose start date no longer matches the selected week is stale, for
                // example after a quick switch from week 365 to 364, and is dropped so that it
                // cannot overwrite newer data.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = stressDayBean;
                setData(stressDayBean,startDate);

            }

            @Override
            public void onFailure(int code, String msg) {
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                // Clearing the cache makes the next page selection request this week again; the
                // chart is still redrawn with empty bars.
                weekBean =  null;
                setData(null,startDate);
            }

        });

    }

    private void setData(StressMoreDayBean stressDayBean,String startDate) {

        if (!xDates.isEmpty()){
            xDates.clear();
        }

        List<BarRangeEntry> barEntries = new ArrayList<>();
        long startMill = DateUtils.getMillisecondByYMD(startDate);
        // There are always seven days, starting at startDate in calendar-day steps: day i is the
        // local start of the i-th day after startDate. Days without a record keep a 0–0 bar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMill);
        for (int i = 0; i < 7; i++) {
            xDates.add(calendar.getTimeInMillis());
            barEntries.add(new BarRangeEntry(i, 0, 0));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The week summary stays "-" when there is no reply at all.
        currentBo = "-";
        if (stressDayBean!=null){
            if (stressDayBean.getHrvList()!=null && !stressDayBean.getHrvList().isEmpty()){
                for (int i = 0, size = xDates.size(); i < size; i++) {
                    for (StressMoreDayBean.HrvListBean bean : stressDayBean.getHrvList()){

                        // A record belongs to day i only when getMillisecondByYMD of its record
                        // time equals xDates[i]; records outside the seven days never match any
                        // bar.
                        if (DateUtils.getMillisecondByYMD(bean.getRecordTime()) != xDates.get(i)){
                            continue;
                        }
                        barEntries.get(i).setMaxY(bean.getMaxStress());
                        barEntries.get(i).setMinY(bean.getMinStress());
                        // The bar spans the day's min to max stress, and its colour comes from the
                        // activity's level colour for the day's average.
                        barEntries.get(i).setColor(activity.getLevelColor(bean.getAvgStress()));
                        barEntries.get(i).setO(bean);
                        // Only the first matching record of each day is used.
                        break;
                    }
                }

            }
            // A non-positive overall maximum counts as no data: a maximum of 0 gives "-" even when
            // some bars were filled.
            currentBo = stressDayBean.getMaxStress()<=0?"-":NumberUtil.formatByDecimal(stressDayBean.getMinStress())+"-"+NumberUtil.formatByDecimal(stressDayBean.getMaxStress());

        }
        // The header runs from the first to the seventh day and is taken from xDates, so it always
        // matches the bars.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) +"-"+ DateUtils.getMdByMillisecond(xDates.get(xDates.size()-1)) + "  压力";

        mViewBinding.valueTv.setText(currentBo);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(barEntries);
        // The activity receives the data only while this page is shown; otherwise onPageSelected
        // hands over weekBean later.
        if (activity.getViewPager().getCurrentItem() == 1) {
            activity.setMoreDayData(stressDayBean);
        }
    }

    /**
     * 设置日期
     */
    private void setDate(){
        String dateDay = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (weekDates == null){
            weekDates = new ArrayList<>();

            for (int i = 0; i < 366; i++) {
                // Each week ends where the newer one started, because dateDay moves back to
                // showDate at the end of each pass, so the first entry built is the week ending
                // today.
                String showDate = DateUtils.getDateDifferenceByDate(dateDay, DateUtils.WEEK, true);

                DateBean dateBean = new DateBean();
                // The label joins both dates with '-', after each has lost everything up to its
                // first '-' and had its other '-' turned into '/'.
                dateBean.setTxt(showDate.substring(showDate.indexOf("-") + 1, showDate.length()).replace("-", "/") + "-" + dateDay.substring(dateDay.indexOf("-") + 1, dateDay.length()).replace("-", "/"));
                dateBean.setStartDate(showDate);
                dateBean.setEndDate(dateDay);
                weekDates.add(dateBean);

                dateDay = showDate;
            }
            // After reversal, position 0 is the oldest week and position 365 is the week ending
            // today.
            Collections.reverse(weekDates);
        }
        activity.setDate(weekDates,index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){

        // 压力的页面类型
        if (event.type == 6){

            // No week has been chosen yet, so there is nothing to reload.
            if (index == -1){
                return;
            }
            loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
        }
    }
}
