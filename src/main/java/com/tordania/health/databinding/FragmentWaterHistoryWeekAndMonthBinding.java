/*
 * Binds fragment_water_history_week_and_month to typed references: a LinearLayout root, a
 * DKLineChart and three TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up date_tv, line_chart, title_type_tv and value_tv in turn and builds the
 * holder only when all four are found.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.health.R;

public final class FragmentWaterHistoryWeekAndMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final DKLineChart lineChart;

  @NonNull
  public final TextView titleTypeTv;

  @NonNull
  public final TextView valueTv;

  private FragmentWaterHistoryWeekAndMonthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTv, @NonNull DKLineChart lineChart, @NonNull TextView titleTypeTv,
      @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.lineChart = lineChart;
    this.titleTypeTv = titleTypeTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaterHistoryWeekAndMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterHistoryWeekAndMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-specific layout params without
    // adding it. addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_water_history_week_and_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterHistoryWeekAndMonthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if title_type_tv is absent, date_tv and line_chart are found, id is
    // R.id.title_type_tv at the break, and value_tv is never searched.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.line_chart;
      DKLineChart lineChart = (DKLineChart) rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.title_type_tv;
      TextView titleTypeTv = (TextView) rootView.findViewById(id);
      if (titleTypeTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = (TextView) rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // Argument order must match the constructor. titleTypeTv and valueTv share a type, so
      // swapping them would compile yet bind the wrong views.
      return new FragmentWaterHistoryWeekAndMonthBinding((LinearLayout) rootView, dateTv, lineChart,
          titleTypeTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
