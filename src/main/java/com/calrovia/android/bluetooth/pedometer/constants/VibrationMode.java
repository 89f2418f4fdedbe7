/*
 * Vibration patterns coded 0 to 4 in declaration order, so getValue equals ordinal(); code 0 is
 * continuous vibration and 1 to 4 are the intermittent patterns.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

public enum VibrationMode {
	CONTINUOUS_VIBRATION(0),/*持续震动**/
	INTERMITTENT_VIBRATION1(1),/*间歇震动一**/
	INTERMITTENT_VIBRATION2(2),/*间歇震动二**/
	INTERMITTENT_VIBRATION3(3),/*间歇震动三**/
	INTERMITTENT_VIBRATION4(4),/*间歇震动四**/
    ;

    private int vibrationModeValue;

    private VibrationMode(int vibrationModeValue) {
    	this.vibrationModeValue = vibrationModeValue;
    }

    public int getValue() {
        return vibrationModeValue;
    }
}
