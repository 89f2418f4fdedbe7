/*
 * Turns one raw yoga workout record into the inherited pedometer fields, with the constructor
 * fixing the sport mode and type. decodeFromData reads the pause count from the "YogaData"
 * pattern. Unless that count is -1, it loads steps, calories, heart rates, speeds and distance,
 * skipping values marked invalid, and links the repeated time rows into alternating SportState
 * intervals. The superclass decode follows in both cases.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Yoga exercise data entity class description.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class YogaData extends PedometerSportsData {

	public YogaData() {
		this.sportsMode = PedometerSportsType.YOGA;
		this.exerciseType = SPORTTYPE_YOGA;

	}

	@Override
	public void decodeFromData(String data) {
		DataPattern pattern = PatternBuilder.getInstance().fromLiarary("YogaData");

		// 停顿次数
		int loopTime = toInt(ByteDataParser.parseAs(data, pattern, "pauseTimes"));
		if (loopTime != -1) {
			// pauseTimes × 2 rows are expected, so 2 pauses read 4 time rows.
			pattern.setLoopTimes(loopTime * 2);
			String[][] values = ByteDataParser.parseLoopperFrom(data, pattern);
			setExerciseTime(toInt(ByteDataParser.parseAs(data, pattern, "time")));
			int steps = toInt(ByteDataParser.parseAs(data, pattern, "steps"));

			/*
			 * 如果设备协议返回0x00ff***, 则步数无效,数据按文档定义进行无效处理 参照此规则，其他字段作相同处理
			 */
			if ((steps & 0x00FF0000) != 0x00FF0000) {
				// Reached when bits 16-23 are not all ones, so 0x00000FA0 gives 4000 steps while
				// 0x00FF0FA0 is ignored.
				setStep(steps);
			}

			long cals = toLong(ByteDataParser.parseAs(data, pattern, "calories"));
			if (((int) (cals & 0xFFFFFFFF0000L)) != 0xFFFF0000) {
				// One tenth per unit, so a raw 250 gives 25.0.
				setCalories(cals * 0.1f);
			}
			setMaxHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "maxHR")));
			setAvgHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "avgHR")));

			int maxspdV = toInt(ByteDataParser.parseAs(data, pattern, "maxSpeed"));
			if ((maxspdV & 0x00008000) != 0x00008000) {
				setMaxSpeed(maxspdV * 0.01f);
			}
			int avgspdV = toInt(ByteDataParser.parseAs(data, pattern, "avgSpeed"));
			if ((avgspdV & 0x00008000) != 0x00008000) {

				setAvgSpeed(avgspdV * 0.01f);
			}
			long dist = toLong(ByteDataParser.parseAs(data, pattern, "distance"));
			if ((int) (dist & 0xFFFFFFFF0000L) != 0xFFFF0000) {
				setDistance((int) dist);
			}

			if (values != null && values.length > 0) {
				int size = values.length;
				long sartTime = toLong(values[0][0]);
				for (int i = 1; i < size; i++) {
					long endTime = toLong(values[i][0]);
					SportState st = new SportState();
					st.setStartTime(sartTime);
					st.setEndTime(endTime);
					// Status flips between 1 and 0, and the first interval gets 1.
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
		// Called after the local decoding, whatever the pause count.
		super.decodeFromData(data);

	}
}
