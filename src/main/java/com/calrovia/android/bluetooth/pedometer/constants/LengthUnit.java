/*
 * KILOMETER sends 0 and MILE sends 1 through getCommand.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

/**
 * 
 * <p>
 * 描述：计步器的公英制转换
 * 
 *
 */
public enum LengthUnit {
	KILOMETER(0), MILE(1);

	private int command;

	private LengthUnit(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}

}
