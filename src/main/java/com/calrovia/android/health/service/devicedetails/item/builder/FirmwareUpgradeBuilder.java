/*
 * Builds the firmware version row for the device settings list. The row shows the version stored
 * on the Device, and a tap asks LZDeviceService for the device's latest firmware by MAC. The
 * result arrives in one of two callbacks, and each of them only shows a toast; nothing on the row
 * or the Device is updated.
 */
package com.calrovia.android.health.service.devicedetails.item.builder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.device.scale.application.device.dto.device.FirmwareInfo;
import com.calrovia.device.scale.application.interfaces.callback.OnCheckUpgradeCallback;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.weidong.lswebview.util.ToastUtil;

/**
 * @ClassName FirmwareUpgradeBuilder
 * @Description 固件版本
 */
public class FirmwareUpgradeBuilder implements SettingFactory.Builder {

    /**
     * Shows the firmware version. A tap asks the server for the latest firmware of the device and
     * tells whether it is newer than the one shown.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("固件版本")
                .setValue(device.getOtaVersion())
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap starts a new check, keyed by the device MAC.
                        LZDeviceService.getInstance().checkDeviceFirmwareUpgrade(device.getMac(), new OnCheckUpgradeCallback() {
                            @Override
                            public void onCheckUpgradeSuccess(FirmwareInfo firmwareInfo) {
                                // Only string equality is compared. A null result, a null version
                                // or a version equal to the shown one counts as up to date, and
                                // any other string is announced, so shown 1.2.0 against server
                                // 1.3.0 toasts the new version.
                                if (firmwareInfo == null || firmwareInfo.getVersion() == null
                                        || firmwareInfo.getVersion().equals(device.getOtaVersion())) {
                                    ToastUtil.showCenterShowToast(context, "已是最新版本");
                                } else {
                                    ToastUtil.showCenterShowToast(context, "发现新版本" + firmwareInfo.getVersion());
                                }
                            }

                            @Override
                            public void onCheckUpgradeFail(int errorCode, String msg) {
                                // The error code and message are not shown; every failure gives
                                // the same toast.
                                ToastUtil.showCenterShowToast(context, "检查更新失败");
                            }
                        });
                    }
                })
                .build();
    }
}
