/*
 * Sends heart rate zones for a user's age and stores the setting. serializeToBytes limits the age
 * and starts from the three zones getHearRange computes for it. When at least three ranges are
 * supplied, their first three replace those zones. It packs command, age and six zone bounds into
 * eight bytes before calling saveSettings.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 心率区间
 *
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PedometerHeartRateRange extends BaseDeviceConfig {

    /**
     * 心率区间，至少3个时前3个覆盖按年龄计算的区间
     */
    private List<Range> heartRateRanges;

    /**
     * 年龄，超出1~70时按40处理
     */
    private int age;

    @Override
    public byte[] serializeToBytes(String macAddress, String deviceName) throws DeviceSettingException {
        int userAge = age;
        // Ages outside 1 to 70 fall back to 40, and the field is overwritten so the stored setting
        // holds the age that was sent.
        userAge = (userAge < 1 || userAge > 70) ? 40 : userAge;
        this.age = userAge;

        int command = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE.getCommndValue();
        byte[] cmd = new byte[1];
        cmd[0] = (byte) (command & 0xff);
        byte[] age = new byte[1];
        age[0] = (byte) (userAge & 0xff);

        int[] hearRange = getHearRange(userAge);
        // Supplied ranges count only when there are three or more, and then all three replace the
        // computed ones, with items past the third ignored; with fewer, the age-based zones go out
        // unchanged.
        if(heartRateRanges !=null && heartRateRanges.size()>=3){
            for (int i = 0; i < 3; i++) {
                hearRange[i * 2] = heartRateRanges.get(i).getMin();
                hearRange[i * 2 + 1] = heartRateRanges.get(i).getMax();
            }
        }
        byte[] hartRateRangeArray = new byte[hearRange.length];
        for (int i = 0; i < hearRange.length; i++) {
            // Only the low 8 bits are kept, so bounds up to 255 arrive as unsigned byte values.
            hartRateRangeArray[i] = (byte) (hearRange[i] & 0xff);
        }

        byte[] allBytes = new byte[cmd.length + age.length + hartRateRangeArray.length];
        System.arraycopy(cmd, 0, allBytes, 0, cmd.length);
        System.arraycopy(age, 0, allBytes, cmd.length, age.length);
        System.arraycopy(hartRateRangeArray, 0, allBytes, cmd.length + age.length, hartRateRangeArray.length);


        saveSettings(macAddress, deviceName);
        return allBytes;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE;
    }

    /**
     * 根据年龄获取心率区间
     *
     * @param age 30
     * @return [114, 133, 133, 161, 161, 190]
     */
    public static int[] getHearRange(int age) {
        // Zones are percentages of 220 minus age, truncated by integer division: at age 30 the top
        // is 190, and 190 * 85 / 100 = 161. The upper bound of each zone is the lower bound of the
        // next.
        int calculate = 220 - age;
        int zone1low = calculate * 60 / 100;
        int zone2low = calculate * 70 / 100;
        int zone3low = calculate * 85 / 100;
        int zone4high = calculate;

        return new int[]{zone1low, zone2low, zone2low, zone3low, zone3low, zone4high};
    }


    /**
     * Range is a non-static inner class, so each instance is tied to an enclosing
     * PedometerHeartRateRange.
     */
    @AllArgsConstructor
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public class Range {
        private int min;
        private int max;
    }
}
