/*
 * Binds the fragment_stress_day layout to typed references: a LinearLayout root, two TextViews and
 * a DKBarRangeChart held in the field lineChart. The inflate overloads inflate the layout and pass
 * its root to bind, the only caller of the private constructor. bind checks date_tv, line_chart
 * and value_tv in that order.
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

public final class FragmentStressDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final DKBarRangeChart lineChart;

  @NonNull
  public final TextView valueTv;

  private FragmentStressDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull DKBarRangeChart lineChart, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.lineChart = lineChart;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStressDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStressDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without receiving the view. addView below attaches it only
    // when asked, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_stress_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStressDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // A view with this id that is not a DKBarRangeChart fails the cast with ClassCastException;
      // only a null result reaches the named-id error.
      DKBarRangeChart lineChart = (DKBarRangeChart) rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = (TextView) rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      return new FragmentStressDayBinding((LinearLayout) rootView, dateTv, lineChart, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
