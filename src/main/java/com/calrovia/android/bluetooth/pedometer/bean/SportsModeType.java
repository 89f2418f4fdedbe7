package com.calrovia.android.bluetooth.pedometer.bean;

/**
 * 运动模式
 */
public class SportsModeType {
	/**
	 * 健走跑
	 */
	public static final int RUNNABLE = 0x01;
	/**
	 * 健走
	 */
	public static final int HEALTH_WALKING = 0x02;
	/**
	 * 骑行
	 */
	public static final int RIDING = 0x03;
	/**
	 * 游泳
	 */
	public static final int SWIMMING = 0x04;

	/**
	 * 力量训练
	 */
	public static final int BODYBUILDING = 0x05;
	/**
	 * 篮球
	 */
	public static final int BASKETBALL = 0x0A;
	/**
	 * 足球
	 */
	public static final int FOOTBALL = 0x0B;
	/**
	 * 羽毛球
	 */
	public static final int BADMINTON = 0x0C;
	/**
	 * 排球
	 */
	public static final int VOLLEYBALL = 0x0D;

	/**
	 * 乒乓球
	 */
	public static final int PING_PONG = 0x0E;
	/**
	 * 瑜伽
	 */
	public static final int YOGA = 0x0F;
	/**
	 * 有氧跑 - 无氧呼吸12min跑
	 */
	public static final int AEROBICS_RUN_12MINS = 0x11;
	/**
	 * 有氧跑 - 有氧呼吸6min走
	 */
	public static final int AEROBICS_WALK_6MINS = 0x12;

}
