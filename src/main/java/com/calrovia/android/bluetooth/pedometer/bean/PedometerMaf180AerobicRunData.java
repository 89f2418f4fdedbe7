/*
 * Extends sports data with three MAF180 heart-rate zone durations. Its constructor presets the
 * inherited sports mode and exercise type, so a new instance starts as this run type without
 * further setup.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 加入maf的有氧跑步运动数据
 */

@Data
@EqualsAndHashCode(callSuper = false)
public class PedometerMaf180AerobicRunData extends PedometerSportsData {
	/**
	 * 处于MAF180心率区间内的时长
	 */
	private int maf180Time;
	/**
	 * 高于MAF180心率区间的时长
	 */
	private int overMaf180Time;
	/**
	 * 低于MAF180心率区间的时长
	 */
	private int underMaf180Time;



	public void setMaf180Time(int maf180Time) {
		this.maf180Time = maf180Time;
	}

	public void setOverMaf180Time(int overMaf180Time) {
		this.overMaf180Time = overMaf180Time;
	}

	public void setUnderMaf180Time(int underMaf180Time) {
		this.underMaf180Time = underMaf180Time;
	}

	public PedometerMaf180AerobicRunData() {
		super();
		// The base constructor runs first, so these assignments override whatever defaults it set.
		this.sportsMode = PedometerSportsType.AEROBICS_RUN_12MINS;
		this.exerciseType = 22;
	}

}
