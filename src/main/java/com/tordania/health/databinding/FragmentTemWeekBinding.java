/*
 * Binds fragment_tem_week to a holder exposing its LinearLayout root, a DKBarRangeChart and two
 * TextViews. The inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * three children by id and throws NullPointerException naming the first absent one.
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

public final class FragmentTemWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKBarRangeChart barChart;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView valueTv;

  private FragmentTemWeekBinding(@NonNull LinearLayout rootView, @NonNull DKBarRangeChart barChart,
      @NonNull TextView dateTv, @NonNull TextView valueTv) {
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
  public static FragmentTemWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The manual addView below runs only when attachToParent
    // is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tem_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with bar_chart and date_tv present but value_tv absent, the first two checks pass,
    // id equals R.id.value_tv at the break, and the message names value_tv.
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

      // The root must be a LinearLayout to match getRoot's type; otherwise the cast throws
      // ClassCastException.
      return new FragmentTemWeekBinding((LinearLayout) rootView, barChart, dateTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
