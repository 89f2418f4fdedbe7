/*
 * Binds the activity_device_search layout: the inflate overloads inflate it and pass the root to
 * bind, which finds the actionbar and device_search_content_layout views by ID and stores them
 * with the LinearLayout root in a new immutable instance. bind also accepts a hierarchy inflated
 * elsewhere if its root is a LinearLayout containing both IDs; otherwise it throws before any
 * instance exists.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.device.R;

public final class ActivityDeviceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final FrameLayout deviceSearchContentLayout;

  private ActivityDeviceSearchBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull FrameLayout deviceSearchContentLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceSearchContentLayout = deviceSearchContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so parent only supplies layout parameters. The
    // root is then added by hand, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found,
    // and the exception message below reports it.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_search_content_layout;
      FrameLayout deviceSearchContentLayout = rootView.findViewById(id);
      if (deviceSearchContentLayout == null) {
        break missingId;
      }

      return new ActivityDeviceSearchBinding((LinearLayout) rootView, actionbar,
          deviceSearchContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
