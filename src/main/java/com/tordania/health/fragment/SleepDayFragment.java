/*
 * Shows one day of sleep, chosen from 366 selectable days whose picker and ViewPager belong to
 * SleepActivity; this fragment only responds while page 0 is showing. initData builds the day
 * list, points at its last entry (today) and requests that day. Every response or failure goes
 * through setData, which hands the bean to the activity, fills the total, start and end times, and
 * splits the detail records into deep, light and awake series for the segment chart. Touching a
 * segment shows that segment's span for a while; cancelling restores the day values cached in
 * sleepDate, hourText and minuteText.
 */
package com.tordania.health.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.SleepOneDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.chart.DKSleepDisChart;
import com.tordania.common.widget.chart.model.SleepData;
import com.tordania.common.widget.chart.model.SleepDisEntry;
import com.tordania.health.activity.SleepActivity;
import com.tordania.health.databinding.FragmentSleepDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SleepDayFragment extends BaseFragment<FragmentSleepDayBinding> {

    /**
     * Cast in initData and used by loading, setData and every listener.
     */
    private SleepActivity activity;
    /**
     * Built once by setDate and ordered oldest first, so the last index is today.
     */
    private List<DateBean> dayDates;
    /**
     * Index into dayDates of the day on screen; while it is -1, the refresh event does nothing.
     */
    private int dateIndex = -1;
    /**
     * Title of the loaded day, kept so it can be restored when a chart selection is cancelled.
     */
    private String sleepDate;
    /**
     * Hour and minute texts of the loaded day's total, cached for the same restore; "--" when
     * there is no positive total.
     */
    private String hourText = "--";
    private String minuteText = "--";

    @Override
    protected FragmentSleepDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSleepDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (SleepActivity) getActivity();

        // setDate runs while dateIndex is still -1, so the activity first receives the list with
        // index -1; the index points at today only afterwards.
        setDate();

        dateIndex = dayDates.size() - 1;
        loadData(dayDates.get(dateIndex).getDate());
    }

    private void loadData(String date) {
        // Both outcomes go through setData, so the title always shows the requested date; a
        // failure passes null on to the activity as well.
        RequestHealthApi.getOneDaySleepData(activity, date, new BaseObserver<SleepOneDayBean>() {
            @Override
            public void onSuccess(SleepOneDayBean bean) {
                setData(bean, date);
            }

            @Override
            public void onFailure(int code, String msg) {
                setData(null, date);
            }
        });
    }

    public void setData(SleepOneDayBean bean, String date) {
        // The activity gets the bean, null included, before any view changes.
        activity.setOneDayData(bean);

        // Every dash becomes a dot, so a "Y-M-D" date reads "Y.M.D-睡眠时长".
        sleepDate = date.replace("-", ".") + "-睡眠时长";
        mViewBinding.dateTv.setText(sleepDate);

        // With a null bean only the title changes; the totals, times and chart keep what the
        // previous load showed.
        if (bean == null) {
            return;
        }

        // The total is split as minutes: 450 gives hour text 7 and minute text 30.
        if (bean.getSleepTotalTime() <= 0) {
            hourText = "--";
            minuteText = "--";
            mViewBinding.valueHourTv.setText("--");
            mViewBinding.valueMinuteTv.setText("--");
        } else {
            hourText = String.valueOf(bean.getSleepTotalTime() / 60);
            minuteText = String.valueOf(bean.getSleepTotalTime() % 60);
            mViewBinding.valueHourTv.setText(hourText);
            mViewBinding.valueMinuteTv.setText(minuteText);
        }

        // An empty list clears the chart and the start and end labels but keeps the totals just
        // set.
        if (bean.getDetailList() == null || bean.getDetailList().isEmpty()) {
            mViewBinding.sleepChart.setData(new ArrayList<>());

            mViewBinding.sleepWeekStartTimeTv.setText("");
            mViewBinding.sleepWeekEndTimeTv.setText("");

            return;
        }

        List<SleepOneDayBean.DetailListBean> detailList = bean.getDetailList();
        // The start comes from the first record and the end from the last, so the records are
        // taken to be in time order.
        String start = DateUtils.getHourMinuteByMillisecond(DateUtils.getMillisecondByDateForYMDHMS(detailList.get(0).getStartTime()));
        String end = DateUtils.getHourMinuteByMillisecond(DateUtils.getMillisecondByDateForYMDHMS(bean.getDetailList().get(bean.getDetailList().size() - 1).getEndTime()));

        mViewBinding.sleepWeekStartTimeTv.setText(start);
        mViewBinding.sleepWeekEndTimeTv.setText(end);

        List<SleepDisEntry> deepEntries = new ArrayList<>();
        List<SleepDisEntry> lightEntries = new ArrayList<>();
        List<SleepDisEntry> inBedEntries = new ArrayList<>();

        // Each record becomes one entry in the series for its sleep type; types other than 1, 2
        // and 3 are dropped.
        for (int i = 0; i < bean.getDetailList().size(); i++) {
            SleepOneDayBean.DetailListBean record = bean.getDetailList().get(i);
            String startTime = record.getStartTime();
            String endTime = record.getEndTime();

            long startLong = DateUtils.getMillisecond2YMDHMS(startTime);
            long endLong = DateUtils.getMillisecond2YMDHMS(endTime);

            //处理时间数据
            switch (record.getSleepType()) {
                case 1:   //清醒
                    // Awake records fill the list named inBedEntries, which is drawn as the third
                    // series.
                    inBedEntries.add(new SleepDisEntry(startLong, endLong, "清醒"));
                    break;
                case 2:   //浅睡
                    lightEntries.add(new SleepDisEntry(startLong, endLong, "浅睡"));
                    break;
                case 3:    //深睡
                    deepEntries.add(new SleepDisEntry(startLong, endLong, "深睡"));
                    break;
            }
        }

        // There are always three series in the fixed order deep, light, awake, each with its own
        // colour, even when a list is empty.
        List<SleepData> list = new ArrayList<>();
        list.add(new SleepData(Color.parseColor("#6156db"), 1, deepEntries));
        list.add(new SleepData(Color.parseColor("#976ded"), 0.8f, lightEntries));
        list.add(new SleepData(Color.parseColor("#ecd3b2"), 1, inBedEntries));

        mViewBinding.sleepChart.setData(list);
    }

    @Override
    protected void setListener() {
        mViewBinding.sleepChart.setListener(new DKSleepDisChart.OnChartSelectClickListener() {
            @Override
            public void onSelected(int groupPos, SleepDisEntry groupEntry) {
                String start = DateUtils.getHourMinuteByMillisecond(groupEntry.getMinX());
                String end = DateUtils.getHourMinuteByMillisecond(groupEntry.getMaxX());

                // The duration is the absolute span in whole minutes, split into hours and
                // minutes: a segment of 5,400,000 ms is 90 minutes, shown as 1 and 30.
                long minute = Math.abs(groupEntry.getMaxX() - groupEntry.getMinX()) / 1000 / 60;

                long hour = minute / 60;
                minute = minute % 60;

                // The title becomes "start-end", then the segment's hint (awake, light or deep),
                // then 时长.
                mViewBinding.dateTv.setText(start + "-" + end + " " + groupEntry.getHint() + "时长");

                mViewBinding.valueHourTv.setText("" + hour);
                mViewBinding.valueMinuteTv.setText("" + minute);
            }
        });
        mViewBinding.sleepChart.setCancelSelectClickListener(new DKSleepDisChart.OnChartCancelSelectClickListener() {
            @Override
            public void onCancelSelected() {
                // Restores the values cached by the last setData.
                mViewBinding.dateTv.setText(sleepDate);
                mViewBinding.valueHourTv.setText(hourText);
                mViewBinding.valueMinuteTv.setText(minuteText);
            }
        });

        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 hands this fragment's day list and index back to the
                // activity, which the week fragment also feeds with its own list.
                if (position == 0) {
                    setDate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        activity.addDateSelListener(new SleepActivity.OnDateSelListener() {
            @Override
            public void onSelected(int index) {
                // Picks are ignored while another page is showing, and so are repeats of the
                // loaded day; the index is read from the activity, not from the callback argument.
                if (activity.getViewPager().getCurrentItem() != 0) return;

                if (dateIndex == activity.getDateIndex()) return;

                dateIndex = activity.getDateIndex();
                loadData(dayDates.get(dateIndex).getDate());
            }
        });
    }

    private void setDate() {
        String date = DateUtils.getYMDByMillisecond(System.currentTimeMillis());

        // The list is built only once; later calls just hand it to the activity again.
        if (dayDates == null) {
            dayDates = new ArrayList<>();

            for (int i = 0; i < 366; i++) {
                // The label is the part after the first '-', with the remaining dashes turned into
                // '/', so a Y-M-D string becomes M/D.
                String time = date.substring(date.indexOf("-") + 1, date.length()).replace("-", "/");

                DateBean bean = new DateBean();
                bean.setDate(date);
                bean.setTxt(time);
                dayDates.add(bean);

                // Each pass steps back one day, covering 366 days including today; the list is
                // then reversed so it runs oldest first.
                date = DateUtils.getBeforeDayDate(date);
            }
            Collections.reverse(dayDates);
        }

        activity.setDate(dayDates, dateIndex);
    }

    @Subscriber
    public void onHealthDataEvent(HealthDateRefreshEvent event){
        // Type 4 reloads the shown day, but only once an index has been set.
        if (event.type == 4){
            if (dateIndex == -1) return;

            loadData(dayDates.get(dateIndex).getDate());
        }
    }

}
