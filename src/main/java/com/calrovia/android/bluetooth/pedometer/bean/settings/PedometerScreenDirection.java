/*
 * Sends the screen orientation as a two-byte packet, command then mode code, and passes the
 * settings to the inherited saveSettings before returning it.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

/**
 * 屏幕显示方向
 */
@Data
public class PedometerScreenDirection extends BaseDeviceConfig {
    /**
     * 显示模式
     */
    public enum PedometerScreenMode {
        /**
         * 横屏模式
         */
        HORIZONTAL(0x00),
        /**
         * 竖屏模式
         */
        VERTICAL(0x01);
        /**
         * This code is written as the second byte of the packet.
         */
        private int command;

        PedometerScreenMode(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }
    /**
     * 显示模式 横 和 竖
     */
    private PedometerScreenMode pedometerScreenMode;

    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {

        byte[] value = new byte[2];
        byte command = (byte) PacketProfile.PUSH_SCREEN_MODE.getCommndValue();
        // A null pedometerScreenMode throws NullPointerException here, before saveSettings runs,
        // so nothing is stored; VERTICAL yields [command, 1] and HORIZONTAL yields [command, 0].
        byte screenMode = (byte) pedometerScreenMode.getCommand();

        value[0] = command;
        value[1] = screenMode;
        saveSettings(deviceId, encryptValue);
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_SCREEN_MODE;
    }
}
