/*
 * Shows one day of stress readings as range bars on a 24-hour axis, on page 0 of the
 * StressActivity view pager. initData builds a 366-day list ending today, passes it to the
 * activity and loads today. Later loads come from the activity's date selector, from
 * HealthDateRefreshEvent type 6 and, when page 0 is reselected, from the cached bean. Each
 * response goes through setData, which fills the chart, stores the currentDate and currentBo
 * summary that the cancel listener restores, and passes the bean to the activity. The callbacks
 * rely on activity, dayDates and index that initData sets.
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
import com.tordania.common.bean.StressOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.StressActivity;
import com.tordania.health.databinding.FragmentStressDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class StressDayFragment extends BaseFragment<FragmentStressDayBinding> {

    private StressActivity activity;
    private List<DateBean> dayDates;
    /**
     * Position in dayDates of the loaded day; it stays -1 until initData points it at today, and
     * onHealthDataEvent skips reloads while it is -1.
     */
    private int index = -1;
    private String currentDate;
    private String currentBo;
    /**
     * Last response bean, or null after a failure; it is resent to the activity when page 0 is
     * selected again.
     */
    private StressOneDayBean dayBean;

    @Override
    protected FragmentStressDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStressDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (StressActivity) getActivity();
        initChart();
        setDate();

        // setDate reverses the list, so the last entry is today: with 366 entries index becomes
        // 365.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    private void initChart() {
        mViewBinding.lineChart.setBarColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setDrawHorDashed(true);
        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setXAxisWidth(1);//x轴线条宽度
        mViewBinding.lineChart.setViewLeftPadding(20);
        mViewBinding.lineChart.setViewRightPadding(20);
        mViewBinding.lineChart.setBarWidth(20);  //柱子宽度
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
        // The first axis covers today from 00:00:00 to 23:59:59; setData replaces both ends with
        // the bounds of the loaded date.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis())
                + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis())
                + " 23:59:59"));

        mViewBinding.lineChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, BarRangeEntry barRangeEntry) {
                // The payload is the StressListBean that setData attached to each entry, so the
                // header shows that reading's record time and range.
                StressOneDayBean.StressListBean bean = (StressOneDayBean.StressListBean) barRangeEntry.getO();
                mViewBinding.dateTv.setText(bean.getRecordTime() + "  压力");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(barRangeEntry.getMinY())
                        + "-" + NumberUtil.formatByDecimal(barRangeEntry.getMaxY()));
            }
        });
        mViewBinding.lineChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long millisecond) {
                return DateUtils.getHourByMillisecond(millisecond);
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
            public void onPageSelected(int position) {
                // Reselecting page 0 resends the date list and the cached bean, which may be null,
                // and makes no new request.
                if (position == 0) {
                    setDate();
                    activity.setOneDayData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        activity.addDateSelListener(new StressActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Selections meant for another page, and reselecting the day already loaded, send
                // no request.
                if (activity.getViewPager().getCurrentItem() != 0) {
                    return;
                }
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void loadData(String date) {
        RequestHealthApi.getStressOneDayData(this, date, new BaseObserver<StressOneDayBean>() {
            @Override
            public void onSuccess(StressOneDayBean stressOneDayBean) {
                dayBean = stressOneDayBean;
                setData(dayBean, date);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The cache is cleared on failure, so reselecting the page passes null and not an
                // earlier day's bean.
                dayBean = null;
                setData(null, date);
            }
        });
    }

    private void setData(StressOneDayBean bean, String date) {
        List<BarRangeEntry> list = new ArrayList<>();
        // A null bean, a null list and an empty list all take this branch; the header shows "--"
        // and the chart ends up with the empty list set below.
        if (bean == null || bean.getStressList() == null || bean.getStressList().isEmpty()) {
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
            currentBo = "--";
        } else {
            for (StressOneDayBean.StressListBean stressListBean : bean.getStressList()) {
                // Each reading becomes one bar placed by its record time in milliseconds and
                // coloured by the activity's level colour for its stress value.
                BarRangeEntry entry = new BarRangeEntry(DateUtils.getMillisecondByDateForYMDHMS(stressListBean.getRecordTime()),
                        0, stressListBean.getStress(), activity.getLevelColor(stressListBean.getStress()), stressListBean);
                list.add(entry);
            }
            // With a minimum of 20 and a maximum of 65 the summary is the two formatted values
            // joined by a hyphen; a maximum of zero or less shows "--" even when readings exist.
            currentBo = bean.getMaxStress() <= 0 ? "--" : NumberUtil.formatByDecimal(bean.getMinStress()) + "-" + NumberUtil.formatByDecimal(bean.getMaxStress());
        }

        currentDate = date + "  压力";
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(currentBo);


        // The axis is reset to the loaded date, so bars from an earlier day fall inside the
        // visible range.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(date + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(date + " 23:59:59"));
        mViewBinding.lineChart.setData(list);
        // The activity gets the bean on every response, including null.
        activity.setOneDayData(bean);
    }

    private void setDate() {
        long currentMillisecond = System.currentTimeMillis();
        // This local shadows the currentDate field; each loop pass replaces it with
        // DateUtils.getBeforeDayDate of itself, and the field is not changed.
        String currentDate = DateUtils.getYMDByMillisecond(currentMillisecond);
        // The list is built only once; later calls resend it with the current index.
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            for (int i = 0; i < 366; i++) {
                // For a year-month-day string the label drops the year and turns the remaining
                // hyphen into a slash.
                String txt = currentDate.substring(currentDate.indexOf("-") + 1, currentDate.length()).replace("-", "/");
                DateBean dateBean = new DateBean();
                dateBean.setDate(currentDate);
                dateBean.setTxt(txt);
                dayDates.add(dateBean);
                currentDate = DateUtils.getBeforeDayDate(currentDate);
            }
            // After reversal index 0 holds the oldest day and index 365 holds today.
            Collections.reverse(dayDates);
        }
        activity.setDate(dayDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Only event type 6 reloads, and only after initData has set index.
        if (event.type == 6) {
            if (index == -1) {
                return;
            }
            loadData(dayDates.get(index).getDate());
        }
    }
}
