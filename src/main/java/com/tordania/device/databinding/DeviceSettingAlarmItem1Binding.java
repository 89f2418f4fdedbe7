/*
 * Binds layout device_setting_alarm_item_1: a LinearLayout root holding a content layout, an
 * ImageView, a DKSwitchButton and four TextViews. inflate builds the tree and hands it to bind,
 * which finds the seven children by id. bind is the only caller of the private constructor, so
 * each instance carries views that were already found.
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

import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.R;

public final class DeviceSettingAlarmItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceAlarmContentLayoutItem;

  @NonNull
  public final TextView deviceAlarmEditDeleteImageItem;

  @NonNull
  public final ImageView deviceAlarmEditRightImageItem;

  @NonNull
  public final TextView deviceAlarmNameTvItem;

  @NonNull
  public final TextView deviceAlarmRepeatTvItem;

  @NonNull
  public final DKSwitchButton deviceAlarmSwitchBtnItem;

  @NonNull
  public final TextView deviceAlarmTimeTvItem;

  private DeviceSettingAlarmItem1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceAlarmContentLayoutItem,
      @NonNull TextView deviceAlarmEditDeleteImageItem,
      @NonNull ImageView deviceAlarmEditRightImageItem, @NonNull TextView deviceAlarmNameTvItem,
      @NonNull TextView deviceAlarmRepeatTvItem, @NonNull DKSwitchButton deviceAlarmSwitchBtnItem,
      @NonNull TextView deviceAlarmTimeTvItem) {
    this.rootView = rootView;
    this.deviceAlarmContentLayoutItem = deviceAlarmContentLayoutItem;
    this.deviceAlarmEditDeleteImageItem = deviceAlarmEditDeleteImageItem;
    this.deviceAlarmEditRightImageItem = deviceAlarmEditRightImageItem;
    this.deviceAlarmNameTvItem = deviceAlarmNameTvItem;
    this.deviceAlarmRepeatTvItem = deviceAlarmRepeatTvItem;
    this.deviceAlarmSwitchBtnItem = deviceAlarmSwitchBtnItem;
    this.deviceAlarmTimeTvItem = deviceAlarmTimeTvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingAlarmItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingAlarmItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_setting_alarm_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingAlarmItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Seven checks run in field order, and the first null stops the block, so only one id is
    // reported. For instance, with the content layout present but the delete view and the switch
    // both missing, the error names device_alarm_edit_delete_image_item.
    missingId: {
      LinearLayout deviceAlarmContentLayoutItem = rootView.findViewById(R.id.device_alarm_content_layout_item);
      if (deviceAlarmContentLayoutItem == null) {
        id = R.id.device_alarm_content_layout_item;
        break missingId;
      }
      // The view with id device_alarm_edit_delete_image_item must be a TextView or a subclass,
      // because the lookup result is typed TextView. Any other class throws ClassCastException
      // here.
      TextView deviceAlarmEditDeleteImageItem = rootView.findViewById(R.id.device_alarm_edit_delete_image_item);
      if (deviceAlarmEditDeleteImageItem == null) {
        id = R.id.device_alarm_edit_delete_image_item;
        break missingId;
      }
      ImageView deviceAlarmEditRightImageItem = rootView.findViewById(R.id.device_alarm_edit_right_image_item);
      if (deviceAlarmEditRightImageItem == null) {
        id = R.id.device_alarm_edit_right_image_item;
        break missingId;
      }
      TextView deviceAlarmNameTvItem = rootView.findViewById(R.id.device_alarm_name_tv_item);
      if (deviceAlarmNameTvItem == null) {
        id = R.id.device_alarm_name_tv_item;
        break missingId;
      }
      TextView deviceAlarmRepeatTvItem = rootView.findViewById(R.id.device_alarm_repeat_tv_item);
      if (deviceAlarmRepeatTvItem == null) {
        id = R.id.device_alarm_repeat_tv_item;
        break missingId;
      }
      // The view with this id must be com.tordania.common.widget.DKSwitchButton or a subclass.
      DKSwitchButton deviceAlarmSwitchBtnItem = rootView.findViewById(R.id.device_alarm_switch_btn_item);
      if (deviceAlarmSwitchBtnItem == null) {
        id = R.id.device_alarm_switch_btn_item;
        break missingId;
      }
      // The time text is checked last, after the switch, so its id is reported only when the other
      // six views were found.
      TextView deviceAlarmTimeTvItem = rootView.findViewById(R.id.device_alarm_time_tv_item);
      if (deviceAlarmTimeTvItem == null) {
        id = R.id.device_alarm_time_tv_item;
        break missingId;
      }

      // Every lookup has succeeded here. The root cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new DeviceSettingAlarmItem1Binding((LinearLayout) rootView,
          deviceAlarmContentLayoutItem, deviceAlarmEditDeleteImageItem, deviceAlarmEditRightImageItem,
          deviceAlarmNameTvItem, deviceAlarmRepeatTvItem, deviceAlarmSwitchBtnItem,
          deviceAlarmTimeTvItem);
    }
    // getResourceName turns the int id into its resource name for the message. It throws
    // Resources.NotFoundException if no resource carries that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
