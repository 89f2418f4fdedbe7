/*
 * Holds the weight unit a scale reports and builds it from an A6 unit reply, taking the unit from
 * byte 2 and copying broadcast ID, device ID and MAC address from the device info.
 */
package com.calrovia.android.bluetooth.scale.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.scale.enums.UnitType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok adds equals, hashCode and toString, with equality also including the BaseDeviceProperty
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightScaleUnit extends BaseDeviceProperty {
    private UnitType unit;

    public WeightScaleUnit(UnitType unit) {
		this.unit = unit;
	}

	/**
	 * Leaves unit null until setUnit is called.
	 */
	public WeightScaleUnit(){}

	public void setUnit(UnitType unit) {
		this.unit = unit;
	}
	
	public UnitType getUnit() {
		return unit;
	}

	public static WeightScaleUnit fromBytes(byte[] data, LsDeviceInfo mLsDeviceInfo) {
		// Flag values that match no known unit fall back to kilograms.
		UnitType unit = UnitType.UNIT_KG;
		//unit
		byte unitFlag = data[2];
		if(unitFlag==UnitType.UNIT_KG.getCommand()){
			unit = UnitType.UNIT_KG;
		}else if(unitFlag==UnitType.UNIT_LB.getCommand()){
			unit = UnitType.UNIT_LB;
		}else if(unitFlag==UnitType.UNIT_ST.getCommand()){
			unit = UnitType.UNIT_ST;
		}else if(unitFlag==UnitType.UNIT_JIN.getCommand()){
			unit = UnitType.UNIT_JIN;
		}
		WeightScaleUnit mWeightScaleUnit = new WeightScaleUnit(unit);
		mWeightScaleUnit.setBroadcastId(mLsDeviceInfo.getBroadcastID());
		mWeightScaleUnit.setDeviceId(mLsDeviceInfo.getDeviceId());
		mWeightScaleUnit.setMacAddress(mLsDeviceInfo.getMacAddress());
		return mWeightScaleUnit;
	}
}
