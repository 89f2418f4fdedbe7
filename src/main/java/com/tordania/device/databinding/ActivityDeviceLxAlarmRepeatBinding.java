/*
 * Gives typed access to the activity_device_lx_alarm_repeat layout: an Actionbar, an ImageView and
 * LinearLayout pair, and a CustomListView under a root LinearLayout. Both inflate overloads
 * inflate the tree and pass it to bind. bind resolves the four children by ID in a fixed order. It
 * then builds the binding through the private constructor, so every public field is non-null.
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
import com.tordania.common.widget.CustomListView;
import com.tordania.device.R;

public final class ActivityDeviceLxAlarmRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final ImageView deviceAlarmNoRepeatImage;

  @NonNull
  public final LinearLayout deviceAlarmNoRepeatLayout;

  @NonNull
  public final CustomListView deviceAlarmRepeatWeekdayLv;

  /**
   * The constructor is private, so instances come only from bind, after each argument has been
   * checked for null.
   */
  private ActivityDeviceLxAlarmRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull ImageView deviceAlarmNoRepeatImage,
      @NonNull LinearLayout deviceAlarmNoRepeatLayout,
      @NonNull CustomListView deviceAlarmRepeatWeekdayLv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceAlarmNoRepeatImage = deviceAlarmNoRepeatImage;
    this.deviceAlarmNoRepeatLayout = deviceAlarmNoRepeatLayout;
    this.deviceAlarmRepeatWeekdayLv = deviceAlarmRepeatWeekdayLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxAlarmRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; with attachToParent true, the explicit addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_lx_alarm_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxAlarmRepeatBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view. A layout lacking both device_alarm_no_repeat_image
    // and device_alarm_repeat_weekday_lv is reported only for the image, because it is checked
    // first.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_alarm_no_repeat_image;
      ImageView deviceAlarmNoRepeatImage = rootView.findViewById(id);
      if (deviceAlarmNoRepeatImage == null) {
        break missingId;
      }

      id = R.id.device_alarm_no_repeat_layout;
      LinearLayout deviceAlarmNoRepeatLayout = rootView.findViewById(id);
      if (deviceAlarmNoRepeatLayout == null) {
        break missingId;
      }

      id = R.id.device_alarm_repeat_weekday_lv;
      // The found view must be a CustomListView or a subclass; another view type with this ID
      // fails here with ClassCastException rather than with the missing-view exception.
      CustomListView deviceAlarmRepeatWeekdayLv = rootView.findViewById(id);
      if (deviceAlarmRepeatWeekdayLv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityDeviceLxAlarmRepeatBinding((LinearLayout) rootView, actionbar,
          deviceAlarmNoRepeatImage, deviceAlarmNoRepeatLayout, deviceAlarmRepeatWeekdayLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
