/*
 * Binds layout device_dd_dail_item. bind finds an image, a LinearLayout and a name text by id
 * under a RelativeLayout root and wraps all four, while inflate builds the tree first and then
 * calls bind. The constructor is private, so instances come only from bind, after each lookup has
 * returned a view.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.device.R;

public final class DeviceDdDailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialImageItem;

  @NonNull
  public final LinearLayout dialLayoutItem;

  @NonNull
  public final TextView dialNameTvItem;

  private DeviceDdDailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialImageItem, @NonNull LinearLayout dialLayoutItem,
      @NonNull TextView dialNameTvItem) {
    this.rootView = rootView;
    this.dialImageItem = dialImageItem;
    this.dialLayoutItem = dialLayoutItem;
    this.dialNameTvItem = dialNameTvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDdDailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDdDailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_dd_dail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDdDailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Only the first missing id is reported. With dial_layout_item and dial_name_tv_item both
    // absent, the block breaks at the layout check and the error names dial_layout_item.
    missingId: {
      ImageView dialImageItem = rootView.findViewById(R.id.dial_image_item);
      if (dialImageItem == null) {
        id = R.id.dial_image_item;
        break missingId;
      }
      LinearLayout dialLayoutItem = rootView.findViewById(R.id.dial_layout_item);
      if (dialLayoutItem == null) {
        id = R.id.dial_layout_item;
        break missingId;
      }
      TextView dialNameTvItem = rootView.findViewById(R.id.dial_name_tv_item);
      if (dialNameTvItem == null) {
        id = R.id.dial_name_tv_item;
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after all
      // lookups have passed.
      return new DeviceDdDailItemBinding((RelativeLayout) rootView, dialImageItem, dialLayoutItem,
          dialNameTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
