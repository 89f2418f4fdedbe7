/*
 * Wraps the integer word read from a device and tests its two lowest bits. Null or empty input
 * gives a word of 0, so both isBind and isUnbind then return false.
 */
package com.calrovia.android.bluetooth.core.bean;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import lombok.ToString;

/**
 * The A6 feature word (characteristic A641): bit 0 binding, bit 1 unbinding supported.
 */
@ToString
public class DeviceFeature {
    private final int feature;

    private DeviceFeature(int feature) {
        this.feature = feature;
    }

    public static DeviceFeature fromBytes(byte[] value) {
        return new DeviceFeature(value == null || value.length == 0 ? 0 : DataFormatUtils.toInt(value));
    }

    public boolean isBind() {
        return (feature & 1) != 0;
    }

    public boolean isUnbind() {
        return (feature & 2) != 0;
    }
}
