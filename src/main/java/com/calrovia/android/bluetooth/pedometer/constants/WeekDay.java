/*
 * Seven days starting at MONDAY, so ordinal() runs from 0 for Monday to 6 for Sunday.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

public enum WeekDay {

	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	SUNDAY

}
