/*
 * Holds one BLE scan hit: the device, its name, address, raw scan record and signal strength.
 */
package com.calrovia.android.bluetooth.core.bean;

import android.bluetooth.BluetoothDevice;

import lombok.Data;

/**
 * 扫描结果
 */
@Data
public class BleScanResults {

    private BluetoothDevice device;

    private String name;

    private String address;

    private byte[] scanRecord;

    private int rssi;
}
