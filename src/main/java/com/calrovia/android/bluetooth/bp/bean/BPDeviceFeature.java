/*
 * Decodes a blood-pressure device's four-byte feature word into a bean of yes/no capability flags.
 * getBPDeviceFeature turns the bytes into an int through DataFormatUtils.toInt. It then asks
 * isSupportFeature about bits 0 to 12, one setter per bit, and the getters hand back those
 * results.
 */
package com.calrovia.android.bluetooth.bp.bean;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

public class BPDeviceFeature {
	private boolean bind;
	private boolean unbind;
	private boolean utc;
	private boolean timeZone;
	private boolean timeStamp;
	private boolean multiUser;
	private boolean pulshRate;
	private boolean bodyMove;
	private boolean cuffFit;
	private boolean arrhythmia;
	private boolean partDetection;
	private boolean multipleBond;
	private boolean reservedWord;

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public boolean isUnbind() {
		return unbind;
	}

	public void setUnbind(boolean unbind) {
		this.unbind = unbind;
	}

	public boolean isUtc() {
		return utc;
	}

	public void setUtc(boolean utc) {
		this.utc = utc;
	}

	public boolean isTimeZone() {
		return timeZone;
	}

	public void setTimeZone(boolean timeZone) {
		this.timeZone = timeZone;
	}

	public boolean isTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(boolean timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isMultiUser() {
		return multiUser;
	}

	public void setMultiUser(boolean multiUser) {
		this.multiUser = multiUser;
	}

	public boolean isPulshRate() {
		return pulshRate;
	}

	public void setPulshRate(boolean pulshRate) {
		this.pulshRate = pulshRate;
	}

	public boolean isBodyMove() {
		return bodyMove;
	}

	public void setBodyMove(boolean bodyMove) {
		this.bodyMove = bodyMove;
	}

	public boolean isCuffFit() {
		return cuffFit;
	}

	public void setCuffFit(boolean cuffFit) {
		this.cuffFit = cuffFit;
	}

	public boolean isArrhythmia() {
		return arrhythmia;
	}

	public void setArrhythmia(boolean arrhythmia) {
		this.arrhythmia = arrhythmia;
	}

	public boolean isPartDetection() {
		return partDetection;
	}

	public void setPartDetection(boolean partDetection) {
		this.partDetection = partDetection;
	}

	public boolean isMultipleBond() {
		return multipleBond;
	}

	public void setMultipleBond(boolean multipleBond) {
		this.multipleBond = multipleBond;
	}

	public boolean isReservedWord() {
		return reservedWord;
	}

	public void setReservedWord(boolean reservedWord) {
		this.reservedWord = reservedWord;
	}

	/**
	 * Any array whose length is not exactly 4 yields a bean with every flag false, because no bit
	 * is tested. The bit numbers do not follow the field order: bit 2 is pulse rate, bit 3
	 * multi-user and bit 4 UTC. For example, an int of 0x0005 has bits 0 and 2 set, so only bind
	 * and pulse rate come out true.
	 */
	public static BPDeviceFeature getBPDeviceFeature(byte[] data) {
		BPDeviceFeature deviceFeature = new BPDeviceFeature();
		if (data.length == 4) {
			int devFeature = DataFormatUtils.toInt(data);
			deviceFeature.setBind(isSupportFeature(devFeature, 0));
			deviceFeature.setUnbind(isSupportFeature(devFeature, 1));
			deviceFeature.setPulshRate(isSupportFeature(devFeature, 2));
			deviceFeature.setMultiUser(isSupportFeature(devFeature, 3));
			deviceFeature.setUtc(isSupportFeature(devFeature, 4));
			deviceFeature.setBodyMove(isSupportFeature(devFeature, 5));
			deviceFeature.setCuffFit(isSupportFeature(devFeature, 6));
			deviceFeature.setArrhythmia(isSupportFeature(devFeature, 7));
			deviceFeature.setPartDetection(isSupportFeature(devFeature, 8));
			deviceFeature.setTimeZone(isSupportFeature(devFeature, 9));
			deviceFeature.setTimeStamp(isSupportFeature(devFeature, 10));
			deviceFeature.setMultipleBond(isSupportFeature(devFeature, 11));
			deviceFeature.setReservedWord(isSupportFeature(devFeature, 12));
		}
		return deviceFeature;
	}

	/**
	 * Shifts the wanted bit down to position 0 and masks it, so the result is 1 or 0. With data
	 * 0x0005 and offset 2, (5 >> 2) & 1 is 1, so the answer is true. Offsets above 31 wrap around,
	 * because Java uses only the low five bits of an int shift count.
	 */
	private static boolean isSupportFeature(int data, int offset) {
		int uint = 0;
		uint = (data >> offset) & 0x01;
		if (uint == 1) {
			return true;
		} else {
			return false;
		}
	}
}
