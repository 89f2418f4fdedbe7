/*
 * Sends the clock's hour system as a two-byte packet: the command byte followed by the HourSystem
 * command, 0 for 24-hour and 1 for 12-hour, and then saves the settings.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

@Data
public class PedometerTimeFormat extends BaseDeviceConfig {


    private HourSystem hourSystem;


    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int pkgType = getPacketProfile().getCommndValue();
        byte[] bytesPkg = new byte[2];
        bytesPkg[0] = (byte) pkgType;
        // hourSystem must be set before serializing; a null value throws when getCommand is
        // called, before saveSettings runs.
        bytesPkg[1] = (byte) (hourSystem.getCommand());
        saveSettings(mac, sdkUserId);
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_TIME_FORMAT;
    }

    /**
     * Each constant carries the value written at index 1 of the packet.
     */
    public enum HourSystem {
        HOUR_24(0),
        HOUR_12(1);

        HourSystem(int command) {
            this.command = command;
        }

        private int command;

        public int getCommand() {
            return command;
        }
    }
}
