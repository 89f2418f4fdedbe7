/*
 * Shows one day of heart-rate readings as a line chart inside HeartActivity's pager, where this
 * fragment answers to page 0. initData builds a list of 366 daily dates ending today, picks the
 * last one and requests that day's data. The loadData callbacks hand the result to setData, which
 * fills the chart and the header texts and passes the result on to the activity. Later loads come
 * from the activity's date selector while page 0 is showing, and from refresh events. currentDate
 * and currentHeart hold the header texts that are restored when a chart selection is cleared.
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
import com.tordania.common.bean.HeartOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.health.activity.HeartActivity;
import com.tordania.health.databinding.FragmentHeartDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HeartDayFragment extends BaseFragment<FragmentHeartDayBinding> {

    /**
     * Cast from getActivity() in initData, so this fragment works only when its host is a
     * HeartActivity.
     */
    private HeartActivity activity;
    /**
     * Header texts for the loaded day, kept so onCancelSelected can put them back after a single
     * point was shown.
     */
    private String currentDate;
    private String currentHeart;
    /**
     * Position in dayDates of the loaded day; it is -1 until initData picks the last entry, and
     * the refresh handler ignores events while it is -1.
     */
    private int index = -1;
    /**
     * Last response, or null after a failed load; it is handed back to the activity when page 0 is
     * selected again, without a new request.
     */
    private HeartOneDayBean dayBean;
    /**
     * Built once by setDate, oldest date first, so the last index is today.
     */
    private List<DateBean> dayDates;

    @Override
    protected FragmentHeartDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHeartDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(final View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (HeartActivity) getActivity();
        initChart();
        setDate();
        // The last entry is today, because setDate reverses a list that it built backwards from
        // today.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    private void initChart() {
        //折线图相关设置
        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setDrawVerGridLine(false);
        mViewBinding.lineChart.setDrawHorGridLine(true);
        mViewBinding.lineChart.setDrawHorDashed(true);//设置水平的网格线为虚线
        mViewBinding.lineChart.setDrawVerDashed(true);
        mViewBinding.lineChart.setLineColor(getResources().getColor(R.color.actionbar_color));//折线颜色
        mViewBinding.lineChart.setRadius(5);
        mViewBinding.lineChart.setPointColor(getResources().getColor(R.color.actionbar_color));//点颜色
        mViewBinding.lineChart.setLineWidth(2);//折线宽度
        mViewBinding.lineChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));//格子颜色
        mViewBinding.lineChart.setHorGridLineWidth(1);//格子宽度
        mViewBinding.lineChart.setXAxisWidth(1);
        mViewBinding.lineChart.setDrawFill(true);
        mViewBinding.lineChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));//X轴颜色
        mViewBinding.lineChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//Y轴字体颜色
        mViewBinding.lineChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));//X轴字体颜色
        mViewBinding.lineChart.setXAxisLabelTextSize(12);//X轴字体大小
        mViewBinding.lineChart.setYAxisLabelTextSize(12);
        mViewBinding.lineChart.setYMax(160);
        mViewBinding.lineChart.setYMin(40);
        // Until a day is loaded, the x range spans today from 00:00:00 to 23:59:59 in
        // milliseconds; setData resets it for the date it draws.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 23:59:59"));
        mViewBinding.lineChart.setListener(new DKLineChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, LineEntry entry) {
                // setData passes the detail bean as the third LineEntry argument, so the payload
                // can be cast back here to show that reading's time and rate.
                HeartOneDayBean.DetailListBean bean = (HeartOneDayBean.DetailListBean) entry.getO();
                mViewBinding.dateTv.setText(bean.getRecordTime() + "  心率");
                mViewBinding.valueTv.setText(String.valueOf(bean.getCurrHeartrate()));
            }
        });

        mViewBinding.lineChart.setCancelSelClickListener(new DKLineChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(currentHeart);
            }
        });

        mViewBinding.lineChart.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long x) {
                return DateUtils.getHourByMillisecond(x);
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
                // Page 0 is this fragment: the date list and index are pushed to the activity
                // again and the cached day is shown.
                if (position == 0) {
                    setDate();
                    activity.setOneDayData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new HeartActivity.OnDateSelListener() {
            @Override
            public void onSelected(int selIndex) {
                // Both fragments register with the same activity, so this check lets only the
                // fragment on the visible page react, and an unchanged index skips the request.
                if (activity.getViewPager().getCurrentItem() != 0)
                    return;
                if (index == activity.getDateIndex())//选中的是同一个日期
                    return;
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void loadData(String date) {
        RequestHealthApi.getOneDayHeartData(this, date, new BaseObserver<HeartOneDayBean>() {

            @Override
            public void onSuccess(HeartOneDayBean data) {
                // The response is stored before drawing so that the page listener can reuse it
                // later.
                dayBean = data;
                setData(data, date);
            }

            @Override
            public void onFailure(int httpCode, String errorMessage) {
                dayBean = null;
                setData(null, date);
            }

        });
    }

    private void setData(HeartOneDayBean data, String date) {
        List linelist = new ArrayList<>();
        // Each detail becomes one point whose x is its record time in milliseconds and whose y is
        // its current rate.
        if (data != null && data.getDetailList() != null && !data.getDetailList().isEmpty()) {
            for (int i = 0; i < data.getDetailList().size(); i++) {
                HeartOneDayBean.DetailListBean detailListBean = data.getDetailList().get(i);
                linelist.add(new LineEntry(DateUtils.getMillisecondByDateForYMDHMS(detailListBean.getRecordTime()), detailListBean.getCurrHeartrate(), detailListBean));
            }
            // The header shows min-max, so a min of 58 and a max of 112 give "58-112"; a max of 0
            // or less gives "--".
            currentHeart = data.getMaxTrate() > 0 ? data.getMinTrate() + "-" + data.getMaxTrate() : "--";
        } else {
            // A failed or empty result clears the chart and shows "--" as the value.
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
            currentHeart = "--";
        }
        currentDate = date + "  心率";

        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(currentHeart);
        // The x range follows the drawn date, from its first to its last second.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(date + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(date + " 23:59:59"));
        // Points are ordered by time before drawing, since the order of the detail list is not
        // checked.
        Collections.sort(linelist, comparator);
        mViewBinding.lineChart.setData(linelist);
        // The activity receives the raw result, which is null after a failure.
        activity.setOneDayData(data);
    }

    Comparator<LineEntry> comparator = new Comparator<LineEntry>() {
        @Override
        public int compare(LineEntry o1, LineEntry o2) {
            // Orders entries by x, earliest first.
            return (int) (o1.getX() - o2.getX());
        }
    };

    /**
     * Builds dayDates only on the first call; every call hands the list and the current index to
     * the activity.
     */
    private void setDate() {
        String today = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            for (int i = 0; i < 366; i++) {
                // The shown text drops the year part and uses slashes, so a year-month-day string
                // becomes month/day.
                String showDate = today.substring(today.indexOf("-") + 1, today.length()).replace("-", "/");
                DateBean bean = new DateBean();
                bean.setDate(today);
                bean.setTxt(showDate);
                dayDates.add(bean);
                // Each pass steps one day back, so 366 passes cover today and the 365 days before
                // it.
                today = DateUtils.getBeforeDayDate(today);
            }
            Collections.reverse(dayDates);
        }

        activity.setDate(dayDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only refresh events whose type is 7 reload, and only once a day has been chosen.
        if (event.type != 7)
            return;
        if (index == -1)
            return;
        loadData(dayDates.get(index).getDate());
    }

}
