/*
 * Holds one heart-rate statistics record decoded from a hex scan string: decodeFromData looks up
 * the "heartRateStatisticsData" pattern, checks the command field, then reads a UTC timestamp and
 * three range values. The timestamp is kept twice, as the inherited measurementTime in seconds and
 * as measureTime, and setMeasureTime keeps the two in step.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 计步器心率统计数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PedometerHeartRateStatisticsData
        extends  BaseDeviceData{

    /**
     * 测量时间
     */
    private Date measureTime = new Date();
    /**
     * 心率范围1
     */
    private int heartRateRange1;
    /**
     * 心率范围2
     */
    private int heartRateRange2;
    /**
     * 心率范围3
     */
    private int heartRateRange3;

    /**
     * 设置测量时间的时间戳
     *
     * @param measureTime
     *            测量时间
     */
    public void setMeasureTime(final Date measureTime) {
        // A null date is ignored, so measureTime keeps its previous value (at first the
        // construction time) and measurementTime is left untouched.
        if (measureTime == null) {
            return;
        }
        this.measureTime = measureTime;
        this.measurementTime = measureTime.getTime() / 1000;
    }

    public void setHeartRateRange1(int heartRateRange1) {
        this.heartRateRange1 = heartRateRange1;
    }

    public void setHeartRateRange2(int heartRateRange2) {
        this.heartRateRange2 = heartRateRange2;
    }

    public void setHeartRateRange3(int heartRateRange3) {
        this.heartRateRange3 = heartRateRange3;
    }

    @Override
    public void decodeFromData(String scanData) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("heartRateStatisticsData");
        String cmd = ByteDataParser.parseAs(scanData, pattern, "cmd");
        // If the command field fails checkStringValue, the record is left as it was and no other
        // field is read.
        if (!checkStringValue(cmd)) {
            return;
        }
        // 测量时间
        long utcTime = toLong(ByteDataParser.parseAs(scanData, pattern, "utc")); //utc
        setMeasurementTime(utcTime);
        // Rebuilds the Date from the seconds value, and setMeasureTime then writes measurementTime
        // again with the same number: utc 1000 gives 1000000 ms, which divides back to 1000 s.
        setMeasureTime(new Date(measurementTime * 1000L));
        // Each range is stored as the parsed value doubled, so a raw 30 is kept as 60.
        setHeartRateRange1(toInt(ByteDataParser.parseAs(scanData, pattern, "heartRateRange1")) * 2);
        setHeartRateRange2(toInt(ByteDataParser.parseAs(scanData, pattern, "heartRateRange2")) * 2);
        setHeartRateRange3(toInt(ByteDataParser.parseAs(scanData, pattern, "heartRateRange3")) * 2);
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }
}
