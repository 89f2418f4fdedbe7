/*
 * Binds layout device_content_item to its root RelativeLayout plus an image, a name text and a
 * second RelativeLayout, each found by id. inflate makes the tree and passes it to bind. bind is
 * the only caller of the private constructor, so a built instance holds three views that were
 * already found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceContentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceContentImageItem;

  @NonNull
  public final TextView deviceContentNameTvItem;

  @NonNull
  public final RelativeLayout shadowLayoutItem;

  private DeviceContentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceContentImageItem, @NonNull TextView deviceContentNameTvItem,
      @NonNull RelativeLayout shadowLayoutItem) {
    this.rootView = rootView;
    this.deviceContentImageItem = deviceContentImageItem;
    this.deviceContentNameTvItem = deviceContentNameTvItem;
    this.shadowLayoutItem = shadowLayoutItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceContentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Checks go image, then name text, then shadow layout, and the first null stops the block. A
    // tree lacking both the name text and the shadow layout is therefore reported only by the name
    // text's id.
    missingId: {
      ImageView deviceContentImageItem = rootView.findViewById(R.id.device_content_image_item);
      if (deviceContentImageItem == null) {
        id = R.id.device_content_image_item;
        break missingId;
      }
      TextView deviceContentNameTvItem = rootView.findViewById(R.id.device_content_name_tv_item);
      if (deviceContentNameTvItem == null) {
        id = R.id.device_content_name_tv_item;
        break missingId;
      }
      RelativeLayout shadowLayoutItem = rootView.findViewById(R.id.shadow_layout_item);
      if (shadowLayoutItem == null) {
        id = R.id.shadow_layout_item;
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root is of another
      // type.
      return new DeviceContentItemBinding((RelativeLayout) rootView, deviceContentImageItem,
          deviceContentNameTvItem, shadowLayoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
