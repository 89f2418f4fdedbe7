/*
 * Decodes a running session from a pedometer packet into the sports-data fields inherited from
 * PedometerSportsData. The sports mode picks the pattern, and pauseTimes sets how many timestamp
 * records to read. Summary fields are scaled, and consecutive timestamps are paired into
 * alternating SportState segments whose ends give the session start and end. The constructor sets
 * the mode to RUNNING, so the speed pattern is used only when the mode is changed to RUNNABLE_NEW
 * before decoding.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.HandlerMessage;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class PedometerRunningData extends PedometerSportsData {

    public PedometerRunningData() {

        sportsMode = PedometerSportsType.RUNNING;
        exerciseType = SPORTTYPE_RUN;
        stateList = new ArrayList<SportState>();
    }

    @Override
    public void add(SportState state) {
        // Recreates the list if it was set to null, so adding a state never needs a prior set-up
        // call.
        if (stateList == null) stateList = new ArrayList<SportState>();
        stateList.add(state);
    }

    @Override
    public String uploadUrl() {
        return super.uploadUrl();
    }

    @Override
    public Object toUploadData() {
        return super.toUploadData();
    }

    @Override
    public void decodeFromMessage(HandlerMessage handlerMessage) {

    }

    @Override
    public void decodeFromData(String data) {

        DataPattern dataPattern = null;

        if (getSportsMode() == PedometerSportsType.RUNNABLE_NEW) {
            // Running Data (New Version)
            dataPattern = PatternBuilder.getInstance().fromLiarary("runningStatusSpeed");

        } else {

            // Running Data
            dataPattern = PatternBuilder.getInstance().fromLiarary("runningStatus");

        }

        // PauseTimes
        String originPauseTimes = ByteDataParser.parseAs(data, dataPattern, "pauseTimes");
        int pauseTimes = toInt(originPauseTimes);
        // A pauseTimes of -1 skips all decoding and leaves every field unchanged.
        if (pauseTimes != -1) {

            // The record loop reads twice the pause count, so 2 pauses give 4 timestamp records.
            dataPattern.setLoopTimes(pauseTimes * 2);
            String[][] recordData = ByteDataParser.parseLoopperFrom(data, dataPattern);

            // RunningTime
            String originRunningTime = ByteDataParser.parseAs(data, dataPattern, "runningTime");
            setExerciseTime(toInt(originRunningTime));

            // Step
            String originStep = ByteDataParser.parseAs(data, dataPattern, "steps");
            setStep(toInt(originStep));

            // Calories
            String originCalories = ByteDataParser.parseAs(data, dataPattern, "calories");
            // Calories arrive in tenths (253 becomes 25.3) and speeds in hundredths (450 becomes
            // 4.5).
            setCalories(toFloat(originCalories) * 0.1f);

            // MaxHeartRate
            String originMaxHeartRate = ByteDataParser.parseAs(data, dataPattern, "maxHR");
            setMaxHeartRate(toInt(originMaxHeartRate));

            // AvgHeartRate
            String originAvgHeartRate = ByteDataParser.parseAs(data, dataPattern, "avgHR");
            setAvgHeartRate(toInt(originAvgHeartRate));

            // MaxSpeed
            String originMaxSpeed = ByteDataParser.parseAs(data, dataPattern, "maxSpeed");
            setMaxSpeed(toInt(originMaxSpeed) * 0.01f);

            // AvgSpeed
            String originAvgSpeed = ByteDataParser.parseAs(data, dataPattern, "avgSpeed");
            setAvgSpeed(toInt(originAvgSpeed) * 0.01f);

            // Distance
            String originDistance = ByteDataParser.parseAs(data, dataPattern, "distance");
            setDistance(toInt(originDistance));

            if (recordData != null && recordData.length > 0) {

                int count = recordData.length;
                long lastStartTime = toLong(recordData[0][0]);

                // n records give n-1 segments, each running from one timestamp to the next. i % 2
                // alternates the status starting at 1, so t0..t3 give [t0,t1] 1, [t1,t2] 0,
                // [t2,t3] 1.
                for (int i = 1; i < count; i++) {

                    long newStartTime = toLong(recordData[i][0]);
                    SportState sportState = new SportState();

                    sportState.setStartTime(lastStartTime);
                    sportState.setEndTime(newStartTime);
                    sportState.setStatus(i % 2);

                    add(sportState);

                    lastStartTime = newStartTime;
                }

                // 设置运动开始时间
                startTime = stateList.get(0).getStartTime();
                // stateList is not cleared before the loop, so the start is taken from its first
                // entry. That entry holds the first record's timestamp only when the list began
                // empty.
                setMeasurementTime(startTime);

                // set运动结束时间
                endTime = stateList.get(stateList.size() -1).getEndTime();
                // measurementTime is assigned the start time a second time, directly rather than
                // through the setter.
                measurementTime = startTime;
            }
        }
    }
}
