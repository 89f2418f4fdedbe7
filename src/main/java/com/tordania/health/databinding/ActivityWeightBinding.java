/*
 * Binds a view inflated from the activity_weight layout and exposes sixteen of its descendants as
 * typed, non-null final fields. These include a MagicIndicator, a DKCircleProgressBar, a
 * ViewPager, a nested LinearLayout and many text views. The two inflate overloads create the view
 * and delegate to bind. bind checks each id in declaration order and constructs the binding only
 * when all sixteen are present. Otherwise it reports the first missing one by resource name in a
 * NullPointerException. Callers reach the layout's top-level view through getRoot and its children
 * through the public fields.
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
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DKCircleProgressBar;
import com.tordania.health.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityWeightBinding implements ViewBinding {
  /**
   * The top-level view handed to bind; it is kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final DKCircleProgressBar progressBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView weightBmiRangeTv;

  @NonNull
  public final TextView weightBmiValueTv;

  @NonNull
  public final TextView weightDateTv;

  @NonNull
  public final TextView weightDecimalsValueTv;

  @NonNull
  public final TextView weightFatRangeTv;

  @NonNull
  public final TextView weightFatValueTv;

  @NonNull
  public final TextView weightIntValueTv;

  @NonNull
  public final TextView weightLookAllDataTv;

  /**
   * A second LinearLayout inside the root, separate from rootView. The view carrying
   * weight_set_target_layout must be a LinearLayout or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout weightSetTargetLayout;

  @NonNull
  public final TextView weightSourceTv;

  @NonNull
  public final TextView weightTargetResultValueTv;

  @NonNull
  public final TextView weightTargetValueTv;

  /**
   * Reached only from bind after all sixteen lookups have returned non-null views; the assignments
   * here are the only writes to these final fields.
   */
  private ActivityWeightBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull MagicIndicator indicator, @NonNull DKCircleProgressBar progressBar,
      @NonNull ViewPager viewPager, @NonNull TextView weightBmiRangeTv,
      @NonNull TextView weightBmiValueTv, @NonNull TextView weightDateTv,
      @NonNull TextView weightDecimalsValueTv, @NonNull TextView weightFatRangeTv,
      @NonNull TextView weightFatValueTv, @NonNull TextView weightIntValueTv,
      @NonNull TextView weightLookAllDataTv, @NonNull LinearLayout weightSetTargetLayout,
      @NonNull TextView weightSourceTv, @NonNull TextView weightTargetResultValueTv,
      @NonNull TextView weightTargetValueTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.indicator = indicator;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
    this.weightBmiRangeTv = weightBmiRangeTv;
    this.weightBmiValueTv = weightBmiValueTv;
    this.weightDateTv = weightDateTv;
    this.weightDecimalsValueTv = weightDecimalsValueTv;
    this.weightFatRangeTv = weightFatRangeTv;
    this.weightFatValueTv = weightFatValueTv;
    this.weightIntValueTv = weightIntValueTv;
    this.weightLookAllDataTv = weightLookAllDataTv;
    this.weightSetTargetLayout = weightSetTargetLayout;
    this.weightSourceTv = weightSourceTv;
    this.weightTargetResultValueTv = weightTargetResultValueTv;
    this.weightTargetValueTv = weightTargetValueTv;
  }

  /**
   * Returns the root that bind cast to LinearLayout, not a newly inflated view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent, when one is given, for layout
    // params. Attaching happens next and only when attachToParent is true, which requires a
    // non-null parent. The view is attached before bind runs, so it remains in parent if bind
    // throws.
    View root = inflater.inflate(R.layout.activity_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast at its typed assignment, so a view with the expected id but
   * an unexpected class fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static ActivityWeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in the order written, and the first missing view breaks out with id pointing at
    // it. For example, if every view up to weight_date_tv exists but weight_decimals_value_tv does
    // not, id stays R.id.weight_decimals_value_tv and the remaining seven ids are not looked up.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      DKCircleProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weight_bmi_range_tv;
      TextView weightBmiRangeTv = rootView.findViewById(id);
      if (weightBmiRangeTv == null) {
        break missingId;
      }

      id = R.id.weight_bmi_value_tv;
      TextView weightBmiValueTv = rootView.findViewById(id);
      if (weightBmiValueTv == null) {
        break missingId;
      }

      id = R.id.weight_date_tv;
      TextView weightDateTv = rootView.findViewById(id);
      if (weightDateTv == null) {
        break missingId;
      }

      id = R.id.weight_decimals_value_tv;
      TextView weightDecimalsValueTv = rootView.findViewById(id);
      if (weightDecimalsValueTv == null) {
        break missingId;
      }

      id = R.id.weight_fat_range_tv;
      TextView weightFatRangeTv = rootView.findViewById(id);
      if (weightFatRangeTv == null) {
        break missingId;
      }

      id = R.id.weight_fat_value_tv;
      TextView weightFatValueTv = rootView.findViewById(id);
      if (weightFatValueTv == null) {
        break missingId;
      }

      id = R.id.weight_int_value_tv;
      TextView weightIntValueTv = rootView.findViewById(id);
      if (weightIntValueTv == null) {
        break missingId;
      }

      id = R.id.weight_look_all_data_tv;
      TextView weightLookAllDataTv = rootView.findViewById(id);
      if (weightLookAllDataTv == null) {
        break missingId;
      }

      id = R.id.weight_set_target_layout;
      LinearLayout weightSetTargetLayout = rootView.findViewById(id);
      if (weightSetTargetLayout == null) {
        break missingId;
      }

      id = R.id.weight_source_tv;
      TextView weightSourceTv = rootView.findViewById(id);
      if (weightSourceTv == null) {
        break missingId;
      }

      id = R.id.weight_target_result_value_tv;
      TextView weightTargetResultValueTv = rootView.findViewById(id);
      if (weightTargetResultValueTv == null) {
        break missingId;
      }

      id = R.id.weight_target_value_tv;
      TextView weightTargetValueTv = rootView.findViewById(id);
      if (weightTargetValueTv == null) {
        break missingId;
      }

      // All sixteen children are known non-null here; the cast still requires the root itself to
      // be a LinearLayout.
      return new ActivityWeightBinding((LinearLayout) rootView, actionbar, indicator, progressBar,
          viewPager, weightBmiRangeTv, weightBmiValueTv, weightDateTv, weightDecimalsValueTv,
          weightFatRangeTv, weightFatValueTv, weightIntValueTv, weightLookAllDataTv,
          weightSetTargetLayout, weightSourceTv, weightTargetResultValueTv, weightTargetValueTv);
    }
    // id holds the id of the view whose lookup failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers that catch it can read the name
    // from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
