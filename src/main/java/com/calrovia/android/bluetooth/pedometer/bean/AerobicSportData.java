/*
 * Decodes a day's aerobic exercise record from a raw pedometer string, using the byte pattern
 * named AerobicSportData. The constructor fixes the sport mode and exercise type. decodeFromData
 * reads the totals, drops any field whose overflow marker is set, and scales calories by 0.1 and
 * speeds by 0.01. It then builds alternating exercise and pause intervals from the looped
 * timestamps, and finally the parent decodes the same string.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 今日有氧运动数据
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AerobicSportData extends PedometerSportsData {

    public AerobicSportData() {
        super();
        this.sportsMode = PedometerSportsType.AEROBIC;
        exerciseType = SPORTTYPE_AEROBIC;
    }

    @Override
    public void decodeFromData(String data) {
        DataPattern dp = PatternBuilder.getInstance().fromLiarary("AerobicSportData");
        // When the pause count is -1, everything up to the parent call is skipped.
        int pauseTimes = toInt(ByteDataParser.parseAs(data, dp, "pauseTimes"));
        if (pauseTimes != -1) {
            // The pattern's loop must be sized before parseLoopperFrom runs; two timestamps per
            // pause, so 2 pauses read 4 entries.
            dp.setLoopTimes(pauseTimes * 2);
            String[][] values = ByteDataParser.parseLoopperFrom(data, dp);
            setExerciseTime(toInt(ByteDataParser.parseAs(data, dp, "time")));
            int steps = toInt(ByteDataParser.parseAs(data, dp, "steps"));
            // Only when bits 16 to 23 are all set, as in 0xFF0000, is the step value discarded.
            boolean isStepsOverflow = (steps & 0xFF0000) == 0xFF0000;
            if (!isStepsOverflow) {
                setStep(steps);
            }
            //高16位全为1代表越限，此时不设置卡路里
            long calories = toLong(ByteDataParser.parseAs(data, dp, "calories"));
            boolean isCaloriesOverflow = ((int) (calories & 0xFFFF0000)) == 0xFFFF0000;
            if (!isCaloriesOverflow) {
                // Stored in tenths on the device: a raw 500 becomes 50.0.
                setCalories(calories * 0.1f);
            }
            setMaxHeartRate(toInt(ByteDataParser.parseAs(data, dp, "maxHR")));
            setAvgHeartRate(toInt(ByteDataParser.parseAs(data, dp, "avgHR")));

            //最高位为1代表越限
            int maxSpeed = toInt(ByteDataParser.parseAs(data, dp, "maxSpeed"));
            // The top bit of the 16-bit field flags an out-of-range speed; a raw 0x8005 is
            // skipped, while 250 becomes 2.5.
            boolean isMaxSpeedOverflow = (maxSpeed & 0x8000) == 0x8000;
            if (!isMaxSpeedOverflow) {
                setMaxSpeed(maxSpeed * 0.01f);
            }

            int avgSpeed = toInt(ByteDataParser.parseAs(data, dp, "avgSpeed"));
            boolean isAvgSpeedOverflow = (avgSpeed & 0x8000) == 0x8000;
            if (!isAvgSpeedOverflow) {
                setAvgSpeed(avgSpeed * 0.01f);
            }
            long distance = toLong(ByteDataParser.parseAs(data, dp, "distance"));
            // If the upper 16 bits are all ones, the distance is dropped; otherwise it is kept
            // unscaled.
            boolean isDistanceOverflow = ((int) (distance & 0xFFFF0000)) == 0xFFFF0000;
            if (!isDistanceOverflow) {
                setDistance((int) distance);
            }
            if (values != null && values.length > 0) {
                SportState sportState;
                int len = values.length;
                // Each pair of neighbouring timestamps becomes one state; odd loop indices mark
                // exercise (1) and even ones mark pause (0).
                long preTime = toLong(values[0][0]);
                long nextTime;
                for (int i = 1; i < len; i++) {
                    nextTime = toLong(values[i][0]);
                    sportState = new SportState();
                    sportState.setStartTime(preTime);
                    sportState.setEndTime(nextTime);
                    sportState.setStatus(i % 2);//0 暂停 1:运动
                    add(sportState);
                    preTime = nextTime;
                }
                // Start, end and measurement time all come from the outer edges of the interval
                // list.
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                measurementTime = startTime;
            }
        }
        // The parent decode runs last and is not gated by the pause check.
        super.decodeFromData(data);
    }
}
