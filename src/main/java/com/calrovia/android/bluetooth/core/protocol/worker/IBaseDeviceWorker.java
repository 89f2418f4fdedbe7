package com.calrovia.android.bluetooth.core.protocol.worker;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;

/**
 * What listeners may ask of the worker that reports to them.
 */
public interface IBaseDeviceWorker {
    String getSourceMacAddress();

    DeviceConnectState getDeviceConnectState();
}
