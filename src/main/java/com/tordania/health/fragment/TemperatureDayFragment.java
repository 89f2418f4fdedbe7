/*
 * Shows one day of body-temperature readings as a line chart on page 0 of the host
 * TemperatureActivity's ViewPager. initData builds the 366 selectable days once, selects today and
 * loads it. Picking another day in the activity while this page is visible reloads through
 * loadData, and a refresh event of type 10 reloads the current day. Every reply goes through
 * setData, which forwards it to the activity, builds the chart points and sets the summary labels
 * that the selection listeners restore. Returning to the page reuses the cached dayBean and sends
 * no new request.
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
import com.tordania.common.bean.TemOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.health.activity.TemperatureActivity;
import com.tordania.health.databinding.FragmentTemDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TemperatureDayFragment extends BaseFragment<FragmentTemDayBinding> {
    /**
     * Last reply for the loaded day, null after a failure; it is handed back to the activity
     * whenever page 0 is selected.
     */
    private TemOneDayBean dayBean;
    private TemperatureActivity activity;

    private List<DateBean> dayDates;
    /**
     * Position in dayDates of the loaded day; initData sets it to the last entry, which is today.
     */
    private int index=-1;

    /**
     * Summary texts for the loaded day, put back on the labels when a point selection is
     * cancelled.
     */
    private String currentDate,currentTem;


    /**
     * Orders points by x, their record time in milliseconds, before setData passes them to the
     * chart.
     */
    Comparator<LineEntry> comparator =  new Comparator<LineEntry>() {
        @Override
        public int compare(LineEntry o1, LineEntry o2) {
            return (int)(o1.getX() - o2.getX());
        }
    };

    @Override
    protected FragmentTemDayBinding getViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentTemDayBinding.inflate(inflater,parent,false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (TemperatureActivity) getActivity();

        initChart();

        setDate();
        // dayDates runs oldest to newest, so the last index, 365, is today.
        index=dayDates.size()-1;
        loadData(dayDates.get(index).getDate());
    }

    private void initChart() {

        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setDrawVerGridLine(false);
        mViewBinding.lineChart.setDrawHorGridLine(true);
        mViewBinding.lineChart.setDrawHorDashed(true);
        mViewBinding.lineChart.setLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setRadius(8);
        mViewBinding.lineChart.setPointColor(getResources().getColor(R.color.actionbar_color));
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
        // The vertical range is fixed at 0 to 45 for every day.
        mViewBinding.lineChart.setYMax(45);
        mViewBinding.lineChart.setYMin(0);
        // The first x range covers today; setData replaces it with the range of the day that is
        // loaded.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 23:59:59"));

        mViewBinding.lineChart.setListener(new DKLineChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, LineEntry t) {
                // setData attaches the record as the third constructor argument of each entry, so
                // this cast matches every point this fragment creates.
                TemOneDayBean.DetailListBean bean = (TemOneDayBean.DetailListBean) t.getO();
                mViewBinding.dateTv.setText(bean.getRecordTime() + "  体温");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(bean.getCurrRature()));
            }
        });
        mViewBinding.lineChart.setCancelSelClickListener(new DKLineChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(currentTem);
            }
        });
        mViewBinding.lineChart.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // X values are timestamps and are shown as hour labels.
                return DateUtils.getHourByMillisecond(value);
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
                // Coming back to page 0 pushes the cached day to the activity again without a
                // request; that value may be null after a failed load.
                if (position == 0) {

                    // 设置日期
                    setDate();
                        activity.setOneDayData(dayBean);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 日期选择
        activity.addDateSelListener(new TemperatureActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {

                // Skipped while another page is shown, and when the chosen day is already loaded.
                if (activity.getViewPager().getCurrentItem() != 0){
                    return;
                }
                if (index == activity.getDateIndex()){
                    return;
                }
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void loadData(String date){


        RequestHealthApi.getOneDayTemData(this, date, new BaseObserver<TemOneDayBean>() {
            @Override
            public void onSuccess(TemOneDayBean bean) {

                // The reply is cached before drawing so that a later page selection can reuse it.
                dayBean = bean;
                setData(bean,date);

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure clears the cache and still redraws, which leaves an empty chart and
                // "--" labels.
                dayBean = null;
                setData(null,date);
            }

        });
    }

    private void setData(TemOneDayBean bean,String date){
        // The activity receives every reply, including null, before the chart is built.
        activity.setOneDayData(bean);

        List<LineEntry> lineEntries = new ArrayList<>();
        currentTem = "--";

        if (bean!=null && bean.getDetailList()!=null && !bean.getDetailList().isEmpty()){

            for (int i = 0, size = bean.getDetailList().size(); i < size; i++) {
                TemOneDayBean.DetailListBean lineBean = bean.getDetailList().get(i);
                // x is the record time parsed to milliseconds and y is the current temperature;
                // the record itself stays on the entry for the selection listener.
                lineEntries.add(new LineEntry(DateUtils.getMillisecondByDateForYMDHM(lineBean.getRecordTime()), (float) lineBean.getCurrRature(),lineBean));

            }
            // A non-positive minimum counts as no reading, so a minimum of 0 shows "--"; otherwise
            // the summary is min-max.
            currentTem = bean.getMinRature()<=0?"--" :  NumberUtil.formatByDecimal(bean.getMinRature())+"-"+NumberUtil.formatByDecimal(bean.getMaxRature());
        }else {
            // With no points the chart is cleared; lineEntries stays empty and is passed to the
            // chart again below.
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
        }

        currentDate =  date + "  体温";
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(currentTem);
        // The x range is reset to the loaded day so that points from past days fall inside it.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(date + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(date + " 23:59:59"));

        Collections.sort(lineEntries,comparator);
        mViewBinding.lineChart.setData(lineEntries);
    }

    /**
     * 设置日期
     */
    private void setDate(){
        String dateDay = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (dayDates == null){
            dayDates = new ArrayList<>();

            for (int i = 0; i < 366; i++) {
                // The label drops everything up to the first '-' and turns the remaining '-' into
                // '/', so a year-month-day string becomes month/day.
                String showDate = dateDay.substring(dateDay.indexOf("-") + 1, dateDay.length()).replace("-", "/");
                DateBean dateBean = new DateBean();
                dateBean.setDate(dateDay);
                dateBean.setTxt(showDate);
                dayDates.add(dateBean);
                // Each pass steps back one day, so the first entry is today and the 366th is 365
                // days earlier.
                dateDay = DateUtils.getBeforeDayDate(dateDay);
            }
            // After reversal, index 0 is the oldest day and the last index is today.
            Collections.reverse(dayDates);
        }
        activity.setDate(dayDates,index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){

        // 体温的页面类型
        if (event.type == 10){

            // No day has been chosen yet, so there is nothing to reload.
            if (index == -1){
                return;
            }
            loadData(dayDates.get(index).getDate());
        }
    }
}
