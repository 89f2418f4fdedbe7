/*
 * Builds the goal-encouragement packet that asks the device to cheer the user toward a step,
 * calorie or distance target. Step goals use a dedicated command: a two-byte packet when disabled,
 * or a six-byte packet with a big-endian four-byte target. Calorie and distance goals use a shared
 * command in a seven-byte packet that also names the goal type. getPacketProfile repeats the same
 * STEP test, so the profile it reports matches the command byte. Every packet it returns is saved
 * first through saveSettings.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lombok.Data;

/**
 * 鼓励信息
 */
@Data
public class PedometerEncourage extends BaseDeviceConfig {
    /**
     * 鼓励类型
     */
    private PedometerEncourageType pedometerEncourageType;
    /**
     * 是否生效
     */
    private boolean enable;
    /**
     * 目标值
     */
    private float target;


    @Override
    public byte[] serializeToBytes(String userId, String macAddress) throws DeviceSettingException {

        // The STEP constant is written on the left, so a null type is compared safely here and
        // goes to the else branch.
        if (PedometerEncourageType.STEP == pedometerEncourageType) {
            byte cmd = (byte) PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO.getCommndValue();
            /*如果关闭，只需要 有效性 字段*/
            if (!enable) {
                // Byte 1 is always 0 here, because this block runs only when enable is false.
                byte data_back[] = new byte[2];
                //命令值
                data_back[0] = cmd;
                //有效性
                data_back[1] = (byte) (enable ? 0x01 : 0x00);
                super.saveSettings(userId, macAddress);
                return data_back;
            }
            byte data_back[] = new byte[6];

            // This local shadows the field. It is always 1 here, because the disabled case has
            // already returned.
            int enable = isEnable() ? 0x01 : 0x00;
            //命令值
            data_back[0] = cmd;
            //有效性
            data_back[1] = (byte) enable;
            //目标值
            ByteBuffer targetValue = ByteBuffer.allocate(4);
            targetValue.order(ByteOrder.BIG_ENDIAN);
            // Fractions are cut off before encoding, for example 10000.7 becomes 10000, written as
            // 00 00 27 10.
            targetValue.asIntBuffer().put((int) this.target);
            byte[] v = targetValue.array();
            data_back[2] = v[0];
            data_back[3] = v[1];
            data_back[4] = v[2];
            data_back[5] = v[3];

            super.saveSettings(userId, macAddress);
            return data_back;
        } else {
            byte cmd = (byte) PacketProfile.PUSH_ENCOURAGE_MULTI.getCommndValue();
            // The multi-goal packet always carries the type and target bytes, even when enable is
            // false.
            byte data_back[] = new byte[7];
            //命令值
            data_back[0] = cmd;
            //有效性
            data_back[1] = (byte) (isEnable() ? 0x01 : 0x00);
            //发送鼓励类型
            data_back[2] = (byte) getPedometerEncourageType().getCommand();
            /*卡路里目标值乘10*/
            byte[] targetBit = DataFormatUtils.to4Bytes((int) (getPedometerEncourageType() == PedometerEncourageType.CALORIE ? getTarget() * 10 : getTarget()));
            // Copies the target's bytes into the packet from index 3, after the command, validity
            // and type bytes. A calorie target of 123.45 is sent as 1234.
            System.arraycopy(targetBit, 0, data_back, 3, targetBit.length);
            super.saveSettings(userId, macAddress);
            return data_back;
        }
    }

    @Override
    public PacketProfile getPacketProfile() {
        if (PedometerEncourageType.STEP == pedometerEncourageType) {
            return PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO;
        } else {
            return PacketProfile.PUSH_ENCOURAGE_MULTI;
        }
    }

    /**
     * The command values double as the type byte in the multi-goal packet. STEP's value is never
     * written there, because step goals take the other branch.
     */
    public enum PedometerEncourageType {
        /**
         * 步数
         */
        STEP(0x01),
        /**
         * 卡路里
         */
        CALORIE(0x02),
        /**
         * 距离
         */
        DISTANCE(0x03);
        private int command;

        PedometerEncourageType(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

}
