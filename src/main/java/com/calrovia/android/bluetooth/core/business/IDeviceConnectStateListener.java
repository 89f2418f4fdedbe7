/*
 * Callbacks for device connection state changes, which also pass the MAC and the worker handling
 * that device, and for device information reports.
 */
package com.calrovia.android.bluetooth.core.business;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;

public interface IDeviceConnectStateListener extends BaseListener {
    /**
     * 设备连接状态监听
     */
    void onDeviceConnectStateChange(String macAddress,DeviceConnectState connectState, IBaseDeviceWorker deviceWork);

    /**
     * 设备信息
     */
    void onDeviceInformationNotify(LsDeviceInfo lsDeviceInfo);

}
