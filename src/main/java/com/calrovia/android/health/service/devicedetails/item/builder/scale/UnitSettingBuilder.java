/*
 * Builds the scale's unit row: it shows the device's current weight unit name, opens
 * DeviceUnitSettingActivity for a result on tap, and updates its own value from the returned unit.
 * The request code links the launch to the result callback.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.scale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.model.WeightUnit;
import com.calrovia.android.health.service.devicedetails.ui.activity.DeviceUnitSettingActivity;
import com.calrovia.device.scale.application.constant.NetUnitType;
import com.calrovia.device.scale.application.service.LZDeviceService;

/**
 * @ClassName UnitSettingBuilder
 * @Description 单位设置
 */
public class UnitSettingBuilder implements SettingFactory.Builder {
  /**
   * Request code used both for the launch and for the result check; a result carrying any other
   * code is ignored.
   */
  private static final int UNIT_SETTING_REQ = 1001;

  @Override
  public SettingItem build(final AppCompatActivity context, final Device device) {

    SettingItem settingItem =
      new SettingItem.Builder()
        .setTitle(context.getString(R.string.scale_unit))
        .setValue(
          WeightUnit.getUnitByNetUnitType(LZDeviceService.getInstance().getUnit(device.getId()))
            .getUnitName(context))
        .setShowArrow(true)
        .setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // context is typed AppCompatActivity, so this check fails only when it is null.
              if (context instanceof Activity) {
                ((Activity) context)
                  .startActivityForResult(
                    DeviceUnitSettingActivity.makeIntent((Activity) context, device.getId()),
                    UNIT_SETTING_REQ);
              }
            }
          })
        .setOnActivityResultCallback(new SettingItem.OnActivityResultCallback() {
          @Override
          public void onActivityResult(SettingItem settingItem, int requestCode, int resultCode,
                                       Intent data) {
            // resultCode is not examined: any result with code 1001 and non-null data updates the
            // value.
            if (requestCode == UNIT_SETTING_REQ && data != null) {
              // If the extra "choice_unit_res" is absent, the KG command is used as the default,
              // so the row then shows the KG unit name.
              settingItem.setValue(
                WeightUnit.getUnitByNetUnitType(data.getIntExtra(
                  "choice_unit_res",
                  NetUnitType.KG.getNetUnitTypeCommand())).getUnitName(context));
            }
          }
        })
        .build();

    return settingItem;
  }
}
