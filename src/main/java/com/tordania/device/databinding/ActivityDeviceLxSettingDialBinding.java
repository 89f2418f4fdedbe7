/*
 * Wraps the views of the activity_device_lx_setting_dial layout, an Actionbar and a GridView under
 * a LinearLayout root, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds each view by ID once and either builds the binding or
 * throws an exception naming the first ID not found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final GridView deviceSettingDialGv;

  private ActivityDeviceLxSettingDialBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull GridView deviceSettingDialGv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceSettingDialGv = deviceSettingDialGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout parameters; attaching
    // is left to the next step, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingDialBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id holding the lookup that failed: with the actionbar found but no grid, the
    // message ends in the resource name of device_setting_dial_gv, in the package:id/entry form.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_setting_dial_gv;
      GridView deviceSettingDialGv = rootView.findViewById(id);
      if (deviceSettingDialGv == null) {
        break missingId;
      }

      return new ActivityDeviceLxSettingDialBinding((LinearLayout) rootView, actionbar,
          deviceSettingDialGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
