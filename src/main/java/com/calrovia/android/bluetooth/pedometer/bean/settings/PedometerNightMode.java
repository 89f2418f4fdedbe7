/*
 * Packs a night-mode window into a six-byte packet: command, on/off flag, start hour and minute,
 * then end hour and minute. It hands the settings to the inherited saveSettings before returning
 * the bytes.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

/**
 * 夜间模式配置。
 */
@Data
public class PedometerNightMode extends BaseDeviceConfig {

    /**
     *  开始的时刻
     */
    private int startHour;
    private int startMinute;
    /**
     * 结束的时刻
     */
    private int endHour;
    private int endMinute;

    private boolean enable;

    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {
        int length = 2 + 2 + 2;
        byte[] value = new byte[length];
        byte command = (byte) PacketProfile.PUSH_ATNIGHT.getCommndValue();
        byte statue = (byte) (enable ? 1 : 0);
        // Each time field is cast to a byte without range checks; 22:30 to 07:00 enabled gives
        // [command, 1, 22, 30, 7, 0].
        byte[] sTime = new byte[]{(byte) getStartHour(), (byte) getStartMinute()};
        byte[] eTime = new byte[]{(byte) getEndHour(), (byte) getEndMinute()};
        value[0] = command;
        value[1] = statue;
        System.arraycopy(sTime, 0, value, 2, 2);
        System.arraycopy(eTime, 0, value, 4, 2);
        // encryptValue is not used in the bytes and is only passed on to saveSettings here.
        saveSettings(deviceId, encryptValue);
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_ATNIGHT;
    }
}
