/*
 * Sends which wrist the pedometer is worn on as a two-byte packet: the command byte, then the
 * PedometerWearingStyles command, 0 for LEFT and 1 for RIGHT, followed by saving the settings.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

@Data
public class PedometerWearingInfo extends BaseDeviceConfig {


    private PedometerWearingStyles wearingStyles;


    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int pkgType = getPacketProfile().getCommndValue();
        byte[] bytesPkg = new byte[2];
        bytesPkg[0] = (byte) pkgType;
        // wearingStyles must be non-null; otherwise getCommand throws and saveSettings is never
        // reached.
        bytesPkg[1] = (byte) (wearingStyles.getCommand());
        saveSettings(mac, sdkUserId);
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_WEARING_WAY;
    }

    /**
     * Each constant's command is the byte placed at index 1.
     */
    public enum PedometerWearingStyles {
        LEFT(0),
        RIGHT(1);

        PedometerWearingStyles(int command) {
            this.command = command;
        }

        private int command;

        public int getCommand() {
            return command;
        }
    }
}
