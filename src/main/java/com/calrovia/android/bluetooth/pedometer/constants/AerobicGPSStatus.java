/*
 * Each GPS state becomes the 10-byte reply packet for a sports-mode notice: the command byte,
 * running-locus mode 0x01, a state code, then seven zero bytes. For example, GPS_READY gives
 * [command, 0x01, 0x03, 0, 0, 0, 0, 0, 0, 0].
 */
package com.calrovia.android.bluetooth.pedometer.constants;

import com.calrovia.android.bluetooth.core.bean.Bytable;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.log.LSLog;

public enum AerobicGPSStatus implements Bytable {

	GPS_NOT_OPEN,
	GPS_OPEN,
	GPS_READY,
	ISRUNNING,
	REJECT,
	;

	@Override
	public byte[] toBytes() {
		byte[] sportModeByte = new byte[10];
		sportModeByte[0] = (byte) PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue();
		sportModeByte[1] = (byte) SportsMode.RUNNING_LOCUS.getValue();
		switch (this) {
		case GPS_NOT_OPEN:
			sportModeByte[2] = (byte) 0x00;
			break;
		case GPS_OPEN:
			sportModeByte[2] = (byte) 0x01;
			break;
		case GPS_READY:
			sportModeByte[2] = (byte) 0x03;
			break;
		case ISRUNNING:
			// ISRUNNING and REJECT both encode as 0x80; Java bytes are signed, so the log prints
			// -128 for them.
			sportModeByte[2] = (byte) 0x80;
			break;
		case REJECT:
			sportModeByte[2] = (byte) 0x80;
			break;
		default:
			break;
		}
		// Fills bytes 3 to 9, which new byte[10] has already zeroed.
		for (int i = 0; i < 7; i++) {
			sportModeByte[i + 3] = 0;
		}

		LSLog.i("生成    获取有氧运动模式通知的确认回复数据包" + "  gpsState=" + name()
				+ "   sportModeByte[2] = " + sportModeByte[2],
				LSLog.LogType.CODE_LEVEL);
		return sportModeByte;
	}
}
