/*
 * Shows body temperature as one min–max range bar per day for month-long periods, on page 2 of the
 * host activity's ViewPager. When that page is selected, setDate builds the period list once and
 * hands it to the activity. The activity's selected period index then drives loadData, which
 * fetches that period's records and passes them to setData for drawing. The last requested index
 * and its response are kept in fields, so reselecting the same period reuses them. xDates is
 * rebuilt by setData and read by the chart callbacks to turn bar positions back into dates.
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
import com.tordania.common.bean.TemMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.TemperatureActivity;
import com.tordania.health.databinding.FragmentTemWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/*
 * 体温月详情
 */
public class TemperatureMonthFragment extends BaseFragment<FragmentTemWeekBinding> {
    /**
     * Set in initData and dereferenced by every listener and by setData, so the listeners only
     * work once initData has run.
     */
    private TemperatureActivity activity;
    /**
     * Position in monthDates of the period last requested; it stays -1 until this page is first
     * selected, and the refresh handler checks for that before reading monthDates.
     */
    private int index = -1;
    /**
     * Last successful response for index; null before any load and after a failure, which makes
     * onPageSelected fetch again instead of reusing it.
     */
    private TemMoreDayBean monthBean;
    private List<DateBean> monthDates; // 108个月日期

    /**
     * Start-of-day millis for each chart slot, indexed by the bar's x value; setData clears and
     * refills it for every load.
     */
    private List<Long> xDates;
    /**
     * Period summary texts written by setData and put back into the header when a bar selection is
     * cancelled; null until the first load finishes.
     */
    private String currentDate, currentTem;


    @Override
    protected FragmentTemWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTemWeekBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (TemperatureActivity) getActivity();

        initChart();
    }

    private void initChart() {
        // Created here, before any callback can run, so the label formatter sees an empty list
        // rather than null.
        xDates = new ArrayList<>();
        mViewBinding.barChart.setBarColor(this.getResources().getColor(R.color.actionbar_color));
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
        mViewBinding.barChart.setHorGridLineColor(this.getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setHorGridLineWidth(1);
        mViewBinding.barChart.setXAxisColor(this.getResources().getColor(R.color.gray_d8d8d8));
        mViewBinding.barChart.setXAxisLabelTextColor(this.getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setYAxisLabelTextColor(this.getResources().getColor(R.color.gray_999999));
        mViewBinding.barChart.setXAxisLabelTextSize(12);
        mViewBinding.barChart.setYAxisLabelTextSize(12);
        // The vertical range is fixed at 32–38 for every period, whatever the loaded values are.
        mViewBinding.barChart.setYMax(38);
        mViewBinding.barChart.setYMin(32);
        mViewBinding.barChart.setDrawHighlightLine(true);
        mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int position, BarRangeEntry entry) {
                // A bar's x value is its slot number, so it indexes xDates to recover that day's
                // date for the header.
                mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + "  体温");
                mViewBinding.valueTv.setText(NumberUtil.formatByDecimal(entry.getMinY()) + "-" + NumberUtil.formatByDecimal(entry.getMaxY()));

            }
        });
        mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {

            @Override
            public void onCancelSelected() {
                // Puts back the period summary computed by the last setData.
                mViewBinding.valueTv.setText(currentTem);
                mViewBinding.dateTv.setText(currentDate);

            }
        });
        mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
            @Override
            public String onXAxisLabelFormat(long xAxisValue) {
                // Positions with no date, such as every position before the first load when xDates
                // is empty, are labelled with the bare number.
                if (xDates.size() - 1 < xAxisValue) {
                    return xAxisValue + "";
                }
                return DateUtils.getMdByMillisecond(xDates.get((int) xAxisValue));
            }
        });
    }

    @Override
    protected void setListener() {
        // The listener sits on the shared ViewPager, so every page switch reaches it and it acts
        // only for position 2.
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // setDate builds the period list lazily, so it must run before monthDates is read.
                // If the activity's selected period is the one already loaded, the cached response
                // is reused and nothing is refetched; a failed period is requested again.
                if (i == 2) {
                    setDate();
                    if (activity.getDateIndex() == index && monthBean != null) {
                        activity.setMoreDayData(monthBean);
                    } else {
                        index = activity.getDateIndex();
                        loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        activity.addDateSelListener(new TemperatureActivity.OnDateSelListener() {
            @Override
            public void onSelected(int position) {
                // Period picks made while another page is showing are skipped here; onPageSelected
                // loads them when this page is selected again.
                if (activity.getViewPager().getCurrentItem() != 2) {
                    return;
                }
                // Returns for the period already requested, even if that request failed; unlike
                // onPageSelected, this path does not check monthBean.
                if (index == activity.getDateIndex()) {
                    return;
                }
                index = activity.getDateIndex();
                loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
            }
        });
    }

    /**
     * Both outcomes redraw the chart. On failure the cached bean is cleared, so returning to the
     * page requests the period again instead of showing stale data.
     */
    private void loadData(String startDate, String endDate) {
        RequestHealthApi.getMoreDayTemData(this, startDate, endDate, new BaseObserver<TemMoreDayBean>() {
            @Override
            public void onSuccess(TemMoreDayBean bean) {
                // A reply whose period is no longer the selected one is dropped without touching
                // monthBean, so a slow response to an earlier pick cannot overwrite the chart.
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                monthBean = bean;
                setData(bean, startDate);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The same staleness check applies to failures, so an old error does not clear
                // data for the current period.
                if (!startDate.equals(monthDates.get(index).getStartDate())) return;
                monthBean = null;
                setData(null, startDate);
            }
        });
    }

    /**
     * Always draws 30 daily slots from startDate, whatever the period's real length. For example,
     * slot 3 is three calendar days after start. Days without a record stay as 0–0 bars.
     */
    public void setData(TemMoreDayBean bean, String startDate) {
        if (!xDates.isEmpty()) {
            xDates.clear();
        }
        List<BarRangeEntry> entries = new ArrayList<>();
        // Each slot starts from this base time and adds i days through Calendar, which rolls over
        // month and year ends.
        long time = DateUtils.getMillisecondByYMD(startDate);
        for (int i = 0; i < 30; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            xDates.add(calendar.getTimeInMillis());
            entries.add(new BarRangeEntry(i, 0, 0));
        }
        currentTem = "--";
        if (bean != null) {
            if (bean.getDetailList() != null && !bean.getDetailList().isEmpty()) {
                for (int i = 0; i < xDates.size(); i++) {
                    for (TemMoreDayBean.DetailListBean detail : bean.getDetailList()) {
                        // Records are matched by exact millisecond equality after both sides go
                        // through DateUtils. The break keeps only the first record for a date, and
                        // records outside the 30 slots are never drawn.
                        if (DateUtils.getMillisecondByYMD(detail.getRecordDate()) == xDates.get(i)) {
                            entries.get(i).setMaxY(detail.getMaxRature());
                            entries.get(i).setMinY(detail.getMinRature());
                            entries.get(i).setO(detail);
                            break;
                        }
                    }
                }
            }

            // A period maximum of zero or below counts as no data and shows "--". Otherwise the
            // text is the formatted minimum and maximum joined by a hyphen.
            currentTem = bean.getMaxRature() <= 0 ? "--" : NumberUtil.formatByDecimal(bean.getMinRature()) + "-" + NumberUtil.formatByDecimal(bean.getMaxRature());
        }

        // The header spans the first and last slot, startDate to 29 days later, not the period's
        // stored end date.
        currentDate = DateUtils.getMdByMillisecond(xDates.get(0)) + "-" + DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1)) + "  体温";
        mViewBinding.valueTv.setText(currentTem);
        mViewBinding.dateTv.setText(currentDate);

        mViewBinding.barChart.setData(entries);

        // Only forwards the data when this page is visible, so a reply landing after a page switch
        // leaves the activity's shown data alone; on failure, null is forwarded.
        if (activity.getViewPager().getCurrentItem() == 2) {
            activity.setMoreDayData(bean);
        }
    }

    /**
     * Builds monthDates only on the first call, but passes the list and the current index to the
     * activity on every call.
     */
    private void setDate() {
        String endDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (monthDates == null) {
            monthDates = new ArrayList<>();
            // 12 * 9 = 108 periods. Each start comes from DateUtils with the MONTH unit and then
            // becomes the next period's end, so neighbouring periods share a boundary date.
            for (int i = 0; i < 12 * 9; i++) {
                String startDate = DateUtils.getDateDifferenceByDate(endDate, DateUtils.MONTH, true);

                DateBean bean = new DateBean();
                // Keeps the text after the first hyphen of each date and turns the remaining
                // hyphens into slashes, e.g. a yyyy-MM-dd value becomes MM/dd, giving a label like
                // MM/dd-MM/dd.
                bean.setTxt(startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/") + "-" + endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/"));
                bean.setStartDate(startDate);
                bean.setEndDate(endDate);
                monthDates.add(bean);
                endDate = startDate;
            }
            // The list was built newest first, so reversing it makes index 0 the oldest period and
            // the last index the one ending today.
            Collections.reverse(monthDates);
        }
        activity.setDate(monthDates, index);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event) {
        // Type 10 reloads whichever period is current; with index -1 nothing has been requested
        // and monthDates may still be null.
        if (event.type == 10) {
            if (index == -1) {
                return;
            }
            loadData(monthDates.get(index).getStartDate(), monthDates.get(index).getEndDate());
        }

    }

}
