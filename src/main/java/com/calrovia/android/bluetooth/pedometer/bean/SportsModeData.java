/*
 * Reads a sports-mode notification: a hex frame whose first byte must equal the SPORTS_MODE_NOTIFY
 * command, followed by request type, sport status and sports type bytes. fromOriginData builds a
 * new object from such a frame, while decodeFromData fills the current one with the same rules.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.log.LSLog;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class SportsModeData extends BaseDeviceData {

	private int requestType; // 请求类型
	private int sportStatus;// 运动状态
	private int sportsType; // 运动类型
	private byte[] data;

	public static SportsModeData fromOriginData(String data) {
		// Null or empty input yields null, as does a frame with another command byte.
		if (data == null || data.length() <= 0) {
			return null;
		}
		byte[] bytes = DataFormatUtils.hexStringToBytes(data);
		int commnd = DataFormatUtils.toUnsignedInt(bytes[0]);
		LSLog.i("解析设备上传的运动模式数据  parsingSportsModeData", LSLog.LogType.CODE_LEVEL);
		// Byte 0 is read as unsigned, so command values above 127 still compare correctly.
		if (PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue() != commnd) {
			return null;
		}

		int requestType = DataFormatUtils.toUnsignedInt(bytes[1]); // 请求类型
		int sportStatus = DataFormatUtils.toUnsignedInt(bytes[2]);// 运动状态
		int sportsType = DataFormatUtils.toUnsignedInt(bytes[3]);// 运动类型
		SportsModeData sportModeNoify = new SportsModeData();
		sportModeNoify.setRequestType(requestType);
		sportModeNoify.setSportStatus(sportStatus);
		// A sports type byte of 0 is stored as 1, here and in decodeFromData.
		if (sportsType == 0) {
			sportsType = 1;
		}
		sportModeNoify.setSportsType(sportsType);
		return sportModeNoify;
	}

	@Override
	/**
	 * 解析设备上传的运动模式数据
	 * 
	 * 请求类型(1Byte) | 运动状态(1Byte) | 运动类型(1Byte)
	 */
	public void decodeFromData(String data) {
		// Returns without touching any field on null or empty input or on a different command
		// byte, so earlier values stay.
		if (data == null || data.length() <= 0) {
			return;
		}
		byte[] bytes = DataFormatUtils.hexStringToBytes(data);
		int commnd = DataFormatUtils.toUnsignedInt(bytes[0]);
		LSLog.i("解析设备上传的运动模式数据  parsingSportsModeData", LSLog.LogType.CODE_LEVEL);
		if (PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue() != commnd) {
			return;
		}

		int requestType = DataFormatUtils.toUnsignedInt(bytes[1]); // 请求类型
		int sportStatus = DataFormatUtils.toUnsignedInt(bytes[2]);// 运动状态
		int sportsType = DataFormatUtils.toUnsignedInt(bytes[3]);// 运动类型

		setRequestType(requestType);
		setSportStatus(sportStatus);
		if (sportsType == 0) {
			sportsType = 1;
		}
		setSportsType(sportsType);
	}

	@Override
	public List<BaseDeviceData> decodeListFromData(String data) {
		return null;
	}

}
