/*
 * Wraps the device_setting_dial_item layout so callers reach its checkbox, image and container
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id and throws a NullPointerException naming the first
 * id it cannot find; otherwise it builds a holder whose fields never change. The layout field and
 * the root are the same RelativeLayout object.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceSettingDialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox deviceDialBoxItem;

  @NonNull
  public final ImageView deviceDialImageItem;

  @NonNull
  public final RelativeLayout deviceDialLayoutItem;

  private DeviceSettingDialItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox deviceDialBoxItem, @NonNull ImageView deviceDialImageItem,
      @NonNull RelativeLayout deviceDialLayoutItem) {
    this.rootView = rootView;
    this.deviceDialBoxItem = deviceDialBoxItem;
    this.deviceDialImageItem = deviceDialImageItem;
    this.deviceDialLayoutItem = deviceDialLayoutItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingDialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the view. Attaching happens only through addView below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.device_setting_dial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingDialItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.device_dial_box_item;
      CheckBox deviceDialBoxItem = rootView.findViewById(id);
      if (deviceDialBoxItem == null) {
        break missingId;
      }

      id = R.id.device_dial_image_item;
      ImageView deviceDialImageItem = rootView.findViewById(id);
      if (deviceDialImageItem == null) {
        break missingId;
      }

      // There is no lookup for this field because it is the root itself. The cast runs only after
      // both children are found, so a root that is not a RelativeLayout throws ClassCastException
      // rather than the missing-view error.
      RelativeLayout deviceDialLayoutItem = (RelativeLayout) rootView;

      return new DeviceSettingDialItemBinding((RelativeLayout) rootView, deviceDialBoxItem,
          deviceDialImageItem, deviceDialLayoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
