/*
 * Shows a 30-day water-intake line chart for page 2 of the host activity's ViewPager. On the first
 * visit to that page, setDate builds the list of month ranges and shares it with the activity. A
 * page change or a date pick in the activity then asks loadData for the chosen range. The response
 * is handed to setData, which lays out 30 day slots, fills in the recorded capacities and updates
 * the summary labels. The activity receives the data only while page 2 is showing. The activity
 * reference is taken in initData, so setListener relies on it already being set.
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
import com.tordania.common.bean.WaterMoreDayBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.health.activity.WaterHistoryActivity;
import com.tordania.health.databinding.FragmentWaterHistoryWeekAndMonthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WaterHistoryMonthFragment extends BaseFragment<FragmentWaterHistoryWeekAndMonthBinding> {
    private WaterHistoryActivity activity;
    /**
     * Position in monthDates of the range last requested; it starts at -1 and is compared with
     * activity.getDateIndex() to decide whether a new request is needed.
     */
    private int index = -1;
    private List<DateBean> monthDates;
    /**
     * countWater and currentDate hold the range summary that the cancel-selection listener puts
     * back after a point has been tapped.
     */
    private String countWater;
    private String currentDate;
    /**
     * One midnight timestamp per chart slot, so a LineEntry's x value doubles as an index into
     * this list.
     */
    private List<Long> xDates;
    /**
     * Last loaded response; it is null after a failure and is handed back to the activity when
     * page 2 is reselected with an unchanged range.
     */
    private WaterMoreDayBean monthBean;

    @Override
    protected FragmentWaterHistoryWeekAndMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWaterHistoryWeekAndMonthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mViewBinding.titleTypeTv.setText("饮水");
    }

    @Override
    protected void initData() {
        activity = (WaterHistoryActivity) getActivity();
        initChart();
    }

    private void initChart() {
        xDates = new ArrayList<>();
        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setDrawVerGridLine(false);
        mViewBinding.lineChart.setDrawHorGridLine(true);
        mViewBinding.lineChart.setDrawHorDashed(true);
        mViewBinding.lineChart.setPointColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setDrawFileColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setRadius(8);
        mViewBinding.lineChart.setLineWidth(2);
        mViewBinding.lineChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setHorGridLineWidth(1);
        mViewBinding.lineChart.setXAxisWidth(1);
        mViewBinding.lineChart.setDrawFill(true);
        mViewBinding.lineChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setXAxisLabelTextSize(12);
        mViewBinding.lineChart.setYAxisLabelTextSize(12);
        mViewBinding.lineChart.setYMin(240);
        mViewBinding.lineChart.setListener(new DKLineChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, LineEntry lineEntry) {
                // The entry's x is the slot number, so it picks that day's timestamp for the date
                // and weekday text.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) lineEntry.getX())) + " " + DateUtils.getWeek(xDates.get((int) lineEntry.getX())));
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(lineEntry.getY()));
            }
        });
        mViewBinding.lineChart.setCancelSelClickListener(new DKLineChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(countWater);
            }
        });
        mViewBinding.lineChart.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long position) {
                // Before setData has filled xDates, or for positions past slot 29, the label is
                // just the raw position, e.g. "3".
                if (xDates.size() - 1 < position) {
                    return position + "";
                }
                return DateUtils.getMdByMillisecond(xDates.get((int) position));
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
                // Page 2 is this fragment's page, and setDate builds monthDates the first time it
                // is reached.
                if (position == 2) {
                    setDate();
                    // If the activity still points at the range already loaded, the cached
                    // monthBean is reused instead of sending another request.
                    if (activity.getDateIndex() == index) {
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

        activity.addDateSelListener(new WaterHistoryActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                if (activity.getViewPager().getCurrentItem() != 2) {
                    return;
                }
                // Date picks while another page is showing, or picks of the already loaded range,
                // are ignored.
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayWaterData(this, startDate, endDate, new BaseObserver<WaterMoreDayBean>() {
            @Override
            public void onSuccess(WaterMoreDayBean waterMoreDayBean) {
                // A late response for a range that is no longer selected is dropped, so it can't
                // overwrite the newer range's chart.
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                monthBean = waterMoreDayBean;
                setData(waterMoreDayBean, startDate);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                // On failure the cache is cleared, and setData draws empty slots with "--" as the
                // total.
                monthBean = null;
                setData(null, startDate);
            }
        });
    }

    public void setData(WaterMoreDayBean bean, String startDate) {
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<LineEntry> lineEntries = new ArrayList<>();
        long startDateMillisecond = DateUtils.getMillisecondByYMD(startDate);
        // Always 30 slots whatever the month's length; each starts as NaN, meaning no value for
        // that day.
        for (int i = 0; i < 30; i++) {
            // Slot i is i calendar days after startDate, so every slot stays on local midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startDateMillisecond);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            lineEntries.add(new LineEntry(i, Float.NaN));
        }
        int total = 0;
        if (bean != null) {
            if (bean.getDetailList() != null && !bean.getDetailList().isEmpty()) {
                // For each slot, the first record whose date parses to the same midnight wins, and
                // the break skips duplicates for that day; records outside the 30 slots are never
                // counted.
                for (int i = 0; i < xDates.size(); i++) {
                    for (WaterMoreDayBean.DetailListBean detailListBean : bean.getDetailList()) {
                        if (DateUtils.getMillisecondByYMD(detailListBean.getRecordDate()) == xDates.get(i)) {
                            lineEntries.get(i).setY(detailListBean.getCapacity());
                            total = total + detailListBean.getCapacity();
                            break;
                        }
                    }
                }
            }
        }
        // For example, records of 1500 and 2000 on two slots give a total of 3500 shown as "3500";
        // with no matches the total stays 0 and "--" is shown.
        countWater = total > 0 ? total + "" : "--";

        mViewBinding.valueTv.setText(countWater);
        // The summary label spans slot 0 to slot 29, each date formatted by getMdByMillisecond.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1));
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.lineChart.setData(lineEntries);
        // A response that lands while another page is visible updates only this chart, not the
        // activity's shared data.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(bean);
        }
    }

    private void setDate() {
        String toDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            // Builds 108 ranges back from today; each new start comes from getDateDifferenceByDate
            // with the MONTH step, and it becomes the end of the next, older range.
            for (int i = 0; i < 9 * 12; i++) {
                String value = toDate;
                String newDate = DateUtils.getDateDifferenceByDate(toDate, DateUtils.MONTH, true);
                DateBean dateBean = new DateBean();
                // Keeps the text after the first dash of each date with dashes swapped for
                // slashes, then joins start and end with a dash.
                dateBean.setTxt(newDate.substring(newDate.indexOf("-") + 1, newDate.length()).replace("-", "/") + "-" + value.substring(value.indexOf("-") + 1, value.length()).replace("-", "/"));
                dateBean.setStartDate(newDate);
                dateBean.setEndDate(value);
                monthDates.add(dateBean);
                toDate = newDate;
            }
            // Reversed so the list runs oldest first and the range ending today is the last entry.
            Collections.reverse(monthDates);
        }
        // The activity gets the ranges together with the index last loaded, which is still -1 on
        // the first visit.
        activity.setDate(monthDates, index);
    }
}
