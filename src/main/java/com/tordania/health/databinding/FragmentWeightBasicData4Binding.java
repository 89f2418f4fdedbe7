/*
 * Maps the fragment_weight_basic_data_4 layout onto typed fields: a LinearLayout root plus ideal,
 * period and target rows, each a LinearLayout with a TextView. inflate creates the views and
 * delegates to bind, which resolves the six ids one at a time. A complete set yields a holder
 * whose fields never change, and any gap ends in a NullPointerException carrying the missing id's
 * resource name.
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

import com.tordania.health.R;

public final class FragmentWeightBasicData4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weightIdealLayout;

  @NonNull
  public final TextView weightIdealTv;

  @NonNull
  public final LinearLayout weightPeriodLayout;

  @NonNull
  public final TextView weightPeriodTv;

  @NonNull
  public final LinearLayout weightTargetLayout;

  @NonNull
  public final TextView weightTargetTv;

  private FragmentWeightBasicData4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weightIdealLayout, @NonNull TextView weightIdealTv,
      @NonNull LinearLayout weightPeriodLayout, @NonNull TextView weightPeriodTv,
      @NonNull LinearLayout weightTargetLayout, @NonNull TextView weightTargetTv) {
    this.rootView = rootView;
    this.weightIdealLayout = weightIdealLayout;
    this.weightIdealTv = weightIdealTv;
    this.weightPeriodLayout = weightPeriodLayout;
    this.weightPeriodTv = weightPeriodTv;
    this.weightTargetLayout = weightTargetLayout;
    this.weightTargetTv = weightTargetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBasicData4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout params from a container; use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBasicData4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself. With true, inflate would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_weight_basic_data_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBasicData4Binding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Each findViewById searches rootView and its descendants. The first null exits this block, so
    // the throw below reports one id even if several are absent.
    missingId: {
      id = R.id.weight_ideal_layout;
      // A view with this id but another class fails the cast with ClassCastException rather than
      // with the missing-view error.
      LinearLayout weightIdealLayout = (LinearLayout) rootView.findViewById(id);
      if (weightIdealLayout == null) {
        break missingId;
      }

      id = R.id.weight_ideal_tv;
      TextView weightIdealTv = (TextView) rootView.findViewById(id);
      if (weightIdealTv == null) {
        break missingId;
      }

      id = R.id.weight_period_layout;
      LinearLayout weightPeriodLayout = (LinearLayout) rootView.findViewById(id);
      if (weightPeriodLayout == null) {
        break missingId;
      }

      id = R.id.weight_period_tv;
      TextView weightPeriodTv = (TextView) rootView.findViewById(id);
      if (weightPeriodTv == null) {
        break missingId;
      }

      id = R.id.weight_target_layout;
      LinearLayout weightTargetLayout = (LinearLayout) rootView.findViewById(id);
      if (weightTargetLayout == null) {
        break missingId;
      }

      id = R.id.weight_target_tv;
      TextView weightTargetTv = (TextView) rootView.findViewById(id);
      if (weightTargetTv == null) {
        break missingId;
      }

      return new FragmentWeightBasicData4Binding((LinearLayout) rootView, weightIdealLayout,
          weightIdealTv, weightPeriodLayout, weightPeriodTv, weightTargetLayout, weightTargetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
