/*
 * Shows one month of blood-oxygen minimum and maximum readings as a bar range chart on page 2 of
 * the BloodOxygenActivity pager. Selecting that page runs setDate, which builds the period list
 * once and hands it to the activity; the activity's date index then picks a period, and loadData
 * requests that range. A response is used only if its start date still matches the selected
 * period. setData then fills 30 daily bars and the summary texts, and passes the bean to the
 * activity only while this page is showing. The page listener, the date listener and the refresh
 * subscriber all read index and monthDates, which stays null until setDate runs.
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

/**
 * @description:血氧月
 */
public class BloodOxygenMonthFragment extends BaseFragment<FragmentBloodOxygenWeekBinding> {

    /**
     * Assigned in initData and used by setListener and setData, so it must be set before either
     * runs.
     */
    private BloodOxygenActivity activity;
    /**
     * The period whose data was last requested, or -1 before the first request. It is compared
     * with the activity's date index to skip repeat loads, and while it is -1 refresh events are
     * ignored.
     */
    private int index = -1;
    /**
     * Built lazily by setDate with 108 periods, oldest first, so it lines up with the index the
     * activity reports.
     */
    private List<DateBean> monthDates;
    /**
     * Start-of-day milliseconds per bar, rebuilt by each setData call; the selection listener and
     * the x-axis formatter both index into it.
     */
    private List<Long> xDates;
    /**
     * Summary range text, and the label for currentDate below, which the deselect listener
     * restores.
     */
    private String currentBo;
    private String currentDate;
    /**
     * Last successful response for the current index. A failure sets it to null, so reselecting
     * the page fetches again.
     */
    private BoMoreDayBean monthBean;

    @Override
    protected FragmentBloodOxygenWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBloodOxygenWeekBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Marks the frame as loaded right away, so the chart is visible before any request
        // returns.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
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
        mViewBinding.barChart.setViewLeftPadding(20);
        mViewBinding.barChart.setViewRightPadding(20);
        mViewBinding.barChart.setRoundCornerDirection(1);
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(false);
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

        // setData scales values to percent, so a ceiling of 120 leaves room above a full 100
        // reading.
        mViewBinding.barChart.setYMax(120);

        mViewBinding.barChart.setDrawHighlightLine(true);

        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int xAxisIndex, BarRangeEntry entry) {
                // The entry's x is its slot number, which is also its position in xDates.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + "  血氧");

                // values below 1 are fractions and are shown as percentages
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY() < 1 ? entry.getMinY() * 100 : entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY() < 1 ? entry.getMaxY() * 100 : entry.getMaxY()));
            }
        });

        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Deselecting a bar restores the period summary that setData last wrote.
                mViewBinding.valueTv.setText(currentBo);
                mViewBinding.dateTv.setText(currentDate);
            }
        });

        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long xAxisValue) {
                // Labels past the end of xDates print the raw number. Before any data has loaded,
                // xDates is empty, so label 0 shows "0" instead of failing on get.
                if (xDates.size() - 1 < xAxisValue) {
                    return xAxisValue + "";
                }
                return DateUtils.getMdByMillisecond(xDates.get((int) xAxisValue));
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
                // Only page 2, this month tab, is handled; other pages return at once.
                if (position != 2) {
                    return;
                }
                setDate();
                // Returning to this tab on the same period reuses the cached result, once it
                // loaded, instead of asking again. The activity is still handed the data, because
                // another tab may have replaced it.
                if (activity.getDateIndex() == index && monthBean != null) {
                    activity.setMoreDayData(monthBean);
                    return;
                }
                // A new period, or no cached result, so the index is recorded before loading,
                // because loadData's callbacks compare against it.
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        activity.addDateSelListener(new BloodOxygenActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Date changes are ignored unless this page is visible and the chosen period
                // actually changed.
                if (activity.getViewPager().getCurrentItem() != 2) {
                    return;
                }
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());

            }
        });
    }

    /**
     * Both callbacks drop a response whose startDate no longer matches the selected period. For
     * example, if the user picks one month and then the next, a late reply for the first month is
     * discarded.
     */
    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayBoData(this, startDate, endDate, new BaseObserver<BoMoreDayBean>() {
            @Override
            public void onSuccess(BoMoreDayBean boMoreDayBean) {
                if (!startDate.equals(monthDates.get(index).getStartDate())) {
                    return;
                }
                monthBean = boMoreDayBean;
                setData(boMoreDayBean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!startDate.equals(monthDates.get(index).getStartDate())) {
                    return;
                }
                // On failure the chart still redraws, with 30 empty bars and "-" as the summary.
                monthBean = null;
                setData(null, startDate);
            }
        });
    }

    private void setData(BoMoreDayBean moreDayBean, String startDate) {
        // xDates is cleared and refilled here, so listeners holding earlier indexes now read the
        // new dates.
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<BarRangeEntry> list = new ArrayList<>();
        long startMillisecond = DateUtils.getMillisecondByYMD(startDate);
        // Builds 30 one-day slots from the start date, and bar i is day i, so xDates.get(i) is the
        // date that bar x = i stands for. For example, slot 29 is 29 calendar days after the start. A
        // record is matched only when its date gives exactly the same milliseconds. Records
        // outside the 30 days are dropped.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMillisecond);
        for (int i = 0; i < 30; i++) {
            xDates.add(calendar.getTimeInMillis());
            list.add(new BarRangeEntry(i, 0, 0));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Stays "-" when the bean is null, for example after a failed request.
        currentBo = "-";
        if (moreDayBean != null) {
            if (moreDayBean.getDetailList() != null && !moreDayBean.getDetailList().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    for (BoMoreDayBean.DetailListBean b : moreDayBean.getDetailList()) {
                        // The record date must convert to the same milliseconds as the slot. The
                        // first match wins and the rest are skipped.
                        if (DateUtils.getMillisecondByYMD(b.getRecordDate()) == xDates.get(i)) {
                            // Fractions are scaled to percent: 0.97 becomes 97, while 98 stays 98.
                            list.get(i).setMaxY(b.getMaxConcen() < 1 ? b.getMaxConcen() * 100 : b.getMaxConcen());
                            list.get(i).setMinY(b.getMinConcen() < 1 ? b.getMinConcen() * 100 : b.getMinConcen());
                            break;
                        }
                    }
                }
            }
            // The summary uses the bean's overall minimum and maximum. A maximum of zero or less
            // is shown as "-".
            currentBo = moreDayBean.getMaxConcen() <= 0 ? "-" :
                    NumberUtil.formatByDecimal(moreDayBean.getMinConcen() < 1 ? moreDayBean.getMinConcen() * 100 : moreDayBean.getMinConcen()) + "-" +
                            NumberUtil.formatByDecimal(moreDayBean.getMaxConcen() < 1 ? moreDayBean.getMaxConcen() * 100 : moreDayBean.getMaxConcen());
        }
        // The label spans the first to the thirtieth slot, month and day only.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  血氧";
        mViewBinding.valueTv.setText(currentBo);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(list);
        // A response can arrive after the user has moved to another tab. Forwarding only while
        // page 2 is current avoids overwriting that tab's data.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(moreDayBean);
        }
    }

    /**
     * Builds the period list only on the first call. Every call then reports the list and the
     * current index, still -1 on a first visit, to the activity.
     */
    private void setDate() {
        String currentDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            DateBean dateBean;
            // walk back month by month from today, then order oldest first
            for (int i = 0; i < 108; i++) {
                // The returned lastDate becomes this period's start. currentDate, which was the
                // previous period's start, becomes its end, so neighbouring periods share a
                // boundary date.
                String lastDate = DateUtils.getDateDifferenceByDate(currentDate, DateUtils.MONTH, true);
                dateBean = new DateBean();
                // The text drops the part before the first dash and swaps the remaining dashes for
                // slashes, so yyyy-MM-dd becomes MM/dd, for both ends.
                dateBean.setTxt(lastDate.substring(lastDate.indexOf("-") + 1, lastDate.length()).replace("-", "/") + "-" + currentDate.substring(currentDate.indexOf("-") + 1, currentDate.length()).replace("-", "/"));
                dateBean.setStartDate(lastDate);
                dateBean.setEndDate(currentDate);
                monthDates.add(dateBean);
                currentDate = lastDate;
            }
            // After reversing, index 0 is the oldest period and the last index covers today.
            Collections.reverse(monthDates);
        }
        activity.setDate(monthDates, index);
    }


    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only refresh type 9 is handled. It reloads the current period, and the result replaces
        // monthBean.
        if (event.type == 9) {
            if (index == -1) {
                return;
            }
            loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
        }
    }
}
