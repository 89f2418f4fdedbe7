/*
 * Maps each sex to two device codes: getCommand gives 0 or 1, and getDeepSexType gives 1 to 4.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

/***
 * 设备中计步用户信息的性别
 *
 */
public enum SexType {
	/***
	 * 男
	 */
	MALE(0),
	/***
	 * 女
	 */
	FEMALE(1);

	private int command;

	private SexType(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}

	/**
	 * MALE yields 1, or 3 when isDeepUser is true; FEMALE yields 2, or 4 when it is true.
	 */
	public int getDeepSexType(boolean isDeepUser){
		if(this == MALE){
			if(isDeepUser){
				return 3;
			}else {
				return 1;
			}
		}else if (this == FEMALE) {
			if(isDeepUser){
				return 4;
			}else {
				return 2;
			}
		}else {
			return 1;
		}
	}
}
