/*
 * Binds fragment_stress_week to a holder for its LinearLayout root, a DKBarRangeChart and two
 * TextViews. Inflation and lookup are split: the inflate overloads create the view tree, and bind
 * resolves bar_chart, date_tv and value_tv, returning a holder only when all three exist.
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

public final class FragmentStressWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKBarRangeChart barChart;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView valueTv;

  private FragmentStressWeekBinding(@NonNull LinearLayout rootView,
      @NonNull DKBarRangeChart barChart, @NonNull TextView dateTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.dateTv = dateTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStressWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStressWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added only when attachToParent is true, after
    // inflation and before bind.
    View root = inflater.inflate(R.layout.fragment_stress_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStressWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block and skips the return, so with several views absent
    // only the first in this order is reported.
    missingId: {
      id = R.id.bar_chart;
      DKBarRangeChart barChart = (DKBarRangeChart) rootView.findViewById(id);
      if (barChart == null) {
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

      return new FragmentStressWeekBinding((LinearLayout) rootView, barChart, dateTv, valueTv);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
