/*
 * Single mode whose value 0x01 fills byte 1 of the packet that AerobicGPSStatus builds.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

public enum SportsMode {
	/* 轨迹记录数据 */
	RUNNING_LOCUS(0x01);

	// 定义私有变量
	private int value;

	// 构造函数，枚举类型只能为私有
	private SportsMode(int id) {
		this.value = id;
	}

	public int getValue() {
		return value;
	}
}
