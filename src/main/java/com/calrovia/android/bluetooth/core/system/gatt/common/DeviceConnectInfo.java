package com.calrovia.android.bluetooth.core.system.gatt.common;

import android.bluetooth.BluetoothDevice;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * What a connection request names: the device and whether the system may reconnect it itself.
 */
@Data
@AllArgsConstructor
public class DeviceConnectInfo {
    private String macAddress;
    private BluetoothDevice device;
    private boolean autoConnect;
}
