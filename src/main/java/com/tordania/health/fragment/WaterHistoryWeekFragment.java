/*
 * Shows one week of water intake as a filled line chart on page 1 of the host activity's pager. On
 * first selection of that page, setDate builds 366 week ranges ending today and hands them to the
 * activity. A page change or date pick triggers loadData for the chosen week, and stale responses
 * are dropped by comparing start dates. setData fills seven day slots with intake values and sums
 * them. Chart taps show one day's value; cancelling a tap restores the week range and total.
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

/**
 * 周
 */

public class WaterHistoryWeekFragment extends BaseFragment<FragmentWaterHistoryWeekAndMonthBinding> {
    /**
     * Millisecond timestamps of the displayed week's seven days; list position equals the chart x
     * value, so the chart listeners can map an entry back to its date.
     */
    private List<Long> xDates;
    private WaterHistoryActivity activity;
    /**
     * Starts at -1, which is no position in weekDates, so the first comparison with the activity's
     * date index triggers a load.
     */
    private int index = -1;
    private List<DateBean> weekDates;
    /**
     * Last accepted response, reused when the page is reselected with the same week; set to null
     * after a failed request.
     */
    private WaterMoreDayBean weekBean;
    private String currentDate;
    /**
     * Week total shown when no point is selected, or "--" when there is no data or the sum is
     * zero.
     */
    private String countWater;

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
        // Casts the host, so this fragment only works inside WaterHistoryActivity; setListener
        // relies on this field being set first.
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
            public void onSelected(int position, LineEntry entry) {
                // entry.getX() is the slot index 0..6 assigned in setData, so it indexes straight
                // into xDates.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + " " + DateUtils.getWeek(xDates.get((int) entry.getX())));
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getY()));
            }
        });
        mViewBinding.lineChart.setCancelSelClickListener(new DKLineChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Restores the range and total cached by setData after a point is deselected.
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(countWater);
            }
        });
        // 自定义横坐标
        mViewBinding.lineChart.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // Falls back to the raw number when the axis asks for a label past the loaded
                // days, for example while xDates is still empty before the first response.
                if (xDates.size() - 1 < value) {
                    return value + "";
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
                // Position 1 is the week page.
                if (position == 1) {
                    setDate();
                    // Same week as last loaded: the cached bean is pushed to the activity without
                    // a new request.
                    if (activity.getDateIndex() == index) {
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
        activity.addDateSelListener(new WaterHistoryActivity.OnDateSelListener() {
            @Override
            public void onSelected(int pageIndex) {
                // Date picks made while another page is showing are ignored here; onPageSelected
                // loads the week when this page is opened.
                if (activity.getViewPager().getCurrentItem() != 1) {
                    return;
                }
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(weekDates.get(index).getStartDate(), weekDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayWaterData(this, startDate, endDate, new BaseObserver<WaterMoreDayBean>() {
            @Override
            public void onSuccess(WaterMoreDayBean bean) {
                // Drops stale responses: if week A is requested, then week B is picked before A
                // answers, A's start date no longer matches the selected week and A's data is not
                // shown.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = bean;
                setData(bean, startDate);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Same stale check as onSuccess, so a late failure cannot blank a newer week.
                if (!startDate.equals(weekDates.get(index).getStartDate())) return;
                weekBean = null;
                setData(null, startDate);
            }
        });
    }

    private void setData(WaterMoreDayBean bean, String startDate) {
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<LineEntry> entryList = new ArrayList<>();
        long milliLong = DateUtils.getMillisecondByYMD(startDate);
        // Seven daily slots start at startDate, one calendar day apart. Their x value is the
        // slot index 0..6, which is what lets the listeners map entry.getX() back into xDates.
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliLong);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            float y = Float.NaN;
            LineEntry entry = new LineEntry(i, y);
            entryList.add(entry);
        }
        int countV = 0;
        if (null != bean && bean.getDetailList() != null && !bean.getDetailList().isEmpty()) {
            for (int i = 0; i < xDates.size(); i++) {
                for (int m = 0; m < bean.getDetailList().size(); m++) {
                    WaterMoreDayBean.DetailListBean detailListBean = bean.getDetailList().get(m);
                    long longTime = DateUtils.getMillisecondByYMD(detailListBean.getRecordDate());
                    // The list holds Long while longTime is a primitive, so the value is unboxed
                    // and compared numerically; a record matches only if its date parses to
                    // exactly that slot's millisecond.
                    if (xDates.get(i) == longTime) {
                        entryList.get(i).setO(detailListBean);
                        entryList.get(i).setY(detailListBean.getCapacity());
                        // Only matched days add to the total; the break keeps one record per day.
                        countV += detailListBean.getCapacity();
                        break;
                    }
                }
            }
            // A sum of zero shows "--" rather than 0.
            countWater = countV > 0 ? countV + "" : "--";
        } else {
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
            countWater = "--";
        }
        // Header text is the month/day of the first and last slot joined by a dash.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1));
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(countWater);
        mViewBinding.lineChart.setData(entryList);
        // The activity only receives this week's data while the week page is the one showing.
        if (activity.getViewPager().getCurrentItem() == 1) {
            activity.setMoreDayData(bean);
        }
    }

    private void setDate() {
        long longTime = System.currentTimeMillis();
        // Local variable shadowing the field; it walks backwards one week per loop step.
        String currentDate = DateUtils.getYMDByMillisecond(longTime);
        if (null == weekDates) {
            weekDates = new ArrayList<>();
            // Each range ends where the next-newer one starts, since currentDate takes the
            // previous lastDate, so neighbouring ranges share a boundary date.
            for (int i = 0; i < 366; i++) {
                String lastDate = DateUtils.getDateDifferenceByDate(currentDate, DateUtils.WEEK, true);
                DateBean dateBean = new DateBean();
                // Drops the text up to the first dash and turns the remaining dashes into slashes,
                // so a year-month-day pair becomes a month/day range label.
                dateBean.setTxt(lastDate.substring(lastDate.indexOf("-") + 1, lastDate.length()).replace("-", "/") + "-" + currentDate.substring(currentDate.indexOf("-") + 1, currentDate.length()).replace("-", "/"));
                dateBean.setStartDate(lastDate);
                dateBean.setEndDate(currentDate);
                weekDates.add(dateBean);
                currentDate = lastDate;
            }
            // Reversal puts the oldest week first and the week ending today at the last position.
            Collections.reverse(weekDates);
        }
        // Passes the current index, still -1 before any week has been loaded.
        activity.setDate(weekDates, index);
    }
}
