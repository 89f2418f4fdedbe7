/*
 * Exposes the Actionbar and RecyclerView of the activity_device_lx_setting_screen layout, with the
 * LinearLayout root returned by getRoot. Both inflate overloads create the hierarchy and pass it
 * to bind, which looks each view up once and fails with a NullPointerException naming the first ID
 * it cannot find.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final RecyclerView deviceSettingScreenRv;

  private ActivityDeviceLxSettingScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull RecyclerView deviceSettingScreenRv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceSettingScreenRv = deviceSettingScreenRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters while
    // leaving attachment to the check below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If the actionbar exists but device_setting_screen_rv does not, id still holds the
    // RecyclerView's ID when the break lands after the block, and that name is reported.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_setting_screen_rv;
      RecyclerView deviceSettingScreenRv = rootView.findViewById(id);
      if (deviceSettingScreenRv == null) {
        break missingId;
      }

      return new ActivityDeviceLxSettingScreenBinding((LinearLayout) rootView, actionbar,
          deviceSettingScreenRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
