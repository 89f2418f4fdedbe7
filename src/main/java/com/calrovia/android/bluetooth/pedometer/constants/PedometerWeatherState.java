/*
 * Maps 35 weather conditions to one-byte codes returned by getCommand. The codes run without a gap
 * from SUNNY_DAY 0x00 to TORNADO 0x22 in declaration order, so each constant's ordinal() equals
 * its code; there is no lookup from a code back to a constant.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

public enum PedometerWeatherState {
	SUNNY_DAY(0x00), SUNNY_NIGHT(0x01), CLOUDY(0x02), FINE_CLOUDY_DAY(0x03), FINE_CLOUDY_NIGHT(0x04),MOST_CLOUDY_DAY(0x05), MOST_CLOUDY_NIGHT(0x06), OVERCAST(0x07), Shower(0x08), THUNDER_SHOWER(0x09), HAIL(
			0x0A), RAIN_LIGHT(0x0B), RAIN_MODERATE(0x0C), RAIN_HEAVY(0x0D), RAIN_STORM(0x0E), RAIN_BIG_HEAVY(0x0F), RAIN_SUPER_STORM(0x10), RAIN_ICE(
			0x11), RAIN_SNOW(0x12),SNOW_SHOWER(0x13),SNOW_LITTLE(0x14), SNOW_MODERATE(0x15), SNOW_HEAVY(0x16), SNOW_STORM(0x17), DUST(0x18), SAND_BLOWING(
			0x19), SAND_STORM(0x1A), SAND_STRONG_STORM(0x1B), FOG(0x1C), HAZE(0x1D), WIND(0x1E), WIND_HIGH(0x1F), HURRICANE(0x20), TROPICAL_STORM(
			0x21), TORNADO(0x22);

	private int command;

	private PedometerWeatherState(int setting) {
		command = setting;
	}

	public int getCommand() {
		return command;
	}
}
