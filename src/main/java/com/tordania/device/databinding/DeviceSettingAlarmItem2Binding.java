/*
 * Binds layout device_setting_alarm_item_2, whose only bound view is its LinearLayout root. bind
 * does no id lookup and stores the root twice, as rootView and as deviceAlarmAddLayoutItem.
 * inflate builds the tree and then calls bind.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceSettingAlarmItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceAlarmAddLayoutItem;

  private DeviceSettingAlarmItem2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceAlarmAddLayoutItem) {
    this.rootView = rootView;
    this.deviceAlarmAddLayoutItem = deviceAlarmAddLayoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingAlarmItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingAlarmItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_setting_alarm_item_2, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingAlarmItem2Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. The casts below then require a
    // LinearLayout root, or they throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout deviceAlarmAddLayoutItem = (LinearLayout) rootView;

    return new DeviceSettingAlarmItem2Binding((LinearLayout) rootView, deviceAlarmAddLayoutItem);
  }
}
