/*
 * Callback pair reporting upgrade state changes for a device MAC with a failure code, and upgrade
 * progress as a percentage.
 */
package com.calrovia.android.bluetooth.core;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;

public interface OnDeviceUpgradeListener {
    void onDeviceUpgradeStateChange(String scanDeviceMac, DeviceUpgradeStatus updateStatus,int failedReaseon);
    void onDeviceUpgradeProcess(int percentProgress);
}
