/*
 * Holds the wearer's profile and serializes it into the 11-byte user-info command described above.
 * The fields start with default values, and getDefaultPedometerUserInfo returns an instance with
 * exactly those defaults. macAddress is not part of the bytes.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import lombok.Data;

/**
 * The wearer's data a band asks for after log-in: [command 50][sex][age][height cm]
 * [weight: 0.01 kg, 2 bytes][stride cm][step target: 4 bytes].
 */
@Data
public class PedometerUserInfo {
    private String macAddress;
    /**
     * Defaults: 30 years, 170 cm, 60 kg, 70 cm stride and 8000 steps.
     */
    private int sex = 1;
    private int age = 30;
    private int height = 170;
    private float weight = 60f;
    private int stride = 70;
    private int stepTarget = 8000;

    public static PedometerUserInfo getDefaultPedometerUserInfo() {
        return new PedometerUserInfo();
    }

    public byte[] toBytes() {
        // The weight is sent in units of 0.01 kg: 60f gives 6000, which is 0x1770, sent as 17 70.
        // Values over 32767 wrap when cast to short.
        byte[] weightBytes = DataFormatUtils.to4Bytes((short) Math.round(weight * 100));
        // The step target 8000 gives 00 00 1F 40.
        byte[] target = DataFormatUtils.to4Bytes(stepTarget);
        // Sex, age, height and stride take one byte each, so values above 255 keep only their low
        // byte.
        return new byte[]{0x50, (byte) sex, (byte) age, (byte) height, weightBytes[0], weightBytes[1], (byte) stride,
                target[0], target[1], target[2], target[3]};
    }
}
