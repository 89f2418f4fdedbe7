/*
 * Wraps the fragment_heart_day root LinearLayout together with a date text, a line chart and a
 * value text found by ID. The inflate overloads create the view tree and hand it to bind, which
 * checks each child in a fixed order and either builds the binding or throws, so callers never see
 * a partly filled instance.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.health.R;

/**
 * FragmentHeartDayBinding 类实现 ViewBinding，用于绑定心率日视图组件。
 */
public final class FragmentHeartDayBinding implements ViewBinding {
  // 根视图，LinearLayout 类型
  private final LinearLayout rootView;

  // 日期显示的 TextView
  public final TextView dateTv;

  // 心率折线图的 DKLineChart
  public final DKLineChart lineChart;

  // 心率值显示的 TextView
  public final TextView valueTv;

  // 构造函数，初始化绑定类
  private FragmentHeartDayBinding(LinearLayout rootView, TextView dateTv, DKLineChart lineChart,
      TextView valueTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.lineChart = lineChart;
    this.valueTv = valueTv;
  }

  // 实现接口方法，返回根视图
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  // 将布局文件膨胀为 View，并返回绑定
// 通过LayoutInflater将布局文件(fragment_heart_day)转换为视图对象，并返回对应的FragmentHeartDayBinding对象
  public static FragmentHeartDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 将布局文件膨胀为 View，并返回绑定，可以指定父视图组和是否附加到父视图组
// 通过LayoutInflater将布局文件(fragment_heart_day)转换为视图对象，并返回对应的FragmentHeartDayBinding对象
// parent: 父视图组，用于决定视图对象的位置和大小
// attachToParent: 是否将视图对象附加到父视图组上
  public static FragmentHeartDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; addView below does the attaching, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_heart_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // 通过传入的根视图进行绑定
  public static FragmentHeartDayBinding bind(View rootView) {
    // 依次查找子视图，任一缺失则跳出并报告其 ID
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.line_chart;
      DKLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // All three lookups succeeded here; the LinearLayout cast assumes the root of
      // fragment_heart_day, and a root of a different type throws ClassCastException.
      return new FragmentHeartDayBinding((LinearLayout) rootView, dateTv, lineChart, valueTv);
    }
    // If line_chart is missing, id was last set to R.id.line_chart, so that name appears in the
    // message even when value_tv is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
