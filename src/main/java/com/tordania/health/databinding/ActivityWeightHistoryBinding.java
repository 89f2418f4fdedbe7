/*
 * Binds a view inflated from the activity_weight_history layout and exposes two descendants as
 * non-null final fields: an action bar and a SwipeMenuListView. The inflate overloads create the
 * view and call bind. bind looks up both ids and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.R;

public final class ActivityWeightHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final SwipeMenuListView lv;

  /**
   * Called only from bind once both views have been found; the fields are set once here.
   */
  private ActivityWeightHistoryBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull SwipeMenuListView lv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only provides layout params, and it must be
    // non-null when attachToParent is true. The view is attached before bind, so it stays attached
    // if bind fails.
    View root = inflater.inflate(R.layout.activity_weight_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // If actionbar is missing, the lv lookup is skipped and actionbar is the id reported. If lv
    // alone is missing, id is R.id.lv when control leaves the block.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.lv;
      SwipeMenuListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityWeightHistoryBinding((LinearLayout) rootView, actionbar, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
