/*
 * Holds typed references to the views of the R.layout.activity_device_lx_info layout, so screen
 * code can reach them without repeated lookups. Both inflate methods end in bind, and bind can
 * also be called directly on a root that was inflated elsewhere. bind looks up each required child
 * view by id in a fixed order and passes them all to the private constructor, so a binding object
 * exists only when every view was found. The root must be a LinearLayout, and each instance keeps
 * the references it was given for its whole life.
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

import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

/**
 * Final and built only through the static methods, so a caller cannot subclass it or build one
 * from views that were never checked.
 */
public final class ActivityDeviceLxInfoBinding implements ViewBinding {
  /**
   * The inflated LinearLayout itself; it stays private and is handed out only through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a view that bind has already
   * checked for null, so no field is null after construction.
   */
  @NonNull
  public final Actionbar actionbar;

  /**
   * Declared as DKSwitchButton, so the lookup in bind only succeeds if the view with this id is
   * that class or a subclass; any other view class makes the assignment in bind fail with a
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final DKSwitchButton deviceInfo24hBtn;

  @NonNull
  public final LinearLayout deviceInfo24hLayout;

  @NonNull
  public final LinearLayout deviceInfoAlarmLayout;

  @NonNull
  public final TextView deviceInfoAlarmTv;

  @NonNull
  public final LinearLayout deviceInfoCallPhoneLayout;

  @NonNull
  public final TextView deviceInfoCallPhoneTv;

  @NonNull
  public final LinearLayout deviceInfoContentLayout;

  @NonNull
  public final LinearLayout deviceInfoCustomDialLayout;

  @NonNull
  public final TextView deviceInfoCustomDialTv;

  @NonNull
  public final LinearLayout deviceInfoCustomScreenLayout;

  @NonNull
  public final TextView deviceInfoCustomScreenTv;

  @NonNull
  public final TextView deviceInfoDeleteTv;

  @NonNull
  public final LinearLayout deviceInfoHeartCheckLayout;

  @NonNull
  public final TextView deviceInfoHeartCheckTv;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass for bind to
   * assign it.
   */
  @NonNull
  public final ImageView deviceInfoImage;

  @NonNull
  public final TextView deviceInfoNameTv;

  @NonNull
  public final LinearLayout deviceInfoNotDisturbLayout;

  @NonNull
  public final TextView deviceInfoNotDisturbTv;

  @NonNull
  public final LinearLayout deviceInfoNotificationLayout;

  @NonNull
  public final TextView deviceInfoNotificationTv;

  @NonNull
  public final LinearLayout deviceInfoSedentaryLayout;

  @NonNull
  public final TextView deviceInfoSedentaryTv;

  @NonNull
  public final LinearLayout deviceInfoSmsLayout;

  @NonNull
  public final TextView deviceInfoSmsTv;

  @NonNull
  public final LinearLayout deviceInfoSnLayout;

  @NonNull
  public final TextView deviceInfoSnTv;

  @NonNull
  public final LinearLayout deviceInfoUpdateLayout;

  @NonNull
  public final TextView deviceInfoUpdateTv;

  @NonNull
  public final LinearLayout deviceInfoUserLayout;

  @NonNull
  public final TextView deviceInfoUserNumberTv;

  @NonNull
  public final TextView deviceInfoVersionTv;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument was
   * null-checked first. The parameter order must match the argument order in bind's return
   * statement: many parameters share a type, so swapping two of them would still compile and
   * silently wire a field to the wrong view.
   */
  private ActivityDeviceLxInfoBinding(@NonNull LinearLayout rootView, @NonNull Actionbar actionbar,
      @NonNull DKSwitchButton deviceInfo24hBtn, @NonNull LinearLayout deviceInfo24hLayout,
      @NonNull LinearLayout deviceInfoAlarmLayout, @NonNull TextView deviceInfoAlarmTv,
      @NonNull LinearLayout deviceInfoCallPhoneLayout, @NonNull TextView deviceInfoCallPhoneTv,
      @NonNull LinearLayout deviceInfoContentLayout,
      @NonNull LinearLayout deviceInfoCustomDialLayout, @NonNull TextView deviceInfoCustomDialTv,
      @NonNull LinearLayout deviceInfoCustomScreenLayout,
      @NonNull TextView deviceInfoCustomScreenTv, @NonNull TextView deviceInfoDeleteTv,
      @NonNull LinearLayout deviceInfoHeartCheckLayout, @NonNull TextView deviceInfoHeartCheckTv,
      @NonNull ImageView deviceInfoImage, @NonNull TextView deviceInfoNameTv,
      @NonNull LinearLayout deviceInfoNotDisturbLayout, @NonNull TextView deviceInfoNotDisturbTv,
      @NonNull LinearLayout deviceInfoNotificationLayout,
      @NonNull TextView deviceInfoNotificationTv, @NonNull LinearLayout deviceInfoSedentaryLayout,
      @NonNull TextView deviceInfoSedentaryTv, @NonNull LinearLayout deviceInfoSmsLayout,
      @NonNull TextView deviceInfoSmsTv, @NonNull LinearLayout deviceInfoSnLayout,
      @NonNull TextView deviceInfoSnTv, @NonNull LinearLayout deviceInfoUpdateLayout,
      @NonNull TextView deviceInfoUpdateTv, @NonNull LinearLayout deviceInfoUserLayout,
      @NonNull TextView deviceInfoUserNumberTv, @NonNull TextView deviceInfoVersionTv) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.deviceInfo24hBtn = deviceInfo24hBtn;
    this.deviceInfo24hLayout = deviceInfo24hLayout;
    this.deviceInfoAlarmLayout = deviceInfoAlarmLayout;
    this.deviceInfoAlarmTv = deviceInfoAlarmTv;
    this.deviceInfoCallPhoneLayout = deviceInfoCallPhoneLayout;
    this.deviceInfoCallPhoneTv = deviceInfoCallPhoneTv;
    this.deviceInfoContentLayout = deviceInfoContentLayout;
    this.deviceInfoCustomDialLayout = deviceInfoCustomDialLayout;
    this.deviceInfoCustomDialTv = deviceInfoCustomDialTv;
    this.deviceInfoCustomScreenLayout = deviceInfoCustomScreenLayout;
    this.deviceInfoCustomScreenTv = deviceInfoCustomScreenTv;
    this.deviceInfoDeleteTv = deviceInfoDeleteTv;
    this.deviceInfoHeartCheckLayout = deviceInfoHeartCheckLayout;
    this.deviceInfoHeartCheckTv = deviceInfoHeartCheckTv;
    this.deviceInfoImage = deviceInfoImage;
    this.deviceInfoNameTv = deviceInfoNameTv;
    this.deviceInfoNotDisturbLayout = deviceInfoNotDisturbLayout;
    this.deviceInfoNotDisturbTv = deviceInfoNotDisturbTv;
    this.deviceInfoNotificationLayout = deviceInfoNotificationLayout;
    this.deviceInfoNotificationTv = deviceInfoNotificationTv;
    this.deviceInfoSedentaryLayout = deviceInfoSedentaryLayout;
    this.deviceInfoSedentaryTv = deviceInfoSedentaryTv;
    this.deviceInfoSmsLayout = deviceInfoSmsLayout;
    this.deviceInfoSmsTv = deviceInfoSmsTv;
    this.deviceInfoSnLayout = deviceInfoSnLayout;
    this.deviceInfoSnTv = deviceInfoSnTv;
    this.deviceInfoUpdateLayout = deviceInfoUpdateLayout;
    this.deviceInfoUpdateTv = deviceInfoUpdateTv;
    this.deviceInfoUserLayout = deviceInfoUserLayout;
    this.deviceInfoUserNumberTv = deviceInfoUserNumberTv;
    this.deviceInfoVersionTv = deviceInfoVersionTv;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * does not turn the root element's layout_width and layout_height into LayoutParams, so those
   * values are lost.
   */
  @NonNull
  public static ActivityDeviceLxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's layout attributes are resolved into
   * LayoutParams suited to that parent type. Attachment is done by hand instead of by the inflater
   * because inflating with attachToRoot true returns the parent, not the inflated root, and bind
   * needs the root.
   */
  @NonNull
  public static ActivityDeviceLxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_lx_info, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all of its descendants, so each id may sit at any depth. If
   * an id occurs more than once, the first match found in the tree is the one bound.
   */
  @NonNull
  public static ActivityDeviceLxInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The labeled block gives every failure one exit: a null lookup breaks past the return to the
    // throw at the end. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one in this sequence. For example, a root lacking both actionbar and
      // device_info_version_tv reports actionbar.
      id = R.id.actionbar;
      Actionbar actionbar = rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.device_info_24h_btn;
      DKSwitchButton deviceInfo24hBtn = rootView.findViewById(id);
      if (deviceInfo24hBtn == null) {
        break missingId;
      }

      id = R.id.device_info_24h_layout;
      LinearLayout deviceInfo24hLayout = rootView.findViewById(id);
      if (deviceInfo24hLayout == null) {
        break missingId;
      }

      id = R.id.device_info_alarm_layout;
      LinearLayout deviceInfoAlarmLayout = rootView.findViewById(id);
      if (deviceInfoAlarmLayout == null) {
        break missingId;
      }

      id = R.id.device_info_alarm_tv;
      TextView deviceInfoAlarmTv = rootView.findViewById(id);
      if (deviceInfoAlarmTv == null) {
        break missingId;
      }

      id = R.id.device_info_call_phone_layout;
      LinearLayout deviceInfoCallPhoneLayout = rootView.findViewById(id);
      if (deviceInfoCallPhoneLayout == null) {
        break missingId;
      }

      id = R.id.device_info_call_phone_tv;
      TextView deviceInfoCallPhoneTv = rootView.findViewById(id);
      if (deviceInfoCallPhoneTv == null) {
        break missingId;
      }

      id = R.id.device_info_content_layout;
      LinearLayout deviceInfoContentLayout = rootView.findViewById(id);
      if (deviceInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.device_info_custom_dial_layout;
      LinearLayout deviceInfoCustomDialLayout = rootView.findViewById(id);
      if (deviceInfoCustomDialLayout == null) {
        break missingId;
      }

      id = R.id.device_info_custom_dial_tv;
      TextView deviceInfoCustomDialTv = rootView.findViewById(id);
      if (deviceInfoCustomDialTv == null) {
        break missingId;
      }

      id = R.id.device_info_custom_screen_layout;
      LinearLayout deviceInfoCustomScreenLayout = rootView.findViewById(id);
      if (deviceInfoCustomScreenLayout == null) {
        break missingId;
      }

      id = R.id.device_info_custom_screen_tv;
      TextView deviceInfoCustomScreenTv = rootView.findViewById(id);
      if (deviceInfoCustomScreenTv == null) {
        break missingId;
      }

      id = R.id.device_info_delete_tv;
      TextView deviceInfoDeleteTv = rootView.findViewById(id);
      if (deviceInfoDeleteTv == null) {
        break missingId;
      }

      id = R.id.device_info_heart_check_layout;
      LinearLayout deviceInfoHeartCheckLayout = rootView.findViewById(id);
      if (deviceInfoHeartCheckLayout == null) {
        break missingId;
      }

      id = R.id.device_info_heart_check_tv;
      TextView deviceInfoHeartCheckTv = rootView.findViewById(id);
      if (deviceInfoHeartCheckTv == null) {
        break missingId;
      }

      id = R.id.device_info_image;
      ImageView deviceInfoImage = rootView.findViewById(id);
      if (deviceInfoImage == null) {
        break missingId;
      }

      id = R.id.device_info_name_tv;
      TextView deviceInfoNameTv = rootView.findViewById(id);
      if (deviceInfoNameTv == null) {
        break missingId;
      }

      id = R.id.device_info_not_disturb_layout;
      LinearLayout deviceInfoNotDisturbLayout = rootView.findViewById(id);
      if (deviceInfoNotDisturbLayout == null) {
        break missingId;
      }

      id = R.id.device_info_not_disturb_tv;
      TextView deviceInfoNotDisturbTv = rootView.findViewById(id);
      if (deviceInfoNotDisturbTv == null) {
        break missingId;
      }

      id = R.id.device_info_notification_layout;
      LinearLayout deviceInfoNotificationLayout = rootView.findViewById(id);
      if (deviceInfoNotificationLayout == null) {
        break missingId;
      }

      id = R.id.device_info_notification_tv;
      TextView deviceInfoNotificationTv = rootView.findViewById(id);
      if (deviceInfoNotificationTv == null) {
        break missingId;
      }

      id = R.id.device_info_sedentary_layout;
      LinearLayout deviceInfoSedentaryLayout = rootView.findViewById(id);
      if (deviceInfoSedentaryLayout == null) {
        break missingId;
      }

      id = R.id.device_info_sedentary_tv;
      TextView deviceInfoSedentaryTv = rootView.findViewById(id);
      if (deviceInfoSedentaryTv == null) {
        break missingId;
      }

      id = R.id.device_info_sms_layout;
      LinearLayout deviceInfoSmsLayout = rootView.findViewById(id);
      if (deviceInfoSmsLayout == null) {
        break missingId;
      }

      id = R.id.device_info_sms_tv;
      TextView deviceInfoSmsTv = rootView.findViewById(id);
      if (deviceInfoSmsTv == null) {
        break missingId;
      }

      id = R.id.device_info_sn_layout;
      LinearLayout deviceInfoSnLayout = rootView.findViewById(id);
      if (deviceInfoSnLayout == null) {
        break missingId;
      }

      id = R.id.device_info_sn_tv;
      TextView deviceInfoSnTv = rootView.findViewById(id);
      if (deviceInfoSnTv == null) {
        break missingId;
      }

      id = R.id.device_info_update_layout;
      LinearLayout deviceInfoUpdateLayout = rootView.findViewById(id);
      if (deviceInfoUpdateLayout == null) {
        break missingId;
      }

      id = R.id.device_info_update_tv;
      TextView deviceInfoUpdateTv = rootView.findViewById(id);
      if (deviceInfoUpdateTv == null) {
        break missingId;
      }

      id = R.id.device_info_user_layout;
      LinearLayout deviceInfoUserLayout = rootView.findViewById(id);
      if (deviceInfoUserLayout == null) {
        break missingId;
      }

      id = R.id.device_info_user_number_tv;
      TextView deviceInfoUserNumberTv = rootView.findViewById(id);
      if (deviceInfoUserNumberTv == null) {
        break missingId;
      }

      id = R.id.device_info_version_tv;
      TextView deviceInfoVersionTv = rootView.findViewById(id);
      if (deviceInfoVersionTv == null) {
        break missingId;
      }

      // The earlier lookups never check the root's own class. A root that is not a LinearLayout
      // passes every findViewById and then fails here with a ClassCastException, not the
      // missing-view NullPointerException.
      return new ActivityDeviceLxInfoBinding((LinearLayout) rootView, actionbar, deviceInfo24hBtn,
          deviceInfo24hLayout, deviceInfoAlarmLayout, deviceInfoAlarmTv, deviceInfoCallPhoneLayout,
          deviceInfoCallPhoneTv, deviceInfoContentLayout, deviceInfoCustomDialLayout,
          deviceInfoCustomDialTv, deviceInfoCustomScreenLayout, deviceInfoCustomScreenTv,
          deviceInfoDeleteTv, deviceInfoHeartCheckLayout, deviceInfoHeartCheckTv, deviceInfoImage,
          deviceInfoNameTv, deviceInfoNotDisturbLayout, deviceInfoNotDisturbTv,
          deviceInfoNotificationLayout, deviceInfoNotificationTv, deviceInfoSedentaryLayout,
          deviceInfoSedentaryTv, deviceInfoSmsLayout, deviceInfoSmsTv, deviceInfoSnLayout,
          deviceInfoSnTv, deviceInfoUpdateLayout, deviceInfoUpdateTv, deviceInfoUserLayout,
          deviceInfoUserNumberTv, deviceInfoVersionTv);
    }
    // getResourceName turns the int id into its package:type/entry string, such as one ending in
    // :id/actionbar, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing view makes the whole bind fail; no partly filled binding is ever returned.
    // NullPointerException is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
