/*
 * Binds the fragment_step_week layout to typed references: a LinearLayout root holding a
 * DKBarRangeChart and two TextViews. Both inflate overloads end in bind. bind finds each required
 * view by id, then either builds the holder through the private constructor or throws, naming the
 * first id it could not find.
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

import com.tordania.common.widget.chart.DKBarRangeChart;
import com.tordania.health.R;

public final class FragmentStepWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKBarRangeChart barChartView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView valueTv;

  private FragmentStepWeekBinding(@NonNull LinearLayout rootView,
      @NonNull DKBarRangeChart barChartView, @NonNull TextView dateTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.dateTv = dateTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching happens by
    // hand below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_chart_view;
      DKBarRangeChart barChartView = (DKBarRangeChart) rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = (TextView) rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new FragmentStepWeekBinding((LinearLayout) rootView, barChartView, dateTv, valueTv);
    }
    // id still holds the lookup that failed: with bar_chart_view found but date_tv absent, the
    // message names date_tv and value_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
