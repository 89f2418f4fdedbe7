/*
 * Holds the result of a twelve-minute aerobic run read from a pedometer and turns it into an
 * upload payload. decodeFromData reads totals such as steps, calories, heart rate, speed and
 * distance from the raw string through a named byte pattern, and skips any field whose overflow
 * bits are set. It then turns the looped timestamps into alternating run and pause intervals and
 * hands the string on to the parent. toUploadData later serialises the decoded object, tags it,
 * and wraps it in a list for the path that uploadUrl returns.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DateUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 12分钟跑步
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AerobicRun12Data extends PedometerSportsData {
    /**
     * Starts as an empty list, so getStateList returns a list even before decoding; setStateList
     * replaces the reference as given and does not copy it.
     */
    private List<SportState> stateList = new ArrayList<>();

    /**
     * No code in this class assigns this value; it reaches the upload only through its getter
     * during JSON serialisation.
     */
    private float aerobics;
    /**
     * 运动年龄  单位：岁
     */
    private int sportAge;
    /**
     * 年龄 30
     */
    private int age;

    /**
     * 性别 0: 女  1：男
     */
    private int sex;
    /**
     * 体重 单位 kg
     */
    private double weight;
    /**
     * 静息心率
     */
    private int silentHeartRate;

    @Override
    public void setStateList(List<SportState> stateList) {
        this.stateList = stateList;
    }

    /**
     * Fixes the sport mode and exercise type at construction, so each instance reports itself as a
     * twelve-minute aerobic run.
     */
    public AerobicRun12Data() {
        super();
        this.sportsMode = PedometerSportsType.AEROBICS_RUN_12MINS;
        exerciseType = SPORTTYPE_AEROBIC;
    }

    @Override
    public List<SportState> getStateList() {
        return stateList;
    }

    public float getAerobics() {
        return aerobics;
    }

    public int getSportAge() {
        return sportAge;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public double getWeight() {
        return weight;
    }

    public int getSilentHeartRate() {
        return silentHeartRate;
    }

    @Override
    public void decodeFromData(String data) {
        // Fetches the field layout by name; every key read below must exist in that pattern.
        DataPattern dp = PatternBuilder.getInstance().fromLiarary("AerobicRun12Data");
        int pauseTimes = toInt(ByteDataParser.parseAs(data, dp, "pauseTimes"));
        // A pause count of -1 skips all parsing here and leaves the fields at their defaults,
        // while the parent decode still runs.
        if (pauseTimes != -1) {
            // Each pause contributes two timestamps, so the loop reads pauseTimes * 2 entries; for
            // example, 3 pauses give 6.
            dp.setLoopTimes(pauseTimes * 2);
            String[][] values = ByteDataParser.parseLoopperFrom(data, dp);
            setExerciseTime(toInt(ByteDataParser.parseAs(data, dp, "time")));
            int steps = toInt(ByteDataParser.parseAs(data, dp, "steps"));
            // The value counts as out of range when bits 16 to 23 are all ones, as in 0xFF0012;
            // the step count is then left unset.
            boolean isStepsOverflow = (steps & 0xFF0000) == 0xFF0000;
            if (!isStepsOverflow) {
                setStep(steps);
            }
            //高16位全为1代表越限，此时不设置卡路里
            long calories = toLong(ByteDataParser.parseAs(data, dp, "calories"));
            boolean isCaloriesOverflow = ((int) (calories & 0xFFFF0000)) == 0xFFFF0000;
            if (!isCaloriesOverflow) {
                // Raw calories are in tenths, so 1234 becomes 123.4.
                setCalories(calories * 0.1f);
            }
            setMaxHeartRate(toInt(ByteDataParser.parseAs(data, dp, "maxHR")));
            setAvgHeartRate(toInt(ByteDataParser.parseAs(data, dp, "avgHR")));

            //最高位为1代表越限
            int maxSpeed = toInt(ByteDataParser.parseAs(data, dp, "maxSpeed"));
            // Bit 15 set marks the speed as out of range; otherwise the raw value is in
            // hundredths, so 1520 gives 15.2.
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
            // Uses the same high-16-bit rule as calories; a valid distance is stored as an int
            // without scaling.
            boolean isDistanceOverflow = ((int) (distance & 0xFFFF0000)) == 0xFFFF0000;
            if (!isDistanceOverflow) {
                setDistance((int) distance);
            }

            if (values != null && values.length > 0) {
                SportState state;
                int len = values.length;
                // Consecutive timestamps bound each interval: t0, t1, t2, t3 yield [t0,t1] with
                // status 1, [t1,t2] with status 0 and [t2,t3] with status 1.
                long preTime = toLong(values[0][0]);
                long nextTime;
                for (int i = 1; i < len; i++) {
                    nextTime = toLong(values[i][0]);
                    state = new SportState();
                    state.setStartTime(preTime);
                    state.setEndTime(nextTime);
                    state.setStatus(i % 2);//0 暂停 1:运动
                    add(state);
                    preTime = nextTime;
                }
                // The session runs from the first interval's start to the last interval's end, and
                // the measurement time is taken as that start.
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                measurementTime = startTime;
            }
        }
        // Runs after the fields above, whatever the pause count, so the parent also decodes the
        // same raw string.
        super.decodeFromData(data);
    }

    @Override
    public Object toUploadData() {
        JSONArray array = new JSONArray();
        try {
            // Round-trips through fastjson so that every getter-backed property becomes a key
            // before the upload-only keys are added.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(this));
            jsonObject.put("aerobicsType", 1);
            jsonObject.put("created", DateUtils.getFormattedDate(new Date()));
            // measurementTime is held in seconds and multiplied by 1000 for Date; for example,
            // 1000 becomes 1,000,000 ms.
            jsonObject.put("measurementTime", new Date(measurementTime * 1000L));
            array.put(jsonObject);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        JSONObject object = new JSONObject();
        try {
            object.put("list", array);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        return object;
    }

    @Override
    public String uploadUrl() {
        // This is a path only and carries no host.
        return "/sport_service/run/uploadAerobics";
    }
}
