/*
 * Decodes a ping-pong session from a hex frame with the "PingPongData" pattern. Totals come from
 * fixed fields, and pause timestamps come from loop rows that are turned into alternating activity
 * segments. Fields whose reserved high bits are all set are left unset. The inherited decoder runs
 * afterwards on the same data whether or not the pause count parsed.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PingPongData extends PedometerSportsData {

	public PingPongData() {
		sportsMode = PedometerSportsType.PING_PONG;
		exerciseType = SPORTTYPE_PING_PONG;
	}

	@Override
	public void decodeFromData(String data) {
		DataPattern pattern = PatternBuilder.getInstance().fromLiarary("PingPongData");
		Object breakTimesObj = ByteDataParser.parseAs(data, pattern, "pauseTimes");
		int breakTimes = toInt(breakTimesObj); // 暂停时间点数
		if (breakTimes != -1) {
			// Each pause contributes two timestamps, so 3 pauses mean 6 rows.
			pattern.setLoopTimes(breakTimes * 2);
			String[][] loopobjcts = ByteDataParser.parseLoopperFrom(data, pattern);
			setExerciseTime(toInt(ByteDataParser.parseAs(data, pattern, "time"))); // 总时间
			int steps = toInt(ByteDataParser.parseAs(data, pattern, "steps")); // 步数
			// Steps, calories and distance are skipped when their upper bits are all ones;
			// calories scale by 0.1, so 1234 gives 123.4.
			if ((steps & 0xFF0000) != 0xFF0000) {
				setStep(steps);
			}
			long tmpCalories = toLong(ByteDataParser.parseAs(data, pattern, "calories")); // 卡路里
			if ((int) (tmpCalories & 0xFFFF0000) != 0xFFFF0000) {
				setCalories((float) tmpCalories * 0.1f);
			}
			setMaxHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "maxHR"))); // 最大心率
			setAvgHeartRate(toInt(ByteDataParser.parseAs(data, pattern, "avgHR"))); // 平均心率

			// 设置步频
			int maxSpeed = toInt(ByteDataParser.parseAs(data, pattern, "maxSpeed")); // 最大步频
			// Bit 15 set marks no value; otherwise the value is in hundredths, so 250 gives 2.5.
			if ((maxSpeed & 0x8000) != 0x8000) {
				float maxspeed2 = (float) maxSpeed * 0.01f;
				setMaxSpeed(maxspeed2);
			}
			// 设置平均步频
			int avgSpeed = toInt(ByteDataParser.parseAs(data, pattern, "avgSpeed")); // 平均步频
			if ((avgSpeed & 0x8000) != 0x8000) {
				float avgspeed2 = (float) avgSpeed * 0.01f;
				setAvgSpeed(avgspeed2);
			}
			// 距离
			long tmpDistance = toLong(ByteDataParser.parseAs(data, pattern, "distance")); // 消耗距离
			if ((int) (tmpDistance & 0xFFFF0000) != 0xFFFF0000) {
				setDistance((int) tmpDistance);
			}
			if (loopobjcts != null && loopobjcts.length > 0) {
				// 设置开始时间
				int count = loopobjcts.length;
				long start_time = toLong(loopobjcts[0][0]);
				// Consecutive timestamps form segments with status i % 2, so rows t0, t1, t2 give
				// [t0,t1] with status 1, then [t1,t2] with status 0.
				for (int i = 1; i < count; i++) {
					long end_time = toLong(loopobjcts[i][0]);
					int state = i % 2;
					SportState sportState = new SportState();
					sportState.setStartTime(start_time);
					sportState.setEndTime(end_time);
					sportState.setStatus(state);
					add(sportState);
					start_time = end_time;
				}
				// The session spans from the first segment's start to the last segment's end.
				this.startTime = stateList.get(0).getStartTime(); // 开始时间戳
				setMeasurementTime(this.startTime);
				this.endTime = stateList.get(stateList.size() - 1).getEndTime(); // 结束时间戳
				measurementTime = startTime;
			}
		}
		super.decodeFromData(data);
	}

}
