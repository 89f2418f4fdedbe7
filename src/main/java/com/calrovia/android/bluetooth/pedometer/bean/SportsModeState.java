package com.calrovia.android.bluetooth.pedometer.bean;

/**
 * 运动模式 所处于的状态
 */
public class SportsModeState {

	/**
	 * 开始
	 */
	public static final int START = 0;
	/**
	 * 结束
	 */
	public static final int END = 1;

}
