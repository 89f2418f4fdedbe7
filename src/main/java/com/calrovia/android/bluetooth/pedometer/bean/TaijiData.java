/*
 * Decodes a Taiji workout record from the device's raw data string into inherited pedometer
 * fields. decodeFromData reads a pause count from the "TaijiData" pattern. It then reads fixed
 * fields, skipping any whose invalid-marker bits are set, and chains the repeated time records
 * into SportState intervals that supply the start, end and measurement times. The superclass
 * decode always runs last.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Taiji exercise data entity class description.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TaijiData extends PedometerSportsData {
    public TaijiData() {
        this.sportsMode = PedometerSportsType.TAI_JI;
        this.exerciseType = SPORTTYPE_TAIJI;

    }

    @Override
    public void decodeFromData(String data) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("TaijiData");

        // 停顿次数
        int loopTime = toInt(ByteDataParser.parseAs(data, pattern, "pauseTimes"));
        if (loopTime != -1) {
            // There are two time records per pause, so 3 pauses make the pattern read 6 repeated
            // rows; this has to be set before parseLoopperFrom reads them.
            pattern.setLoopTimes(loopTime * 2);
            String[][] values = ByteDataParser.parseLoopperFrom(data, pattern);
            setExerciseTime(toInt(ByteDataParser.parseAs(data, pattern, "time")));
            int steps = toInt(ByteDataParser.parseAs(data, pattern, "steps"));

            /*
             * 如果设备协议返回0x00ff***, 则步数无效,数据按文档定义进行无效处理 参照此规则，其他字段作相同处理
             */
            if ((steps &0x00FF0000) != 0x00FF0000) {
                setStep(steps);
            }

            long cals =toLong(ByteDataParser.parseAs(data, pattern, "calories"));
            // The int cast keeps bits 16-31, so 0xFFFF0005 is dropped while a raw 1234 becomes
            // 123.4 calories.
            if (((int) (cals &0xFFFFFFFFFFFF0000L)) != 0xFFFF0000) {
                setCalories(cals * 0.1f);
            }
            setMaxHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "maxHR")));
            setAvgHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "avgHR")));

            int maxspdV = toInt(ByteDataParser.parseAs(data, pattern, "maxSpeed"));
            // Bit 15 marks an invalid speed; otherwise the raw value is in hundredths, so 250
            // gives 2.5.
            if ((maxspdV &0x00008000) != 0x00008000) {
                setMaxSpeed(maxspdV * 0.01f);
            }
            int avgspdV =toInt( ByteDataParser.parseAs(data, pattern, "avgSpeed"));
            if ((avgspdV &0x00008000) != 0x00008000) {

                setAvgSpeed(avgspdV * 0.01f);
            }
            long dist =toLong(ByteDataParser.parseAs(data, pattern, "distance"));
            if ((int)(dist &0xFFFFFFFFFFFF0000L) != 0xFFFF0000) {
                setDistance((int) dist);
            }

            if (values != null && values.length > 0) {
                int size = values.length;
                long sartTime = toLong(values[0][0]);
                // Row i-1 to row i forms one interval with status i % 2, so rows t0..t3 yield
                // [t0,t1]=1, [t1,t2]=0 and [t2,t3]=1.
                for (int i = 1; i < size; i++) {
                    long endTime =toLong( values[i][0]);
                    SportState st = new SportState();
                    st.setStartTime(sartTime);
                    st.setEndTime(endTime);
                    st.setStatus(i % 2);
                    this.add(st);
                    sartTime = endTime;
                }

                // 默认取offset偏移的第一条记录的起始时间为 运动起始时间和测量时间的值
                startTime = stateList.get(0).getStartTime();
                setMeasurementTime(startTime);
                // 最后一条记录结束时间级运动结束时间
                endTime = stateList.get(stateList.size() - 1).getEndTime();
                this.measurementTime = startTime;
            }

        }
        // Runs even when the pause count was -1 and the fields above were left unset.
        super.decodeFromData(data);

    }

}
