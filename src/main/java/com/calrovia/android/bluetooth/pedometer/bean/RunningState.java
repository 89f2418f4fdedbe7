/*
 * Marks a span between two timestamps as resting or running; getDuration subtracts start from end,
 * so the defaults give 0.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import lombok.Data;

/**
 * 运动骤停/继续
 */
@Data
public class RunningState {

	/**
	 * 停动
	 */
	public static final int RESTING = 0;
	/**
	 * 继续
	 */
	public static final int RUNNING = 1;

	/**
	 * 开始时间
	 */
	private long startTime = 0;
	/**
	 * 结束时间
	 */
	private long endTime = 0;
	/**
	 * 状态
	 */
	private int status = RUNNING;

	/**
	 * 骤停的时间
	 */
	public long getDuration() {
		return endTime - startTime;
	}
}
