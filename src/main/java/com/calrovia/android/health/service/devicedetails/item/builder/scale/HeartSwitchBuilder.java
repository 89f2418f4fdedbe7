/*
 * Builds the scale's heart-rate row: a switch item whose initial state comes from LZDeviceService
 * and whose toggling sends an open or close command to the device, with a toast for the outcome. A
 * failed command moves the switch back, and a flag kept in the listener stops that move from
 * sending a second command.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.scale;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.scale.enums.HeartRateSwitch;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.model.HeightUnit;
import com.calrovia.android.health.service.devicedetails.model.WeightUnit;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

/**
 * @ClassName HeartSwitchBuilder
 * @Description 心率开关
 */
public class HeartSwitchBuilder implements SettingFactory.Builder {

  @Override
  public SettingItem build(final AppCompatActivity context, final Device device) {

    // The value joins this device's weight unit name and the current user's length unit name with
    // "、", both looked up once at build time; the switch starts on only when getHeartRateSwitch
    // returns exactly 1, any other value leaves it off.
    SettingItem settingItem =
      new SettingItem.Builder()
        .setTitle(context.getString(R.string.scale_heart_rate))
        .setValue(
          WeightUnit.getUnitByNetUnitType(LZDeviceService.getInstance().getUnit(device.getId()))
            .getUnitName(context)
            + "、"
            + HeightUnit.getUnitByNetUnitType(
            LZDeviceService.getInstance().getCurrentUser().getLengthUnit()).getUnitName(context))
        .setShowSwitch(true)
        .setOpenSwitch(
          LZDeviceService.getInstance().getHeartRateSwitch(device.getId()) == 1)
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          // set while a failed change is moved back, so that move sends no request
          private boolean reverting;

          @Override
          public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // CompoundButton.setChecked calls this listener synchronously when the state changes,
            // so the revert in onFailure re-enters here with reverting set and returns at once.
            if (reverting) {
              return;
            }
            // The request is sent after the switch has already moved. On failure the switch is
            // moved back without sending another request.
            LZDeviceService.getInstance().setHeartRateSwitch(device.getId(),
              isChecked ? HeartRateSwitch.OPEN : HeartRateSwitch.CLOSE,
              new OnSettingCallBack() {
                @Override
                public void onSuccess(String s) {
                  super.onSuccess(s);
                  // isChecked is the state captured when the user moved the switch, so the success
                  // toast names the state that was requested.
                  if (isChecked) {
                    ToastUtil.showCustomCenterShowToast(context,
                      context.getString(R.string.scale_open_heart_rate_msg));
                  } else {
                    ToastUtil.showCustomCenterShowToast(context,
                      context.getString(R.string.scale_close_heart_rate_msg));
                  }
                }

                @Override
                public void onFailure(int i) {
                  super.onFailure(i);
                  // Example: the user turns the switch on, OPEN fails, setChecked(false) re-enters
                  // onCheckedChanged and returns because reverting is true; clearing the flag
                  // afterwards lets later user toggles send requests again.
                  reverting = true;
                  buttonView.setChecked(!isChecked);
                  reverting = false;
                  ToastUtil.showCustomCenterShowToast(context,
                    context.getString(R.string.scale_setting_fail_msg));
                }
              });
          }
        })
        .build();
    return settingItem;
  }
}
