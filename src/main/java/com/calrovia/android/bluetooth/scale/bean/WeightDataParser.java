/*
 * Picks the parser for an A6 settings reply by packet type: user-info, target and unit replies are
 * handed with the raw bytes and device info to the matching fromBytes, and any other packet type
 * returns null.
 */
package com.calrovia.android.bluetooth.scale.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

public class WeightDataParser {

	/**
	 * A6 属性设置的返回数据解析
	 */
	public static BaseDeviceProperty parseDeviceSettingForA6(PacketProfile packetType, byte[] data, LsDeviceInfo mLsDeviceInfo){
		BaseDeviceProperty baseDeviceProperty = null;
		// A null packetType throws NullPointerException from the switch.
		switch (packetType) {
			case RECEIVE_USER_INFO_TO_WEIGHT_FOR_A6:
				baseDeviceProperty = WeightUserInfo.fromBytes(data, mLsDeviceInfo);
				break;
			case RECEIVE_TARGET_TO_WEIGHT_FOR_A6:
				baseDeviceProperty = WeightScaleTarget.fromBytes(data, mLsDeviceInfo);
				break;
			case RECEIVE_UNIT_TO_WEIGHT_FOR_A6:
				baseDeviceProperty = WeightScaleUnit.fromBytes(data, mLsDeviceInfo);
				break;
			default:
				baseDeviceProperty = null;
				break;
		}
		return baseDeviceProperty;
	}
}
