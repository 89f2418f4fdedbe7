/*
 * Binds the fragment_hrv_week layout and exposes its bar range chart and its date and value texts
 * as final fields on a LinearLayout root. Callers either inflate, which creates the tree and then
 * delegates to bind, or call bind on a root they already hold.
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

// 该类用于绑定 HRV 每周视图的布局。
public final class FragmentHrvWeekBinding implements ViewBinding {
  // 根视图
  private final LinearLayout rootView;

  // 条形图视图
  public final DKBarRangeChart barChart;

  // 日期文本视图
  public final TextView dateTv;

  // 值文本视图
  public final TextView valueTv;

  // 私有构造函数，初始化根视图和其他视图
  private FragmentHrvWeekBinding(LinearLayout rootView, DKBarRangeChart barChart, TextView dateTv,
      TextView valueTv) {
    this.rootView = rootView;

    this.barChart = barChart;
    this.dateTv = dateTv;
    this.valueTv = valueTv;
  }

  // 获取根视图的方法
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // 用于将布局膨胀到视图中的方法
  public static FragmentHrvWeekBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 用于将布局膨胀到视图中的方法，支持父视图
  public static FragmentHrvWeekBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // 膨胀布局
    View root = inflater.inflate(R.layout.fragment_hrv_week, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's top view; parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // 绑定视图
    return bind(root);
  }

  // 绑定方法，从根视图中查找各个子视图
  public static FragmentHrvWeekBinding bind(View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still set to the absent view, and
    // only a full pass reaches the return.
    missingId: {
      // 查找条形图视图
      id = R.id.bar_chart;
      DKBarRangeChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      // 查找日期文本视图
      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      // 查找值文本视图
      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // 返回绑定对象
      return new FragmentHrvWeekBinding((LinearLayout) rootView, barChart, dateTv, valueTv);
    }
    // 如果找不到某个视图，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    // findViewById returned null for the reported ID; the message uses the resource name rather
    // than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
