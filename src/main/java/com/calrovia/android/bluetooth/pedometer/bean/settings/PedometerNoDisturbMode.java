/*
 * Packs a do-not-disturb window into a fourteen-byte packet: command, on/off flag, start hour and
 * minute, end hour and minute, then eight trailing bytes. Of those trailing bytes only index 9 is
 * ever set, to 1 when isEnableRaise is true. The settings go to the inherited saveSettings before
 * the bytes are returned.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

/**
 * 勿扰模式配置。
 */
@Data
public class PedometerNoDisturbMode extends BaseDeviceConfig {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean error = false;
    private boolean enable = false;
    private boolean isEnableRaise = false;


    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {
        // Indexes 6 to 8 and 10 to 13 stay zero from array creation; enabled 23:00 to 06:00
        // without raise gives [command, 1, 23, 0, 6, 0] followed by eight zeros.
        int length = 2 + 2 + 2 + 8;
        byte[] value = new byte[length];
        byte command = (byte) PacketProfile.PUSH_DISTURB.getCommndValue();
        byte statue = (byte) (enable ? 1 : 0);
        byte[] sTime = new byte[]{(byte) getStartHour(), (byte) getStartMinute()};
        byte[] eTime = new byte[]{(byte) getEndHour(), (byte) getEndMinute()};
        value[0] = command;
        value[1] = statue;
        System.arraycopy(sTime, 0, value, 2, 2);
        System.arraycopy(eTime, 0, value, 4, 2);
        if (isEnableRaise()) {
            value[9] = 1;
        }
        saveSettings(deviceId, encryptValue);
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_DISTURB;
    }

}
