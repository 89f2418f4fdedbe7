/*
 * Wraps the fragment_weight_indicator layout, a LinearLayout root holding one DKLineChart, so code
 * can reach the chart as a typed field. inflate builds the tree, and bind looks up chart_view,
 * returning the holder or throwing a NullPointerException that names the id.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.chart.DKLineChart;
import com.tordania.health.R;

public final class FragmentWeightIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKLineChart chartView;

  private FragmentWeightIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull DKLineChart chartView) {
    this.rootView = rootView;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate from attaching and returning parent. Attaching, if asked, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_weight_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // With only one lookup, id is always R.id.chart_view when the throw below is reached.
    missingId: {
      id = R.id.chart_view;
      DKLineChart chartView = (DKLineChart) rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentWeightIndicatorBinding((LinearLayout) rootView, chartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
