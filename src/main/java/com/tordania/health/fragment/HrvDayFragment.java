/*
 * Shows one day of HRV readings as a time-of-day range chart on page 0 of the HrvActivity
 * ViewPager, with a picker of 366 days ending today. initData builds the day list, selects today
 * and requests it at once. Later picks on the activity and refresh events call loadData again.
 * setData turns each reading into a bar from 0 to its value, placed at its record time, and then
 * hands the response to the activity. dayBean keeps the last response, so reselecting the page
 * republishes it without a new request.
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
import com.tordania.common.bean.HrvOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.HrvActivity;
import com.tordania.health.databinding.FragmentHrvDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HrvDayFragment extends BaseFragment<FragmentHrvDayBinding> {

    private HrvActivity activity;

    /**
     * Days ordered oldest first with today last; each entry holds the query date and its short
     * label.
     */
    private List<DateBean> dayDates;
    /**
     * Position in dayDates last requested; initData sets it to the last entry, so it is -1 only
     * before that.
     */
    private int index = -1;
    /**
     * Last response, or null after a failure or before the first one returns.
     */
    private HrvOneDayBean dayBean;//日数据
    /**
     * Range text shown while no bar is selected; the cancel listener restores it together with
     * currentDate.
     */
    private String currentBo;
    private String currentDate;

    @Override
    protected FragmentHrvDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHrvDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (HrvActivity) getActivity();
        initChart();
        // setDate must run before dayDates is indexed; on this first call it passes -1 as the
        // index to the activity.
        setDate();
        // The last entry is today, because setDate reverses a list built backwards from today.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    private void initChart() {
        mViewBinding.lineChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setDrawHorDashed(true);
        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setXAxisWidth(1);
        mViewBinding.lineChart.setViewLeftPadding(20);
        mViewBinding.lineChart.setViewRightPadding(20);
        mViewBinding.lineChart.setBarWidth(20);
        mViewBinding.lineChart.setIs24hour(true);
        mViewBinding.lineChart.setRoundCornerDirection(1);
        mViewBinding.lineChart.setXAxisLabelAlignBarCenter(false);
        mViewBinding.lineChart.setDrawVerGridLine(false);
        mViewBinding.lineChart.setDrawHorGridLine(true);
        mViewBinding.lineChart.setViewTopPadding(40);
        mViewBinding.lineChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setHorGridLineWidth(1);
        mViewBinding.lineChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setXAxisLabelTextSize(12);
        mViewBinding.lineChart.setYAxisLabelTextSize(12);
        mViewBinding.lineChart.setDrawHighlightLine(true);
        // Until the first response, the x range covers today from midnight to 23:59:59; setData
        // replaces it with the loaded day's bounds.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 23:59:59"));
        mViewBinding.lineChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, BarRangeEntry entry) {
                // Every entry built in setData carries its HrvListBean, so this cast holds for
                // bars this fragment supplies.
                HrvOneDayBean.HrvListBean bean = (HrvOneDayBean.HrvListBean) entry.getO();
                String time = bean.getRecordTime();
                mViewBinding.dateTv.setText(time + "  HRV");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY()));
            }
        });
        mViewBinding.lineChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long value) {
                // X values are timestamps, so each label is the hour of its value.
                return DateUtils.getHourByMillisecond(value);
            }
        });
        mViewBinding.lineChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(currentBo);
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
            public void onPageSelected(int position) {//显示日数据
                // Republishes the cached dayBean, which is null after a failed load or before the
                // first response arrives.
                if (position == 0) {
                    setDate();
                    activity.setOneDayData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.addDateSelListener(new HrvActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Acts only while the day page is visible and the pick differs from the day last
                // requested.
                if (activity.getViewPager().getCurrentItem() != 0) return;
                if (index == activity.getDateIndex()) return;
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void loadData(String date) {
        RequestHealthApi.getHrvOneDayData(this, date, new BaseObserver<HrvOneDayBean>() {
            @Override
            public void onSuccess(HrvOneDayBean data) {
                dayBean = data;
                setData(data, date);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                dayBean = null;
                setData(null, date);
            }
        });
    }

    private void setData(HrvOneDayBean data, String date) {
        List<BarRangeEntry> dotts = new ArrayList<>();
        // A null response, a null list and an empty list are all shown as no data.
        if (data == null || data.getHrvList() == null || data.getHrvList().isEmpty()) {
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
            currentBo = "--";
        } else {//有数据
            for (HrvOneDayBean.HrvListBean bean : data.getHrvList()) {
                // Each reading is a bar at its own record timestamp, spanning 0 to its HRV,
                // coloured by the activity's level for that value, and carrying the record for the
                // select listener.
                dotts.add(new BarRangeEntry(DateUtils.getMillisecondByDateForYMDHMS(bean.getRecordTime()), 0, bean.getHrv(), activity.getLevelColor(bean.getHrv()), bean));
            }
            // Shows "--" when the maximum is zero or less, otherwise the day's formatted min-max.
            currentBo = data.getMaxHrv() <= 0 ? "--" : NumberUtil.formatByDecimal(data.getMinHrv()) + "-" + NumberUtil.formatByDecimal(data.getMaxHrv());

        }
        currentDate = date + "  HRV";
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(currentBo);
        // Bounds the x range to the loaded day from midnight to 23:59:59, so each bar's timestamp
        // maps to its time of day.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(date + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(date + " 23:59:59"));
        // On no data this list is empty, leaving the chart with no bars.
        mViewBinding.lineChart.setData(dotts);
        // Pushes the result to the activity whichever page is current.
        activity.setOneDayData(data);
    }

    private void setDate() {
        // Walks back one day at a time from today via getBeforeDayDate for 366 entries, then
        // reverses them; the label is the date with the part up to the first '-' removed and '-'
        // turned into '/'.
        String startDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            for (int i = 0; i < 366; i++) {
                String txt = startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/");
                DateBean bean = new DateBean();
                bean.setDate(startDate);
                bean.setTxt(txt);
                dayDates.add(bean);
                startDate = DateUtils.getBeforeDayDate(startDate);
            }
            Collections.reverse(dayDates);
        }
        // Republishes the list and the current index on every call, while the list itself is built
        // only once.
        activity.setDate(dayDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only events of type 6 reload the day at index; before initData sets index there is
        // nothing to reload.
        if (event.type != 6) return;
        if (index == -1) return;
        loadData(dayDates.get(index).getDate());
    }
}
