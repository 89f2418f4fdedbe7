/*
 * Decodes a cycling session from a raw payload using the "CyclingData" layout. The pause count
 * sizes a repeated timestamp block. Duration, calories, heart rates, speeds and distance are then
 * read and scaled with no no-value checks, and no step field is read. Timestamp rows become
 * alternating SportState intervals for the start and end times, and the superclass decode runs
 * last.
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
public class CyclingData extends PedometerSportsData {
    /**
     * Tags the record with the cycling mode and riding exercise type once the base constructor is
     * done.
     */
    public CyclingData() {
        super();
        sportsMode = PedometerSportsType.CYCLING;
        exerciseType =SPORTTYPE_RIDING;
    }

    @Override
    public void decodeFromData(String rawData) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("CyclingData");
        String data = ByteDataParser.parseAs(rawData, pattern, "pauseTimes");
        int arraySize = toInt(data);
        // -1 invalid data
        if (arraySize != -1) {

            // There are two timestamp rows per pause, so 4 pauses mean 8 loops.
            pattern.setLoopTimes(arraySize *2);
            String[][] parseResult = ByteDataParser.parseLoopperFrom(rawData, pattern);
            // exercise duration
            data = ByteDataParser.parseAs(rawData, pattern, "time");
            setExerciseTime(toInt(data));

            // calories
            data = ByteDataParser.parseAs(rawData, pattern, "calories");
            // Read as a float and scaled by 0.1, so 856 gives 85.6 calories.
            setCalories(0.1f*toFloat(data));

            // maxHR/averageHR
            data = ByteDataParser.parseAs(rawData, pattern, "maxHR");
                setMaxHeartRate(toInt(data));
            data = ByteDataParser.parseAs(rawData, pattern, "avgHR");
                setAvgHeartRate(toInt(data));

            // maxSpeed
            data = ByteDataParser.parseAs(rawData, pattern, "maxSpeed");
            // Stored as hundredths whatever the high bits hold, so 1500 becomes 15.0.
            setMaxSpeed(0.01f*toInt(data));

            // avgSpeed
            data = ByteDataParser.parseAs(rawData, pattern, "avgSpeed");
            setAvgSpeed(0.01f * toInt(data));

            // distance
            data = ByteDataParser.parseAs(rawData, pattern, "distance");
            setDistance(toInt(data));




            // Each pair of consecutive rows makes one state with status i % 2. The first interval
            // is 1, the next is 0, and n rows give n - 1 states.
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
                // Start and end come from the first and last entries of stateList.
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                measurementTime = startTime;
            }
        }

        // Also runs when the pause count is -1.
        super.decodeFromData(rawData);
    }
}
