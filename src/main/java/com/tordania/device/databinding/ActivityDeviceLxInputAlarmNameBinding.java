/*
 * Binds the R.layout.activity_device_lx_input_alarm_name layout, whose LinearLayout root must
 * contain an Actionbar and a ClearEditText. The inflate methods inflate the layout and hand the
 * root to bind. bind finds both views by id, throws if either is absent, and only then builds the
 * binding.
 */
package com.tordania.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.ClearEditText;
import com.tordania.device.R;

public final class ActivityDeviceLxInputAlarmNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * Declared as ClearEditText, so the view with id alarm_name_edit must be that class or a
   * subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ClearEditText alarmNameEdit;

  private ActivityDeviceLxInputAlarmNameBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull ClearEditText alarmNameEdit) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.alarmNameEdit = alarmNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxInputAlarmNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxInputAlarmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so the inflated root itself is returned and
    // passed to bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_lx_input_alarm_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxInputAlarmNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      // Checked after actionbar, so a root missing both views reports actionbar.
      id = R.id.alarm_name_edit;
      ClearEditText alarmNameEdit = rootView.findViewById(id);
      if (alarmNameEdit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout gets past both lookups and fails here with a
      // ClassCastException.
      return new ActivityDeviceLxInputAlarmNameBinding((LinearLayout) rootView, actionbar,
          alarmNameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
