package com.calrovia.device.scale.application.service;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;

import java.util.List;

/**
 * Result of syncing the bound devices from the server.
 */
public interface OnSyncDeviceCallback {
    void onSyncDeviceSuccess(List<Device> devices);

    void onSyncDeviceFailed(int errorCode, String errorCodeMessage);
}
