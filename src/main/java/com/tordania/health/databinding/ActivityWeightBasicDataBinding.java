/*
 * Binds a view inflated from the activity_weight_basic_data layout and exposes six of its
 * descendants as non-null final fields: an action bar, three text views, a NoScrollViewPager and a
 * HorizontalProgressBar. The inflate overloads create the view and pass it to bind. bind looks up
 * the six ids in order and then either builds the binding through the private constructor or
 * throws a NullPointerException that names the first id it could not find.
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

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.HorizontalProgressBar;
import com.tordania.common.widget.NoScrollViewPager;
import com.tordania.health.R;

public final class ActivityWeightBasicDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView previousTv;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final HorizontalProgressBar weightProgressBar;

  /**
   * Called only from bind once all six views have been found; each field is set once here and
   * stays fixed.
   */
  private ActivityWeightBasicDataBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull TextView nextTv, @NonNull TextView previousTv,
      @NonNull TextView progressTv, @NonNull NoScrollViewPager viewPager,
      @NonNull HorizontalProgressBar weightProgressBar) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.nextTv = nextTv;
    this.previousTv = previousTv;
    this.progressTv = progressTv;
    this.viewPager = viewPager;
    this.weightProgressBar = weightProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightBasicDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightBasicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, parent must be
    // non-null, and the view is added before bind runs, so a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.activity_weight_basic_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightBasicDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first null lookup jumps past the return with id left at that view's id. For example, a
    // layout without next_tv stops right after actionbar and reports next_tv; previous_tv and the
    // ids after it are never looked up.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.previous_tv;
      TextView previousTv = rootView.findViewById(id);
      if (previousTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.weight_progress_bar;
      HorizontalProgressBar weightProgressBar = rootView.findViewById(id);
      if (weightProgressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // every child lookup succeeded.
      return new ActivityWeightBasicDataBinding((LinearLayout) rootView, actionbar, nextTv,
          previousTv, progressTv, viewPager, weightProgressBar);
    }
    // Builds the message from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
