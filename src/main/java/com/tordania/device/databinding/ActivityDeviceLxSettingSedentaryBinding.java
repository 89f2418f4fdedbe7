/*
 * Binds the activity_device_lx_setting_sedentary layout: an Actionbar, seven numbered TextViews,
 * start time, end time and frequency rows each paired with a TextView, a repeat row, a content
 * LinearLayout and a DKSwitchButton, all under a LinearLayout root. The static inflate overloads
 * build the hierarchy and call bind, which resolves all seventeen child views once. The resulting
 * object only carries references and holds no further state. The numbered TextViews are separate
 * fields, so code treating them as a group has to list them itself.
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
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

public final class ActivityDeviceLxSettingSedentaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * First of seven TextViews with IDs device_sedentary_1_tv through device_sedentary_7_tv; bind
   * looks them up in ascending order, so the lowest-numbered missing one is the one reported.
   */
  @NonNull
  public final TextView deviceSedentary1Tv;

  @NonNull
  public final TextView deviceSedentary2Tv;

  @NonNull
  public final TextView deviceSedentary3Tv;

  @NonNull
  public final TextView deviceSedentary4Tv;

  @NonNull
  public final TextView deviceSedentary5Tv;

  @NonNull
  public final TextView deviceSedentary6Tv;

  @NonNull
  public final TextView deviceSedentary7Tv;

  @NonNull
  public final LinearLayout deviceSedentaryContentLayout;

  @NonNull
  public final LinearLayout deviceSedentaryEndTimeLayout;

  @NonNull
  public final TextView deviceSedentaryEndTimeTv;

  @NonNull
  public final LinearLayout deviceSedentaryFreqLayout;

  @NonNull
  public final TextView deviceSedentaryFreqTv;

  /**
   * The repeat row is the only row here with no paired TextView field.
   */
  @NonNull
  public final LinearLayout deviceSedentaryRepeatLayout;

  @NonNull
  public final LinearLayout deviceSedentaryStartTimeLayout;

  @NonNull
  public final TextView deviceSedentaryStartTimeTv;

  @NonNull
  public final DKSwitchButton deviceSedentarySwitchBtn;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the parameter
   * order matches the lookup order in bind, and swapping two TextView arguments would still
   * compile while wiring the wrong views to fields.
   */
  private ActivityDeviceLxSettingSedentaryBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull TextView deviceSedentary1Tv,
      @NonNull TextView deviceSedentary2Tv, @NonNull TextView deviceSedentary3Tv,
      @NonNull TextView deviceSedentary4Tv, @NonNull TextView deviceSedentary5Tv,
      @NonNull TextView deviceSedentary6Tv, @NonNull TextView deviceSedentary7Tv,
      @NonNull LinearLayout deviceSedentaryContentLayout,
      @NonNull LinearLayout deviceSedentaryEndTimeLayout,
      @NonNull TextView deviceSedentaryEndTimeTv, @NonNull LinearLayout deviceSedentaryFreqLayout,
      @NonNull TextView deviceSedentaryFreqTv, @NonNull LinearLayout deviceSedentaryRepeatLayout,
      @NonNull LinearLayout deviceSedentaryStartTimeLayout,
      @NonNull TextView deviceSedentaryStartTimeTv,
      @NonNull DKSwitchButton deviceSedentarySwitchBtn) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceSedentary1Tv = deviceSedentary1Tv;
    this.deviceSedentary2Tv = deviceSedentary2Tv;
    this.deviceSedentary3Tv = deviceSedentary3Tv;
    this.deviceSedentary4Tv = deviceSedentary4Tv;
    this.deviceSedentary5Tv = deviceSedentary5Tv;
    this.deviceSedentary6Tv = deviceSedentary6Tv;
    this.deviceSedentary7Tv = deviceSedentary7Tv;
    this.deviceSedentaryContentLayout = deviceSedentaryContentLayout;
    this.deviceSedentaryEndTimeLayout = deviceSedentaryEndTimeLayout;
    this.deviceSedentaryEndTimeTv = deviceSedentaryEndTimeTv;
    this.deviceSedentaryFreqLayout = deviceSedentaryFreqLayout;
    this.deviceSedentaryFreqTv = deviceSedentaryFreqTv;
    this.deviceSedentaryRepeatLayout = deviceSedentaryRepeatLayout;
    this.deviceSedentaryStartTimeLayout = deviceSedentaryStartTimeLayout;
    this.deviceSedentaryStartTimeTv = deviceSedentaryStartTimeTv;
    this.deviceSedentarySwitchBtn = deviceSedentarySwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLxSettingSedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLxSettingSedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.activity_device_lx_setting_sedentary, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, since addView
      // is called directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLxSettingSedentaryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Seventeen lookups follow; the first null ends the block, and id, set just before each
    // lookup, still names that view. Example: with the actionbar and TextViews 1 to 4 present but
    // device_sedentary_5_tv absent, the message ends in id/device_sedentary_5_tv and the later
    // views are never checked.
    missingId: {
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_sedentary_1_tv;
      TextView deviceSedentary1Tv = rootView.findViewById(id);
      if (deviceSedentary1Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_2_tv;
      TextView deviceSedentary2Tv = rootView.findViewById(id);
      if (deviceSedentary2Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_3_tv;
      TextView deviceSedentary3Tv = rootView.findViewById(id);
      if (deviceSedentary3Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_4_tv;
      TextView deviceSedentary4Tv = rootView.findViewById(id);
      if (deviceSedentary4Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_5_tv;
      TextView deviceSedentary5Tv = rootView.findViewById(id);
      if (deviceSedentary5Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_6_tv;
      TextView deviceSedentary6Tv = rootView.findViewById(id);
      if (deviceSedentary6Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_7_tv;
      TextView deviceSedentary7Tv = rootView.findViewById(id);
      if (deviceSedentary7Tv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_content_layout;
      LinearLayout deviceSedentaryContentLayout = rootView.findViewById(id);
      if (deviceSedentaryContentLayout == null) {
        break missingId;
      }

      id = R.id.device_sedentary_end_time_layout;
      LinearLayout deviceSedentaryEndTimeLayout = rootView.findViewById(id);
      if (deviceSedentaryEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.device_sedentary_end_time_tv;
      TextView deviceSedentaryEndTimeTv = rootView.findViewById(id);
      if (deviceSedentaryEndTimeTv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_freq_layout;
      LinearLayout deviceSedentaryFreqLayout = rootView.findViewById(id);
      if (deviceSedentaryFreqLayout == null) {
        break missingId;
      }

      id = R.id.device_sedentary_freq_tv;
      TextView deviceSedentaryFreqTv = rootView.findViewById(id);
      if (deviceSedentaryFreqTv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_repeat_layout;
      LinearLayout deviceSedentaryRepeatLayout = rootView.findViewById(id);
      if (deviceSedentaryRepeatLayout == null) {
        break missingId;
      }

      id = R.id.device_sedentary_start_time_layout;
      LinearLayout deviceSedentaryStartTimeLayout = rootView.findViewById(id);
      if (deviceSedentaryStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.device_sedentary_start_time_tv;
      TextView deviceSedentaryStartTimeTv = rootView.findViewById(id);
      if (deviceSedentaryStartTimeTv == null) {
        break missingId;
      }

      id = R.id.device_sedentary_switch_btn;
      DKSwitchButton deviceSedentarySwitchBtn = rootView.findViewById(id);
      if (deviceSedentarySwitchBtn == null) {
        break missingId;
      }

      // All seventeen views were found; the cast still requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new ActivityDeviceLxSettingSedentaryBinding((LinearLayout) rootView, actionbar,
          deviceSedentary1Tv, deviceSedentary2Tv, deviceSedentary3Tv, deviceSedentary4Tv,
          deviceSedentary5Tv, deviceSedentary6Tv, deviceSedentary7Tv, deviceSedentaryContentLayout,
          deviceSedentaryEndTimeLayout, deviceSedentaryEndTimeTv, deviceSedentaryFreqLayout,
          deviceSedentaryFreqTv, deviceSedentaryRepeatLayout, deviceSedentaryStartTimeLayout,
          deviceSedentaryStartTimeTv, deviceSedentarySwitchBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
