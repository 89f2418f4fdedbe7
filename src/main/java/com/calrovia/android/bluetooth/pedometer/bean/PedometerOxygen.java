/*
 * Decodes a blood-oxygen packet with the "notZippingData" pattern. The start time, sampling
 * interval and remaining count come from named header fields, and each repeated record adds one
 * reading to oxygens. The utc and measureTime setters keep the seconds value and the Date in step,
 * so either one may be set first.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 *  Blood oxygen data from pedometer.
 *
 */
@Data
public class PedometerOxygen extends BaseDeviceData {


    /** Sending Period */
    private int       sendingPeriod;
    /** Start time (UTC time, unit: second), relative to January 1, 1970  */
    private long      utc;
    /** Remain Count  */
    private int       remainCount;
    /** Time interval between two oxygen recordings */
    private int       deltaUtc;
    /** Measurement Records */
    private List<Integer>    oxygens     = new ArrayList<Integer>();
    /** Measurement Time */
    private Date      measureTime = new Date();

    /**
     * Counts the readings decoded so far. Decoding again appends rather than replaces, so the
     * count only grows.
     */
    public int getLength() {
        return oxygens.size();
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }

    /**
     * Writes into the existing Date instead of replacing it, so any holder of measureTime sees the
     * change; utc 1000 gives 1,000,000 ms.
     */
    public void setUtc(long utc) {
        this.utc = utc;
        measureTime.setTime(this.utc * 1000);
    }
    /**
     * Integer division drops the milliseconds: a Date at 1,500 ms gives utc 1. A null argument is
     * stored first and then throws on getTime.
     */
    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
        utc = measureTime.getTime() / 1000;
    }

    public void addOxygenData(int oxygen) {
        oxygens.add(oxygen);
    }

    @Override
    public void decodeFromData(String data) {

        DataPattern oxygenDataPattern = PatternBuilder.getInstance().fromLiarary("notZippingData");
        String[][] recordData = ByteDataParser.parseLoopperFrom(data, oxygenDataPattern);

        String originUtc = ByteDataParser.parseAs(data, oxygenDataPattern, "utc");
        setUtc(toLong(originUtc));

        String originDeltaUtc = ByteDataParser.parseAs(data, oxygenDataPattern, "deltaUtc");
        setDeltaUtc(toInt(originDeltaUtc));

        String originRemainCount = ByteDataParser.parseAs(data, oxygenDataPattern, "remainCount");
        setRemainCount(toInt(originRemainCount));

        if (recordData != null) {
            for (String[] record : recordData) {
                // Only the first column of each record row is read as the reading.
                String originOxygenData = record[0];
                addOxygenData(toInt(originOxygenData));
            }
        }

    }

}
