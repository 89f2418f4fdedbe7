/*
 * Holds the root RelativeLayout of layout device_bind_empty_view and the button found inside it.
 * inflate builds the tree and hands it to bind, or callers pass an existing tree to bind directly.
 * Only bind calls the private constructor, so every instance holds a button that was already
 * found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceBindEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button emptyAddDeviceBtn;

  private DeviceBindEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button emptyAddDeviceBtn) {
    this.rootView = rootView;
    this.emptyAddDeviceBtn = emptyAddDeviceBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBindEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceBindEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching happens on the next step, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.device_bind_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceBindEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      Button emptyAddDeviceBtn = rootView.findViewById(R.id.empty_add_device_btn);
      if (emptyAddDeviceBtn == null) {
        id = R.id.empty_add_device_btn;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DeviceBindEmptyViewBinding((RelativeLayout) rootView, emptyAddDeviceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
