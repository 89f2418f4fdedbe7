/*
 * Search callback with empty default methods for found device info, a device the system reports as
 * bonded, and a connected device's name and broadcast ID.
 */
package com.calrovia.android.bluetooth.core;

import android.bluetooth.BluetoothDevice;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;

public abstract class SearchCallback {

    public void onSearchResults(LsDeviceInfo deviceInfo) {

    }

    public void onSystemBindedDevice(BluetoothDevice bluetoothDevice) {

    }

    public void onSystemConnectedDevice(String bluetoothName, String broadcastID) {

    }
}
