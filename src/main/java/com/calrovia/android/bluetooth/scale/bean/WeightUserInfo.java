/*
 * Builds a scale's user record from its bytes, reading each field as one unsigned byte, and
 * attaches the device's identity when device info is given.
 */
package com.calrovia.android.bluetooth.scale.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The user a scale reports: byte 2 user number, 3 sex, 4 age, 5 height (cm), 6 athlete level.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightUserInfo extends BaseDeviceProperty {
    private int userNumber;
    private int sex;
    private int age;
    private int height;
    private int athleteLevel;

    public static BaseDeviceProperty fromBytes(byte[] data, LsDeviceInfo deviceInfo) {
        WeightUserInfo info = new WeightUserInfo();
        // Null or short data (under 7 bytes) still yields an object, with every user field left at
        // 0. The mask makes an age byte of 0xC8 read as 200, not -56.
        if (data != null && data.length >= 7) {
            info.userNumber = data[2] & 0xFF;
            info.sex = data[3] & 0xFF;
            info.age = data[4] & 0xFF;
            info.height = data[5] & 0xFF;
            info.athleteLevel = data[6] & 0xFF;
        }
        if (deviceInfo != null) {
            info.setBroadcastId(deviceInfo.getBroadcastID());
            info.setDeviceId(deviceInfo.getDeviceId());
            info.setMacAddress(deviceInfo.getMacAddress());
        }
        return info;
    }
}
