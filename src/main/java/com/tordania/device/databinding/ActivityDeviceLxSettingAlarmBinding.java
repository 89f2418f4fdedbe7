/*
 * Binds the R.layout.activity_device_lx_setting_alarm layout, which needs an Actionbar and a
 * SwipeMenuListView under a LinearLayout root. The inflate methods inflate the layout and delegate
 * to bind. bind looks up the two views in order and either returns a binding that holds both or
 * throws naming the first id it could not find.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Declared as SwipeMenuListView, so the view with id lv must be that class or a subclass;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView lv;

  private ActivityDeviceLxSettingAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull SwipeMenuListView lv) {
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
  public static ActivityDeviceLxSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become LayoutParams for it; attachment
    // happens separately so the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // Checked second, so it is reported only when actionbar was found.
      id = R.id.lv;
      SwipeMenuListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, so a non-LinearLayout root throws a
      // ClassCastException here after both lookups succeed.
      return new ActivityDeviceLxSettingAlarmBinding((LinearLayout) rootView, actionbar, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
