/*
 * Gives typed access to the activity_sport layout: an Actionbar and a SwipeMenuListView under a
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind returns a
 * binding only when both ids resolve, and otherwise throws a NullPointerException naming the first
 * missing one.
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

public final class ActivitySportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final SwipeMenuListView lv;

  /**
   * Private so that instances come only from bind after both null checks.
   */
  private ActivitySportBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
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
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // If both views are missing, actionbar is reported because it is checked first.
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

      // The cast requires a LinearLayout root; any other type throws ClassCastException here.
      return new ActivitySportBinding((LinearLayout) rootView, actionbar, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
