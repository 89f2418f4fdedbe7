/*
 * Wraps the blood-pressure history layout: it finds the action bar and the swipe-menu list under a
 * LinearLayout root and keeps them as final fields. The inflate overloads inflate the layout and
 * pass the new root to bind. Callers with an already inflated view call bind directly. Either way,
 * every lookup and the missing-view check happen in bind.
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

public final class ActivityBloodPressureHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final SwipeMenuListView swipLv;

  private ActivityBloodPressureHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull SwipeMenuListView swipLv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.swipLv = swipLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Adding is done below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_blood_pressure_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out, skipping the constructor and reaching the exception below.
    // For example, if the action bar is found but R.id.swip_lv is not, id still holds R.id.swip_lv
    // and its name ends the message.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.swip_lv;
      SwipeMenuListView swipLv = (SwipeMenuListView) rootView.findViewById(id);
      if (swipLv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise a ClassCastException is
      // thrown here.
      return new ActivityBloodPressureHistoryBinding((LinearLayout) rootView, actionbar, swipLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
