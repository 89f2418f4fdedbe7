/*
 * Holds typed references to the eleven views of the fragment_weight_basic_data_5 layout: ten
 * TextViews and one DKPieChart under a LinearLayout root. Callers get an instance from inflate,
 * which builds the tree, or from bind on a view that is already inflated. bind resolves the ids in
 * a fixed order and constructs the holder only once all eleven are found. After that the fields
 * never change, so the holder can be kept as long as the view tree it points into.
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

import com.tordania.common.widget.chart.DKPieChart;
import com.tordania.health.R;

public final class FragmentWeightBasicData5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dbzValueTv;

  @NonNull
  public final TextView jcdxDesTv;

  @NonNull
  public final TextView jcdxValueTv;

  @NonNull
  public final DKPieChart pieChart;

  @NonNull
  public final TextView tjrlValueTv;

  @NonNull
  public final TextView tsValueTv;

  @NonNull
  public final TextView weightPlanCurrentValueTv;

  @NonNull
  public final TextView weightPlanDesTv;

  @NonNull
  public final TextView weightPlanTargetValueTv;

  @NonNull
  public final TextView weightPlanWeekTv;

  @NonNull
  public final TextView zfValueTv;

  /**
   * Argument order matches the field order and the lookup order in bind. Keep the three in step
   * when adding a view, since swapping neighbouring TextView parameters would compile without
   * error.
   */
  private FragmentWeightBasicData5Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dbzValueTv, @NonNull TextView jcdxDesTv, @NonNull TextView jcdxValueTv,
      @NonNull DKPieChart pieChart, @NonNull TextView tjrlValueTv, @NonNull TextView tsValueTv,
      @NonNull TextView weightPlanCurrentValueTv, @NonNull TextView weightPlanDesTv,
      @NonNull TextView weightPlanTargetValueTv, @NonNull TextView weightPlanWeekTv,
      @NonNull TextView zfValueTv) {
    this.rootView = rootView;
    this.dbzValueTv = dbzValueTv;
    this.jcdxDesTv = jcdxDesTv;
    this.jcdxValueTv = jcdxValueTv;
    this.pieChart = pieChart;
    this.tjrlValueTv = tjrlValueTv;
    this.tsValueTv = tsValueTv;
    this.weightPlanCurrentValueTv = weightPlanCurrentValueTv;
    this.weightPlanDesTv = weightPlanDesTv;
    this.weightPlanTargetValueTv = weightPlanTargetValueTv;
    this.weightPlanWeekTv = weightPlanWeekTv;
    this.zfValueTv = zfValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBasicData5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from one, and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBasicData5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call and is done by addView when requested, so the returned
    // root is the layout's own LinearLayout. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_weight_basic_data_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBasicData5Binding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Eleven lookups run in this block, and each null one breaks straight to the throw. With
    // dbz_value_tv and jcdx_des_tv found but jcdx_value_tv missing, id is R.id.jcdx_value_tv on
    // exit and the later ids are never searched.
    missingId: {
      id = R.id.dbz_value_tv;
      TextView dbzValueTv = (TextView) rootView.findViewById(id);
      if (dbzValueTv == null) {
        break missingId;
      }

      id = R.id.jcdx_des_tv;
      TextView jcdxDesTv = (TextView) rootView.findViewById(id);
      if (jcdxDesTv == null) {
        break missingId;
      }

      id = R.id.jcdx_value_tv;
      TextView jcdxValueTv = (TextView) rootView.findViewById(id);
      if (jcdxValueTv == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // The view under pie_chart must be a DKPieChart or a subclass; a view of another class with
      // that id throws ClassCastException here.
      DKPieChart pieChart = (DKPieChart) rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tjrl_value_tv;
      TextView tjrlValueTv = (TextView) rootView.findViewById(id);
      if (tjrlValueTv == null) {
        break missingId;
      }

      id = R.id.ts_value_tv;
      TextView tsValueTv = (TextView) rootView.findViewById(id);
      if (tsValueTv == null) {
        break missingId;
      }

      id = R.id.weight_plan_current_value_tv;
      TextView weightPlanCurrentValueTv = (TextView) rootView.findViewById(id);
      if (weightPlanCurrentValueTv == null) {
        break missingId;
      }

      id = R.id.weight_plan_des_tv;
      TextView weightPlanDesTv = (TextView) rootView.findViewById(id);
      if (weightPlanDesTv == null) {
        break missingId;
      }

      id = R.id.weight_plan_target_value_tv;
      TextView weightPlanTargetValueTv = (TextView) rootView.findViewById(id);
      if (weightPlanTargetValueTv == null) {
        break missingId;
      }

      id = R.id.weight_plan_week_tv;
      TextView weightPlanWeekTv = (TextView) rootView.findViewById(id);
      if (weightPlanWeekTv == null) {
        break missingId;
      }

      id = R.id.zf_value_tv;
      TextView zfValueTv = (TextView) rootView.findViewById(id);
      if (zfValueTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout, matching the getRoot
      // type.
      return new FragmentWeightBasicData5Binding((LinearLayout) rootView, dbzValueTv, jcdxDesTv,
          jcdxValueTv, pieChart, tjrlValueTv, tsValueTv, weightPlanCurrentValueTv, weightPlanDesTv,
          weightPlanTargetValueTv, weightPlanWeekTv, zfValueTv);
    }
    // The int id is turned into its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
