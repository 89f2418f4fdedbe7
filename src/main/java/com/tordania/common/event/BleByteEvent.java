/*
 * Carries raw bytes from a device together with the device address; the array is stored as passed.
 */
package com.tordania.common.event;

/**
 * @desc 当前蓝牙返回数据eventBus
 */
public class BleByteEvent {

    public String address;
    public byte[] bytes;

    public BleByteEvent(String address, byte[] bytes) {
        this.address = address;
        this.bytes = bytes;
    }
}
