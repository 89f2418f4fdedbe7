/*
 * Enumerates flash storage locations, each holding a fixed integer code from 0x00 to 0x02 exposed
 * by getValue.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum FlashInfoType {

	BLUETOOTH_CHIP(0x00), // 蓝牙芯片内flash
	EXTERNAL_FALSH_CHIP(0x01), // 可擦写的外部flash
	EXTERNAL_MCU_FLASH_CHIP(0x02); // MCU自带flash

	private int value;

	FlashInfoType(int value) {
		this.value = value;
	};

	public int getValue() {
		return value;
	};
}
