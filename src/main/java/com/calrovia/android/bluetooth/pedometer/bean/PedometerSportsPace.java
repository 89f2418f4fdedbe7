/*
 * Decodes one pace upload frame from a hex string. Byte 1 picks the sports mode and byte 2 the
 * data type. The remaining bytes, with the command byte kept in front, are parsed against the
 * "heartBeatData" pattern. The record count read from that copy sets the pattern's loop count
 * before the rows are read, and the first column of each row is appended to the pace list.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
public class PedometerSportsPace extends BaseDeviceData {

	private long utc; // 传输开始时间
	private int deltaUtc;// Δt：相邻两记数值的时间间隔(以秒为单位）
	private int remainCount; // 剩余未上传的数据记录条数
	private int currentUploadingCount; // 当前发送的数据记录条数

	/**
	 * Only grows: addPace appends and decodeFromData never clears it, so decoding twice into one
	 * object keeps the paces of both frames.
	 */
	private List<Integer> paces = new ArrayList<Integer>();

	protected int dataType;
	private PedometerSportsType sportsMode = PedometerSportsType.RUNNING; // 运动模式

	public void addPace(int p) {
		paces.add(p);
	}

	public void decodeFromData(String data) {
		byte[] bytes = DataFormatUtils.hexStringToBytes(data);
		byte mode = bytes[1];
		PedometerSportsType sportsType = PedometerSportsType.getPedometerSportsType(DataFormatUtils.toUnsignedInt(mode));
		int dataType = DataFormatUtils.toUnsignedInt(bytes[2]);
		// drop the mode and type bytes, keeping the command byte in front
		byte[] parseData = new byte[bytes.length - 3 + 1];
		// A 10-byte frame gives an 8-byte copy: bytes 3 to 9 land at slots 1 to 7, then byte 0
		// fills slot 0.
		System.arraycopy(bytes, 3, parseData, 1, parseData.length - 1);
		parseData[0] = bytes[0];
		String parseHex = DataFormatUtils.byte2hexString(parseData);
		DataPattern pattern = PatternBuilder.getInstance().fromLiarary("heartBeatData");
		// The header fields and the loop rows below are all read from the shortened copy.
		String cmd = ByteDataParser.parseAs(data, pattern, "cmd");
		// Header fields and rows are parsed only when checkStringValue accepts cmd; dataType and
		// sportsMode below are set in every case.
		if (checkStringValue(cmd)) {
			String currentUploadingCount = ByteDataParser.parseAs(parseHex, pattern, "currentUploadingCount");
			int times = toInt(currentUploadingCount);
			// Must run before parseLoopperFrom, which reads this many rows.
			pattern.setLoopTimes(times);
			String[][] heartDatas = ByteDataParser.parseLoopperFrom(parseHex, pattern);
			setUtc(toLong(ByteDataParser.parseAs(parseHex, pattern, "utc"))); // 传输开始时间
			setMeasurementTime(this.utc);
			setDeltaUtc(toInt(ByteDataParser.parseAs(parseHex, pattern, "deltaUtc")));// Δt：相邻两记数值的时间间隔(以秒为单位）
			setRemainCount(toInt(ByteDataParser.parseAs(parseHex, pattern, "remainCount"))); // 剩余未上传的数据记录条数
			setCurrentUploadingCount(times); // 当前发送的数据记录条数
			if (heartDatas != null) {
				for (String[] heartData : heartDatas) {
					addPace(toInt(heartData[0]));
				}
			}

		}
		// 数据类型
		setDataType(dataType);
		setSportsMode(sportsType); // 运动模式
	}

	@Override
	public List<BaseDeviceData> decodeListFromData(String data) {
		return null;
	}
}
