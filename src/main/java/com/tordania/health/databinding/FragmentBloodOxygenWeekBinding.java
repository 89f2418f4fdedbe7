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

/**
 * Binds the fragment_blood_oxygen_week layout: a LinearLayout root holding a DKBarRangeChart and
 * two TextViews for a date and a value. Both inflate overloads inflate and delegate to bind. bind
 * checks the chart first, then the date and value texts, and builds the binding only after all
 * three are found. The first absent one is reported by resource name in a NullPointerException.
 */
public final class FragmentBloodOxygenWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DKBarRangeChart barChart;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView valueTv;

  private FragmentBloodOxygenWeekBinding(@NonNull LinearLayout rootView,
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
  public static FragmentBloodOxygenWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodOxygenWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets the layout root; the parent, if any,
    // supplies only layout params.
    View root = inflater.inflate(R.layout.fragment_blood_oxygen_week, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodOxygenWeekBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_chart;
      // The chart is checked before the text views, so a layout missing both the chart and date_tv
      // reports bar_chart.
      DKBarRangeChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.date_tv;
      // The search covers only rootView and its subtree, so this date_tv cannot be confused with a
      // view of the same ID under a different root.
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentBloodOxygenWeekBinding((LinearLayout) rootView, barChart, dateTv, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
