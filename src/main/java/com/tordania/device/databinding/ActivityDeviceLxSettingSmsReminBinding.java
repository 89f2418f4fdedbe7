/*
 * Binds the activity_device_lx_setting_sms_remin layout, whose LinearLayout root holds an
 * Actionbar and one DKSwitchButton. Inflate delegates to bind, which finds both views once and
 * throws a NullPointerException naming the first absent ID.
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

public final class ActivityDeviceLxSettingSmsReminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final DKSwitchButton deviceAppRemindSmsSwitchBtn;

  private ActivityDeviceLxSettingSmsReminBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull DKSwitchButton deviceAppRemindSmsSwitchBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceAppRemindSmsSwitchBtn = deviceAppRemindSmsSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingSmsReminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingSmsReminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view; the parent, if
    // any, only supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_sms_remin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingSmsReminBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // With the actionbar present but device_app_remind_sms_switch_btn absent, the break leaves id
    // set to the switch's ID, and that resource name is what the exception reports.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_app_remind_sms_switch_btn;
      DKSwitchButton deviceAppRemindSmsSwitchBtn = rootView.findViewById(id);
      if (deviceAppRemindSmsSwitchBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise a ClassCastException
      // replaces the missing-view message.
      return new ActivityDeviceLxSettingSmsReminBinding((LinearLayout) rootView, actionbar,
          deviceAppRemindSmsSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
