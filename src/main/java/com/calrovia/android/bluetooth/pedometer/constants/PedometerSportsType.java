/*
 * Maps a device sport-type code to a constant, and each constant turns a generic decoded sport
 * record into its own typed record. Callers find the constant with getPedometerSportsType(code)
 * and pass the generic record to toSportData. Every override builds a new object, copies user id,
 * sports mode and data type, and decodes the source's original hex data; most then copy the
 * maximum and average step rate. The source is only read, and the result is always a fresh object.
 */
package com.calrovia.android.bluetooth.pedometer.constants;

import com.calrovia.android.bluetooth.pedometer.bean.AerobicRun12Data;
import com.calrovia.android.bluetooth.pedometer.bean.AerobicSportData;
import com.calrovia.android.bluetooth.pedometer.bean.AerobicWalk6Data;
import com.calrovia.android.bluetooth.pedometer.bean.BadmintonData;
import com.calrovia.android.bluetooth.pedometer.bean.BasketballData;
import com.calrovia.android.bluetooth.pedometer.bean.BodyBuildingData;
import com.calrovia.android.bluetooth.pedometer.bean.CyclingData;
import com.calrovia.android.bluetooth.pedometer.bean.EllipticalData;
import com.calrovia.android.bluetooth.pedometer.bean.FitnessDanceData;
import com.calrovia.android.bluetooth.pedometer.bean.FootballData;
import com.calrovia.android.bluetooth.pedometer.bean.GamingData;
import com.calrovia.android.bluetooth.pedometer.bean.IndoorRunData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHealthWalking;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerRunningData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSportsData;
import com.calrovia.android.bluetooth.pedometer.bean.PingPongData;
import com.calrovia.android.bluetooth.pedometer.bean.SwimmingData;
import com.calrovia.android.bluetooth.pedometer.bean.TaijiData;
import com.calrovia.android.bluetooth.pedometer.bean.VolleyballData;
import com.calrovia.android.bluetooth.pedometer.bean.YogaData;

/**
 * 
 * <p>
 * 描述：记步计步类型定义
 * 
 *
 */
public enum PedometerSportsType {

	/**
	 * Code 0x01, and also the fallback for unknown codes. It copies no step rates, so the result
	 * keeps whatever the new object holds after decoding.
	 */
	RUNNING(0x01) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			PedometerRunningData data = new PedometerRunningData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			// Typed fields come from the source's raw hex, not from its parsed fields; only the
			// three set above, and in most constants the step rates, are copied directly.
			data.decodeFromData(src.getOriginHexData());
			return data;
		}
	},
	WALKING(0x02) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			PedometerHealthWalking data = new PedometerHealthWalking();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			// Step rates are copied after decoding, so if decodeFromData sets them, the source's
			// values replace them.
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},
	/**
	 * Like RUNNING, CYCLING and SWIMMING copy no step rates; every other constant does.
	 */
	CYCLING(0x03) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			CyclingData data = new CyclingData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			return data;
		}
	},
	SWIMMING(0x04) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			SwimmingData data = new SwimmingData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			return data;
		}
	},
	/**
	 * From here on, each constant follows the WALKING pattern with its own record class.
	 */
	BODY_BUILDING(0x05) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			BodyBuildingData data = new BodyBuildingData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},
	/**
	 * Code 0x06 yields the same PedometerRunningData class as RUNNING, but unlike RUNNING it also
	 * carries over the source's step rates.
	 */
	RUNNABLE_NEW(0x06) {

		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			PedometerRunningData data = new PedometerRunningData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	/**
	 * Codes 0x0a to 0x10 run consecutively from BASKETBALL to GAMING.
	 */
	BASKETBALL(0x0a) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			BasketballData data = new BasketballData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	FOOTBALL(0x0b) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			FootballData data = new FootballData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	BADMINTON(0x0c) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			BadmintonData data = new BadmintonData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	VOLLEYBALL(0x0d) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			VolleyballData data = new VolleyballData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	PING_PONG(0x0e) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			PingPongData data = new PingPongData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	YOGA(0x0f) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			YogaData data = new YogaData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	GAMING(0x10) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			GamingData data = new GamingData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	AEROBICS_RUN_12MINS(0x11) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			AerobicRun12Data data = new AerobicRun12Data();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	AEROBICS_WALK_6MINS(0x12) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			AerobicWalk6Data data = new AerobicWalk6Data();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	/**
	 * Constants are not declared in code order: 0x08 and 0x09 come after 0x12, and 0x07 is last,
	 * so ordinal() does not match getValue().
	 */
	ELLIPTICAL(0x08) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			EllipticalData data = new EllipticalData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},

	AEROBIC(0x09) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			AerobicSportData data = new AerobicSportData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},
	FITNESS_DANCE(0x13) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			FitnessDanceData data = new FitnessDanceData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},
	TAI_JI(0x14) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			TaijiData data = new TaijiData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	},
	/**
	 * Declared last; the codes in use cover 0x01 to 0x14 with no gap, each on exactly one
	 * constant.
	 */
	INDOOR_RUN(0x07) {
		@Override
		public PedometerSportsData toSportData(PedometerSportsData src) {
			IndoorRunData data = new IndoorRunData();
			data.setUserId(src.getUserId());
			data.setSportsMode(src.getSportsMode());
			data.setDataType(src.getDataType());
			data.decodeFromData(src.getOriginHexData());
			data.setMaxStepRate(src.getMaxStepRate());
			data.setAvgStepRate(src.getAvgStepRate());
			return data;
		}
	};

	private PedometerSportsType(int val) {
		value = val;
	}

	/**
	 * Not final, because setValue can change it.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	/**
	 * Changes the code on the shared enum constant for the whole process, so
	 * getPedometerSportsType then matches the new value instead of the old one, and two constants
	 * may end up with the same code.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Scans every constant and keeps the last one whose code equals typeVal; with the declared
	 * unique codes, at most one matches. For example, 0x0c gives BADMINTON, while 0x00 or 0x15
	 * match nothing and give RUNNING.
	 */
	public static PedometerSportsType getPedometerSportsType(int typeVal) {
		// Default for codes no constant carries, so an unknown code is treated as running rather
		// than returning null.
		PedometerSportsType returnValue = RUNNING;
		for (PedometerSportsType val : PedometerSportsType.values()) {
			// There is no break, so if setValue made two codes equal, the constant declared later
			// wins.
			if (val.value == typeVal) {
				returnValue = val;
			}
		}
		return returnValue;
	}

	/**
	 * Each constant must supply its own conversion; src must be non-null, since every override
	 * calls its getters without a check.
	 */
	public abstract PedometerSportsData toSportData(PedometerSportsData src);
}
