/*
 * Binds fragment_tem_day to typed references: a LinearLayout root, a DKLineChart and two
 * TextViews. bind checks date_tv, line_chart and value_tv, builds the holder through the private
 * constructor once all are found, and otherwise throws NullPointerException naming the missing id.
 * Each inflate overload inflates the layout and passes its root to bind.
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

public final class FragmentTemDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final DKLineChart lineChart;

  @NonNull
  public final TextView valueTv;

  private FragmentTemDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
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
  public static FragmentTemDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so there are no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the inflated root itself rather than
    // parent, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_tem_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // Only a DKLineChart fits this cast; a view of another type under line_chart throws
      // ClassCastException.
      DKLineChart lineChart = (DKLineChart) rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = (TextView) rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // getRoot hands back this LinearLayout, the top of the inflated tree.
      return new FragmentTemDayBinding((LinearLayout) rootView, dateTv, lineChart, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
