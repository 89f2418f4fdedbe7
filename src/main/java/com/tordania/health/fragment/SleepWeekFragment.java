/*
 * Shows a seven-day window of sleep as range bars, one bar per day from bedtime to wake-up, with
 * the window's summed total above the chart. setDate builds the window list lazily once page 1 of
 * SleepActivity's ViewPager is selected. Page selection and the activity's date picker both move
 * dateIndex and call loadData, which drops responses for windows no longer selected. setData
 * rebuilds xDates and the bars, caches countDate, countH and countM, and sets minuteBase, which
 * the Y label formatter needs to turn bar values back into clock times. Selecting a bar shows that
 * day's record; cancelling restores the window totals.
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
import com.tordania.common.bean.SleepMoreDayBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.health.activity.SleepActivity;
import com.tordania.health.databinding.FragmentSleepWeekBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SleepWeekFragment extends BaseFragment<FragmentSleepWeekBinding> {

  /**
   * One day in milliseconds, used to place minuteBase one day before the window start.
   */
  private static final long H_24 = 1000 * 60 * 60 * 24;//24小时
  private static final long H_12 = 1000 * 60 * 60 * 12;//12小时

  private SleepActivity activity;
  /**
   * Index into weekDates of the shown window; -1 until page 1 is first selected.
   */
  private int dateIndex = -1;
  /**
   * Built once by setDate and ordered oldest first; each entry holds a start date, an end date and
   * the picker label.
   */
  private List<DateBean> weekDates;
  /**
   * Local midnight of each of the seven shown days; a bar's x value is its index here.
   */
  private List<Long> xDates;
  /**
   * Window label and summed hours and minutes, cached so they can be restored after a bar
   * selection is cancelled.
   */
  private String countDate;
  private int countH;
  private int countM;
  /**
   * Minutes since the epoch at the start of the day before the window; bar values count minutes
   * from it.
   */
  private long minuteBase;

  @Override
  protected FragmentSleepWeekBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
    return FragmentSleepWeekBinding.inflate(inflater, container, false);
  }

  @Override
  protected void initView(View view) {
    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
  }

  @Override
  protected void initData() {
    activity = (SleepActivity) getActivity();

    // Only the chart styling is set here; the first load waits until page 1 is selected.
    initChart();
  }

  private void loadData(String startDate, String endDate) {
    RequestHealthApi.getMoreDaySleepData(activity, startDate, endDate,
        new BaseObserver<SleepMoreDayBean>() {
          @Override
          public void onSuccess(SleepMoreDayBean bean) {
            // A late response for a window that is no longer selected is dropped, so a slow
            // request cannot overwrite a newer one.
            if (!startDate.equals(weekDates.get(dateIndex).getStartDate())) return;
            setData(bean, startDate);
          }

          @Override
          public void onFailure(int code, String msg) {
            if (!startDate.equals(weekDates.get(dateIndex).getStartDate())) return;
            setData(null, startDate);
          }
        });
  }

  private void initChart() {
    xDates = new ArrayList<>();

    mViewBinding.barChart.setBarColor(getResources().getColor(R.color.actionbar_color));
    mViewBinding.barChart.setDrawHorDashed(true);
    mViewBinding.barChart.setDrawYAxis(false);
    mViewBinding.barChart.setDrawXAxis(true);
    mViewBinding.barChart.setXAxisWidth(1);
    mViewBinding.barChart.setBarWidth(40);
    mViewBinding.barChart.setRoundCornerDirection(1);
    mViewBinding.barChart.setXAxisLabelAlignBarCenter(true);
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
  }

  public void setData(SleepMoreDayBean bean, String date) {
    // xDates is rebuilt on every call, so the x labels and the selection title always match the
    // latest window.
    if (!xDates.isEmpty()) xDates.clear();

    List<BarRangeEntry> list = new ArrayList<>();
    long start = DateUtils.getMillisecondByYMD(date);
    // For a window starting at local midnight S, minuteBase is S minus 24 hours in minutes, so day
    // 0's midnight becomes value 1440.
    minuteBase = (start - H_24) / 1000 / 60;

    // Seven consecutive local day starts from startDate, in calendar-day steps. NaN ranges keep a
    // slot for days without a record.
    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(start);
    for (int i = 0; i < 7; i++) {
      xDates.add(day.getTimeInMillis());
      day.add(Calendar.DAY_OF_MONTH, 1);

      list.add(new BarRangeEntry(i, Float.NaN, Float.NaN));
    }

    // The totals are reset before each fill, so a null bean shows "--".
    countH = 0;
    countM = 0;

    if (bean != null) {
      float minLong = 0f;
      float maxLong = 0f;

      long time = 0;

      if (bean.getSleepRecords() != null && !bean.getSleepRecords().isEmpty()) {
        for (int i = 0; i < xDates.size(); i++) {
          for (SleepMoreDayBean.SleepRecordsBean record : bean.getSleepRecords()) {
            long t = DateUtils.getMillisecondByYMD(record.getRecordDate());

            DateUtils.getMillisecondByDateForYMDHMS(record.getSleepStartTime());

            long start2 = DateUtils.getMillisecondByDateForYMDHMS(record.getSleepStartTime());
            long end2 = DateUtils.getMillisecondByDateForYMDHMS(record.getWakeupTime());

            // Converts to minutes and subtracts i calendar days, so every bar sits on day 0's time
            // axis with its clock time kept. For example, with i=1 a start at 23:30 on day 1 maps to
            // 23:30 on day 0. Minutes are kept relative to the start of the day before day 0, so
            // they stay positive (a bedtime before day 0's midnight included) and exact as floats;
            // the Y label formatter adds that start back and turns them into milliseconds.
            long start3 = (start2 - (xDates.get(i) - start)) / 1000 / 60 - minuteBase;
            long end3 = (end2 - (xDates.get(i) - start)) / 1000 / 60 - minuteBase;

            // A record is used for day i only when its recordDate parses to that day's midnight.
            if (t == xDates.get(i)) {
              // The inner search finds index i again. Both breaks stop at the first matching
              // record, so a second record for the same day is neither drawn nor added to time.
              for (int i1 = 0; i1 < xDates.size(); i1++) {
                if (t == xDates.get(i1)) {
                  minLong = minLong <= 0 ? start3 : minLong;
                  maxLong = maxLong <= 0 ? start3 : maxLong;

                  minLong = Math.min(minLong, start3);
                  maxLong = Math.max(maxLong, end3);

                  // The bar spans start3 to end3 and carries the record for the selection
                  // listener.
                  list.get(i1).setMaxY(end3);
                  list.get(i1).setMinY(start3);
                  list.get(i1).setO(record);

                  time += record.getSleepTotalTime();
                  break;
                }
              }
              break;
            }
          }
        }
      }

      // The summed minutes are split: 2950 gives countH 49 and countM 10.
      countH = (int) (time / 60);
      countM = (int) (time % 60);
    }

    String start0 = DateUtils.getMdByMillisecond(xDates.get(0));
    String end0 = DateUtils.getMdByMillisecond(xDates.get(xDates.size() - 1));

    countDate = start0 + "-" + end0;
    mViewBinding.dateTv.setText(countDate + " 睡眠时长");

    // Each part shows "--" on its own when it is zero: a total of 45 minutes shows "--" hours and
    // 45 minutes.
    mViewBinding.valueHourTv.setText(countH <= 0 ? "--" : String.valueOf(countH));
    mViewBinding.valueMinuteTv.setText(countM <= 0 ? "--" : String.valueOf(countM));

    mViewBinding.barChart.setData(list);

    // The activity gets the bean, null included, after the views are filled.
    activity.setMoreDayData(bean);
  }

  @Override
  protected void setListener() {
    mViewBinding.barChart.setListener(new DKBarRangeChart.OnChartSelectClickListener() {
      @Override
      public void onSelected(int pos, BarRangeEntry entry) {
        // x is the day index set in setData, so it maps straight into xDates.
        mViewBinding.dateTv.setText(DateUtils.getYMDByMillisecond(xDates.get((int) entry.getX())) + " "
            + DateUtils.getWeek(xDates.get((int) entry.getX())) + " 睡眠时长");

        // Only bars that hold a record update the hour and minute texts; otherwise those keep
        // their previous text.
        if (entry.getO() instanceof SleepMoreDayBean.SleepRecordsBean) {
          SleepMoreDayBean.SleepRecordsBean record = (SleepMoreDayBean.SleepRecordsBean) entry.getO();

          int h = record.getSleepTotalTime() / 60;
          int m = record.getSleepTotalTime() % 60;

          mViewBinding.valueHourTv.setText(h <= 0 ? "--" : String.valueOf(h));
          mViewBinding.valueMinuteTv.setText(m <= 0 ? "--" : String.valueOf(m));
        }
      }
    });
    mViewBinding.barChart.setCancelSelClickListener(new DKBarRangeChart.OnChartCancelSelClickListener() {
      @Override
      public void onCancelSelected() {
        mViewBinding.dateTv.setText(countDate + " 睡眠时长");

        mViewBinding.valueHourTv.setText(countH <= 0 ? "--" : String.valueOf(countH));
        mViewBinding.valueMinuteTv.setText(countM <= 0 ? "--" : String.valueOf(countM));
      }
    });
    mViewBinding.barChart.setXAxisLabelFormat(new DKBarRangeChart.OnXAxisLabelFormat() {
      @Override
      public String onXAxisLabelFormat(long value) {
        // Values past the last day fall back to the raw number instead of indexing out of range.
        if (xDates.size() - 1 < value) {
          return value + "";
        }

        return DateUtils.getWeek(xDates.get((int) value));
      }
    });

    mViewBinding.barChart.setYAxisLabelFormat(new DKBarRangeChart.OnYAxisLabelFormat() {
      @Override
      public String onYAxisLabelFormat(long value) {
        // Adds minuteBase back and converts to milliseconds: value 1410 reads 23:30 on the evening
        // before day 0, and 1890 reads 07:30 on day 0.
        return DateUtils.getHourMinuteByMillisecond((value + minuteBase) * 60 * 1000);
      }
    });

    activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Selecting page 1 first hands the week list and current index to the activity. It then
        // loads only when the activity's index differs from the one shown, and nothing has loaded
        // before this point.
        if (position == 1) {
          setDate();

          if (dateIndex == activity.getDateIndex()) return;

          dateIndex = activity.getDateIndex();
          loadData(weekDates.get(dateIndex).getStartDate(), weekDates.get(dateIndex).getEndDate());
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    activity.addDateSelListener(new SleepActivity.OnDateSelListener() {
      @Override
      public void onSelected(int index) {
        // Picks are ignored unless page 1 is showing, and also when they match the loaded window.
        if (activity.getViewPager().getCurrentItem() != 1) return;

        if (dateIndex == activity.getDateIndex()) return;

        dateIndex = activity.getDateIndex();
        loadData(weekDates.get(dateIndex).getStartDate(), weekDates.get(dateIndex).getEndDate());
      }
    });
  }

  private void setDate() {
    String date = DateUtils.getYMDByMillisecond(System.currentTimeMillis());

    if (weekDates == null) {
      weekDates = new ArrayList<>();

      String time;
      String startDate;
      String endDate;

      for (int i = 0; i < 366; i++) {
        // Each window ends on the date where the previous pass's window started, so neighbouring
        // entries share their boundary date.
        startDate = DateUtils.getDateDifferenceByDate(date, DateUtils.WEEK, true);
        endDate = date;

        // The label is "M/D-M/D", built from the part after each date's first dash.
        time = startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", "/")
            + "-" + endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", "/");

        DateBean bean = new DateBean();
        bean.setTxt(time);
        bean.setStartDate(startDate);
        bean.setEndDate(endDate);
        weekDates.add(bean);

        date = startDate;
      }
      // Reversed so the window ending today comes last.
      Collections.reverse(weekDates);
    }

    activity.setDate(weekDates, dateIndex);
  }

  @Subscriber
  public void onHealthDataEvent(HealthDateRefreshEvent event) {
    // Type 4 reloads the shown window, but only once one has been chosen.
    if (event.type == 4) {
      if (dateIndex == -1) return;

      loadData(weekDates.get(dateIndex).getStartDate(), weekDates.get(dateIndex).getEndDate());
    }
  }

}
