/*
 * Keeps pedometer user settings in a process-wide concurrent map keyed by device MAC address. put
 * stores an entry under its MAC, or under a fixed default key when the MAC is null. get(device,
 * state) returns null unless the device is a pedometer; it reads the default key while pairing and
 * the device's MAC otherwise. So info stored without a MAC is found only by a pairing-time lookup,
 * and info stored under a MAC only outside pairing.
 */
package com.calrovia.android.bluetooth.pedometer.cache;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记步模块用户信息缓存
 */
public class PedometerUserInfoCache {

	private static final String KEY_PEDOMETER_USER_INFO = "PEDOMETER_USER_INFO";
	private static Map<String, PedometerUserInfo> pedometerUserInfos = new ConcurrentHashMap<String, PedometerUserInfo>();

	public static void put(PedometerUserInfo userInfo) {
		if (userInfo == null) {
			return;
		}

		String key = userInfo.getMacAddress();
		// 如果用户信息的macAddress为空则用默认的key
		if (key == null && key == null) {
			key = KEY_PEDOMETER_USER_INFO;
		}
		// 设置缓存
		pedometerUserInfos.remove(key);
		// A later put for the same key replaces the earlier entry.
		pedometerUserInfos.put(key, userInfo);
	}

	/**
	 * 获取用户信息
	 * 
	 * @param deviceInfo
	 * @param pairingModeState
	 *            该参数如果等于BusinessCentreStatus.PAIRING表示正在绑定模式，
	 *            则使用默认的key从缓存中获取用户信息，否则使用deviceInfo的macAddress从缓存中获取
	 * @return
	 */
	public static PedometerUserInfo get(LsDeviceInfo deviceInfo, BusinessCentreStatus pairingModeState) {
		// 获取的是不是计步器的信息，则不返回用户信息
		if (deviceInfo == null || deviceInfo.getDeviceType() == null || deviceInfo.getDeviceType().length() == 0
				|| !DeviceType.PEDOMETER.getId().equalsIgnoreCase(deviceInfo.getDeviceType())) {
			// Device type is compared without regard to case, so "PEDOMETER" and "pedometer" both
			// match; a null or empty type also returns null.
			return null;
		}

		if (BusinessCentreStatus.PAIRING == pairingModeState) {// 绑定时
			return get(KEY_PEDOMETER_USER_INFO);
		}

		// 非绑定时
		return get(deviceInfo.getMacAddress());
	}

	/**
	 * 根据key来获取计步器用户信息
	 * 
	 * @param macAddress
	 * @return
	 */
	public static PedometerUserInfo get(String macAddress) {
		// ConcurrentHashMap rejects null keys, so macAddress must be non-null here, including a
		// device MAC passed from the non-pairing branch.
		if (pedometerUserInfos.containsKey(macAddress)) {
			return pedometerUserInfos.get(macAddress);
		}

		return null;
	}
}
