/*
 * Holds a weight target for one user on the scale and converts it to and from A6 packets.
 * fromBytes reads the user number and a hundredths-scaled target from a received reply and tags
 * the result with the device's IDs; toBytes writes the push-target command head, the user number,
 * a fixed flag byte and the scaled target.
 */
package com.calrovia.android.bluetooth.scale.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

/**
 * 体重目标设置
 */
public class WeightScaleTarget extends BaseDeviceProperty {
	/** 目标 */
	private float target;

	private int userNumber;

	public WeightScaleTarget(int userNumber, float target) {
		this.userNumber = userNumber;
		this.target = target;
	}

	public int getUserNumber() {
		return userNumber;
	}

	public float getTarget() {
		return target;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	public void setTarget(float target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "WeightTarget [userNumber=" + userNumber + ", target=" + target + "]";
	}

	/**
	 * 将接收的字节数据转为WeightScaleTarget对象
	 */
	public static WeightScaleTarget fromBytes(byte[] data, LsDeviceInfo mLsDeviceInfo) {
		// byte 2: user number, byte 3: target flag, bytes 4-7: target value
		int usernumber = data[2];
		byte targetFlag = data[3];
		byte[] mTargetValue = DataUtils.subByte(data, 4, 8);
		int mTarget = DataUtils.toInt(mTargetValue);

		// The int value is in hundredths, so 6550 reads as 65.5.
		WeightScaleTarget mWeightScaleTarget = new WeightScaleTarget(usernumber, mTarget / 100f);
		// mLsDeviceInfo must not be null, since its IDs are read here.
		mWeightScaleTarget.setBroadcastId(mLsDeviceInfo.getBroadcastID());
		mWeightScaleTarget.setDeviceId(mLsDeviceInfo.getDeviceId());
		return mWeightScaleTarget;
	}

	@Override
	public byte[] toBytes() {
		byte[] packet = new byte[6];
		byte[] head = DataUtils.to4Bytes((short) PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6.getCommndValue());
		// Only the low 8 bits are kept, so user number 257 is sent as 1.
		byte usernumber = (byte) (getUserNumber() & 0xff);
		// Scaling then casting to short truncates toward zero, so 65.5 is sent as 6550, and
		// targets must stay below 327.68 to fit the short.
		byte[] tagert = DataUtils.to4Bytes((short) (getTarget() * 100));

		int index = 0;
		System.arraycopy(head, 0, packet, 0, head.length);
		index += head.length;
		packet[index] = usernumber;
		index += 1;
		packet[index] = 1;
		index += 1;
		System.arraycopy(tagert, 0, packet, index, tagert.length);
		index += tagert.length;

		return packet;
	}
}
