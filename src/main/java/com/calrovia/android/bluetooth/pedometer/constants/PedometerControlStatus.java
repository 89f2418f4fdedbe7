/*
 * Builds the 6-byte control-status packet: the command byte, four zero bytes, then the status code
 * in the last byte.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

import com.calrovia.android.bluetooth.core.bean.Bytable;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

/**
 * 设备控制状态命令
 */
public class PedometerControlStatus implements Bytable {

	public static final int RESET_AUTH = 0;
	public static final int DISCONNECT = 1;
	private int workStaus;

	public PedometerControlStatus(int status) {
		workStaus = status;
	}

	public int getWorkStaus() {
		return workStaus;
	}

	@Override
	public byte[] toBytes() {
		int commandVal = PacketProfile.PUSH_CONTROL_STATUS.getCommndValue();
		byte[] result = new byte[6];
		result[0] = (byte) commandVal;
		// Only the low 8 bits of the status are kept; DISCONNECT gives [command, 0, 0, 0, 0, 1].
		result[5] = (byte) getWorkStaus();
		return result;
	}

}
