/*
 * Binds the device_alarm_pop_item layout, whose RelativeLayout root must contain a TextView with
 * ID device_alarm_pop_time_tv_item. inflate loads the layout and calls bind, which returns a new
 * holder of the root and that text view, or throws a NullPointerException naming the missing ID.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceAlarmPopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceAlarmPopTimeTvItem;

  private DeviceAlarmPopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceAlarmPopTimeTvItem) {
    this.rootView = rootView;
    this.deviceAlarmPopTimeTvItem = deviceAlarmPopTimeTvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, matching the cast in bind, rather than the plain View
    // the interface declares.
    return rootView;
  }

  @NonNull
  public static DeviceAlarmPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through the explicit addView below, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.device_alarm_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmPopItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.device_alarm_pop_time_tv_item;
      TextView deviceAlarmPopTimeTvItem = rootView.findViewById(id);
      if (deviceAlarmPopTimeTvItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DeviceAlarmPopItemBinding((RelativeLayout) rootView, deviceAlarmPopTimeTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
