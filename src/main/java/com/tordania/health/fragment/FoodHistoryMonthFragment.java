/*
 * Shows food history for one month-long range as a 30-bar chart on page 2 of the activity's
 * ViewPager. When that page is selected, setDate builds the list of ranges once and hands it to
 * the activity. The range chosen there (activity.getDateIndex) is then fetched through loadData,
 * unless it is the one already cached in monthBean. loadData's callbacks drop replies for a range
 * that is no longer selected. setData then fills one slot per day, sums the matched values and
 * passes the reply back to the activity while page 2 is showing. The fields index, monthDates,
 * xDates, countValue and currentDate are shared between these callbacks and the chart listeners.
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
import com.tordania.common.bean.FoodMoreDayBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.FoodHistoryActivity;
import com.tordania.health.databinding.FragmentFoodHistoryMonthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/*
 *   @用途：图表展示组件类：    记录>饮食>月
 *
 */
public class FoodHistoryMonthFragment extends BaseFragment<FragmentFoodHistoryMonthBinding> {
    @Override
    protected FragmentFoodHistoryMonthBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFoodHistoryMonthBinding.inflate(inflater, container, false);
    }

    private FoodHistoryActivity activity;
    /**
     * Index into monthDates of the range last requested; it is -1 until the first load, so a first
     * selection with any valid index differs from it and starts a request.
     */
    private int index = -1;
    private List<DateBean> monthDates;
    /**
     * Rebuilt by setData; chart slot i maps to xDates.get(i), which both the selection listener
     * and the label formatter rely on.
     */
    private List<Long> xDates;//X轴坐标日期值
    /**
     * Last reply kept for the selected range, or null after a failed load; handed back to the
     * activity when page 2 is reselected without the range changing.
     */
    private FoodMoreDayBean monthBean;

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    /**
     * Both strings are set by setData and shown again by the cancel listener when no bar is
     * selected.
     */
    private String countValue;
    private String currentDate;

    @Override
    protected void initData() {
        // The cast requires the host to be FoodHistoryActivity; setListener and setData use this
        // field, so it must be set before they run.
        activity = (FoodHistoryActivity) getActivity();
        initChart();
    }

    /*  作用：初始化阶段性的图表组件
     */
    private void initChart() {
        xDates = new ArrayList<>();//X轴坐标日期值
        mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.barChart.setDrawHorDashed(true);//绘制背景虚线
        mViewBinding.barChart.setDrawYAxis(false);//是否绘制Y轴
        mViewBinding.barChart.setDrawXAxis(true);//是否绘制X轴
        mViewBinding.barChart.setXAxisWidth(1);//x轴宽度
        mViewBinding.barChart.setViewLeftPadding(20);//画布左边距
        mViewBinding.barChart.setViewRightPadding(20);//画布右边距
        mViewBinding.barChart.setRoundCornerDirection(2);//设置柱体圆角方向
        mViewBinding.barChart.setXAxisLabelAlignBarCenter(false); //X轴标签是否和柱子中心对齐
        mViewBinding.barChart.setDrawVerGridLine(false);//是否绘制纵向网格
        mViewBinding.barChart.setDrawHorGridLine(true);//绘制水平网格
        mViewBinding.barChart.setViewTopPadding(40);//绘制上边距
        mViewBinding.barChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));//水平网格背景虚线颜色
        mViewBinding.barChart.setHorGridLineWidth(1);//水平网格背景虚线宽度
        mViewBinding.barChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));//X轴颜色
        mViewBinding.barChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//X轴字体颜色
        mViewBinding.barChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//Y轴字体颜色
        mViewBinding.barChart.setXAxisLabelTextSize(12);//X轴字体大小
        mViewBinding.barChart.setYAxisLabelTextSize(12);//Y轴字体大小
        mViewBinding.barChart.setDrawHighlightLine(true);//拖动选中辅助线
        // A bar's x is its slot index, so it picks that slot's day from xDates; the value shown is
        // the bar's max Y, which setData fills from value1.
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, BarRangeEntry entry) {
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())));
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMaxY()));
            }
        });

        // Deselecting restores the range label and total that setData computed.
        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(countValue);
            }
        });

        //x轴坐标显示月日
        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long xLabel) {
                // A label past the last slot falls back to the raw number as text; otherwise label
                // i shows the month and day of slot i, e.g. label 0 shows the range's start day.
                return xDates.size() - 1 < xLabel ? "" + xLabel : DateUtils.getMdByMillisecond(xDates.get((int) xLabel));//将x轴的long类型的日期值，转化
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
                // Page 2 is this tab. setDate runs first so that monthDates exists before it is
                // indexed. If the selected range equals the cached index, the stored reply is
                // handed back with no request; otherwise the new index is stored and that range is
                // fetched.
                if (position == 2) {
                    setDate();
                    if (activity.getDateIndex() == index) {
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

        activity.addDateSelListener(new FoodHistoryActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // The date change is ignored unless this tab is visible and the range actually
                // changed. The index is updated before the request so that the reply's staleness
                // check compares against the new selection.
                if (activity.getViewPager().getCurrentItem() != 2)
                    return;
                if (index == activity.getDateIndex())
                    return;
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(String startDate, String endDate) {
        // The argument 1 is the request kind used for month ranges; the week tab passes 0 for its
        // ranges.
        RequestHealthApi.getMoreDayFoodData(this, startDate, endDate, 1, new BaseObserver<FoodMoreDayBean>() {
            @Override
            public void onSuccess(FoodMoreDayBean monthRes) {
                // Replies arrive asynchronously, so one whose start date no longer matches the
                // selected range is dropped; otherwise a slow reply for an earlier range could
                // overwrite the chart of a newer one.
                if (index < 0 || !startDate.equals(monthDates.get(index).getStartDate()))
                    return;
                monthBean = monthRes;
                setData(monthRes, startDate);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (index < 0 || !startDate.equals(monthDates.get(index).getStartDate()))
                    return;
                // A failure clears the cache and still redraws the chart, with empty bars and a
                // '--' total.
                monthBean = null;
                setData(null, startDate);
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(FoodMoreDayBean recordConciseList, String startDate) {
        // Builds 30 daily slots from startDate whatever the month's length. Each slot takes the
        // first record whose createTime parses to the same millisecond value. Records outside
        // those 30 days are ignored, and a day with several records shows only the first one.
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<BarRangeEntry> mChartData = new ArrayList<>();
        long startTime = DateUtils.getMillisecondByYMD(startDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        //开始时间往后30组数据
        for (int i = 0; i < 30; i++) {
            // Each slot advances by one calendar day, so it stays at local midnight.
            xDates.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Each slot starts with x equal to its index and zero values, so a day without a
            // record draws as an empty bar.
            mChartData.add(new BarRangeEntry(i, 0, 0));
        }
        double valueTotal = 0;
        if (recordConciseList != null && recordConciseList.getRecordConcise() != null && !recordConciseList.getRecordConcise().isEmpty()) {
            for (int j = 0; j < xDates.size(); j++) {
                for (FoodMoreDayBean.RecordConciseBean timeData : recordConciseList.getRecordConcise()) {
                    // The match is exact equality of millisecond values, so createTime must parse
                    // to the same start-of-day value that the slot holds.
                    if (DateUtils.getMillisecondByYMD(timeData.getCreateTime()) == xDates.get(j)) {
                        mChartData.get(j).setMaxY((float) timeData.getValue1());
                        // Only values that landed in a slot count toward the total, since
                        // unmatched records are never reached here.
                        valueTotal = BigDecimalUtil.add(valueTotal, timeData.getValue1());
                        break;
                    }
                }
            }
        }
        // A total of zero or less shows as '--' instead of a number.
        countValue = valueTotal <= 0 ? "--" : NumberUtil.formatByDecimal(valueTotal);
        // The range label joins the month-day of the first slot and the 30th slot.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1));
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(countValue);
        mViewBinding.barChart.setData(mChartData);//设置原始数据
        // Only the visible tab forwards its reply to the activity, so a reply arriving for a
        // hidden tab does not replace what the activity holds.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(recordConciseList);
        }
    }

    /**
     * 设置日期
     */
    private void setDate() {
        // Starts at today's date string. Each loop pass moves it back to the start of the range
        // just built, so neighbouring ranges share that boundary date.
        String endDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        // The list is built only on the first call; later calls reuse it, even on a later day.
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            for (int i = 0; i < 108; i++) {
                String startDate = DateUtils.getDateDifferenceByDate(endDate, DateUtils.MONTH, true);
                DateBean date = new DateBean();
                // The label keeps each date after its first hyphen and turns the remaining hyphens
                // into slashes, giving 'month/day-month/day' for year-month-day strings.
                date.setTxt(startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/") + "-" +
                        endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/"));
                date.setStartDate(startDate);
                date.setEndDate(endDate);
                monthDates.add(date);
                endDate = startDate;
            }
            // The list is built newest first, then reversed so that position 0 is the oldest of
            // the 108 ranges and the last position ends today.
            Collections.reverse(monthDates);
        }
        // Passes the ranges and the current index (-1 before any load) to the activity, whose
        // selection is read back through getDateIndex.
        activity.setDate(monthDates, index);
    }
}
