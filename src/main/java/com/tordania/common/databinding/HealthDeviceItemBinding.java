/*
 * Binds a list-item layout with a LinearLayout root to its RoundedImageView and a plain View,
 * exposing both as non-null final fields. inflate delegates to bind, which finds both children by
 * ID and throws NullPointerException naming the first one missing.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.roundimage.RoundedImageView;

public final class HealthDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView healthDeviceImage;

  @NonNull
  public final View verticalLine;

  /**
   * Only bind constructs this, once both child views have been found.
   */
  private HealthDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView healthDeviceImage, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.healthDeviceImage = healthDeviceImage;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.health_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * health_device_image is checked before vertical_line, so when both are absent the exception
   * reports health_device_image.
   */
  @NonNull
  public static HealthDeviceItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.health_device_image;
      RoundedImageView healthDeviceImage = rootView.findViewById(id);
      if (healthDeviceImage == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed.
      return new HealthDeviceItemBinding((LinearLayout) rootView, healthDeviceImage, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
