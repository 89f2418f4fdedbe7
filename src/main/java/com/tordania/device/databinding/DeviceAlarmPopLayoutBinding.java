/*
 * Binds the device_alarm_pop_layout layout: bind looks up a cancel TextView and a CustomListView
 * by ID under a LinearLayout root and returns them in a new immutable holder, throwing if either
 * is missing. The inflate overloads load the layout and route its root through bind, so a binding
 * only exists once both views are found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.CustomListView;
import com.tordania.device.R;

public final class DeviceAlarmPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceAlarmPopCancelTv;

  /**
   * Typed as CustomListView, so a different view class under this ID makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomListView deviceAlarmPopLv;

  private DeviceAlarmPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceAlarmPopCancelTv, @NonNull CustomListView deviceAlarmPopLv) {
    this.rootView = rootView;
    this.deviceAlarmPopCancelTv = deviceAlarmPopCancelTv;
    this.deviceAlarmPopLv = deviceAlarmPopLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is done below and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_alarm_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when the cancel view is missing the message names it and
    // the list is never searched.
    missingId: {
      id = R.id.device_alarm_pop_cancel_tv;
      TextView deviceAlarmPopCancelTv = rootView.findViewById(id);
      if (deviceAlarmPopCancelTv == null) {
        break missingId;
      }

      id = R.id.device_alarm_pop_lv;
      CustomListView deviceAlarmPopLv = rootView.findViewById(id);
      if (deviceAlarmPopLv == null) {
        break missingId;
      }

      return new DeviceAlarmPopLayoutBinding((LinearLayout) rootView, deviceAlarmPopCancelTv,
          deviceAlarmPopLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
