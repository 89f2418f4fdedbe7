/*
 * Binds the R.layout.activity_device_lx_setting_call_phone_ramind layout, which needs an Actionbar
 * and one DKSwitchButton under a LinearLayout root. The inflate methods inflate the layout and
 * pass the root to bind. bind finds both views by id, throws with the missing id's resource name
 * if either is absent, and otherwise returns a binding holding both.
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
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingCallPhoneRamindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Declared as DKSwitchButton, so the view with id device_call_phone_switch_btn must be that
   * class or a subclass for bind to assign it.
   */
  @NonNull
  public final DKSwitchButton deviceCallPhoneSwitchBtn;

  private ActivityDeviceLxSettingCallPhoneRamindBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull DKSwitchButton deviceCallPhoneSwitchBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceCallPhoneSwitchBtn = deviceCallPhoneSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingCallPhoneRamindBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingCallPhoneRamindBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is used exactly as spelled here and must match the layout resource, or this
    // reference does not compile.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_call_phone_ramind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingCallPhoneRamindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // Checked after actionbar, so this id is reported only when the actionbar view was found.
      id = R.id.device_call_phone_switch_btn;
      DKSwitchButton deviceCallPhoneSwitchBtn = rootView.findViewById(id);
      if (deviceCallPhoneSwitchBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes both lookups and then throws a ClassCastException
      // at this cast.
      return new ActivityDeviceLxSettingCallPhoneRamindBinding((LinearLayout) rootView, actionbar,
          deviceCallPhoneSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
