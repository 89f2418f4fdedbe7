/*
 * Binds layout device_category_item. inflate creates the tree and passes it to bind, which looks
 * up the content layout, image and name text by id and wraps them with the root LinearLayout. Two
 * of the stored fields, rootView and deviceCategoryLayoutItem, refer to the same view. An instance
 * exists only after every lookup has succeeded, because the constructor is private and bind is its
 * only caller.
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

public final class DeviceCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceCategoryContentLayoutItem;

  @NonNull
  public final ImageView deviceCategoryImageItem;

  @NonNull
  public final LinearLayout deviceCategoryLayoutItem;

  @NonNull
  public final TextView deviceCategoryNameTvItem;

  private DeviceCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceCategoryContentLayoutItem,
      @NonNull ImageView deviceCategoryImageItem, @NonNull LinearLayout deviceCategoryLayoutItem,
      @NonNull TextView deviceCategoryNameTvItem) {
    this.rootView = rootView;
    this.deviceCategoryContentLayoutItem = deviceCategoryContentLayoutItem;
    this.deviceCategoryImageItem = deviceCategoryImageItem;
    this.deviceCategoryLayoutItem = deviceCategoryLayoutItem;
    this.deviceCategoryNameTvItem = deviceCategoryNameTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true and a null parent, the
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.device_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCategoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Lookups run in field order and the first null ends the block, so only one id is reported. If
    // both the content layout and the image are missing, the error names the content layout's id.
    missingId: {
      LinearLayout deviceCategoryContentLayoutItem = rootView.findViewById(R.id.device_category_content_layout_item);
      if (deviceCategoryContentLayoutItem == null) {
        id = R.id.device_category_content_layout_item;
        break missingId;
      }
      ImageView deviceCategoryImageItem = rootView.findViewById(R.id.device_category_image_item);
      if (deviceCategoryImageItem == null) {
        id = R.id.device_category_image_item;
        break missingId;
      }
      // No lookup is done for this field: it is the root itself, cast to LinearLayout. A root of
      // another type throws ClassCastException here, before the name text is checked.
      LinearLayout deviceCategoryLayoutItem = (LinearLayout) rootView;
      TextView deviceCategoryNameTvItem = rootView.findViewById(R.id.device_category_name_tv_item);
      if (deviceCategoryNameTvItem == null) {
        id = R.id.device_category_name_tv_item;
        break missingId;
      }

      return new DeviceCategoryItemBinding((LinearLayout) rootView,
          deviceCategoryContentLayoutItem, deviceCategoryImageItem, deviceCategoryLayoutItem,
          deviceCategoryNameTvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
