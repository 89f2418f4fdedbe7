/*
 * Shows stress ranges for a month-long period as 30 daily range bars, on page 2 of the
 * StressActivity view pager. setDate builds 108 chained periods ending today. The first selection
 * of page 2, the activity's date selector and HealthDateRefreshEvent type 6 each call loadData
 * with the period at index. A response is dropped if index has moved to another period in the
 * meantime. Otherwise setData rebuilds xDates so each bar's x value maps to a midnight timestamp,
 * fills the days that have records, and stores the summary that the cancel listener restores.
 * Nothing is loaded in initData.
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

public class StressMonthFragment extends BaseFragment<FragmentStressWeekBinding> {

    private StressActivity activity;
    private List<DateBean> monthDates;
    /**
     * Position in monthDates of the loaded period; it stays -1 until page 2 is first selected, so
     * the first visit always loads.
     */
    private int index = -1;
    private String currentDate;
    private String currentBo;
    /**
     * Last accepted response, or null after a failure; it is reused when page 2 is reselected on
     * the same period.
     */
    private StressMoreDayBean monthBean;
    private List<Long> xDates;//记录x轴坐标  与图标段数一一对应

    @Override
    protected FragmentStressWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStressWeekBinding.inflate(inflater, container, false);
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
        // Created here, so setData and both chart listeners depend on initChart having run.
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
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, BarRangeEntry barRangeEntry) {
                // An entry's x is its slot number, 0 to 29, so it indexes xDates to recover the
                // day for the header.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) barRangeEntry.getX())) + "  压力");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(barRangeEntry.getMinY())
                        + "-" + NumberUtil.formatByDecimal(barRangeEntry.getMaxY()));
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
            public String onXAxisLabelFormat(long number) {
                // Only slots 0 to 29 have dates; any larger x the chart asks to label is printed
                // as the number itself, so 30 prints "30".
                if (xDates.size() - 1 < number) {
                    return number + "";
                }
                return DateUtils.getMdByMillisecond(xDates.get((int) number));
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
                if (position == 2) {
                    setDate();
                    // index starts at -1, so the first visit loads. Revisiting the same period
                    // only republishes the cached bean when it loaded; a failed period loads again.
                    if (activity.getDateIndex() == index && monthBean != null) {
                        activity.setMoreDayData(monthBean);
                        return;
                    }
                    index = activity.getDateIndex();
                    loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        activity.addDateSelListener(new StressActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Selections while another page is shown, or for the period already at index, send
                // no request.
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

    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getStressMoreDayData(this, startDate, endDate, new BaseObserver<StressMoreDayBean>() {
            @Override
            public void onSuccess(StressMoreDayBean moreDayBean) {
                // If another period was selected while this request was in flight, its start date
                // differs and the result is discarded, so it cannot overwrite the newer period.
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                monthBean = moreDayBean;
                setData(moreDayBean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                monthBean = null;
                setData(null, startDate);
            }
        });
    }

    private void setData(StressMoreDayBean data, String startDate) {
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<BarRangeEntry> list = new ArrayList<>();
        // Midnight of the period start, from which all 30 slots are counted; the end date is not
        // used, so every period shows the 30 days from its start.
        long valueOfHour = DateUtils.getMillisecondByYMD(startDate);
        for (int i = 0; i < 30; i++) {
            // Slot i is i calendar days after the start, so every slot stays on local midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(valueOfHour);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            // Every slot starts as an empty bar with range 0 to 0 and is filled only if a record
            // matches its day.
            list.add(new BarRangeEntry(i, 0, 0));
        }
        currentBo = "-";
        if (data != null) {
            if (data.getHrvList() != null && !data.getHrvList().isEmpty()) {
                // For each slot the inner loop takes the first record whose day converts to the
                // same midnight timestamp; later records for that day are ignored, and records
                // outside the 30 slots match nothing.
                for (int j = 0; j < xDates.size(); j++) {
                    for (StressMoreDayBean.HrvListBean hrv : data.getHrvList()) {
                        long oneMillisecond = DateUtils.getMillisecondByYMD(hrv.getRecordTime());
                        if (oneMillisecond != xDates.get(j)) {
                            continue;
                        }
                        list.get(j).setMaxY(hrv.getMaxStress());
                        list.get(j).setMinY(hrv.getMinStress());
                        // The colour level uses the average stress.
                        list.get(j).setColor(activity.getLevelColor(hrv.getAvgStress()));
                        list.get(j).setO(hrv);
                        break;
                    }
                }
            }
            // The range is formatted as on the day page, but the no-data marker here is a single
            // hyphen, which a null response also leaves.
            currentBo = data.getMaxStress() <= 0 ? "-" : NumberUtil.formatByDecimal(data.getMinStress()) + "-" + NumberUtil.formatByDecimal(data.getMaxStress());
        }
        // The header spans the month-day of the first and last slot, so it always covers 30 days.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  压力";
        mViewBinding.valueTv.setText(currentBo);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(list);
        // Only while page 2 is visible does the response go to the activity, so a response that
        // arrives after the user has left it does not replace another page's data.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(data);
        }
    }

    private void setDate() {
        long currentMillisecond = System.currentTimeMillis();
        String startDate = DateUtils.getYMDByMillisecond(currentMillisecond);
        String endDate;
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            // The 108 periods are built once. Each returned date becomes a period's start and the
            // base for the next step, so neighbouring periods share a boundary date.
            for (int i = 0; i < 108; i++) {
                endDate = DateUtils.getDateDifferenceByDate(startDate, DateUtils.MONTH, true);
                // The label is start and end without their years, each in month/day form, joined
                // by a hyphen.
                String txt = endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/") + "-" +
                        startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/");
                DateBean dateBean = new DateBean();
                dateBean.setTxt(txt);
                dateBean.setStartDate(endDate);
                dateBean.setEndDate(startDate);
                monthDates.add(dateBean);
                startDate = endDate;
            }
            // After reversal index 0 is the oldest period and the last index holds the period that
            // ends today.
            Collections.reverse(monthDates);
        }
        activity.setDate(monthDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Event type 6 reloads the current period, but only once a period has been selected.
        if (event.type == 6) {
            if (index == -1) {
                return;
            }
            loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
        }
    }
}
