/*
 * Shows one week of daily heart-rate ranges as a bar chart on page 1 of the HeartActivity
 * ViewPager. It also builds a picker of 366 week ranges that ends with the range ending today.
 * When that page is selected, or the activity's picked range changes while the page is showing,
 * loadData requests that range's per-day stats. setData then lays the stats into seven day slots,
 * fills the chart and summary texts, and passes the result to the activity through setMoreDayData.
 * index and weekBean carry state across these paths, and weekDates is built lazily the first time
 * the page is selected.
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
import com.tordania.common.bean.HeartMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.HeartActivity;
import com.tordania.health.databinding.FragmentHeartWeekAndMonthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HeartWeekFragment extends BaseFragment<FragmentHeartWeekAndMonthBinding> {

    private HeartActivity activity;

    /**
     * Week ranges ordered oldest first, so the last entry is the range ending today; built once by
     * setDate and read through index.
     */
    private List<DateBean> weekDates;
    /**
     * Midnight timestamps of the seven charted days; a bar's x value is its position in this list,
     * which the select listener and the axis formatter use to map back to a date.
     */
    private List<Long> xDates;
    /**
     * Position in weekDates of the range last requested; stays -1 until the first request, which
     * makes onHealthDataEvent ignore refreshes.
     */
    private int index = -1;
    /**
     * Last response for the range at index, or null after a failure; reused when the page is
     * reselected without a range change.
     */
    private HeartMoreDayBean weekBean;//周数据
    /**
     * Week summary text shown while no bar is selected; the cancel listener restores it together
     * with currentDate.
     */
    private String currentHeart;
    private String currentDate;

    @Override
    protected FragmentHeartWeekAndMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHeartWeekAndMonthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (HeartActivity) getActivity();
        // Only sets up the chart; nothing is requested until the week page is selected.
        initChart();
    }

    //初始化图表
    private void initChart() {
        xDates = new ArrayList<>();
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawYAxis(false);
        mViewBinding.barChart.setDrawXAxis(true);
        mViewBinding.barChart.setBarWidth(40);
        mViewBinding.barChart.setRoundCornerDirection(1);
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(true);
        mViewBinding.barChart.setDrawVerGridLine(false);
        mViewBinding.barChart.setDrawHorDashed(true);
        mViewBinding.barChart.setDrawHorGridLine(true);
        mViewBinding.barChart.setViewTopPadding(40);
        mViewBinding.barChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setHorGridLineWidth(1);
        mViewBinding.barChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setXAxisWidth(1);
        mViewBinding.barChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setXAxisLabelTextSize(12);
        mViewBinding.barChart.setYAxisLabelTextSize(12);
        mViewBinding.barChart.setYMax(160);
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, BarRangeEntry entry) {
                // The bar's x is its slot index, so xDates yields that day's date and weekday.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + " " + DateUtils.getWeek(xDates.get((int) entry.getX())) + "  心率");
                // Shows the selected bar's own min-max rather than the week summary.
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY()));
            }
        });
        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Restores the summary computed in setData.
                mViewBinding.valueTv.setText(currentHeart);
                mViewBinding.dateTv.setText(currentDate);
            }
        });
        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // Values past the last slot, as when xDates is still empty before the first load,
                // print as the raw number instead of indexing out of range.
                if (xDates.size() - 1 < value) return value + "";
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
            public void onPageSelected(int position) {//显示周数据
                // Page 1 is this fragment's page; setDate builds the list only on its first call
                // but republishes list and index to the activity each time.
                if (position == 1) {
                    setDate();
                    // The range has not changed and loaded, so the cached weekBean is handed back
                    // without a new request. A failed range is requested again.
                    if (activity.getDateIndex() == index && weekBean != null) {
                        activity.setMoreDayData(weekBean);
                    } else {
                        index = activity.getDateIndex();
                        loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.addDateSelListener(new HeartActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Acts only while the week page is showing and the picked range differs from the
                // one already requested; otherwise the page-select path handles loading.
                if (activity.getViewPager().getCurrentItem() != 1) return;
                if (index == activity.getDateIndex()) return;
                index = activity.getDateIndex();
                loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayHeartData(this, startDate, endDate, new BaseObserver<HeartMoreDayBean>() {
            @Override
            public void onSuccess(HeartMoreDayBean data) {
                // Drops a response whose range is no longer the selected one, so a slow earlier
                // request cannot overwrite a newer week.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = data;
                setData(data, startDate);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // Same stale-response guard; a current failure charts seven empty slots and a "--"
                // summary.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = null;
                setData(null, startDate);
            }
        });
    }

    private void setDate() {
        // Each pass makes a range whose start is DateUtils' week offset from startDate and whose
        // end is startDate, then continues from that start, so neighbouring ranges share a
        // boundary day; reversing afterwards puts the range ending today last.
        String startDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (weekDates == null) {
            weekDates = new ArrayList<>();
            for (int i = 0; i < 366; i++) {
                String endDate = DateUtils.getDateDifferenceByDate(startDate, DateUtils.WEEK, true);
                DateBean bean = new DateBean();
                // The label is both dates with the part up to the first '-' dropped and the
                // remaining '-' turned into '/', joined by '-'.
                bean.setTxt(endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/") + "-" + startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/"));
                bean.setStartDate(endDate);
                bean.setEndDate(startDate);
                weekDates.add(bean);
                startDate = endDate;
            }
            Collections.reverse(weekDates);
        }
        // index is passed as -1 on the first selection, before any range has been requested.
        activity.setDate(weekDates, index);
    }

    public void setData(HeartMoreDayBean data, String startDate) {
        if (!xDates.isEmpty()) xDates.clear();
        List<BarRangeEntry> xList = new ArrayList<>();
        long startMillis = DateUtils.getMillisecondByYMD(startDate);
        // Always seven slots from startDate, each a zero-height bar until a matching record fills
        // it.
        for (int i = 0; i < 7; i++) {
            // Slot i is i calendar days after startMillis, so every slot stays on local midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startMillis);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());//从 startDate 起连续七天的时间戳
            xList.add(new BarRangeEntry((long) i, 0, 0));
        }

        currentHeart = "--";
        if (data != null) {
            if (data.getHeartrateStatDetails() != null && !data.getHeartrateStatDetails().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    for (HeartMoreDayBean.HeartrateStatDetailsBean bean : data.getHeartrateStatDetails()) {
                        // A record fills the slot whose midnight timestamp equals its recordDate
                        // parsed the same way; the first match per slot wins, and records outside
                        // the seven days are ignored.
                        if (DateUtils.getMillisecondByYMD(bean.getRecordDate()) == xDates.get(i)) {
                            xList.get(i).setMaxY(bean.getDailyMaxRate());
                            xList.get(i).setMinY(bean.getDailyMinRate());
                            xList.get(i).setO(bean);
                            break;
                        }
                    }
                }
            }
            // A maximum of zero or less is treated as no data and shown as "--".
            currentHeart = data.getMaxRate() > 0 ? data.getMinRate() + "-" + data.getMaxRate() : "--";
        }

        // The label spans the first and last slot, i.e. startDate through six days later.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  心率";
        mViewBinding.valueTv.setText(currentHeart);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(xList);
        // Only pushes to the activity while the week page is visible, so a late response does not
        // replace what another page shows.
        if (activity.getViewPager().getCurrentItem() == 1) {
            activity.setMoreDayData(data);
        }
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only events of type 7 reload; before any range was requested there is nothing to refresh
        // and weekDates may still be null.
        if (event.type != 7) return;
        if (index == -1) return;
        loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
    }
}
