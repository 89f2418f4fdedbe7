/*
 * Builds the call reminder switch row. When the row is built, it reads the device's stored
 * PedometerCallReminderInfo list by MAC and keeps the first entry, or a new one, as a single
 * object that every later toggle changes and sends back with OperateType.ADD. A failed write flips
 * the switch back under the reverting guard, so the flip does not send again.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerCallReminderInfo;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.util.List;

/**
 * @ClassName PedometerCallReminderSwitchBuilder
 * @Description 来电提醒开关
 */
public class PedometerCallReminderSwitchBuilder implements SettingFactory.Builder {

    /**
     * The switch shows the stored call reminder (off when none is stored). A toggle writes the
     * stored reminder, or a new one, with only the enable flag changed.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        // Read once when the row is built, so the row does not follow settings that change after
        // that.
        List<? extends BaseDeviceConfig> settings = LZDeviceService.getInstance().getDeviceSettings(device.getMac(), PedometerCallReminderInfo.class);
        // A null or empty list gives a new info; otherwise only element 0 is used, cast to
        // PedometerCallReminderInfo.
        final PedometerCallReminderInfo info = settings == null || settings.isEmpty()
                ? new PedometerCallReminderInfo() : (PedometerCallReminderInfo) settings.get(0);
        return new SettingItem.Builder()
                .setTitle("来电提醒")
                .setShowSwitch(true)
                .setOpenSwitch(info.isEnable())
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // set while a failed change is moved back, so that move sends no request
                    private boolean reverting;

                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        if (reverting) {
                            return;
                        }
                        // Changes the shared info before the write, so the next toggle starts from
                        // this object as left here.
                        info.setEnable(isChecked);
                        LZDeviceService.getInstance().setDeviceSettings(device.getMac(), info, OperateType.ADD, new OnSettingCallBack() {
                            @Override
                            public void onSuccess(String mac) {
                                ToastUtil.showCenterShowToast(context, "设置成功");
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                // setChecked calls this listener again synchronously, so the flag
                                // must be set before that call and cleared after it; without the
                                // flag, undoing a failed switch-on would send a switch-off.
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
