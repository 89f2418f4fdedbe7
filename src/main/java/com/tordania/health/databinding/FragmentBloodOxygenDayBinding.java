/*
 * Binds the fragment_blood_oxygen_day layout: a LinearLayout root containing a date TextView, a
 * DKLineChart and a value TextView. Both inflate overloads build the layout and delegate to bind.
 * bind looks up the three views in that order and returns a binding only when all exist. Otherwise
 * it throws a NullPointerException naming the first missing ID. Callers fill the chart and the two
 * labels through the public fields.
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

public final class FragmentBloodOxygenDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final DKLineChart lineChart;

  @NonNull
  public final TextView valueTv;

  private FragmentBloodOxygenDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull DKLineChart lineChart, @NonNull TextView valueTv) {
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
  public static FragmentBloodOxygenDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodOxygenDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the fragment's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_blood_oxygen_day, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodOxygenDayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.date_tv;
      // IDs such as date_tv are resolved only within rootView and its descendants, so the same ID
      // used under another root does not interfere.
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // A view with this ID that is not a DKLineChart makes this assignment throw
      // ClassCastException.
      DKLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentBloodOxygenDayBinding((LinearLayout) rootView, dateTv, lineChart, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
