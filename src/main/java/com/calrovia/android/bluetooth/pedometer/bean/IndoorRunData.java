/*
 * Decodes an indoor-run record from a data string using the "runningStatusSpeed" pattern. It reads
 * the pause count, parses two looped timestamp rows per pause, and reads the run totals.
 * Consecutive timestamps become SportState segments with alternating status. The first segment's
 * start and the last segment's end then set the start, end and measurement times, and the parent
 * class decodes the same data last.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

public class IndoorRunData extends PedometerRunningData {

    public IndoorRunData() {
        super();
        // Fixes the mode and exercise type at construction so every instance is tagged as an
        // indoor run.
        sportsMode = PedometerSportsType.INDOOR_RUN;
        exerciseType = SPORTTYPE_INDOOR_RUN;
    }

    @Override
    public void decodeFromData(String data) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("runningStatusSpeed");
        int pauseTimes = toInt(ByteDataParser.parseAs(data, pattern, "pauseTimes"));

        // A pause count of -1 skips all parsing in this block, but the parent decode below still
        // runs.
        if (pauseTimes != -1) {
            // 设置 loop
            pattern.setLoopTimes(pauseTimes * 2);
            String[][] stateListSet = ByteDataParser.parseLoopperFrom(data, pattern);

            setExerciseTime(toInt(ByteDataParser.parseAs(data, pattern, "runningTime")));
            setStep(toInt(ByteDataParser.parseAs(data, pattern, "steps")));
            // Raw values are scaled here: calories by 0.1 and speeds by 0.01, so a raw speed of
            // 1234 becomes 12.34.
            setCalories(0.1f * toFloat(ByteDataParser.parseAs(data, pattern, "calories")));
            setMaxHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "maxHR")));
            setAvgHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "avgHR")));
            setMaxSpeed(0.01f * toInt(ByteDataParser.parseAs(data, pattern, "maxSpeed")));
            setAvgSpeed(0.01f * toInt(ByteDataParser.parseAs(data, pattern, "avgSpeed")));
            setDistance(toInt(ByteDataParser.parseAs(data, pattern, "distance")));

            if (stateListSet != null && stateListSet.length > 0) {
                int size = stateListSet.length;

                long lastEatTime = toLong(stateListSet[0][0]);
                // 分割 state 列表
                for (int i = 1; i < size; i++) {
                    long nextEatTime = toLong(stateListSet[i][0]);

                    SportState state = new SportState();
                    state.setStartTime(lastEatTime);
                    state.setEndTime(nextEatTime);
                    // Status alternates by index, so four timestamps give three segments with
                    // statuses 1, 0 and 1.
                    state.setStatus(i % 2);
                    add(state);

                    lastEatTime = nextEatTime;
                }

                // 设置开始时间
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                // 设置结束时间
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                measurementTime = startTime;
            }
        }

        super.decodeFromData(data);
    }
}
