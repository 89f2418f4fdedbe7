/*
 * Plain holder for a device's MAC address, id, serial number and broadcast id, with
 * Lombok-generated accessors and value equality.
 */
package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * 设备基础属性
 */
@Data
public class BaseDeviceProperty implements Bytable {

    /**
     * 设备mac地址
     */
    protected String macAddress;

    /**
     * 设备id
     */
    protected String deviceId;

    /**
     * 设备序列号
     */
    protected String deviceSn;

    /**
     * 广播id
     */
    protected String broadcastId;


    @Override
    public byte[] toBytes() {
        // Yields a zero-length array, so this base type contributes no bytes.
        return new byte[0];
    }
}
