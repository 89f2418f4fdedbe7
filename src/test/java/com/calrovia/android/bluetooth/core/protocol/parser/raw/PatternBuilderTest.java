/*
 * Decodes one yoga sport record given as a hex string through YogaData.decodeFromData and checks
 * each field. It covers a pause list with start and end UTCs and values marked invalid, which must
 * come out as 0. The record's measurement time must equal the first pause's start time.
 */
package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calrovia.android.bluetooth.pedometer.bean.YogaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternBuilderTest {

    @Test
    public void aSportRecordDecodesThroughItsLayoutWithInvalidMarkersSkipped() {
        // yoga (0F), one pause: its start and end UTCs, then 1800 s, 0x00FF.... steps (no
        // count), 95.5 kcal, heart rate 130 / 98, top speed flagged absent, mean 1.25, 0 m
        String record = "E10F01" + "0000" + "01"
                + "65540000" + "655402BC"
                + "00000708" + "00FF0000" + "000003BB" + "82" + "62" + "8000" + "007D" + "00000000";
        YogaData yoga = new YogaData();
        yoga.decodeFromData(record);

        // The steps and top speed are marked invalid in the record, so they are read as 0 and not
        // as raw numbers.
        assertEquals(1800, yoga.getExerciseTime());
        assertEquals(0, yoga.getStep());
        assertEquals(95.5, yoga.getCalories(), 0.01);
        assertEquals(130, yoga.getMaxHeartRate());
        assertEquals(98, yoga.getAvgHeartRate());
        assertEquals(0, yoga.getMaxSpeed(), 0.001);
        assertEquals(1.25, yoga.getAvgSpeed(), 0.001);
        // One pause is declared, so exactly one state is decoded, with the start and end UTCs
        // written in the record.
        assertEquals(1, yoga.getStateList().size());
        assertEquals(0x65540000L, yoga.getStateList().get(0).getStartTime());
        assertEquals(0x655402BCL, yoga.getStateList().get(0).getEndTime());
        assertEquals(0x65540000L, yoga.getMeasurementTime());
    }
}
