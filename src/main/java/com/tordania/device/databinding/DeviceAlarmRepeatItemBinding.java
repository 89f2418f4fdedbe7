/*
 * Binds the device_alarm_repeat_item layout: bind finds an ImageView and a TextView by ID under a
 * LinearLayout root and returns them in a new immutable holder. Otherwise it throws a
 * NullPointerException naming the first missing ID. The inflate overloads load the layout and pass
 * its root to bind.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

/**
 * The private constructor is reached only from bind after both lookups succeed, so both public
 * fields are always non-null.
 */
public final class DeviceAlarmRepeatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceAlarmRepeatImageItem;

  @NonNull
  public final TextView deviceAlarmRepeatNameTvItem;

  private DeviceAlarmRepeatItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceAlarmRepeatImageItem,
      @NonNull TextView deviceAlarmRepeatNameTvItem) {
    this.rootView = rootView;
    this.deviceAlarmRepeatImageItem = deviceAlarmRepeatImageItem;
    this.deviceAlarmRepeatNameTvItem = deviceAlarmRepeatNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmRepeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmRepeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_alarm_repeat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmRepeatItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image first, then text, and each stores its ID in id before searching. If only
    // the text view is missing, id ends as R.id.device_alarm_repeat_name_tv_item.
    missingId: {
      id = R.id.device_alarm_repeat_image_item;
      ImageView deviceAlarmRepeatImageItem = rootView.findViewById(id);
      if (deviceAlarmRepeatImageItem == null) {
        break missingId;
      }

      id = R.id.device_alarm_repeat_name_tv_item;
      TextView deviceAlarmRepeatNameTvItem = rootView.findViewById(id);
      if (deviceAlarmRepeatNameTvItem == null) {
        break missingId;
      }

      return new DeviceAlarmRepeatItemBinding((LinearLayout) rootView, deviceAlarmRepeatImageItem,
          deviceAlarmRepeatNameTvItem);
    }
    // Reached only by break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
