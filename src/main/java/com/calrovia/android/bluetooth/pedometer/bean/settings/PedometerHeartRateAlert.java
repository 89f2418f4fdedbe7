/*
 * Builds an 8-byte heart rate alert packet and stores the setting through saveSettings before
 * returning it. Byte 0 is the command, bytes 1 to 4 stay zero, and byte 7 is 1 when enabled.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 远程心率预警
 *
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PedometerHeartRateAlert extends BaseDeviceConfig {
    /**
     * 启用/禁用
     */
    private boolean enable;

    /**
     * 最小心率
     */
    private int minHeartRate;

    /**
     * 最大心率
     */
    private int maxHeartRate;

    @Override
    public byte[] serializeToBytes(String macAddress, String deviceName) throws DeviceSettingException {
        int command = PacketProfile.PUSH_HEART_RATE_ALERT.getCommndValue();

        byte[] allBytes = new byte[8];

        int realityMinHeartRate = getMinHeartRate();
        int realityMaxHeartRate = getMaxHeartRate();

        allBytes[0] = (byte) command;
        // Byte 5 always gets the larger rate and byte 6 the smaller, so swapped inputs still go
        // out upper then lower: min 150 and max 100 send 150 then 100.
        allBytes[5] = (byte) (realityMinHeartRate > realityMaxHeartRate ? realityMinHeartRate : realityMaxHeartRate);
        allBytes[6] = (byte) (realityMinHeartRate >= realityMaxHeartRate ? realityMaxHeartRate : realityMinHeartRate);
        allBytes[7] = (byte) (isEnable() ? 1 : 0);

        saveSettings(macAddress, deviceName);

        return allBytes;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_HEART_RATE_ALERT;
    }
}
