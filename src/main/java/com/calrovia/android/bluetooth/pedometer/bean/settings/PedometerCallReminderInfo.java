/*
 * Builds the incoming-call reminder packet sent to a pedometer. serializeToBytes branches on the
 * enable field: when it is true it writes an eight-byte packet with every vibration setting, and
 * when it is false it writes a three-byte packet that only marks the setting invalid. Before
 * returning either packet, it switches the device's GATT service type and saves the settings for
 * the user and MAC address. getPacketProfile reports the same command that the packet carries in
 * byte 0.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;

import lombok.Data;

/**
 * 来电提醒参数设置
 */

@Data
public class PedometerCallReminderInfo extends BaseDeviceConfig {

    /*来电提醒类型*/
    private int remindType;
    /*设备是否使能来电提醒*/
    private boolean enableRemind;
    /*震动间隔*/
    private int vibrationDelay;
    /*振动方式，未设置时按连续振动发送*/
    private VibrationMode vibrationMode;
    /*震动时间，超过60时按60发送*/
    private int vibrationTime;
    /*震动档位1*/
    private int vibrationIntensity1;
    /*震动档位2*/
    private int vibrationIntensity2;

    /*true 为开启，false 为关闭*/
    private boolean enable;


    @Override
    public byte[] serializeToBytes(String userId, String macAddress) throws DeviceSettingException {

        // Both branches assign this, so the null start value is never returned.
        byte[] data = null;

        // The branch depends on enable, not enableRemind; remindType, the vibration fields and
        // enableRemind are ignored when enable is false.
        if (enable) {

            // The service type is switched for this MAC address before any bytes are returned, so
            // it changes even if the caller never sends the packet.
            LsBleManager.getInstance().setEnableGattServiceType(macAddress, GattServiceType.ALL);

            // Layout: command, remind type, valid flag, delay, mode, time, intensity 1, intensity
            // 2. Each int is narrowed by a byte cast, so 300 becomes 44.
            data = new byte[8];
            data[0] = (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
            /*参数类型*/
            data[1] = (byte) remindType;
            /*设置参数有效*/
            data[2] = 0x01;
            /*震动间隔*/
            data[3] = (byte) vibrationDelay;
            /*振动模式*/
            data[4] = (byte) (vibrationMode == null ? VibrationMode.CONTINUOUS_VIBRATION : vibrationMode).getValue();
            /*振动时间*/
            data[5] = (byte) (vibrationTime <= 60 ? vibrationTime : 60);
            /*震动档位1*/
            data[6] = (byte) vibrationIntensity1;
            /*震动档位2*/
            data[7] = (byte) vibrationIntensity2;

        } else {

            // The disabled path uses the other service type.
            LsBleManager.getInstance().setEnableGattServiceType(macAddress, GattServiceType.USER_DEFINED);

            // The packet is only command, a fixed parameter type of 1, and a 0 validity flag,
            // whatever remindType holds.
            data = new byte[3];
            data[0] = (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
            /*参数类型*/
            data[1] = (byte) 0x01;
            /*参数无效*/
            data[2] = 0x00;
        }

        // Saving happens after the packet is built and on both branches, because nothing in this
        // method throws.
        saveSettings(userId, macAddress);

        return data;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
    }
}
