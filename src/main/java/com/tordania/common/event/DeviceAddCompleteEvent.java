/*
 * Reports an added device by its brand and deviceType ints, both of which the only constructor
 * requires.
 */
package com.tordania.common.event;

/**
 * @desc 添加设备完成
 */
public class DeviceAddCompleteEvent {

    public int brand;
    public int deviceType;

    public DeviceAddCompleteEvent(int brand, int deviceType) {
        this.brand = brand;
        this.deviceType = deviceType;
    }
}
