/*
 * Decodes one health-walking session from raw device data into totals for steps, calories, heart
 * rate, speed and distance, plus a list of alternating timed segments. decodeFromData first reads
 * the pause count and sizes the pattern's loop from it. It then reads the timestamp rows and the
 * totals. Finally it turns consecutive timestamps into SportState entries that set the session's
 * start time, end time and measurement time.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

/**
 * 健走数据
 *
 */
public class PedometerHealthWalking extends PedometerSportsData {

    public PedometerHealthWalking() {
        super();
        // The sport type is fixed here at construction; decodeFromData does not change it.
        this.exerciseType = SPORTTYPE_WALK;
    }

    @Override
    public void decodeFromData(String data) {
        final PatternBuilder patternBuilder = PatternBuilder.getInstance();
        final DataPattern walkMeasurement = patternBuilder.fromLiarary("healthWalking");

        // pauseTimes 次数
        int pauseTimes = toInt(ByteDataParser.parseAs(data, walkMeasurement, "pauseTimes"));
        // A pause count of -1 leaves every field untouched.
        if (pauseTimes == -1) {
            return;
        }
        // Each pause contributes a start and a stop timestamp, so 3 pauses read 6 rows. The loop
        // count must be set before parseLoopperFrom runs.
        walkMeasurement.setLoopTimes(pauseTimes * 2);
        // startTime stopTime
        String[][] startStopTimes = ByteDataParser.parseLoopperFrom(data, walkMeasurement);
        // healthWalkingTime 总时间
        setExerciseTime(toInt(ByteDataParser.parseAs(data, walkMeasurement, "healthWalkingTime")));
        // 健走总步数
        setStep(toInt(ByteDataParser.parseAs(data, walkMeasurement, "steps")));
        // 热量 0.1千卡
        setCalories(toFloat(ByteDataParser.parseAs(data, walkMeasurement, "calories")) * 0.1f);
        // 最大心率
        setMaxHeartRate(toInt(ByteDataParser.parseAs(data, walkMeasurement, "maxHR")));
        // 平均心率
        setAvgHeartRate(toInt(ByteDataParser.parseAs(data, walkMeasurement, "avgHR")));
        // 最大速度 0.01m/s
        setMaxSpeed(toInt(ByteDataParser.parseAs(data, walkMeasurement, "maxSpeed")) * 0.01f);
        // 平均速度 0.01m/s
        setAvgSpeed(toInt(ByteDataParser.parseAs(data, walkMeasurement, "avgSpeed")) * 0.01f);
        // 距离 单位：米
        setDistance(toInt(ByteDataParser.parseAs(data, walkMeasurement, "distance")));

        if (startStopTimes != null && startStopTimes.length > 0) {
            int tmpLenth = startStopTimes.length;
            // 第一个是健身开始时间
            long startTime = toLong(startStopTimes[0][0]);
            long tmpTime = startTime;
            // Each pair of neighbouring timestamps forms one segment. With times t0, t1 and t2,
            // this adds [t0,t1] with status 1 and [t1,t2] with status 0. A single timestamp adds
            // no segment.
            for (int i = 1; i < tmpLenth; i++) {
                tmpTime = toLong(startStopTimes[i][0]);
                SportState exerciseStatus = new SportState();
                exerciseStatus.setStartTime(startTime);
                exerciseStatus.setEndTime(tmpTime);
                // 状态按序号奇偶交替
                exerciseStatus.setStatus(i % 2);
                add(exerciseStatus);
                startTime = tmpTime;
            }
            // Start and end come from stateList. This expects the list to start empty and at least
            // two timestamps to be present, so its first and last entries are the segments just
            // added.
            setStartTime(stateList.get(0).getStartTime());
            setEndTime(stateList.get(stateList.size() - 1).getEndTime());
            this.measurementTime = this.startTime;
        }
    }

    /**
     * Any two instances of this class are equal, and hashCode always returns 1, so decoded values
     * play no part in equality or hashing.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PedometerHealthWalking)) return false;
        final PedometerHealthWalking other = (PedometerHealthWalking) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PedometerHealthWalking;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "PedometerHealthWalking()";
    }
}
