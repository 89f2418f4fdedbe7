/*
 * Holds a battery reading taken from a raw frame and stamps the wall-clock time at which the
 * object was built.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import lombok.Data;

/**
 * 计步器 电量信息
 */
@Data
public class PedometerVoltage {

	private byte[] sourceData;
	private int flag;
	private float value;
	private long readTime;

	/**
	 * 初始化
	 */
	public PedometerVoltage(int flag, float value) {
		super();
		this.flag = flag;
		this.value = value;
		this.readTime = System.currentTimeMillis();
	}

	public boolean isValid(){
		return false;
	}
	
	/**
	 * 解析数据
	 */
	public static PedometerVoltage fromBytes(byte[] bytes) {
		int flag = -1;
		float value = -1f;
		try {
			// Frames of six bytes or fewer keep flag and value at -1; otherwise byte 6 is the flag
			// and bytes 7 and 8 divided by 1000 give the value, so raw 3700 becomes 3.7.
			if (bytes.length > 6) {
				flag = bytes[6] & 0xFF;
				byte[] voltageBytes = new byte[] { bytes[7], bytes[8] };
				value = (float) DataFormatUtils.toShort(voltageBytes) / 1000f;
			}
		} catch (Exception e) {
		}
		return new PedometerVoltage(flag, value);
	}

}
