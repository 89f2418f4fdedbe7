/*
 * Device upgrade callbacks: a request to scan for the device in upgrade mode, status changes
 * carrying the worker and an ErrorCode, and an int progress value per MAC.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;

public interface IUpgradeDeviceListener extends BaseListener {
    /**
     * 升级时需要进入扫描模式
     */
    void onScanUpgradeModeRequest(String mac);

    /**
     * 设备升级状态回调
     *
     */
    void onUpgradeStateChanges(IBaseDeviceWorker iBaseDeviceWorker,String macAddress, DeviceUpgradeStatus deviceUpgradeStatus, ErrorCode code);

    /**
     * 设备升级进度
     */
    void onUpgradeProgress(String macAddress, int progress);


}
