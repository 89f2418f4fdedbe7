/*
 * Binds the activity_device_lx_edit_alarm layout: a root LinearLayout holding an Actionbar, two
 * WheelPicker views, and TextView and LinearLayout children. Callers get an instance from an
 * inflate overload, which inflates the layout and forwards the root to bind, or from bind
 * directly. bind looks up all ten children by ID in declaration order and stops at the first one
 * that is absent. It names that ID in a NullPointerException instead of returning a binding with a
 * null field. Because every field is final and set once, a binding reflects the tree it was built
 * from. Rebinding a new tree needs a new instance.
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

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.device.R;

public final class ActivityDeviceLxEditAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  @NonNull
  public final WheelPicker alarmHoursPick;

  @NonNull
  public final WheelPicker alarmMinutesPick;

  @NonNull
  public final TextView deviceAlarmDeleteTv;

  @NonNull
  public final LinearLayout deviceAlarmNameLayout;

  @NonNull
  public final TextView deviceAlarmNameTv;

  @NonNull
  public final LinearLayout deviceAlarmRepeatLayout;

  @NonNull
  public final TextView deviceAlarmRepeatTv;

  @NonNull
  public final LinearLayout deviceAlarmVibrationLayout;

  @NonNull
  public final TextView deviceAlarmVibrationTv;

  private ActivityDeviceLxEditAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull WheelPicker alarmHoursPick,
      @NonNull WheelPicker alarmMinutesPick, @NonNull TextView deviceAlarmDeleteTv,
      @NonNull LinearLayout deviceAlarmNameLayout, @NonNull TextView deviceAlarmNameTv,
      @NonNull LinearLayout deviceAlarmRepeatLayout, @NonNull TextView deviceAlarmRepeatTv,
      @NonNull LinearLayout deviceAlarmVibrationLayout, @NonNull TextView deviceAlarmVibrationTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.alarmHoursPick = alarmHoursPick;
    this.alarmMinutesPick = alarmMinutesPick;
    this.deviceAlarmDeleteTv = deviceAlarmDeleteTv;
    this.deviceAlarmNameLayout = deviceAlarmNameLayout;
    this.deviceAlarmNameTv = deviceAlarmNameTv;
    this.deviceAlarmRepeatLayout = deviceAlarmRepeatLayout;
    this.deviceAlarmRepeatTv = deviceAlarmRepeatTv;
    this.deviceAlarmVibrationLayout = deviceAlarmVibrationLayout;
    this.deviceAlarmVibrationTv = deviceAlarmVibrationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment. The root gets no container-derived
    // layout parameters until something adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // attributes are turned into parameters for that container type.
    View root = inflater.inflate(R.layout.activity_device_lx_edit_alarm, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxEditAlarmBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup reassigns id before searching, so a break always leaves id matching the view
    // that was not found.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.alarm_hours_pick;
      // findViewById returns a generic type, so the check happens at this assignment. If this ID
      // belongs to a view that is not a WheelPicker, it throws ClassCastException instead of
      // reaching the missing-view path.
      WheelPicker alarmHoursPick = rootView.findViewById(id);
      if (alarmHoursPick == null) {
        break missingId;
      }

      id = R.id.alarm_minutes_pick;
      WheelPicker alarmMinutesPick = rootView.findViewById(id);
      if (alarmMinutesPick == null) {
        break missingId;
      }

      id = R.id.device_alarm_delete_tv;
      TextView deviceAlarmDeleteTv = rootView.findViewById(id);
      if (deviceAlarmDeleteTv == null) {
        break missingId;
      }

      id = R.id.device_alarm_name_layout;
      LinearLayout deviceAlarmNameLayout = rootView.findViewById(id);
      if (deviceAlarmNameLayout == null) {
        break missingId;
      }

      id = R.id.device_alarm_name_tv;
      TextView deviceAlarmNameTv = rootView.findViewById(id);
      if (deviceAlarmNameTv == null) {
        break missingId;
      }

      id = R.id.device_alarm_repeat_layout;
      LinearLayout deviceAlarmRepeatLayout = rootView.findViewById(id);
      if (deviceAlarmRepeatLayout == null) {
        break missingId;
      }

      id = R.id.device_alarm_repeat_tv;
      TextView deviceAlarmRepeatTv = rootView.findViewById(id);
      if (deviceAlarmRepeatTv == null) {
        break missingId;
      }

      id = R.id.device_alarm_vibration_layout;
      LinearLayout deviceAlarmVibrationLayout = rootView.findViewById(id);
      if (deviceAlarmVibrationLayout == null) {
        break missingId;
      }

      id = R.id.device_alarm_vibration_tv;
      TextView deviceAlarmVibrationTv = rootView.findViewById(id);
      if (deviceAlarmVibrationTv == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; bind on any other root fails here
      // after all ten lookups succeed.
      return new ActivityDeviceLxEditAlarmBinding((LinearLayout) rootView, actionbar,
          alarmHoursPick, alarmMinutesPick, deviceAlarmDeleteTv, deviceAlarmNameLayout,
          deviceAlarmNameTv, deviceAlarmRepeatLayout, deviceAlarmRepeatTv,
          deviceAlarmVibrationLayout, deviceAlarmVibrationTv);
    }
    // For example, if the first eight views are found but device_alarm_vibration_layout is
    // missing, the ninth lookup breaks with id set to R.id.device_alarm_vibration_layout. The
    // message then carries that resource's full name, and device_alarm_vibration_tv is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
