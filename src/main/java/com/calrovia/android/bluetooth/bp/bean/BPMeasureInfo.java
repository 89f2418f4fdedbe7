/*
 * Parses one blood-pressure measurement packet into a bean and turns it into the JSON body for an
 * upload. fromBytes reads a fixed header first: a counter at bytes 2–3, a flags word at 4–7, and
 * systolic, diastolic and mean pressure at 8–13. It then reads an optional tail of status bits,
 * pulse rate, user number and device time, taking each field only when its flag marks it present.
 * utcToDateString and stringToDate share one time zone, so device time round-trips to epoch
 * milliseconds.
 */
package com.calrovia.android.bluetooth.bp.bean;

import android.util.Log;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import lombok.Data;

import org.json.JSONException;
import org.json.JSONObject;

@Data
public class BPMeasureInfo extends BaseDeviceData {
	/// <summary>
	/// 测量数据的计数器
	/// </summary>
	public int bpMeasureInfoCount;

	/// <summary>
	/// 测量单位
	/// </summary>
	public int unit ;

	/// <summary>
	/// 脉率标志位（0：无脉率，1：有脉率）
	/// </summary>
	public boolean pulserateFlag;

	/// <summary>
	/// 用户ID标志位（0：无，1：有）
	/// </summary>
	public boolean userIDFlag;

	/// <summary>
	/// utc标志位（0：无，1：有）
	/// </summary>
	public boolean utcFlag;

	/// <summary>
	/// body movement detection flag
	/// </summary>
	public boolean bodyMovementDetecation;

	/// <summary>
	/// cuff fit detection status
	/// </summary>
	public boolean cuffFitDetecation;

	/// <summary>
	/// irregular pulse detection
	/// </summary>
	public boolean irregularPulseDetecation;

	/// <summary>
	/// measurementPosition detection
	/// </summary>
	public boolean measurementPositionDetecation;

	/**
	 * Copied from bit 8 of the flags word at bytes 4–7.
	 */
	public boolean timeZone;

	/**
	 * Copied from bit 9 of the same flags word.
	 */
	public boolean timeStamp;

	/// <summary>
	/// 收缩压
	/// </summary>
	public int systolic;

	/// <summary>
	/// 舒张压
	/// </summary>
	public int diastolic;

	/// <summary>
	/// 平均压
	/// </summary>
	public int meauPressure;

	/// <summary>
	/// 体动标志位
	/// </summary>
	public boolean bodyMovement;

	/// <summary>
	/// 袖套松紧标志位
	/// </summary>
	public boolean cuffFit;

	/// <summary>
	/// 不规则脉率标志位
	/// </summary>
	public boolean irregularPulse;

	/// <summary>
	/// 脉率超标志位
	/// </summary>
	public boolean pulseOut;

	/// <summary>
	/// 测量位置异常标志位
	/// </summary>
	public boolean measurementPosition;

	/// <summary>
	/// 重新绑定标志位（0：未重绑定，1：重绑定）
	/// </summary>
	public boolean reBind;

	/// <summary>
	/// 高频抖动标志位
	/// </summary>
	public boolean hsd;

	/// <summary>
	/// 脉率
	/// </summary>
	public int pulseRate;

	/// <summary>
	/// 用户ID
	/// </summary>
	public int userID;

    /**
     * Epoch milliseconds of the measurement. It stays 0 when the packet has no UTC flag and
     * becomes the current time when the device value is out of range.
     */
    public long utc;

	/// <summary>
	/// 测量设备DeviceID
	/// </summary>
	public String deviceID;

	/// <summary>
	/// 测量设备广播号
	/// </summary>
	public String broadcastID;

	/**
	 * Returns null when the array is null, shorter than 14 bytes, or carries a pressure that is
	 * not positive. The tail is parsed inside a try, so any exception there ends parsing early and
	 * still returns the bean with the fields set so far.
	 */
	public static BPMeasureInfo fromBytes(byte[] bytes, LsDeviceInfo lsDeviceInfo) {
		BPMeasureInfo bpMeasureInfo = new BPMeasureInfo();
		if(bytes==null||bytes.length<14){
            return null;
        }
		byte[] subByte = DataFormatUtils.subByte(bytes, 2, 4);
		int bpMeasureInfoCount = DataFormatUtils.toShort(subByte);
		int temp = 0;
		int unit = 0;
		boolean pulserateFlag = false;
		boolean userIDFlag = false;
		boolean utcFlag = false;
		boolean bodyMovementDetecation = false;
		boolean cuffFitDetecation = false;
		boolean irregularPulseDetecation = false;
		boolean measurementPositionDetecation = false;
		boolean timeZone = false;
		boolean timeStamp = false;
		subByte = DataFormatUtils.subByte(bytes, 4, 8);
		temp = DataFormatUtils.toInt(subByte);
		// Bit 0 alone gives the unit, so the unit is 0 or 1. Example: flags 0x000B give unit 1
		// with pulse rate and UTC present and user ID absent.
		unit = (temp >> 0) & 0x01;

		if (((temp >> 1) & 1) == 1) {
			pulserateFlag = true;
		} else {
			pulserateFlag = false;
		}

		if (((temp >> 2) & 1) == 1) {
			userIDFlag = true;
		} else {
			userIDFlag = false;
		}

		if (((temp >> 3) & 1) == 1) {
			utcFlag = true;
		} else {
			utcFlag = false;
		}

		if (((temp >> 4) & 1) == 1) {
			bodyMovementDetecation = true;
		} else {
			bodyMovementDetecation = false;
		}

		if (((temp >> 5) & 1) == 1) {
			cuffFitDetecation = true;
		} else {
			cuffFitDetecation = false;
		}

		if (((temp >> 6) & 1) == 1) {
			irregularPulseDetecation = true;
		} else {
			irregularPulseDetecation = false;
		}

		if (((temp >> 7) & 1) == 1) {
			measurementPositionDetecation = true;
		} else {
			measurementPositionDetecation = false;
		}

		if (((temp >> 8) & 1) == 1) {
			timeZone = true;
		} else {
			timeZone = false;
		}

		if (((temp >> 9) & 1) == 1) {
			timeStamp = true;
		} else {
			timeStamp = false;
		}

		int SYS = 0;
		int DIA = 0;
		int meauPressure = 0;

		subByte = DataFormatUtils.subByte(bytes, 8, 10);
		SYS = DataFormatUtils.toShort(subByte);

		subByte = DataFormatUtils.subByte(bytes, 10, 12);
		DIA = DataFormatUtils.toShort(subByte);

		subByte = DataFormatUtils.subByte(bytes, 12, 14);
		meauPressure = DataFormatUtils.toShort(subByte);
		// A packet with systolic 120, diastolic 80 and mean 0 is dropped as null.
		if (!(SYS > 0 && DIA > 0 && meauPressure > 0)) {
			return null;
		}
		bpMeasureInfo.setBpMeasureInfoCount(bpMeasureInfoCount);
		bpMeasureInfo.setUnit(unit);
		bpMeasureInfo.setPulserateFlag(pulserateFlag);
		bpMeasureInfo.setUserIDFlag(userIDFlag);
		bpMeasureInfo.setUtcFlag(utcFlag);
		bpMeasureInfo.setBodyMovementDetecation(bodyMovementDetecation);
		bpMeasureInfo.setCuffFitDetecation(cuffFitDetecation);
		bpMeasureInfo.setIrregularPulseDetecation(irregularPulseDetecation);
		bpMeasureInfo.setMeasurementPositionDetecation(measurementPositionDetecation);
		bpMeasureInfo.setTimeZone(timeZone);
		bpMeasureInfo.setTimeStamp(timeStamp);
		bpMeasureInfo.setSystolic(SYS);
		bpMeasureInfo.setDiastolic(DIA);
		bpMeasureInfo.setMeauPressure(meauPressure);
		bpMeasureInfo.setDeviceID(lsDeviceInfo.getDeviceId());
		bpMeasureInfo.setBroadcastID(lsDeviceInfo.getBroadcastID());

		try {
			subByte = DataFormatUtils.subByte(bytes, 14, 16);
			temp = DataFormatUtils.toShort(subByte);
			// Each status bit is stored only when its detection flag is set; otherwise the field
			// keeps false. The pulse-out, rebind and hsd bits (3, 5 and 6) are stored
			// unconditionally.
			if (bodyMovementDetecation) {
				if (((temp >> 0) & 1) == 1) {
					bpMeasureInfo.setBodyMovement(true);
				} else {
					bpMeasureInfo.setBodyMovement(false);
				}
			}

			if (cuffFitDetecation) {
				if (((temp >> 1) & 1) == 1) {
					bpMeasureInfo.setCuffFit(true);
				} else {
					bpMeasureInfo.setCuffFit(false);
				}
			}

			if (irregularPulseDetecation) {
				if (((temp >> 2) & 1) == 1) {
					bpMeasureInfo.setIrregularPulse(true);
				} else {
					bpMeasureInfo.setIrregularPulse(false);
				}
			}

			if (((temp >> 3) & 1) == 1) {
				bpMeasureInfo.setPulseOut(true);
			} else {
				bpMeasureInfo.setPulseOut(false);
			}

			if (measurementPositionDetecation) {
				if (((temp >> 4) & 1) == 1) {
					bpMeasureInfo.setMeasurementPosition(true);
				} else {
					bpMeasureInfo.setMeasurementPosition(false);
				}
			}

			if (((temp >> 5) & 1) == 1) {
                bpMeasureInfo.setReBind(true);
			} else {
                bpMeasureInfo.setReBind(false);
			}

			if (((temp >> 6) & 1) == 1) {
                bpMeasureInfo.setHsd(true);
			} else {
                bpMeasureInfo.setHsd(false);
			}
			// Pulse rate (16–17), user number (18) and device time (19–22) sit at fixed offsets,
			// so a later field is read at its own place even when an earlier one is absent.
			if (pulserateFlag) {
				subByte = DataFormatUtils.subByte(bytes, 16, 18);
                bpMeasureInfo.setPulseRate(DataFormatUtils.toShort(subByte));
			}
			if (userIDFlag) {
                // Java bytes are signed, so negative values get 256 added: byte -1 becomes user
                // 255.
                bpMeasureInfo.setUserID(bytes[18] < 0 ? bytes[18] + 256 : bytes[18]);
			}
			if (utcFlag) {
				subByte = DataFormatUtils.subByte(bytes, 19, 23);
                // Device time is a count of seconds from 2010-01-01 00:00:00 Asia/Shanghai,
                // converted to a string and parsed back in the same zone.
                long utc = stringToUTC(utcToDateString(subByte));
                // timestamps in the future or older than one year fall back to the current time
                if(utc>System.currentTimeMillis()||((System.currentTimeMillis()-utc)/1000)>3600*24*365){
                    bpMeasureInfo.setUtc(System.currentTimeMillis());
                    bpMeasureInfo.setMeasurementTime(System.currentTimeMillis());
                }else {
                    bpMeasureInfo.setUtc(utc);
                    bpMeasureInfo.setMeasurementTime(utc);
                }

			}
		} catch (Exception ex) {
			Log.d("hjl",bpMeasureInfo.toString());
			return bpMeasureInfo;
		}
        Log.d("hjl",bpMeasureInfo.toString());
		return bpMeasureInfo;
	}

	public static long stringToUTC(String date) {
		Date date1 = stringToDate(date);
		long time = date1.getTime();
		return time;
	}

	/**
	 * Adds source seconds to 2010-01-01 00:00:00 Asia/Shanghai and formats the result in that same
	 * zone, so 86400 gives "2010-01-02 00:00:00". Multiplying by 1000L widens the int to long
	 * before the product, so the product does not overflow.
	 */
	public static String utcToDateString(byte[] source) {
		TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(zone);
		Date curDate = null;
		try {
			curDate = df.parse("2010-01-01 00:00:00");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance(zone);
		int utc = DataFormatUtils.toInt(source);
		calendar.setTimeInMillis(curDate.getTime() + (utc * 1000l));
		Date currTime = calendar.getTime();
		String formatTime = df.format(currTime);
		return formatTime;
	}

	/**
	 * Parses in Asia/Shanghai, matching utcToDateString, so stringToUTC returns the true epoch
	 * time. Returns null on unparseable input.
	 */
	public static  Date stringToDate(String date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		Date date1 = null;
		try {
			date1 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	@Override
	public String uploadUrl() {
		return "/bloodpressure_service/bp/add_bp_record";
	}

	@Override
	public Object toUploadData() {
		// getUserId and getDeviceId differ in case from this class's Lombok getters getUserID and
		// getDeviceID, so they do not read these fields. userNo carries the packet's one-byte user
		// number. measurementDate and heartRate are sent as 0 when the packet lacked UTC or pulse
		// rate. A JSONException is logged, and the partly filled object is still returned.
		JSONObject json = new JSONObject();
		try {
			json.put("userId", Long.valueOf(getUserId()));
			json.put("systolicPressure", getSystolic());
			json.put("diastolicPressure", getDiastolic());
			json.put("deviceId", getDeviceId());
			json.put("measurementDate", getUtc());
			json.put("heartRate", getPulseRate());
			json.put("userNo", getUserID());
			json.put("cover",0);
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(),e.getMessage());
		}
		return json;
	}

	@Override
	public List<BaseDeviceData> decodeListFromData(String result) {
		return null;
	}

	@Override
	public void decodeFromData(String result) {

	}
}
