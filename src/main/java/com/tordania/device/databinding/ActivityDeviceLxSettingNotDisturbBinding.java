/*
 * Binds the activity_device_lx_setting_not_disturb layout: an Actionbar, two DKSwitchButton
 * switches, start and end time rows each with a TextView, and a content LinearLayout, all under a
 * LinearLayout root. Callers inflate through either overload, which delegates to bind. bind
 * resolves every view once and returns an object whose public final fields hold those references.
 * No state is kept beyond the views themselves, and the class holds no logic for what the switches
 * or times do.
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

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final LinearLayout deviceNotDisturbContentLayout;

  @NonNull
  public final LinearLayout deviceNotDisturbEndTimeLayout;

  @NonNull
  public final TextView deviceNotDisturbEndTimeTv;

  @NonNull
  public final DKSwitchButton deviceNotDisturbLightSwitchBtn;

  @NonNull
  public final LinearLayout deviceNotDisturbStartTimeLayout;

  @NonNull
  public final TextView deviceNotDisturbStartTimeTv;

  @NonNull
  public final DKSwitchButton deviceNotDisturbSwitchBtn;

  private ActivityDeviceLxSettingNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull LinearLayout deviceNotDisturbContentLayout,
      @NonNull LinearLayout deviceNotDisturbEndTimeLayout,
      @NonNull TextView deviceNotDisturbEndTimeTv,
      @NonNull DKSwitchButton deviceNotDisturbLightSwitchBtn,
      @NonNull LinearLayout deviceNotDisturbStartTimeLayout,
      @NonNull TextView deviceNotDisturbStartTimeTv,
      @NonNull DKSwitchButton deviceNotDisturbSwitchBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceNotDisturbContentLayout = deviceNotDisturbContentLayout;
    this.deviceNotDisturbEndTimeLayout = deviceNotDisturbEndTimeLayout;
    this.deviceNotDisturbEndTimeTv = deviceNotDisturbEndTimeTv;
    this.deviceNotDisturbLightSwitchBtn = deviceNotDisturbLightSwitchBtn;
    this.deviceNotDisturbStartTimeLayout = deviceNotDisturbStartTimeLayout;
    this.deviceNotDisturbStartTimeTv = deviceNotDisturbStartTimeTv;
    this.deviceNotDisturbSwitchBtn = deviceNotDisturbSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingNotDisturbBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // attachment, when asked for, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_not_disturb, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingNotDisturbBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Eight lookups run in the order below; the block is left by break as soon as one returns
    // null, and the code after the block uses the id last assigned. Example: if the first six
    // views exist but device_not_disturb_start_time_tv is absent, the exception text carries that
    // entry's resource name and the last switch is never checked.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_content_layout;
      LinearLayout deviceNotDisturbContentLayout = rootView.findViewById(id);
      if (deviceNotDisturbContentLayout == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_end_time_layout;
      LinearLayout deviceNotDisturbEndTimeLayout = rootView.findViewById(id);
      if (deviceNotDisturbEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_end_time_tv;
      TextView deviceNotDisturbEndTimeTv = rootView.findViewById(id);
      if (deviceNotDisturbEndTimeTv == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_light_switch_btn;
      DKSwitchButton deviceNotDisturbLightSwitchBtn = rootView.findViewById(id);
      if (deviceNotDisturbLightSwitchBtn == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_start_time_layout;
      LinearLayout deviceNotDisturbStartTimeLayout = rootView.findViewById(id);
      if (deviceNotDisturbStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_start_time_tv;
      TextView deviceNotDisturbStartTimeTv = rootView.findViewById(id);
      if (deviceNotDisturbStartTimeTv == null) {
        break missingId;
      }

      id = R.id.device_not_disturb_switch_btn;
      DKSwitchButton deviceNotDisturbSwitchBtn = rootView.findViewById(id);
      if (deviceNotDisturbSwitchBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's top view to
      // be a LinearLayout.
      return new ActivityDeviceLxSettingNotDisturbBinding((LinearLayout) rootView, actionbar,
          deviceNotDisturbContentLayout, deviceNotDisturbEndTimeLayout, deviceNotDisturbEndTimeTv,
          deviceNotDisturbLightSwitchBtn, deviceNotDisturbStartTimeLayout, deviceNotDisturbStartTimeTv,
          deviceNotDisturbSwitchBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
