/*
 * Shows a 7-day bar chart of daily step counts, with weekday labels, for one range picked from a
 * list of week-long ranges, as page 1 of the host StepActivity's ViewPager. Selecting that page
 * builds the range list once, gives it to the activity's picker, and either reuses the cached
 * response or calls loadData. Picker changes and refresh events of type 101 also call loadData.
 * Its callbacks drop responses for a range that is no longer picked, and setData rebuilds the
 * slots, total, label and chart. xDates, currentDate and countStep are shared with the chart's
 * select, cancel and label callbacks.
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
import com.tordania.common.bean.StepMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.StepActivity;
import com.tordania.health.databinding.FragmentStepWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class StepWeekFragment extends BaseFragment<FragmentStepWeekBinding> {

    /**
     * Millisecond start of each of the 7 slots, indexed by the entries' x values; cleared and
     * refilled by setData.
     */
    private List<Long> xDates;
    /**
     * Range label from setData, restored when a bar selection is cancelled.
     */
    private String currentDate;
    /**
     * Sum of steps over the 7 slots; zero or less shows as "--".
     */
    private int countStep;
    /**
     * Set in initData; setListener and loadData dereference it, so initData must have run first.
     */
    private StepActivity activity;
    /**
     * Last response, reused when page 1 is revisited with an unchanged index; null after a
     * failure, forcing a refetch.
     */
    private StepMoreDayBean bean;
    /**
     * Built lazily by setDate, oldest week first, so the last element ends today.
     */
    private List<DateBean> weekDates;
    /**
     * Position of the loaded range in weekDates; -1 until page 1 has been selected, which the
     * refresh handler checks before indexing.
     */
    private int index = -1;

    @Override
    protected FragmentStepWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentStepWeekBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

    }

    @Override
    protected void initData() {
        LogUtil.d("StepWeekFragment");
        activity = (StepActivity) getActivity();
        initChart();
    }

    private void initChart() {
        xDates = new ArrayList<>();
        mViewBinding.barChartView.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChartView.setDrawHorDashed(true);
        mViewBinding.barChartView.setDrawYAxis(false);
        mViewBinding.barChartView.setDrawXAxis(true);
        mViewBinding.barChartView.setXAxisWidth(1);
        // Wider bar spacing and centred labels suit 7 bars, unlike the 30-bar month chart.
        mViewBinding.barChartView.setBarSpace(40);
        mViewBinding.barChartView.setViewLeftPadding(20);
        mViewBinding.barChartView.setViewRightPadding(20);
        mViewBinding.barChartView.setRoundCornerDirection(2);
        mViewBinding.barChartView.setXAxisLabelAlignBarCenter(true);
        mViewBinding.barChartView.setDrawVerGridLine(false);
        mViewBinding.barChartView.setDrawHorGridLine(true);
        mViewBinding.barChartView.setViewTopPadding(40);
        mViewBinding.barChartView.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChartView.setHorGridLineWidth(1);
        mViewBinding.barChartView.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChartView.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChartView.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChartView.setXAxisLabelTextSize(12);
        mViewBinding.barChartView.setYAxisLabelTextSize(12);
        mViewBinding.barChartView.setDrawHighlightLine(true);
        mViewBinding.barChartView.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int selIndex, BarRangeEntry entry) {
                // entry.getX() indexes xDates because setData gives entry i the x value i; the
                // label adds the weekday of that slot.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + " " + DateUtils.getWeek(xDates.get((int) entry.getX())));
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMaxY()));
            }
        });
        mViewBinding.barChartView.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Puts back the range label and total stored by setData after a single-day
                // selection.
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(countStep <= 0 ? "--" : countStep + "");
            }
        });

        mViewBinding.barChartView.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // Past the last slot the raw value is returned: with 7 slots, value 7 gives 6 < 7
                // and returns "7". With no data yet, every label is the number itself.
                if (xDates.size() - 1 < value) {
                    return value + "";
                }
                return DateUtils.getWeek(xDates.get((int) value));
            }
        });
    }


    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayStepData(activity, startDate, endDate, new BaseObserver<StepMoreDayBean>() {

            @Override
            public void onSuccess(StepMoreDayBean dataBean) {
                // Drops replies for a range that is no longer the picked one, so a slow earlier
                // request cannot overwrite the current chart.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                bean = dataBean;
                setData(bean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Same stale check; a current failure still redraws empty slots with a "--" total.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                bean = null;
                setData(bean, startDate);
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
                // Range list and picker are refreshed on every visit to this page. If the picked
                // index has not changed and loaded, the cached bean is handed back to the activity
                // instead of being refetched.
                if (position == 1) {
                    // Hands the picker this page's ranges and last index before getDateIndex is
                    // read below.
                    setDate();

                    if (activity.getDateIndex() == index && bean != null){
                        activity.setMoreDayData(bean);
                        return;
                    }
                    // Stored before the request so the callbacks compare against the range just
                    // requested.
                    index = activity.getDateIndex();
                    loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new StepActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {

                // Both pages listen to the same picker; this one ignores picks made while another
                // page is showing.
                if (activity.getViewPager().getCurrentItem() != 1){
                    return;
                }
                // Re-picking the loaded range does not refetch.
                if (StepWeekFragment.this.index == activity.getDateIndex()){
                    return;
                }
                StepWeekFragment.this.index = activity.getDateIndex();
                loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
            }
        });
    }

    private void setDate() {

        String end = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (weekDates == null) {
            weekDates = new ArrayList<>();
            // Builds 366 ranges; each step moves end back one week, so each range starts where the
            // next newer one ends.
            for (int i = 0; i < 366; i++) {
                String pastStr = DateUtils.getDateDifferenceByDate(end, DateUtils.WEEK, true);
                DateBean dateBean = new DateBean();
                // Label keeps what follows the first '-' of each date string, with remaining
                // dashes turned into slashes, start and end joined by '-'.
                dateBean.setTxt(pastStr.substring(pastStr.indexOf("-") + 1, pastStr.length()).replace("-", "/") + "-" + end.substring(end.indexOf("-") + 1, end.length()).replace("-", "/"));
                dateBean.setStartDate(pastStr);
                dateBean.setEndDate(end);
                weekDates.add(dateBean);
                end = pastStr;
            }
            // Reversed so index 0 is the oldest week and the last index ends today.
            Collections.reverse(weekDates);
        }
        activity.setDate(weekDates, index);
    }


    /**
     * Rebuilds 7 day slots from startDate. Slot i is i calendar days after currentStart, on local
     * midnight.
     */
    public void setData(StepMoreDayBean dataBean, String startDate) {

        // The list is reused because the chart callbacks hold it; clearing keeps slot i aligned
        // with entry i.
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<BarRangeEntry> entries = new ArrayList<>();
        long currentStart = DateUtils.getMillisecondByYMD(startDate);
        for (int i = 0; i < 7; i++) {
            // Adding DAY_OF_MONTH crosses month ends: from day 28 of a 30-day month, i = 5 gives
            // day 3 of the next month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentStart);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            entries.add(new BarRangeEntry(i, 0, 0));
        }

        // Example: records of 6000 and 9000 steps on two slots give count 15000; unmatched slots
        // stay 0.
        int count = 0;
        if (dataBean != null) {
            if (dataBean.getLxDailyStepNumbers() != null && !dataBean.getLxDailyStepNumbers().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    // Exact millisecond match; per slot the first record for that day wins, later
                    // duplicates are skipped, and records outside the 7 days are not counted.
                    for (StepMoreDayBean.LxDailyStepNumbersBean ed : dataBean.getLxDailyStepNumbers()) {
                        if (DateUtils.getMillisecondByYMD(ed.getMeasurementDate()) == xDates.get(i)) {
                            entries.get(i).setMaxY(ed.getStep());
                            count += ed.getStep();
                            break;
                        }
                    }

                }
            }
        }
        // A missing response body gives a total of zero. Zero or less shows as "--".
        countStep = count;
        mViewBinding.valueTv.setText(countStep <= 0 ? "--" : countStep + "");
        // Taken from the first and last slot, not the request's end date, and kept for the cancel
        // callback.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1));
        mViewBinding.dateTv.setText(currentDate);

        mViewBinding.barChartView.setData(entries);
        // Only the visible page passes its data on, so a late reply here leaves another page's
        // data in the activity.
        if (activity.getViewPager().getCurrentItem() == 1) {
            activity.setMoreDayData(dataBean);
        }

    }

    /**
     * Event-bus handler: type 101 reloads the picked week; other types are ignored.
     */
    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        if (event.type == 101){
            if (index == -1){
                return;
            }
            loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
        }
    }
}
