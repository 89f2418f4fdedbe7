/*
 * Holds the views of the activity_device_lx_setting_heart_check layout: an Actionbar and two
 * LinearLayout rows, each paired with an ImageView, found under a LinearLayout root. Either
 * inflate overload creates the hierarchy and hands it to bind, which resolves all five views once
 * so later code reads fields; getRoot returns the view to install as content.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingHeartCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final ImageView heartCheckCloseImage;

  @NonNull
  public final LinearLayout heartCheckCloseLayout;

  @NonNull
  public final ImageView heartCheckOpenImage;

  @NonNull
  public final LinearLayout heartCheckOpenLayout;

  private ActivityDeviceLxSettingHeartCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull ImageView heartCheckCloseImage,
      @NonNull LinearLayout heartCheckCloseLayout, @NonNull ImageView heartCheckOpenImage,
      @NonNull LinearLayout heartCheckOpenLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.heartCheckCloseImage = heartCheckCloseImage;
    this.heartCheckCloseLayout = heartCheckCloseLayout;
    this.heartCheckOpenImage = heartCheckOpenImage;
    this.heartCheckOpenLayout = heartCheckOpenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingHeartCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingHeartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout root rather
    // than the parent; passing the parent still gives the root layout parameters derived from it.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_heart_check, parent, false);
    // Attaching after inflation needs a non-null parent; with attachToParent true and parent null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingHeartCheckBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if both heart_check_close_image and heart_check_open_layout
    // are absent, only the close image is reported, because the first break stops the search.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.heart_check_close_image;
      ImageView heartCheckCloseImage = rootView.findViewById(id);
      if (heartCheckCloseImage == null) {
        break missingId;
      }

      id = R.id.heart_check_close_layout;
      LinearLayout heartCheckCloseLayout = rootView.findViewById(id);
      if (heartCheckCloseLayout == null) {
        break missingId;
      }

      id = R.id.heart_check_open_image;
      ImageView heartCheckOpenImage = rootView.findViewById(id);
      if (heartCheckOpenImage == null) {
        break missingId;
      }

      id = R.id.heart_check_open_layout;
      LinearLayout heartCheckOpenLayout = rootView.findViewById(id);
      if (heartCheckOpenLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in
      // ClassCastException rather than the missing-view message.
      return new ActivityDeviceLxSettingHeartCheckBinding((LinearLayout) rootView, actionbar,
          heartCheckCloseImage, heartCheckCloseLayout, heartCheckOpenImage, heartCheckOpenLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
