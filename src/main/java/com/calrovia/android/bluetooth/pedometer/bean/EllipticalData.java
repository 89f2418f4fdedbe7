/*
 * Decodes an elliptical session from a raw payload with the "EllipticalData" layout. It reads the
 * pause count, sizes the looped timestamp block from it, then reads steps, calories, heart rates,
 * speeds and distance. Sentinel bit patterns leave a field untouched. Timestamps are paired into
 * alternating SportState intervals that fix the start and end times before the base decode runs.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class EllipticalData extends PedometerSportsData {
    /**
     * Tags the record with the elliptical mode and exercise type once the base constructor has
     * run.
     */
    public EllipticalData() {
        super();
        sportsMode = PedometerSportsType.ELLIPTICAL;
        exerciseType =SPORTTYPE_ELLIPTICAL;
    }

    @Override
    public void decodeFromData(String rawData) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("EllipticalData");
        String data = ByteDataParser.parseAs(rawData, pattern, "pauseTimes");
        int arraySize = toInt(data);
        // -1 invalid data
        if (arraySize != -1) {

            // The pause count times two gives the timestamp rows, e.g. 2 pauses read 4.
            pattern.setLoopTimes(arraySize *2);
            String[][] parseResult = ByteDataParser.parseLoopperFrom(rawData, pattern);
            // exercise duration
            data = ByteDataParser.parseAs(rawData, pattern, "time");
            setExerciseTime(toInt(data));
            // steps
            data = ByteDataParser.parseAs(rawData, pattern, "steps");
            int tempSteps = toInt(data);
            // A step value with bits 16 to 23 all set, such as 0xFF00A0, is ignored.
            if ((tempSteps & 0xFF0000) != 0xFF0000) {
                setStep(toInt(data));
            }

            // calories
            data = ByteDataParser.parseAs(rawData, pattern, "calories");
            long value = toLong(data);
            // Only bits 16 to 31 survive the mask and cast. When all are ones, e.g. 0xFFFF0000,
            // calories stay unset; otherwise 500 gives 50.0.
            if ((int) (value& 0xFFFFFFFFFFFF0000L) != 0xFFFF0000) {
                setCalories(0.1f * value);
            }

            // maxHR/averageHR
            data = ByteDataParser.parseAs(rawData, pattern, "maxHR");
            setMaxHeartRate(toInt(data));
            data = ByteDataParser.parseAs(rawData, pattern, "avgHR");
            setAvgHeartRate(toInt(data));


            // maxSpeed
            data = ByteDataParser.parseAs(rawData, pattern, "maxSpeed");
            int tempMaxSpeed = toInt(data);
            // A set bit 15, such as 0x8000, skips the field; otherwise 320 gives 3.2.
            if ((tempMaxSpeed & 0x8000)!=0x8000) {
                setMaxSpeed(0.01f * tempMaxSpeed);
            }

            // avgSpeed
            data = ByteDataParser.parseAs(rawData, pattern, "avgSpeed");
            int tempSpeed = toInt(data);
            if ((tempSpeed& 0x8000) != 0x8000) {
                setAvgSpeed(0.01f * tempSpeed);
            }

            // distance
            data = ByteDataParser.parseAs(rawData, pattern, "distance");
            value = toLong(data);
            // Uses the same 16-bit check as calories, and the value is stored as an int without
            // scaling.
            if ((int) (value & 0xFFFFFFFFFFFF0000L) != 0xFFFF0000) {
                setDistance((int) value);
            }

            // Consecutive rows t0, t1, t2 give (t0,t1,1) then (t1,t2,0).
            if (parseResult != null && parseResult.length > 0) {
                int n = parseResult.length;
                long v1 = toLong(parseResult[0][0]);
                long v2 = 0;
                for (int i = 1; i < n; i++) {
                    v2 = toLong(parseResult[i][0]);
                    SportState sportState =new SportState();
                    sportState.setStartTime(v1);
                    sportState.setEndTime(v2);
                    sportState.setStatus(i % 2);
                    add(sportState);
                    v1 = v2;
                }
                // Start and end times are read back from the two ends of stateList.
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                measurementTime = startTime;
            }
        }

        // Runs whether or not the pause count was -1.
        super.decodeFromData(rawData);
    }
}
