/*
 * Gives typed access to the six child views of the fragment_sleep_day layout: a date text, a sleep
 * distribution chart, start and end time texts, and separate hour and minute value texts. inflate
 * creates the view tree and delegates to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when all six are present; otherwise it throws and names the first
 * missing view.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKSleepDisChart;
import com.tordania.health.R;

/**
 * FragmentSleepDayBinding 类负责管理与睡眠日数据显示相关的 UI 组件。
 */
public final class FragmentSleepDayBinding implements ViewBinding {
  // 根布局
  private final LinearLayout rootView;

  // 日期文本显示组件
  public final TextView dateTv;

  // 睡眠图表显示组件
  public final DKSleepDisChart sleepChart;

  // 睡眠周结束时间文本显示组件
  public final TextView sleepWeekEndTimeTv;

  // 睡眠周开始时间文本显示组件
  public final TextView sleepWeekStartTimeTv;

  // 睡眠小时值文本显示组件
  public final TextView valueHourTv;

  // 睡眠分钟值文本显示组件
  public final TextView valueMinuteTv;

  // 私有构造函数，用于初始化各个 UI 组件
  private FragmentSleepDayBinding(LinearLayout rootView, TextView dateTv,
      DKSleepDisChart sleepChart, TextView sleepWeekEndTimeTv, TextView sleepWeekStartTimeTv,
      TextView valueHourTv, TextView valueMinuteTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.sleepChart = sleepChart;
    this.sleepWeekEndTimeTv = sleepWeekEndTimeTv;
    this.sleepWeekStartTimeTv = sleepWeekStartTimeTv;
    this.valueHourTv = valueHourTv;
    this.valueMinuteTv = valueMinuteTv;
  }

  // 获取根布局
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 将布局 XML 文件转换为视图并返回对应的绑定类。
   *
   * @param inflater LayoutInflater 对象，用于创建视图
   * @return FragmentSleepDayBinding 对象
   */
  public static FragmentSleepDayBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * 将布局 XML 文件转换为视图并返回对应的绑定类，可以指定父容器和是否附加。
   *
   * @param inflater LayoutInflater 对象，用于创建视图
   * @param parent ViewGroup 父容器，可以为 null
   * @param attachToParent 是否将新视图附加到父容器
   * @return FragmentSleepDayBinding 对象
   */
  public static FragmentSleepDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root; addView below does that when asked, which keeps root
    // equal to the layout's own top view for bind. Passing true for attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sleep_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 绑定视图组件
  public static FragmentSleepDayBinding bind(View rootView) {
    int id;
    // The order of these six lookups decides which ID is reported: with both value_hour_tv and
    // value_minute_tv absent, the break happens at value_hour_tv and the message names it.
    missingId: {
      id = R.id.date_tv; // 日期文本组件
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.sleep_chart; // 睡眠图表组件
      DKSleepDisChart sleepChart = rootView.findViewById(id);
      if (sleepChart == null) {
        break missingId;
      }

      id = R.id.sleep_week_end_time_tv; // 睡眠周结束时间文本组件
      TextView sleepWeekEndTimeTv = rootView.findViewById(id);
      if (sleepWeekEndTimeTv == null) {
        break missingId;
      }

      id = R.id.sleep_week_start_time_tv; // 睡眠周开始时间文本组件
      TextView sleepWeekStartTimeTv = rootView.findViewById(id);
      if (sleepWeekStartTimeTv == null) {
        break missingId;
      }

      id = R.id.value_hour_tv; // 睡眠小时值文本组件
      TextView valueHourTv = rootView.findViewById(id);
      if (valueHourTv == null) {
        break missingId;
      }

      id = R.id.value_minute_tv; // 睡眠分钟值文本组件
      TextView valueMinuteTv = rootView.findViewById(id);
      if (valueMinuteTv == null) {
        break missingId;
      }

      // 创建并返回绑定对象
      return new FragmentSleepDayBinding((LinearLayout) rootView, dateTv, sleepChart,
          sleepWeekEndTimeTv, sleepWeekStartTimeTv, valueHourTv, valueMinuteTv);
    }
    // 如果缺少某个组件，则抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name of id, so the message identifies the
    // missing child by name rather than by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
