/*
 * Shows heart-rate ranges for a 30-day window as a bar chart on page 2 of HeartActivity's pager.
 * Nothing is loaded in initData. Selecting page 2 builds the list of month windows, then either
 * reuses monthBean for an unchanged window or requests the chosen one; date selections on that
 * page and refresh events also call loadData. Replies for a window that is no longer selected are
 * dropped. setData turns the rest into 30 daily bars, maps bar positions to dates through xDates
 * and sets the header texts that the cancel listener restores.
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

public class HeartMonthFragment extends BaseFragment<FragmentHeartWeekAndMonthBinding> {

    /**
     * Cast from getActivity() in initData, so the host must be a HeartActivity.
     */
    private HeartActivity activity;
    private String currentDate;
    private String currentHeart;
    /**
     * Index into monthDates of the shown window; it stays -1 until page 2 is first selected, which
     * also keeps the refresh handler idle.
     */
    private int index = -1;
    /**
     * Last response for the shown window, or null after a failure; it is reused when page 2 is
     * selected again with the same index.
     */
    private HeartMoreDayBean monthBean;
    /**
     * Built once by setDate, oldest window first, so the last index is the window ending today.
     */
    private List<DateBean> monthDates;
    /**
     * Millisecond start of each of the 30 bar slots; a bar's x is an index into this list.
     */
    private List<Long> xDates;

    @Override
    protected FragmentHeartWeekAndMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHeartWeekAndMonthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(final View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (HeartActivity) getActivity();
        initChart();
    }

    private void initChart() {
        // Starts empty, so labels requested before the first setData fall back to the raw x value.
        xDates = new ArrayList<>();
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawYAxis(false);
        mViewBinding.barChart.setDrawXAxis(true);
        mViewBinding.barChart.setXAxisWidth(1);
        mViewBinding.barChart.setViewLeftPadding(20);
        mViewBinding.barChart.setViewRightPadding(20);
        mViewBinding.barChart.setRoundCornerDirection(1);
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(false);
        mViewBinding.barChart.setDrawVerGridLine(false);
        mViewBinding.barChart.setDrawHorGridLine(true);
        mViewBinding.barChart.setDrawHorDashed(true);
        mViewBinding.barChart.setViewTopPadding(40);
        mViewBinding.barChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));//格子颜色
        mViewBinding.barChart.setHorGridLineWidth(1);//格子宽度
        mViewBinding.barChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));//X轴颜色
        mViewBinding.barChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//X轴字体颜色
        mViewBinding.barChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//Y轴字体颜色
        mViewBinding.barChart.setXAxisLabelTextSize(12);
        mViewBinding.barChart.setYAxisLabelTextSize(12);
        mViewBinding.barChart.setYMax(160);
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, BarRangeEntry entry) {
                // The bar's x is its slot number, so xDates turns it back into a day for the
                // header.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + "  心率");
                // Shows the selected bar's range as min-max, each value formatted by NumberUtil.
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY()));
            }
        });

        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.valueTv.setText(currentHeart);
                mViewBinding.dateTv.setText(currentDate);
            }
        });

        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long x) {
                // Any x without a slot, including every x while xDates is still empty, is shown as
                // the number itself.
                if ((xDates.size() - 1) < x) {
                    return x + "";
                }
                return DateUtils.getMdByMillisecond(xDates.get((int) x));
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
                // Position 2 is this page. A cached result is reused when the selected window is
                // unchanged and loaded; otherwise it is loaded.
                if (position == 2) {
                    setDate();
                    if (activity.getDateIndex() == index && monthBean != null) {
                        activity.setMoreDayData(monthBean);
                    } else {
                        index = activity.getDateIndex();
                        loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new HeartActivity.OnDateSelListener() {
            @Override
            public void onSelected(int selIndex) {
                // Only reacts while page 2 is visible and the chosen window differs from the
                // loaded one.
                if (activity.getViewPager().getCurrentItem() != 2)
                    return;
                if (index == activity.getDateIndex())//选中的是同一个日期
                    return;
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startTime, String endTime) {
        RequestHealthApi.getMoreDayHeartData(this, startTime, endTime, new BaseObserver<HeartMoreDayBean>() {

            @Override
            public void onSuccess(HeartMoreDayBean data) {
                // The index may have moved while the request ran; a reply whose start date no
                // longer matches the selected window is ignored, so an older reply cannot
                // overwrite a newer one.
                if (!startTime.equals(monthDates.get(index).getStartDate()))
                    return;
                monthBean = data;
                setData(data, startTime);
            }

            @Override
            public void onFailure(int httpCode, String errorMessage) {
                // Same check as onSuccess, so a late failure cannot clear a window loaded since.
                if (!startTime.equals(monthDates.get(index).getStartDate()))
                    return;
                monthBean = null;
                setData(null, startTime);
            }

        });
    }

    public void setData(HeartMoreDayBean data, String startTime) {
        // Slots are rebuilt on every call, so stale dates from the last window are dropped first.
        if (!xDates.isEmpty())
            xDates.clear();
        List<BarRangeEntry> histogramList = new ArrayList<>();
        // The start date in milliseconds is slot 0, and each later slot is added to it by
        // Calendar.
        long firstDate = DateUtils.getMillisecondByYMD(startTime);
        // Always 30 slots, one calendar day apart. For example, slot 3 is three days after
        // firstDate and slot 29 is firstDate + 29 days.
        for (int i = 0; i < 30; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(firstDate);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            long x = calendar.getTimeInMillis();
            xDates.add(x);
            // Each slot starts as a zero range, so days without stats still keep their bar
            // position.
            histogramList.add(new BarRangeEntry(i, 0, 0));
        }
        currentHeart = "--";
        if (data != null) {
            if (data.getHeartrateStatDetails() != null && !data.getHeartrateStatDetails().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    for (HeartMoreDayBean.HeartrateStatDetailsBean detailsBean : data.getHeartrateStatDetails()) {
                        // A stat fills a slot only when its record date in milliseconds equals the
                        // slot's value exactly; the first match fills the slot and ends the inner
                        // loop, and unmatched stats are skipped.
                        if (DateUtils.getMillisecondByYMD(detailsBean.getRecordDate()) == xDates.get(i)) {
                            histogramList.get(i).setMaxY(detailsBean.getDailyMaxRate());
                            histogramList.get(i).setMinY(detailsBean.getDailyMinRate());
                            break;
                        }
                    }
                }
            }
            // Window header reads min-max, so a min of 52 and a max of 130 give "52-130"; a max of
            // 0 or less, or a null result, leaves "--".
            currentHeart = data.getMaxRate() > 0 ? data.getMinRate() + "-" + data.getMaxRate() : "--";
        }

        // The header runs from the first slot to slot 29, each shown by getMdByMillisecond,
        // followed by the label.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  心率";

        mViewBinding.valueTv.setText(currentHeart);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(histogramList);
        // The activity is updated only while page 2 is showing, so a reply arriving after a page
        // change does not replace another page's data.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(data);
        }
    }

    /**
     * Builds 108 windows on the first call only; every call passes the list and the current index
     * to the activity.
     */
    private void setDate() {
        String today = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            for (int i = 0; i < 36 * 3; i++) {
                // Each window starts at what getDateDifferenceByDate returns for its end with a
                // MONTH step, and that start becomes the next window's end, so windows chain
                // backwards without gaps.
                String beforeDate = DateUtils.getDateDifferenceByDate(today, DateUtils.MONTH, true);
                // The shown text is start-end, each part without its year and with slashes, as in
                // month/day-month/day.
                String showDate = beforeDate.substring(beforeDate.indexOf("-") + 1, beforeDate.length()).replace("-", "/")
                        + "-" + today.substring(today.indexOf("-") + 1, today.length()).replace("-", "/");
                DateBean bean = new DateBean();
                bean.setTxt(showDate);
                bean.setStartDate(beforeDate);
                bean.setEndDate(today);
                monthDates.add(bean);
                today = beforeDate;
            }
            // Reversed so the window ending today sits at the last index.
            Collections.reverse(monthDates);
        }

        activity.setDate(monthDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only refresh events whose type is 7 reload, and only once a window has been chosen.
        if (event.type != 7)
            return;
        if (index == -1)
            return;
        loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
    }
}
