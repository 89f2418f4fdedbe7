/*
 * Binds layout device_not_disturb_pop_layout: a LinearLayout root with two WheelPicker views and
 * three text views, each found by id. inflate builds the tree and passes it to bind. bind is the
 * only caller of the private constructor, so an instance holds all five children already found.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.device.R;

public final class DeviceNotDisturbPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker alarmHoursPick;

  @NonNull
  public final WheelPicker alarmMinutesPick;

  @NonNull
  public final TextView deviceNotDisturbPopCancelTv;

  @NonNull
  public final TextView deviceNotDisturbPopOkTv;

  @NonNull
  public final TextView deviceNotDisturbPopTitleTv;

  private DeviceNotDisturbPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker alarmHoursPick, @NonNull WheelPicker alarmMinutesPick,
      @NonNull TextView deviceNotDisturbPopCancelTv, @NonNull TextView deviceNotDisturbPopOkTv,
      @NonNull TextView deviceNotDisturbPopTitleTv) {
    this.rootView = rootView;
    this.alarmHoursPick = alarmHoursPick;
    this.alarmMinutesPick = alarmMinutesPick;
    this.deviceNotDisturbPopCancelTv = deviceNotDisturbPopCancelTv;
    this.deviceNotDisturbPopOkTv = deviceNotDisturbPopOkTv;
    this.deviceNotDisturbPopTitleTv = deviceNotDisturbPopTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotDisturbPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNotDisturbPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets layout params only. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.device_not_disturb_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotDisturbPopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Five checks run in field order, pickers first and texts after, and the first null leaves the
    // block. A tree missing both the hours picker and the OK text therefore reports only
    // alarm_hours_pick.
    missingId: {
      // The views with these two ids must be WheelPicker from com.tordania.common.widget.wheel
      // or a subclass; otherwise the assignment throws ClassCastException.
      WheelPicker alarmHoursPick = rootView.findViewById(R.id.alarm_hours_pick);
      if (alarmHoursPick == null) {
        id = R.id.alarm_hours_pick;
        break missingId;
      }
      WheelPicker alarmMinutesPick = rootView.findViewById(R.id.alarm_minutes_pick);
      if (alarmMinutesPick == null) {
        id = R.id.alarm_minutes_pick;
        break missingId;
      }
      TextView deviceNotDisturbPopCancelTv = rootView.findViewById(R.id.device_not_disturb_pop_cancel_tv);
      if (deviceNotDisturbPopCancelTv == null) {
        id = R.id.device_not_disturb_pop_cancel_tv;
        break missingId;
      }
      TextView deviceNotDisturbPopOkTv = rootView.findViewById(R.id.device_not_disturb_pop_ok_tv);
      if (deviceNotDisturbPopOkTv == null) {
        id = R.id.device_not_disturb_pop_ok_tv;
        break missingId;
      }
      // The title text is checked last, so its id appears in the error only when every earlier
      // view was found.
      TextView deviceNotDisturbPopTitleTv = rootView.findViewById(R.id.device_not_disturb_pop_title_tv);
      if (deviceNotDisturbPopTitleTv == null) {
        id = R.id.device_not_disturb_pop_title_tv;
        break missingId;
      }

      // Reaching this line means all five lookups returned views. The cast then requires the root
      // to be a LinearLayout, or it throws ClassCastException.
      return new DeviceNotDisturbPopLayoutBinding((LinearLayout) rootView, alarmHoursPick,
          alarmMinutesPick, deviceNotDisturbPopCancelTv, deviceNotDisturbPopOkTv,
          deviceNotDisturbPopTitleTv);
    }
    // getResourceName turns the stored int id back into its resource name for the message. It
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
