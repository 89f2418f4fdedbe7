/*
 * Shows a month-range HRV bar chart as the page at pager position 2 of HrvActivity. When that page
 * is selected, setDate builds the list of ranges once and passes it to the activity, whose date
 * index picks the range that loadData requests. setData turns the response into 30 daily min-max
 * bars and the header texts. A new range chosen in the activity, or a refresh event, runs loadData
 * again. index, monthDates and xDates are shared by the pager and date listeners, the network
 * callbacks and the chart callbacks, so setDate must run before any lookup in monthDates.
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
import com.tordania.common.bean.HrvMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.HrvActivity;
import com.tordania.health.databinding.FragmentHrvWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HrvMonthFragment extends BaseFragment<FragmentHrvWeekBinding> {

    /**
     * Position in monthDates of the range now shown. It stays -1 until the page is first selected,
     * and onHealthDataEvent uses that to skip loading.
     */
    private int index = -1;
    private List<DateBean> monthDates;
    private HrvActivity activity;
    /**
     * Last response for the current index. It is reused when the page is reselected without a date
     * change; it is null after a failed load, which is then requested again.
     */
    private HrvMoreDayBean monthBean;

    /**
     * Local-midnight timestamps of the chart slots, indexed by bar x value. setData rebuilds it,
     * and the label formatter and selection listener read it.
     */
    private List<Long> xDates;
    /**
     * Whole-range summary texts that the header shows again when a bar selection is cancelled.
     */
    private String currentBo;
    private String currentDate;

    @Override
    protected FragmentHrvWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHrvWeekBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The cast fails if the host is not an HrvActivity. The listeners and setData all use this
        // reference.
        activity = (HrvActivity)getActivity();
        initChart();
    }

    private void initChart(){
        // Created before any data arrives so the chart callbacks never read a null list.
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
            public void onSelected(int position, BarRangeEntry entry) {
                // entry.getX() is the slot index given in setData, so it picks that bar's day from
                // xDates.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int)entry.getX())) + "  HRV");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY()));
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
            public String onXAxisLabelFormat(long xValues) {
                // An x past the last slot shows the raw number. While xDates is empty, size-1 is
                // -1, so every x takes this path.
                if(xDates.size()-1<xValues){
                    return "" + xValues;
                }
                return DateUtils.getMdByMillisecond(xDates.get((int)xValues));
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
                // Only position 2 is this page. setDate runs first so monthDates exists before it
                // is indexed; then either the cached bean or a new request fills the page.
                if(position==2){
                    setDate();
                    if(activity.getDateIndex()==index && monthBean!=null){
                        activity.setMoreDayData(monthBean);
                    }else{
                        index = activity.getDateIndex();
                        loadData(monthDates.get(index).getStartDate(),monthDates.get(index).getEndDate());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new HrvActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Date changes made while another page is visible are ignored, because
                // onPageSelected loads the range when this page returns. An unchanged index needs
                // no new request.
                if(activity.getViewPager().getCurrentItem()!=2){
                    return;
                }
                if(index == activity.getDateIndex()){
                    return;
                }
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(),monthDates.get(index).getEndDate());
            }
        });
    }

    private void loadData(final String startDate, final String endDate){
        RequestHealthApi.getHrvMoreDayData(this, startDate, endDate, new BaseObserver<HrvMoreDayBean>() {
            @Override
            public void onSuccess(HrvMoreDayBean array) {
                // Drops a response whose range is no longer the selected one, so a slow earlier
                // request cannot replace a newer range.
                if(!startDate.equals(monthDates.get(index).getStartDate())){
                    return;
                }
                monthBean = array;
                setData(monthBean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!startDate.equals(monthDates.get(index).getStartDate())){
                    return;
                }
                monthBean = null;
                // With null, setData still draws 30 empty slots and a "-" summary.
                setData(null, startDate);
            }
        });
    }

    private void setData(HrvMoreDayBean array, String startDate){
        if(!xDates.isEmpty()){
            xDates.clear();
        }
        List<BarRangeEntry> list = new ArrayList<>();
        // Builds 30 consecutive daily slots starting at startDate, each an empty bar whose x is
        // its slot index.
        long minMillisecond = DateUtils.getMillisecondByYMD(startDate);
        Calendar calendar = Calendar.getInstance();
        for(int i=0; i<30; i++){
            // Calendar day arithmetic keeps every slot on local midnight, including across
            // daylight-saving transitions.
            calendar.setTimeInMillis(minMillisecond);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            list.add(new BarRangeEntry(i,0,0));
        }
        currentBo = "-";
        if(array!=null){
            if(array.getHrvList()!=null && !array.getHrvList().isEmpty()){
                // Each slot takes the first record whose recordTime parses to that slot's
                // midnight. Slots with no record keep a zero range, and records for days outside
                // the 30 slots get no bar.
                for(int i=0; i<xDates.size(); i++){
                    for(HrvMoreDayBean.HrvListBean bean: array.getHrvList()){
                        if(DateUtils.getMillisecondByYMD(bean.getRecordTime())==xDates.get(i)){
                            list.get(i).setMaxY(bean.getMaxHrv());
                            list.get(i).setMinY(bean.getMinHrv());
                            // The bar spans the day's min to max, and its colour follows the day's
                            // average.
                            list.get(i).setColor(activity.getLevelColor(bean.getAvgHrv()));
                            list.get(i).setO(bean);
                            break;
                        }
                    }
                }
            }
            // A range maximum of zero or less gives "-"; otherwise the summary reads min-max as
            // formatted by NumberUtil.
            currentBo = (array.getMaxHrv()<=0)?"-":NumberUtil.formatByDecimal(array.getMinHrv())+"-"+NumberUtil.formatByDecimal(array.getMaxHrv());
        }

        // Header covers slot 0 to slot 29.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  HRV";
        mViewBinding.valueTv.setText(currentBo);
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.barChart.setData(list);
        // Only the visible page hands its data to the activity, so a response that arrives after a
        // page switch does not replace the other page's data.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(array);
        }
    }

    private void setDate(){
        String currentDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        // The ranges are built once; later calls only pass the same list and the current index to
        // the activity.
        if(monthDates==null) {
            monthDates = new ArrayList<>();
            // Builds 12*9 = 108 ranges. Each start date comes from
            // DateUtils.getDateDifferenceByDate with MONTH and becomes the end date of the next,
            // earlier range, so the ranges chain back from today.
            for (int i = 0; i < 12*9; i++) {
                String date = DateUtils.getDateDifferenceByDate(currentDate, DateUtils.MONTH,true);
                DateBean dateBean = new DateBean();
                // Drops everything up to the first dash and turns the remaining dashes into
                // slashes, so a Y-M-D date shows as M/D in a start-end label.
                String a = date.substring(date.indexOf("-")+1,date.length()).replace("-","/");
                String b = currentDate.substring(currentDate.indexOf("-")+1,currentDate.length()).replace("-","/");
                dateBean.setTxt(a+"-"+b);
                dateBean.setStartDate(date);
                dateBean.setEndDate(currentDate);
                monthDates.add(dateBean);
                currentDate = date;
            }
            // Reversed so the oldest range comes first and the range ending today is last.
            Collections.reverse(monthDates);
        }
        activity.setDate(monthDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){
        // Only type 6 reloads, and only after a range has been chosen. The current range is
        // requested again and the cache is replaced with the result.
        if(event.type !=6){
            return;
        }
        if(index==-1){
            return;
        }
        loadData(monthDates.get(index).getStartDate(),monthDates.get(index).getEndDate());
    }
}
