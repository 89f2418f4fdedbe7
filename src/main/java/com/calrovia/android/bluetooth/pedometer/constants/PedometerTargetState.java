/*
 * Target kinds numbered 1 to 4, so getValue is ordinal() plus one and no constant has code 0.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

/**
 * 计步器目标类型：步数、卡路里、里程、运动量
 */
public enum PedometerTargetState {
	STEP(1), CALORIES_KAL(2), DISTANCE_M(3), EXERCISE_AMOUNT(4);

	private int value;

	private PedometerTargetState(int setting) {
		value = setting;
	}

	public int getValue() {
		return value;
	}
}
