/*
 * Enumerates which kind of product user setting a change or callback refers to.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum ProductUserInfoType {
	/***
	 * 体重产品用户设置
	 */
	WEIGHT_USER_INFO,
	/***
	 * 计步产品用户配置
	 */
	PEDOMETER_USER_INFO,
	/***
	 * 计步产品闹钟
	 */
	PEDOMETER_ALARM_CLOCK,
	/**
	 * 手环振动及触发
	 */
	VIBRATION_VOICE
}
