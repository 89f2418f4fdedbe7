/*
 * Gives typed access to the 41 views of the activity_device_dd_info layout, whose root must be a
 * LinearLayout. These are one Actionbar, one BatteryView, seven DKSwitchButtons, sixteen nested
 * LinearLayouts, nine TextViews and seven ImageViews. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves each id with findViewById in a fixed order, then either
 * constructs the binding from all of them or throws naming the first id it could not find. Every
 * field is final and set once, so a binding keeps referring to the views found when it was bound.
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
import com.tordania.common.widget.BatteryView;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

public final class ActivityDeviceDdInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Actionbar actionbar;

  /**
   * These two fields come from ids with a bind_device_ prefix rather than device_info_. R.id
   * values are shared across a module's layouts, so if either id is removed here but still defined
   * in another layout, the code compiles and bind throws at run time.
   */
  @NonNull
  public final TextView bindDeviceBatteryValueTv;

  @NonNull
  public final BatteryView bindDeviceBatteryView;

  @NonNull
  public final TextView deviceBluetoothStateTv;

  /**
   * Each DKSwitchButton field has a LinearLayout field with a matching name, such as
   * deviceInfo24hBtn and deviceInfo24hLayout. bind looks both up independently, so the layout must
   * define both ids or binding fails.
   */
  @NonNull
  public final DKSwitchButton deviceInfo24hBtn;

  @NonNull
  public final LinearLayout deviceInfo24hLayout;

  @NonNull
  public final LinearLayout deviceInfoAlarmLayout;

  @NonNull
  public final DKSwitchButton deviceInfoBluetoothRemindBtn;

  @NonNull
  public final LinearLayout deviceInfoBluetoothRemindLayout;

  @NonNull
  public final DKSwitchButton deviceInfoBpBtn;

  @NonNull
  public final LinearLayout deviceInfoBpLayout;

  @NonNull
  public final DKSwitchButton deviceInfoCallPhoneRemindBtn;

  @NonNull
  public final LinearLayout deviceInfoCallPhoneRemindLayout;

  @NonNull
  public final LinearLayout deviceInfoContentLayout;

  @NonNull
  public final LinearLayout deviceInfoCustomDialLayout;

  @NonNull
  public final TextView deviceInfoCustomDialTv;

  @NonNull
  public final TextView deviceInfoDeleteTv;

  @NonNull
  public final DKSwitchButton deviceInfoFindPhoneBtn;

  @NonNull
  public final LinearLayout deviceInfoFindPhoneLayout;

  @NonNull
  public final ImageView deviceInfoImage;

  @NonNull
  public final LinearLayout deviceInfoLanguageLayout;

  @NonNull
  public final TextView deviceInfoLanguageTv;

  @NonNull
  public final TextView deviceInfoNameTv;

  /**
   * Several rows, such as this one and the alarm, social remind and take photo layouts, are bound
   * only as a LinearLayout, with no switch or TextView field of their own.
   */
  @NonNull
  public final LinearLayout deviceInfoResetLayout;

  @NonNull
  public final LinearLayout deviceInfoScreenLuminanceLayout;

  @NonNull
  public final TextView deviceInfoSnTv;

  @NonNull
  public final LinearLayout deviceInfoSocialRemindLayout;

  @NonNull
  public final LinearLayout deviceInfoTakePhotoLayout;

  @NonNull
  public final LinearLayout deviceInfoUpdateLayout;

  @NonNull
  public final TextView deviceInfoUpdateTv;

  @NonNull
  public final TextView deviceInfoVersionTv;

  @NonNull
  public final DKSwitchButton deviceInfoWakeBtn;

  @NonNull
  public final LinearLayout deviceInfoWakeLayout;

  @NonNull
  public final DKSwitchButton deviceInfoWeatherRemindBtn;

  @NonNull
  public final LinearLayout deviceInfoWeatherRemindLayout;

  /**
   * screenBrightImage0 to screenBrightImage5 are six separate fields, not an array. Code that
   * treats them as a sequence must index them itself, and adding a seventh image needs a new
   * field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final ImageView screenBrightImage0;

  @NonNull
  public final ImageView screenBrightImage1;

  @NonNull
  public final ImageView screenBrightImage2;

  @NonNull
  public final ImageView screenBrightImage3;

  @NonNull
  public final ImageView screenBrightImage4;

  @NonNull
  public final ImageView screenBrightImage5;

  /**
   * The 42 parameters are positional and many share a type, with sixteen LinearLayouts and nine
   * TextViews. Swapping two of the same type in the call from bind would still compile and
   * silently bind the wrong views, so that argument list must match this order exactly.
   */
  private ActivityDeviceDdInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Actionbar actionbar, @NonNull TextView bindDeviceBatteryValueTv,
      @NonNull BatteryView bindDeviceBatteryView, @NonNull TextView deviceBluetoothStateTv,
      @NonNull DKSwitchButton deviceInfo24hBtn, @NonNull LinearLayout deviceInfo24hLayout,
      @NonNull LinearLayout deviceInfoAlarmLayout,
      @NonNull DKSwitchButton deviceInfoBluetoothRemindBtn,
      @NonNull LinearLayout deviceInfoBluetoothRemindLayout, @NonNull DKSwitchButton deviceInfoBpBtn,
      @NonNull LinearLayout deviceInfoBpLayout,
      @NonNull DKSwitchButton deviceInfoCallPhoneRemindBtn,
      @NonNull LinearLayout deviceInfoCallPhoneRemindLayout,
      @NonNull LinearLayout deviceInfoContentLayout, @NonNull LinearLayout deviceInfoCustomDialLayout,
      @NonNull TextView deviceInfoCustomDialTv, @NonNull TextView deviceInfoDeleteTv,
      @NonNull DKSwitchButton deviceInfoFindPhoneBtn,
      @NonNull LinearLayout deviceInfoFindPhoneLayout, @NonNull ImageView deviceInfoImage,
      @NonNull LinearLayout deviceInfoLanguageLayout, @NonNull TextView deviceInfoLanguageTv,
      @NonNull TextView deviceInfoNameTv, @NonNull LinearLayout deviceInfoResetLayout,
      @NonNull LinearLayout deviceInfoScreenLuminanceLayout, @NonNull TextView deviceInfoSnTv,
      @NonNull LinearLayout deviceInfoSocialRemindLayout,
      @NonNull LinearLayout deviceInfoTakePhotoLayout, @NonNull LinearLayout deviceInfoUpdateLayout,
      @NonNull TextView deviceInfoUpdateTv, @NonNull TextView deviceInfoVersionTv,
      @NonNull DKSwitchButton deviceInfoWakeBtn, @NonNull LinearLayout deviceInfoWakeLayout,
      @NonNull DKSwitchButton deviceInfoWeatherRemindBtn,
      @NonNull LinearLayout deviceInfoWeatherRemindLayout, @NonNull ImageView screenBrightImage0,
      @NonNull ImageView screenBrightImage1, @NonNull ImageView screenBrightImage2,
      @NonNull ImageView screenBrightImage3, @NonNull ImageView screenBrightImage4,
      @NonNull ImageView screenBrightImage5) {
    // Plain assignments with no checks. The androidx @NonNull annotations are not enforced at run
    // time, so non-null fields rely entirely on bind having checked each view.
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.bindDeviceBatteryValueTv = bindDeviceBatteryValueTv;
    this.bindDeviceBatteryView = bindDeviceBatteryView;
    this.deviceBluetoothStateTv = deviceBluetoothStateTv;
    this.deviceInfo24hBtn = deviceInfo24hBtn;
    this.deviceInfo24hLayout = deviceInfo24hLayout;
    this.deviceInfoAlarmLayout = deviceInfoAlarmLayout;
    this.deviceInfoBluetoothRemindBtn = deviceInfoBluetoothRemindBtn;
    this.deviceInfoBluetoothRemindLayout = deviceInfoBluetoothRemindLayout;
    this.deviceInfoBpBtn = deviceInfoBpBtn;
    this.deviceInfoBpLayout = deviceInfoBpLayout;
    this.deviceInfoCallPhoneRemindBtn = deviceInfoCallPhoneRemindBtn;
    this.deviceInfoCallPhoneRemindLayout = deviceInfoCallPhoneRemindLayout;
    this.deviceInfoContentLayout = deviceInfoContentLayout;
    this.deviceInfoCustomDialLayout = deviceInfoCustomDialLayout;
    this.deviceInfoCustomDialTv = deviceInfoCustomDialTv;
    this.deviceInfoDeleteTv = deviceInfoDeleteTv;
    this.deviceInfoFindPhoneBtn = deviceInfoFindPhoneBtn;
    this.deviceInfoFindPhoneLayout = deviceInfoFindPhoneLayout;
    this.deviceInfoImage = deviceInfoImage;
    this.deviceInfoLanguageLayout = deviceInfoLanguageLayout;
    this.deviceInfoLanguageTv = deviceInfoLanguageTv;
    this.deviceInfoNameTv = deviceInfoNameTv;
    this.deviceInfoResetLayout = deviceInfoResetLayout;
    this.deviceInfoScreenLuminanceLayout = deviceInfoScreenLuminanceLayout;
    this.deviceInfoSnTv = deviceInfoSnTv;
    this.deviceInfoSocialRemindLayout = deviceInfoSocialRemindLayout;
    this.deviceInfoTakePhotoLayout = deviceInfoTakePhotoLayout;
    this.deviceInfoUpdateLayout = deviceInfoUpdateLayout;
    this.deviceInfoUpdateTv = deviceInfoUpdateTv;
    this.deviceInfoVersionTv = deviceInfoVersionTv;
    this.deviceInfoWakeBtn = deviceInfoWakeBtn;
    this.deviceInfoWakeLayout = deviceInfoWakeLayout;
    this.deviceInfoWeatherRemindBtn = deviceInfoWeatherRemindBtn;
    this.deviceInfoWeatherRemindLayout = deviceInfoWeatherRemindLayout;
    this.screenBrightImage0 = screenBrightImage0;
    this.screenBrightImage1 = screenBrightImage1;
    this.screenBrightImage2 = screenBrightImage2;
    this.screenBrightImage3 = screenBrightImage3;
    this.screenBrightImage4 = screenBrightImage4;
    this.screenBrightImage5 = screenBrightImage5;
  }

  /**
   * The covariant LinearLayout return type, allowed by the ViewBinding interface, lets callers use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are ignored until it is attached somewhere.
   */
  @NonNull
  public static ActivityDeviceDdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added by the
    // explicit addView below, and a null parent in that case throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_device_dd_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates out of inflate. When attachToParent was true, the root
    // has already been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDdInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block acts as a jump target. Each failed lookup breaks out, skipping the return,
    // and falls through to the throw with id still holding the identifier that was not found.
    missingId: {
      id = R.id.actionbar;
      // The cast runs before the null check, so a view with this id of a different type throws
      // ClassCastException instead of the missing-view error. The same holds for every cast below.
      Actionbar actionbar = (Actionbar) rootView.findViewById(id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.bind_device_battery_value_tv;
      // Each lookup searches the tree under rootView, including rootView itself. If an id appears
      // twice in the layout, the lookup resolves to whichever match findViewById reaches first.
      TextView bindDeviceBatteryValueTv = (TextView) rootView.findViewById(id);
      if (bindDeviceBatteryValueTv == null) {
        break missingId;
      }

      id = R.id.bind_device_battery_view;
      BatteryView bindDeviceBatteryView = (BatteryView) rootView.findViewById(id);
      if (bindDeviceBatteryView == null) {
        break missingId;
      }

      id = R.id.device_bluetooth_state_tv;
      TextView deviceBluetoothStateTv = (TextView) rootView.findViewById(id);
      if (deviceBluetoothStateTv == null) {
        break missingId;
      }

      // Each switch id is looked up just before its matching layout id. So if both ids of a pair
      // are missing, the exception names the _btn id.
      id = R.id.device_info_24h_btn;
      DKSwitchButton deviceInfo24hBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfo24hBtn == null) {
        break missingId;
      }

      id = R.id.device_info_24h_layout;
      LinearLayout deviceInfo24hLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfo24hLayout == null) {
        break missingId;
      }

      id = R.id.device_info_alarm_layout;
      LinearLayout deviceInfoAlarmLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoAlarmLayout == null) {
        break missingId;
      }

      id = R.id.device_info_bluetooth_remind_btn;
      DKSwitchButton deviceInfoBluetoothRemindBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoBluetoothRemindBtn == null) {
        break missingId;
      }

      id = R.id.device_info_bluetooth_remind_layout;
      LinearLayout deviceInfoBluetoothRemindLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoBluetoothRemindLayout == null) {
        break missingId;
      }

      id = R.id.device_info_bp_btn;
      DKSwitchButton deviceInfoBpBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoBpBtn == null) {
        break missingId;
      }

      id = R.id.device_info_bp_layout;
      LinearLayout deviceInfoBpLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoBpLayout == null) {
        break missingId;
      }

      id = R.id.device_info_call_phone_remind_btn;
      DKSwitchButton deviceInfoCallPhoneRemindBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoCallPhoneRemindBtn == null) {
        break missingId;
      }

      id = R.id.device_info_call_phone_remind_layout;
      LinearLayout deviceInfoCallPhoneRemindLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoCallPhoneRemindLayout == null) {
        break missingId;
      }

      // A failure this deep in the sequence means every earlier id was found, because the checks
      // stop at the first null.
      id = R.id.device_info_content_layout;
      LinearLayout deviceInfoContentLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.device_info_custom_dial_layout;
      LinearLayout deviceInfoCustomDialLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoCustomDialLayout == null) {
        break missingId;
      }

      id = R.id.device_info_custom_dial_tv;
      TextView deviceInfoCustomDialTv = (TextView) rootView.findViewById(id);
      if (deviceInfoCustomDialTv == null) {
        break missingId;
      }

      id = R.id.device_info_delete_tv;
      TextView deviceInfoDeleteTv = (TextView) rootView.findViewById(id);
      if (deviceInfoDeleteTv == null) {
        break missingId;
      }

      id = R.id.device_info_find_phone_btn;
      DKSwitchButton deviceInfoFindPhoneBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoFindPhoneBtn == null) {
        break missingId;
      }

      id = R.id.device_info_find_phone_layout;
      LinearLayout deviceInfoFindPhoneLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoFindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.device_info_image;
      ImageView deviceInfoImage = (ImageView) rootView.findViewById(id);
      if (deviceInfoImage == null) {
        break missingId;
      }

      id = R.id.device_info_language_layout;
      LinearLayout deviceInfoLanguageLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoLanguageLayout == null) {
        break missingId;
      }

      id = R.id.device_info_language_tv;
      TextView deviceInfoLanguageTv = (TextView) rootView.findViewById(id);
      if (deviceInfoLanguageTv == null) {
        break missingId;
      }

      id = R.id.device_info_name_tv;
      TextView deviceInfoNameTv = (TextView) rootView.findViewById(id);
      if (deviceInfoNameTv == null) {
        break missingId;
      }

      id = R.id.device_info_reset_layout;
      LinearLayout deviceInfoResetLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoResetLayout == null) {
        break missingId;
      }

      id = R.id.device_info_screen_luminance_layout;
      LinearLayout deviceInfoScreenLuminanceLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoScreenLuminanceLayout == null) {
        break missingId;
      }

      id = R.id.device_info_sn_tv;
      TextView deviceInfoSnTv = (TextView) rootView.findViewById(id);
      if (deviceInfoSnTv == null) {
        break missingId;
      }

      id = R.id.device_info_social_remind_layout;
      LinearLayout deviceInfoSocialRemindLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoSocialRemindLayout == null) {
        break missingId;
      }

      id = R.id.device_info_take_photo_layout;
      LinearLayout deviceInfoTakePhotoLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoTakePhotoLayout == null) {
        break missingId;
      }

      id = R.id.device_info_update_layout;
      LinearLayout deviceInfoUpdateLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoUpdateLayout == null) {
        break missingId;
      }

      id = R.id.device_info_update_tv;
      TextView deviceInfoUpdateTv = (TextView) rootView.findViewById(id);
      if (deviceInfoUpdateTv == null) {
        break missingId;
      }

      id = R.id.device_info_version_tv;
      TextView deviceInfoVersionTv = (TextView) rootView.findViewById(id);
      if (deviceInfoVersionTv == null) {
        break missingId;
      }

      id = R.id.device_info_wake_btn;
      DKSwitchButton deviceInfoWakeBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoWakeBtn == null) {
        break missingId;
      }

      id = R.id.device_info_wake_layout;
      LinearLayout deviceInfoWakeLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoWakeLayout == null) {
        break missingId;
      }

      id = R.id.device_info_weather_remind_btn;
      DKSwitchButton deviceInfoWeatherRemindBtn = (DKSwitchButton) rootView.findViewById(id);
      if (deviceInfoWeatherRemindBtn == null) {
        break missingId;
      }

      id = R.id.device_info_weather_remind_layout;
      LinearLayout deviceInfoWeatherRemindLayout = (LinearLayout) rootView.findViewById(id);
      if (deviceInfoWeatherRemindLayout == null) {
        break missingId;
      }

      // The six screen_bright_image ids are checked in ascending order, so with several missing
      // the lowest-numbered one is reported. For example, if images 2 and 4 are both absent, the
      // message names screen_bright_image_2.
      id = R.id.screen_bright_image_0;
      ImageView screenBrightImage0 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage0 == null) {
        break missingId;
      }

      id = R.id.screen_bright_image_1;
      ImageView screenBrightImage1 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage1 == null) {
        break missingId;
      }

      id = R.id.screen_bright_image_2;
      ImageView screenBrightImage2 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage2 == null) {
        break missingId;
      }

      id = R.id.screen_bright_image_3;
      ImageView screenBrightImage3 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage3 == null) {
        break missingId;
      }

      id = R.id.screen_bright_image_4;
      ImageView screenBrightImage4 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage4 == null) {
        break missingId;
      }

      id = R.id.screen_bright_image_5;
      ImageView screenBrightImage5 = (ImageView) rootView.findViewById(id);
      if (screenBrightImage5 == null) {
        break missingId;
      }

      // Reached only when all 41 lookups have succeeded. The root is cast to LinearLayout only
      // here, so a root of another type passes every lookup and then fails with ClassCastException
      // rather than the missing-view message.
      return new ActivityDeviceDdInfoBinding((LinearLayout) rootView, actionbar,
          bindDeviceBatteryValueTv, bindDeviceBatteryView, deviceBluetoothStateTv, deviceInfo24hBtn,
          deviceInfo24hLayout, deviceInfoAlarmLayout, deviceInfoBluetoothRemindBtn,
          deviceInfoBluetoothRemindLayout, deviceInfoBpBtn, deviceInfoBpLayout,
          deviceInfoCallPhoneRemindBtn, deviceInfoCallPhoneRemindLayout, deviceInfoContentLayout,
          deviceInfoCustomDialLayout, deviceInfoCustomDialTv, deviceInfoDeleteTv,
          deviceInfoFindPhoneBtn, deviceInfoFindPhoneLayout, deviceInfoImage, deviceInfoLanguageLayout,
          deviceInfoLanguageTv, deviceInfoNameTv, deviceInfoResetLayout,
          deviceInfoScreenLuminanceLayout, deviceInfoSnTv, deviceInfoSocialRemindLayout,
          deviceInfoTakePhotoLayout, deviceInfoUpdateLayout, deviceInfoUpdateTv,
          deviceInfoVersionTv, deviceInfoWakeBtn, deviceInfoWakeLayout, deviceInfoWeatherRemindBtn,
          deviceInfoWeatherRemindLayout, screenBrightImage0, screenBrightImage1, screenBrightImage2,
          screenBrightImage3, screenBrightImage4, screenBrightImage5);
    }
    // getResourceName yields the package-qualified name in the form package:id/entry, so the
    // message shows the readable id name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name. The
    // exception leaves through bind and through either inflate overload that called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
