/*
 * Gives typed access to the fragment_heart_week_and_month layout: a bar range chart, a date text
 * and a value text under a LinearLayout root. Inflation and binding are split, so the same lookup
 * code in bind serves both freshly inflated views and roots the caller already owns. The fields
 * are final and set once by the private constructor, which bind calls only after every lookup
 * succeeds.
 */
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
 * FragmentHeartWeekAndMonthBinding 类实现 ViewBinding，用于绑定心率周和月视图的 UI 组件。
 */
public final class FragmentHeartWeekAndMonthBinding implements ViewBinding {
  // 根布局的 LinearLayout
  private final LinearLayout rootView;

  // 显示心率的 DKBarRangeChart
  public final DKBarRangeChart barChart;

  // 显示日期的 TextView
  public final TextView dateTv;

  // 显示值的 TextView
  public final TextView valueTv;

  // 构造函数，初始化绑定类
  private FragmentHeartWeekAndMonthBinding(LinearLayout rootView, DKBarRangeChart barChart,
      TextView dateTv, TextView valueTv) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.dateTv = dateTv;
    this.valueTv = valueTv;
  }

  // 获取根布局视图
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 将布局文件转换为视图并返回绑定类
   * @param inflater LayoutInflater 实例，用于加载视图
   * @return FragmentHeartWeekAndMonthBinding 绑定类实例
   */
  public static FragmentHeartWeekAndMonthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 将布局文件转换为视图并返回绑定类，支持父视图附加选项
   * @param inflater LayoutInflater 实例，用于加载视图
   * @param parent ViewGroup 父视图，用于附加新视图
   * @param attachToParent 是否将新视图附加到父视图
   * @return FragmentHeartWeekAndMonthBinding 绑定类实例
   */
  public static FragmentHeartWeekAndMonthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own top view; with true it would
    // return the parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_heart_week_and_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定视图组件，确保所有 UI 元素都已正确获取
   * @param rootView 绑定的根视图
   * @return FragmentHeartWeekAndMonthBinding 绑定类实例
   */
  public static FragmentHeartWeekAndMonthBinding bind(View rootView) {
    // 依次查找子视图，任一缺失则跳出并报告其 ID
    int id;
    missingId: {
      id = R.id.bar_chart;
      DKBarRangeChart barChart = rootView.findViewById(id);
      // The first failing check ends the search, so later IDs are not looked up.
      if (barChart == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      return new FragmentHeartWeekAndMonthBinding((LinearLayout) rootView, barChart, dateTv,
          valueTv);
    }
    // Resolves the last assigned id, the one whose lookup returned null, into its resource name; a
    // layout lacking only value_tv yields a message ending in value_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
