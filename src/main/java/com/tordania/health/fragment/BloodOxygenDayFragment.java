/*
 * Shows one day's blood oxygen readings as a line chart on page 0 of the ViewPager owned by
 * BloodOxygenActivity. initData builds a 366-day date list ending today, hands it to the activity
 * and loads today's data. loadData fetches one day's data, and setData fills the chart and header
 * and passes the result to the activity. Reloads come from the activity's date selector, but only
 * while page 0 is showing, and from a HealthDateRefreshEvent of type 9. currentDate and currentBo
 * hold the header text that is restored when a chart selection is cancelled.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.BoOneDayBean;
import com.tordania.common.bean.DateBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.health.activity.BloodOxygenActivity;
import com.tordania.health.databinding.FragmentBloodOxygenDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 日血氧 页面
 */
public class BloodOxygenDayFragment extends BaseFragment<FragmentBloodOxygenDayBinding> {
    /**
     * Host activity; the cast in initData fails with ClassCastException under any other host.
     */
    private BloodOxygenActivity activity;
    private List<DateBean> dayDates;
    private BoOneDayBean dayBean;
    private String currentDate;
    private String currentBo;
    /**
     * Position in dayDates of the day shown. It stays -1 until initData runs, and the event
     * handler checks for that.
     */
    private int index = -1;

    @Override
    protected FragmentBloodOxygenDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBloodOxygenDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (BloodOxygenActivity) getActivity();
        initChart();
        setDate();
        // setDate must run first so dayDates exists. The list is oldest-first, so with 366 entries
        // this selects index 365, which is today.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    private void initChart() {
        mViewBinding.lineChart.setDrawYAxis(false);
        mViewBinding.lineChart.setDrawXAxis(true);
        mViewBinding.lineChart.setDrawVerGridLine(false);
        mViewBinding.lineChart.setDrawHorGridLine(true);
        mViewBinding.lineChart.setDrawHorDashed(true);
        mViewBinding.lineChart.setLineColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setRadius(8f);
        mViewBinding.lineChart.setLineWidth(2);
        mViewBinding.lineChart.setPointColor(getResources().getColor(R.color.actionbar_color));
        mViewBinding.lineChart.setHorGridLineColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setHorGridLineWidth(1);
        mViewBinding.lineChart.setXAxisWidth(1);
        mViewBinding.lineChart.setDrawFill(true);
        mViewBinding.lineChart.setXAxisColor(getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.lineChart.setYAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setXAxisLabelTextColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.lineChart.setXAxisLabelTextSize(12);
        mViewBinding.lineChart.setYAxisLabelTextSize(12);
        mViewBinding.lineChart.setYMax(120);
        mViewBinding.lineChart.setYMin(40);
        // Starting X range runs from midnight today to 23:59:59; setData replaces it with the
        // loaded day's bounds.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(DateUtils.getYMDByMillisecond(System.currentTimeMillis()) + " 23:59:59"));
        mViewBinding.lineChart.setListener(new DKLineChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int index, LineEntry entry) {
                mViewBinding.dateTv.setText(DateUtils.getHourMinuteByMillisecond(entry.getX()) + "  血氧");
                // A value below 1 is taken as a fraction and scaled to percent, so 0.97 becomes 97
                // before formatting.
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getY() < 1 ? entry.getY() * 100 : entry.getY()));
            }
        });
        mViewBinding.lineChart.setXAxisLabelFormat(new DKLineChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long time) {
                return DateUtils.getHourByMillisecond(time);
            }
        });
        mViewBinding.lineChart.setCancelSelClickListener(new DKLineChart.OnChartCancelSelClickListener() {
            @Override
            public void onCancelSelected() {
                // Puts back the header text from the last setData.
                mViewBinding.dateTv.setText(currentDate);
                mViewBinding.valueTv.setText(currentBo);
            }
        });
    }

    @Override
    protected void setListener() {
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On returning to page 0, this sends the date list, the index and the cached day
                // bean back to the activity without refetching.
                if (i == 0) {
                    setDate();
                    activity.setOneDayData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        activity.addDateSelListener(new BloodOxygenActivity.OnDateSelListener() {
            @Override
            public void onSelected(int i) {
                // Date selections made while another page is showing are ignored.
                if (activity.getViewPager().getCurrentItem() != 0) {
                    return;
                }

                // Avoids refetching when the activity's selection matches the day already shown.
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                // The activity's index is used directly, so it must stay within 0..365.
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void loadData(String date) {
        RequestHealthApi.getOneDayBoData(this, date, new BaseObserver<BoOneDayBean>() {
            @Override
            public void onSuccess(BoOneDayBean bean) {
                // Cached so that onPageSelected can send it again later.
                dayBean = bean;
                setData(bean, date);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the cache is cleared and the requested date shows the empty state.
                dayBean = null;
                setData(null, date);
            }
        });
    }

    private void setData(BoOneDayBean bean, String date) {
        List<LineEntry> entries = new ArrayList<>();
        // A null bean, a null list and an empty list are all shown as "--" with no chart data.
        if (bean == null || bean.getDetailList() == null || bean.getDetailList().isEmpty()) {
            mViewBinding.lineChart.setData(null);
            mViewBinding.valueTv.setText("--");
            currentBo = "--";
        } else {
            for (BoOneDayBean.DetailListBean v : bean.getDetailList()) {
                long x = DateUtils.getMillisecondByDateForYMDHM(v.getRecordTime());
                double y = v.getCurrRature();
                // Same fraction-to-percent rule as the selection listener, so a reading of 0.95 is
                // plotted at 95.
                if (v.getCurrRature() < 1) y *= 100;
                entries.add(new LineEntry(x, (float) y, v));
            }

            // A range is shown only when maxConcen is positive. For example, a minimum of 0.93 and
            // a maximum of 0.98 give 93 and 98 joined by a dash.
            if (bean.getMaxConcen() <= 0) {
                currentBo = "--";
            } else {
                currentBo = NumberUtil.formatByDecimal(bean.getMinConcen() < 1 ? bean.getMinConcen() * 100 : bean.getMinConcen()) + "-" + NumberUtil.formatByDecimal(bean.getMaxConcen() < 1 ? bean.getMaxConcen() * 100 : bean.getMaxConcen());
            }
        }

        // Kept in a field so the cancel listener can restore it.
        currentDate = date + "  血氧";
        mViewBinding.dateTv.setText(currentDate);
        mViewBinding.valueTv.setText(currentBo);

        // X bounds follow the loaded date, so its points fall within that day's span.
        mViewBinding.lineChart.setXMin(DateUtils.getMillisecondByDateForYMDHMS(date + " 00:00:00"));
        mViewBinding.lineChart.setXMax(DateUtils.getMillisecondByDateForYMDHMS(date + " 23:59:59"));

        // On the empty path, entries is an empty list and replaces the null set above.
        mViewBinding.lineChart.setData(entries);
        // The activity receives the bean, which may be null after a failure or an empty response.
        activity.setOneDayData(bean);
    }

    private void setDate() {
        String today = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        // The list is built only once; later calls just send it to the activity again.
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            for (int i = 0; i < 366; i++) {
                // The label drops everything up to the first dash and turns the remaining dashes
                // into slashes, so "YYYY-MM-DD" becomes "MM/DD".
                String txt = today.substring(today.indexOf("-") + 1, today.length()).replace("-", "/");
                DateBean date = new DateBean();
                date.setDate(today);
                date.setTxt(txt);
                dayDates.add(date);
                // Steps back one day on each pass, so the list is filled newest-first.
                today = DateUtils.getBeforeDayDate(today);
            }
            // Reversed so the list runs oldest-first and today is last.
            Collections.reverse(dayDates);
        }
        activity.setDate(dayDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
       if (event.type == 9) {
           // Before initData the index is -1 and dayDates may still be null, so the event is
           // skipped.
           if (index == -1) return;
            loadData(dayDates.get(index).getDate());
        }
    }
}
