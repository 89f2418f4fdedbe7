/*
 * Inflates the fragment_food_history_week layout or wraps an already inflated root, then looks up
 * a bar range chart and two text views by ID and holds them in final fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * holds non-null views.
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
 * FragmentFoodHistoryWeekBinding 类实现 ViewBinding，表示食物历史周视图的绑定类。
 */
public final class FragmentFoodHistoryWeekBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout; a root of another type makes bind throw
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final DKBarRangeChart barChartView;

  public final TextView dateTv;

  public final TextView valueTv;

  private FragmentFoodHistoryWeekBinding(LinearLayout rootView, DKBarRangeChart barChartView,
      TextView dateTv, TextView valueTv) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.dateTv = dateTv;
    this.valueTv = valueTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFoodHistoryWeekBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFoodHistoryWeekBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching separately lets parent supply layout parameters without the
    // inflater adding the root; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_food_history_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFoodHistoryWeekBinding bind(View rootView) {
    // 依次查找子视图，任一缺失则跳出并报告其 ID
    int id;
    missingId: {
      id = R.id.bar_chart_view;
      DKBarRangeChart barChartView = rootView.findViewById(id);
      if (barChartView == null) {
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

      return new FragmentFoodHistoryWeekBinding((LinearLayout) rootView, barChartView, dateTv,
          valueTv);
    }
    // id still holds the lookup that failed, so it is date_tv when the chart was found but the
    // date text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
