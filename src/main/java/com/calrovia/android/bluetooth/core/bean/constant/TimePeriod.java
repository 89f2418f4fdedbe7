/*
 * Named time periods with no stored values; ordinal order runs from UNKNOWN first to PERIOD_MAX
 * last.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum TimePeriod {
	UNKNOWN,
	PERIOD_0,PERIOD_5,PERIOD_60,PERIOD_120,PERIOD_300,PERIOD_600,PERIOD_MAX;

	TimePeriod(){

	}
}
