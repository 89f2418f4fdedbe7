/*
 * Shows a seven-day blood oxygen range chart for one week-long window chosen from a list the host
 * activity supplies and displays. Loading starts only when the host pager selects page 1 or, while
 * that page is showing, when the activity's date selection changes; `setDate` builds the window
 * list on first use and hands it to the activity with the current index. `loadData` fetches the
 * window, `setData` lays out seven daily bars plus a summary range, and the result is passed back
 * to the activity. `xDates`, `currentBo` and `currentDate` are written by `setData` and read later
 * by the chart callbacks.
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
import com.tordania.common.bean.BoMoreDayBean;
import com.tordania.common.bean.DateBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.BloodOxygenActivity;
import com.tordania.health.databinding.FragmentBloodOxygenWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class BloodOxygenWeekFragment extends BaseFragment<FragmentBloodOxygenWeekBinding> {
    private BloodOxygenActivity activity;
    private List<DateBean> weekDates;
    /**
     * Stays -1 until a window has been requested, which makes the refresh event handler do nothing
     * before then.
     */
    private int index = -1;
    /**
     * Midnight timestamps of the seven days on the chart, indexed by bar position; rebuilt on each
     * `setData`.
     */
    private List<Long> xDates;
    /**
     * Last response for the window at `index`, or null after a failed load, so a page switch can
     * reuse it instead of refetching.
     */
    private BoMoreDayBean weekBean;
    /**
     * Summary text restored when the chart selection is cancelled.
     */
    private String currentBo;
    private String currentDate;

    @Override
    protected FragmentBloodOxygenWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBloodOxygenWeekBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initView(View v) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (BloodOxygenActivity) getActivity();
        initChart();

    }

    private void initChart() {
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
        mViewBinding.barChart.setYMax(120);
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, BarRangeEntry e) {
                // The entry's x value is its slot number, so it indexes straight into `xDates` for
                // that bar's day.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) e.getX())) + " " + DateUtils.getWeek(xDates.get((int) e.getX())) + "  血氧");
                // Values below 1 are treated as fractions and scaled, so 0.95 is shown as 95;
                // larger values are shown as they are.
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(e.getMinY()<1 ? e.getMinY()*100 : e.getMinY()) + "-" + NumberUtil.formatByDecimal(e.getMaxY()<1 ? e.getMaxY()*100 : e.getMaxY()));
            }
        });
        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.valueTv.setText(currentBo);
                mViewBinding.dateTv.setText(currentDate);
            }
        });
        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long x) {
                // Until the first `setData` runs, `xDates` is empty, so labels fall back to the
                // raw slot number.
                if (xDates.size() - 1 < x) {
                    return x + "";
                }
                return DateUtils.getWeek(xDates.get((int) x));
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
                // The fragment treats pager position 1 as its own page; other positions are
                // ignored.
                if (position == 1) {
                    setDate();
                    // Same window as last time with a cached result: the activity gets the cached
                    // data again and no request is sent.
                    if (activity.getDateIndex() == index && weekBean != null) {
                        activity.setMoreDayData(weekBean);
                        return;
                    }
                    index = activity.getDateIndex();
                    loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.addDateSelListener(new BloodOxygenActivity.OnDateSelListener() {
            @Override
            public void onSelected(int selIndex) {
                // Date changes are ignored while another page is showing, and also when the window
                // is already loaded; `onPageSelected` catches up when this page is shown again.
                if (activity.getViewPager().getCurrentItem() != 1) return;
                if (index == activity.getDateIndex()) return;
                index = activity.getDateIndex();
                loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayBoData(this, startDate, endDate, new BaseObserver<BoMoreDayBean>() {
            @Override
            public void onSuccess(BoMoreDayBean bean) {
                // Drops a response whose window is no longer the selected one, so a slow reply
                // cannot overwrite newer data.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = bean;
                setData(bean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clearing the cache makes a later page switch request the window again rather than
                // hand the activity stale data.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = null;
                setData(null, startDate);
            }
        });
    }

    private void setData(BoMoreDayBean bean, String startDate) {
        // Both bars and timestamps are rebuilt from scratch; every slot starts as an empty 0-0
        // bar, which stays when no record matches that day.
        if (!xDates.isEmpty()) xDates.clear();
        List<BarRangeEntry> barRangeEntries = new ArrayList<>();
        long xDate = DateUtils.getMillisecondByYMD(startDate);
        for (int i = 0; i < 7; i++) {
            // Slot i is i calendar days after the start, so slot 2 is the start's midnight two days on.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(xDate);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            BarRangeEntry barRangeEntry = new BarRangeEntry(i, 0, 0);
            barRangeEntries.add(barRangeEntry);
        }
        currentBo = "-";
        if (bean != null) {
            if (bean.getDetailList() != null && !bean.getDetailList().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    for (BoMoreDayBean.DetailListBean boOneDayBean : bean.getDetailList()) {
                        // Records are matched to slots by their day's midnight timestamp; the
                        // first record matching a day fills it and any later duplicates for that
                        // day are skipped.
                        if (DateUtils.getMillisecondByYMD(boOneDayBean.getRecordDate()) == xDates.get(i)) {
                            barRangeEntries.get(i).setMaxY(boOneDayBean.getMaxConcen() < 1 ? boOneDayBean.getMaxConcen() * 100 : boOneDayBean.getMaxConcen());
                            barRangeEntries.get(i).setMinY(boOneDayBean.getMinConcen() < 1 ? boOneDayBean.getMinConcen() * 100 : boOneDayBean.getMinConcen());
                            barRangeEntries.get(i).setO(boOneDayBean);
                            break;
                        }
                    }

                }
            }
            // The summary shows "-" when the window's maximum is zero or less, or when there is no
            // data at all. Otherwise it shows the minimum and maximum after the same fraction
            // scaling, so a minimum of 0.92 and a maximum of 99 read as 92-99.
            currentBo = bean.getMaxConcen() <= 0 ? "-" : NumberUtil.formatByDecimal(bean.getMinConcen() < 1 ? bean.getMinConcen() * 100 : bean.getMinConcen()) + "-" + NumberUtil.formatByDecimal(bean.getMaxConcen() < 1 ? bean.getMaxConcen() * 100 : bean.getMaxConcen());
        }
        // Label runs from the first to the seventh slot's month/day.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  血氧";

        mViewBinding.valueTv.setText(currentBo);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(barRangeEntries);
        // The activity is only updated while this page is showing; otherwise the cached `weekBean`
        // is handed over when the page is selected.
        if (activity.getViewPager().getCurrentItem() == 1) {
            activity.setMoreDayData(bean);
        }
    }

    private void setDate() {
        // Today's date is the end of the newest window; it is only used when the list is first
        // built.
        String startDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (weekDates == null) {
            weekDates = new ArrayList<>();
            // Each pass moves the start back one week step, and the previous start becomes this
            // window's end, so neighbouring windows share a boundary day.
            for (int i = 0; i < 366; i++) {
                String endDate = startDate;
                startDate = DateUtils.getDateDifferenceByDate(startDate, DateUtils.WEEK, true);
                DateBean dateBean = new DateBean();
                // Cuts each date up to its first hyphen and swaps the remaining hyphens for
                // slashes, so year-month-day becomes month/day, giving "start-end" text.
                dateBean.setTxt(startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/") + "-" + endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/"));
                dateBean.setStartDate(startDate);
                dateBean.setEndDate(endDate);
                weekDates.add(dateBean);
            }
            Collections.reverse(weekDates);//反序一下
        }
        // `index` is still -1 here on the first selection; it is set from the activity right after
        // this call.
        activity.setDate(weekDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only events whose type is 9 trigger a reload, and only once a window has been chosen.
        if (event.type == 9) {
            if (index == -1) return;
            loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
        }
    }
}
