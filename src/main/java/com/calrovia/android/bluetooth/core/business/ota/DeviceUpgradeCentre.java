package com.calrovia.android.bluetooth.core.business.ota;

import com.calrovia.android.bluetooth.core.OnDeviceUpgradeListener;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.protocol.DeviceProtocol;

import java.io.File;

/**
 * Firmware upgrades of bands. The bands served here offer no firmware-upgrade service, so a
 * request ends at once as a failure the listener is told of.
 */
public class DeviceUpgradeCentre {
    private static final DeviceUpgradeCentre INSTANCE = new DeviceUpgradeCentre();

    public static DeviceUpgradeCentre getInstance() {
        return INSTANCE;
    }

    public void upgradeDevice(LsDeviceInfo deviceInfo, File firmware, OnDeviceUpgradeListener listener) {
        if (listener == null) {
            return;
        }
        String mac = deviceInfo == null ? null : deviceInfo.getMacAddress();
        boolean ready = DeviceProtocol.getInstance().checkUpgradeCondition(mac, firmware, listener);
        listener.onDeviceUpgradeStateChange(mac, DeviceUpgradeStatus.UPGRADE_FAILURE,
                ready ? ErrorCode.DEVICE_UNSUPPORTED.getCode() : ErrorCode.PARAMS_ERROR.getCode());
    }
}
