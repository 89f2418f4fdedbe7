/*
 * Binds the R.layout.activity_device_lx_setting_app_remind layout: an Actionbar and two
 * DKSwitchButton views under a LinearLayout root. The inflate methods inflate the layout and
 * delegate to bind. bind looks up the three ids in a fixed order, stops at the first one it cannot
 * find, and only builds the binding once all three are found.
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

public final class ActivityDeviceLxSettingAppRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Both switch fields share the type DKSwitchButton, so the compiler cannot catch their two
   * constructor arguments being swapped; the argument order in bind is what keeps each field tied
   * to its own id.
   */
  @NonNull
  public final DKSwitchButton deviceAppRemindQqSwitchBtn;

  @NonNull
  public final DKSwitchButton deviceAppRemindWxSwitchBtn;

  /**
   * The parameter order must match the argument order in bind, which passes the qq switch before
   * the wx switch.
   */
  private ActivityDeviceLxSettingAppRemindBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull DKSwitchButton deviceAppRemindQqSwitchBtn,
      @NonNull DKSwitchButton deviceAppRemindWxSwitchBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceAppRemindQqSwitchBtn = deviceAppRemindQqSwitchBtn;
    this.deviceAppRemindWxSwitchBtn = deviceAppRemindWxSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingAppRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingAppRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is, since attachment is done by hand afterwards; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_app_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingAppRemindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // Looked up before the wx switch, so a root missing both switches reports
      // device_app_remind_qq_switch_btn.
      id = R.id.device_app_remind_qq_switch_btn;
      DKSwitchButton deviceAppRemindQqSwitchBtn = rootView.findViewById(id);
      if (deviceAppRemindQqSwitchBtn == null) {
        break missingId;
      }

      id = R.id.device_app_remind_wx_switch_btn;
      DKSwitchButton deviceAppRemindWxSwitchBtn = rootView.findViewById(id);
      if (deviceAppRemindWxSwitchBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's class, so any other root type
      // throws a ClassCastException here.
      return new ActivityDeviceLxSettingAppRemindBinding((LinearLayout) rootView, actionbar,
          deviceAppRemindQqSwitchBtn, deviceAppRemindWxSwitchBtn);
    }
    // The id left over from the failed step is turned into its resource name, so the exception
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
