/*
 * Builds the heart rate detection switch row. When the row is built, it reads the device's stored
 * PedometerHeartRateSwitch list by MAC and keeps the first entry, or a new one, as one object
 * shared by every toggle. A toggle sets its mode to OPEN or CLOSE and sends it with
 * OperateType.ADD. A failed write flips the switch back under the reverting guard, so the flip
 * sends nothing.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.List;

/**
 * @ClassName PedometerHeartSwitchBuilder
 * @Description 心率检测开关
 */
public class PedometerHeartSwitchBuilder implements SettingFactory.Builder {

    /**
     * The switch shows the stored heart rate detection mode (off when none is stored). A toggle writes the
     * stored switch, or a new one, set to OPEN or CLOSE.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        // Read once when the row is built, so the row does not follow settings that change after
        // that.
        List<? extends BaseDeviceConfig> settings = LZDeviceService.getInstance().getDeviceSettings(device.getMac(), PedometerHeartRateSwitch.class);
        // A null or empty list gives a new switch; otherwise only element 0 is used, cast to
        // PedometerHeartRateSwitch.
        final PedometerHeartRateSwitch info = settings == null || settings.isEmpty()
                ? new PedometerHeartRateSwitch() : (PedometerHeartRateSwitch) settings.get(0);
        // The switch is on for any mode other than null or CLOSE: OPEN shows on, while CLOSE or a
        // missing mode shows off.
        return new SettingItem.Builder()
                .setTitle("心率检测")
                .setShowSwitch(true)
                .setOpenSwitch(info.getHeartRateDetectionMode() != null && info.getHeartRateDetectionMode() != PedometerHeartRateSwitch.HeartRateDetectionMode.CLOSE)
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // set while a failed change is moved back, so that move sends no request
                    private boolean reverting;

                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        if (reverting) {
                            return;
                        }
                        // Only OPEN or CLOSE is written, so turning the switch on replaces any
                        // other stored mode with OPEN.
                        info.setHeartRateDetectionMode(isChecked ? PedometerHeartRateSwitch.HeartRateDetectionMode.OPEN : PedometerHeartRateSwitch.HeartRateDetectionMode.CLOSE);
                        LZDeviceService.getInstance().setDeviceSettings(device.getMac(), info, OperateType.ADD, new OnSettingCallBack() {
                            @Override
                            public void onSuccess(String mac) {
                                ToastUtil.showCenterShowToast(context, "设置成功");
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                // setChecked calls this listener again synchronously; the flag
                                // makes that call return at once instead of sending the opposite
                                // mode.
                                reverting = true;
                                buttonView.setChecked(!isChecked);
                                reverting = false;
                                ToastUtil.showCenterShowToast(context, "设置失败");
                            }
                        });
                    }
                })
                .build();
    }
}
