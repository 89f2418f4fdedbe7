/*
 * Sends the heart rate detection mode as a two-byte packet, command then mode code, and stores the
 * setting through saveSettings before returning it.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 心率设置
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PedometerHeartRateSwitch extends BaseDeviceConfig {

    /**
     * 心率设置
     */
    private HeartRateDetectionMode heartRateDetectionMode;


    @Override
    public byte[] serializeToBytes(String macAddress, String deviceName) throws DeviceSettingException {
        byte[] value = new byte[2];

        byte command = (byte) PacketProfile.PUSH_HEART_DETECTION.getCommndValue();
        byte mode = (byte) heartRateDetectionMode.getCommand();

        value[0] = command;
        value[1] = mode;

        // saveSettings runs on every call, before the bytes are handed back to the caller.
        saveSettings(macAddress, deviceName);
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_HEART_DETECTION;
    }

    /**
     * The command value each constant holds, not its name, is what goes into the packet's second
     * byte.
     */
    public enum HeartRateDetectionMode {

        CLOSE(0),//关闭心率检测

        OPEN(1),//开启心率检测

        OPEN_INTELLIGENT(2);//开启智能心率检测

        private int command;

        HeartRateDetectionMode(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }
}
