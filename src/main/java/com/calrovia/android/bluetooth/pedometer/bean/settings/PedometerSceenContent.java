/*
 * Sends the ordered list of pages the pedometer screen shows. serializeToBytes writes the command
 * byte, then the page count, then each page's code in list order. It then passes the settings to
 * the inherited saveSettings. A null list returns null without saving. Each PedometerPage carries
 * the one-byte code sent for it.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import java.util.List;

import lombok.Data;

/**
 *  屏幕显示项目设置
 */
@Data
public class PedometerSceenContent extends BaseDeviceConfig {
    /**
     * 页面顺序
     */
    List<PedometerPage> pedometerPages;

    /**
     * Codes run from 0x00 to 0x1D with no gaps, so each one fits in a single byte.
     */
    public enum PedometerPage {
        /**
         * 时间
         */
        TIME(0x00),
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
        DISTANCE(0x03),
        /**
         * 心率
         */
        HEARTRATE(0x04),
        /**
         * 跑步
         */
        RUNNING(0x05),
        /**
         * 健走
         */
        WALKING(0x06),
        /**
         * 骑行
         */
        CYCLING(0x07),
        /**
         * 游泳
         */
        SWIMMING(0x08),
        /**
         * 力量运动
         */
        BODY_BUILDING(0x09),
        /**
         * 登山
         */
        CLIMBING(0x0A),
        /**
         * 每日活动数据
         */
        DAILY_DATA(0x0B),
        /**
         * 秒表
         */
        STOPWATCH(0x0C),
        /**
         * 天气预报
         */
        WEATHER(0x0D),
        /**
         * 电池电量
         */
        BATTERY(0x0E),
        /**
         * 跑步机
         */
        TREADMILL(0x0F),
        /**
         * 椭圆机
         */
        ELLIPTICAL(0x10),
        /**
         * 有氧体操
         */
        AEROBIC_WORKOUT(0x11),
        /**
         * 篮球
         */
        BASKETBALL(0x12),
        /**
         * 足球
         */
        FOOTBALL(0x13),
        /**
         * 羽毛球
         */
        BADMINTON(0x14),
        /**
         * 排球
         */
        VOLLEYBALL(0x15),
        /**
         * 乒乓球
         */
        PING_PONG(0x16),
        /**
         * 瑜伽
         */
        YOGA(0x17),
        /**
         * 游戏
         */
        GAMING(0x18),
        /**
         * 跑12分钟
         *   */
        AEROBICS_RUN_12MINS(0x19),
        /**
         * 走6分钟
         */
        AEROBICS_WALK_6MINS(0x1A),
        /**
         * 支付宝卡
         */
        AliPay(0x1B),
        /**
         * 健身舞
         */
        FitnessDance(0x1C),
        /**
         * 太极
         */
        TaiJi(0x1D);
        private int command;

        PedometerPage(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {
        if (pedometerPages == null) {
            return null;
        }
        // An empty list gives the two-byte packet [command, 0]; the count is cast to a byte just
        // as each page code is.
        int length = pedometerPages.size();
        byte[] value = new byte[length + 2];

        byte command = (byte) PacketProfile.PUSH_PAGE_CUSTOM.getCommndValue();
        byte len = (byte) length;
        byte[] copyTo = new byte[length];
        // A null element throws NullPointerException here, before anything is saved. Example:
        // [TIME, STEP, HEARTRATE] yields [command, 3, 0x00, 0x01, 0x04].
        for(int i = 0; i < length; i++) {
            copyTo[i] =(byte) pedometerPages.get(i).getCommand();
        }
        value[0] = command;
        value[1] = len;
        System.arraycopy(copyTo, 0, value, 2, length);
        // Saving happens only after the whole packet is built, so a list that throws above is
        // never stored.
        saveSettings(deviceId, encryptValue);
        return value;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_PAGE_CUSTOM;
    }
}
