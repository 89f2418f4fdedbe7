/*
 * View binding for the activity_blood_pressure layout, which holds the action bar, five TextViews
 * and a scatter range chart. inflate inflates the layout, optionally adds it to a parent, and
 * calls bind. bind finds each view by id in a fixed order and throws a NullPointerException naming
 * the first id it does not find, so a returned binding always has every field set.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.chart.DK7ScatterRangeChart;
import com.tordania.health.R;

public final class ActivityBloodPressureBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Actionbar actionbar;

  public final TextView bloPreAvgValueTv;

  public final TextView bloPreDateValueTv;

  public final TextView bloPreExplainTv;

  public final TextView bloPreSsValueTv;

  public final TextView bloPreSyValueTv;

  /**
   * The chart is the DK7ScatterRangeChart widget. A view of a different class under this id would
   * fail the assignment with a ClassCastException.
   */
  public final DK7ScatterRangeChart scatterChart;

  private ActivityBloodPressureBinding(LinearLayout rootView, Actionbar actionbar,
      TextView bloPreAvgValueTv, TextView bloPreDateValueTv, TextView bloPreExplainTv,
      TextView bloPreSsValueTv, TextView bloPreSyValueTv, DK7ScatterRangeChart scatterChart) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bloPreAvgValueTv = bloPreAvgValueTv;
    this.bloPreDateValueTv = bloPreDateValueTv;
    this.bloPreExplainTv = bloPreExplainTv;
    this.bloPreSsValueTv = bloPreSsValueTv;
    this.bloPreSyValueTv = bloPreSyValueTv;
    this.scatterChart = scatterChart;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBloodPressureBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityBloodPressureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and then added by addView when asked. That path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBloodPressureBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // The labeled block lets every lookup share one error exit, and id records which lookup
    // failed.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.blo_pre_avg_value_tv;
      TextView bloPreAvgValueTv = rootView.findViewById(id);
      if (bloPreAvgValueTv == null) {
        break missingId;
      }

      id = R.id.blo_pre_date_value_tv;
      TextView bloPreDateValueTv = rootView.findViewById(id);
      if (bloPreDateValueTv == null) {
        break missingId;
      }

      id = R.id.blo_pre_explain_tv;
      TextView bloPreExplainTv = rootView.findViewById(id);
      if (bloPreExplainTv == null) {
        break missingId;
      }

      id = R.id.blo_pre_ss_value_tv;
      TextView bloPreSsValueTv = rootView.findViewById(id);
      if (bloPreSsValueTv == null) {
        break missingId;
      }

      id = R.id.blo_pre_sy_value_tv;
      TextView bloPreSyValueTv = rootView.findViewById(id);
      if (bloPreSyValueTv == null) {
        break missingId;
      }

      id = R.id.scatter_chart;
      DK7ScatterRangeChart scatterChart = rootView.findViewById(id);
      if (scatterChart == null) {
        break missingId;
      }

      // This is reached only when all seven lookups have succeeded. The root must be a
      // LinearLayout for the cast to work.
      return new ActivityBloodPressureBinding((LinearLayout) rootView, actionbar, bloPreAvgValueTv,
          bloPreDateValueTv, bloPreExplainTv, bloPreSsValueTv, bloPreSyValueTv, scatterChart);
    }
    // getResourceName gives the full resource name for the failing id, so the message points at
    // the exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
