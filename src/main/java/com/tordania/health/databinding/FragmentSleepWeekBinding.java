package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.health.R;

/**
 * FragmentSleepWeekBinding 类实现 ViewBinding，用于绑定与睡眠周相关的 UI 组件。
 */
public final class FragmentSleepWeekBinding implements ViewBinding {
  // 根视图，定义了该 Fragment 的布局结构
  private final LinearLayout rootView;

  // 条形图视图，用于显示一周的睡眠数据
  public final DKBarRangeChart barChart;

  // 日期文本视图
  public final TextView dateTv;

  // 小时值文本视图，用于显示睡眠时间的小时部分
  public final TextView valueHourTv;

  // 分钟值文本视图，用于显示睡眠时间的分钟部分
  public final TextView valueMinuteTv;

  // 私有构造函数，初始化各个 UI 组件
  private FragmentSleepWeekBinding(LinearLayout rootView, DKBarRangeChart barChart,
      TextView dateTv, TextView valueHourTv, TextView valueMinuteTv) {
    // Only bind calls this, so every field is non-null once the object exists.
    this.rootView = rootView;
    this.barChart = barChart;
    this.dateTv = dateTv;
    this.valueHourTv = valueHourTv;
    this.valueMinuteTv = valueMinuteTv;
  }

  // 获取根视图的方法，返回根布局的 LinearLayout
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 将布局 XML 文件转换为视图并返回绑定类
   * @param inflater 用于创建视图的 LayoutInflater 实例
   * @return FragmentSleepWeekBinding 绑定对象
   */
  public static FragmentSleepWeekBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no layout parameters until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * 将布局 XML 文件转换为视图并返回绑定类
   * @param inflater 用于创建视图的 LayoutInflater 实例
   * @param parent 父视图组，可为 null
   * @param attachToParent 是否将视图附加到父视图组
   * @return FragmentSleepWeekBinding 绑定对象
   */
  public static FragmentSleepWeekBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled below, not here, because an attaching inflate would return the
    // parent and bind would then search from it.
    View root = inflater.inflate(R.layout.fragment_sleep_week, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图组件到对应的 ID
   * @param rootView 根视图
   * @return FragmentSleepWeekBinding 绑定对象
   */
  public static FragmentSleepWeekBinding bind(View rootView) {
    // 绑定各个 UI 组件，确保每个组件都已找到
    int id;
    // A break leaves id on the first missing view in the order bar_chart, date_tv, value_hour_tv,
    // value_minute_tv; the root must also be a LinearLayout for the cast below.
    missingId: {
      id = R.id.bar_chart; // 绑定条形图视图
      DKBarRangeChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.date_tv; // 绑定日期文本视图
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.value_hour_tv; // 绑定小时值文本视图
      TextView valueHourTv = rootView.findViewById(id);
      if (valueHourTv == null) {
        break missingId;
      }

      id = R.id.value_minute_tv; // 绑定分钟值文本视图
      TextView valueMinuteTv = rootView.findViewById(id);
      if (valueMinuteTv == null) {
        break missingId;
      }

      // 返回绑定后的 FragmentSleepWeekBinding 对象
      return new FragmentSleepWeekBinding((LinearLayout) rootView, barChart, dateTv, valueHourTv,
          valueMinuteTv);
    }
    // 如果有缺失的 ID，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view aborts binding; the hour and minute views are both required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
