/*
 * Swim session record whose decoder reads start and end times, total time, laps and calories from
 * a hex frame through the "swimmingData" pattern. Unlike the ping-pong decoder, it reads no loop
 * rows and does not call the parent's decodeFromData.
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
public class SwimmingData extends PedometerSportsData {

	private int laps; // 圈数

	public SwimmingData() {
		exerciseType = SPORTTYPE_SWIM;
		sportsMode = PedometerSportsType.SWIMMING;
	}

	@Override
	public String uploadUrl() {
		// Swim records are uploaded to this fixed service path.
		return "/sport_service/sport/sport/uploadRunRecord";
	}

	@Override
	public void decodeFromData(String data) {
		DataPattern pattern = PatternBuilder.getInstance().fromLiarary("swimmingData");
		setStartTime(toInt(ByteDataParser.parseAs(data, pattern, "startUtc"))); // 开始utc
		setEndTime(toInt(ByteDataParser.parseAs(data, pattern, "endUtc")));// 结束utc
		setExerciseTime(toInt(ByteDataParser.parseAs(data, pattern, "totalTime")));// 总时间
		setLaps(toInt(ByteDataParser.parseAs(data, pattern, "laps")));// 圈数
		// Calories arrive in tenths, so 1234 gives 123.4.
		setCalories((float) toInt(ByteDataParser.parseAs(data, pattern, "totalCalories")) * 0.1f);
		setMeasurementTime(this.startTime);
	}

}
