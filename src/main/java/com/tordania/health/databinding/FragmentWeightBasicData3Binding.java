/*
 * Binds the fragment_weight_basic_data_3 layout, a LinearLayout root with three LinearLayout and
 * TextView pairs for ideal, period and target, to typed final fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each child by id and either returns a fully
 * filled instance or throws, naming the first id it could not find.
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

public final class FragmentWeightBasicData3Binding implements ViewBinding {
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

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private FragmentWeightBasicData3Binding(@NonNull LinearLayout rootView,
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

  /**
   * Returns LinearLayout rather than View, so callers can use layout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBasicData3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBasicData3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params, and the addView below
    // does the attaching. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_weight_basic_data_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBasicData3Binding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw. Lookups
    // run in field order: if weight_ideal_layout is found but weight_ideal_tv is not, id holds
    // R.id.weight_ideal_tv and only that name is reported.
    missingId: {
      id = R.id.weight_ideal_layout;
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

      // The cast needs the root itself to be a LinearLayout, else ClassCastException is thrown
      // even when all six children were found.
      return new FragmentWeightBasicData3Binding((LinearLayout) rootView, weightIdealLayout,
          weightIdealTv, weightPeriodLayout, weightPeriodTv, weightTargetLayout, weightTargetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
