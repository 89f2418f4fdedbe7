/*
 * Holds one batch of heart-rate readings decoded from raw device data and builds the upload
 * payload for them. decodeFromData reads the command code to set the type, then takes the utc
 * time, the offset and the remaining count. It appends one reading per looped row to heartRates.
 * toUploadData serializes the whole object and swaps the list for a hex string. measureTime and
 * the base class's measurementTime in seconds are kept in step by decodeFromData and
 * setMeasureTime.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PedometerHeartRateData extends BaseDeviceData {

	/* 正常心率 基础心率*/
	public static final int HEART_RATE_TYPE_NORMAL= 0;

	/* 跑步心率*/
	public static final int HEART_RATE_TYPE_RUNNING= 1;

	/* 实时心率*/
	public static final int HEART_RATE_TYPE_REALTIME= 2;

	/**
	 * 发送周期
	 */
	@Deprecated
	protected int sendingPeriod;
	/**
	 * 剩余心率数
	 */
	protected int remainCount;
	/**
	 * utc的偏差时间
	 */
	protected int utcOffSet;
	/**
	 * 所有心率 List<Integer>
	 */
	protected List<Integer> heartRates = new ArrayList<Integer>();

	/**
	 * 实际对应的测量时间
	 */
	protected Date measureTime;

	/**
	 * 真实心率个数
	 */
	protected int quantityOfHeartRate;
	/**
	 * 心率类型
	 */
	protected int type = 0;



	/**
	 * measureTime starts at the current time, and decodeFromData later changes this same Date in
	 * place.
	 */
	public PedometerHeartRateData(){
		this.measureTime = new Date();

	}

	/**
	 * Returns null rather than a list; objects of this type are filled through decodeFromData
	 * instead.
	 */
	@Override
	public List<BaseDeviceData> decodeListFromData(String esData) {
		return null;
	}

	/**
	 * Readings are appended to the existing list, so decoding twice into the same object keeps the
	 * first batch, and quantityOfHeartRate counts both. A code that fails checkStringValue leaves
	 * the object unchanged.
	 */
	@Override
	public void decodeFromData(String data) {

		// 读取设备返回的数据并解析到实体
		final PatternBuilder patternBuilder = PatternBuilder.getInstance();
		final DataPattern notZippingData = patternBuilder.fromLiarary("notZippingData");
		String cmd = ByteDataParser.parseAs(data, notZippingData, "cmd");

		if (!checkStringValue(cmd)) {
			return;
		}
		int type = 0;
		// The comparison ignores case, so 73 selects the running type; any other accepted code
		// gives the normal type, and this method never sets the realtime type.
		if ("73".equalsIgnoreCase(cmd)) {
			type = HEART_RATE_TYPE_RUNNING;  // 73 - 跑步心率
		} else {
			type = HEART_RATE_TYPE_NORMAL;   // 其他 - 基础心率
		}
		// Each row holds one reading in its first column.
		String[][] heartRatesArray = ByteDataParser.parseLoopperFrom(data,
				notZippingData);

		// 构造实体
		this.setType(type);
		this.setMeasurementTime(toLong(ByteDataParser.parseAs(data,
				notZippingData, "utc")));
		// measurementTime is in seconds, so it is multiplied by 1000 to build the Date.
		this.measureTime.setTime(getMeasurementTime() * 1000);
		this.setUtcOffSet(toInt(ByteDataParser.parseAs(data, notZippingData,
				"deltaUtc")));
		this.setRemainCount(toInt(ByteDataParser.parseAs(data, notZippingData,
				"remainCount")));

		// When no rows parse, quantityOfHeartRate keeps its earlier value.
		if (null != heartRatesArray) {
			for (String[] str : heartRatesArray) {
				this.addHeartRates(toInt(str[0]));
			}
			this.quantityOfHeartRate = heartRates.size();

		}

	}

	/**
	 * Serializes the whole object with fastjson through its getters. It then replaces the
	 * heartRates array with the hex string from integerList2hexString, adds a formatted
	 * measurementDate, and stamps created and updated with the current time in milliseconds. A
	 * JSONException is logged, and the wrapper under heartRateList is still returned.
	 */
	@Override
	public Object toUploadData() {

		JSONArray array = new JSONArray();
		try {
			JSONObject obj = new JSONObject(JSON.toJSONString(this));
			obj.remove("heartRates");
			obj.put("heartRates",  DataUtils.integerList2hexString(heartRates));
			obj.put("measurementDate", DateUtils.getFormattedDate(new Date(measurementTime * 1000)));
			obj.put("created", System.currentTimeMillis());
			obj.put("updated", System.currentTimeMillis());
			array.put(obj);
		} catch (JSONException e) {
			Log.e(getClass().getSimpleName(), e.getMessage());
		}

		JSONObject json = new JSONObject();
		try {
			json.put("heartRateList", array);
		} catch (JSONException e) {
			Log.e(getClass().getSimpleName(), e.getMessage());
		}
		return json;
	}

	@Override
	public String uploadUrl() {
		return "/heartrate_service/heartrate/syncHeartRateToServer";
	}
	/** get set 方法 其他方法**/
	@Deprecated
	public int getSendingPeriod() {
		return sendingPeriod;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public int getUtcOffSet() {
		return utcOffSet;
	}

	public List<Integer> getHeartRates() {
		return heartRates;
	}

	public Date getMeasureTime() {
		return measureTime;
	}

	public int getQuantityOfHeartRate() {
		return quantityOfHeartRate;
	}

	public int getType() {
		return type;
	}

	@Deprecated
	public void setSendingPeriod(int sendingPeriod) {
		this.sendingPeriod = sendingPeriod;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setUtcOffSet(int utcOffSet) {
		this.utcOffSet = utcOffSet;
	}

	public void setHeartRates(List<Integer> heartRates) {
		this.heartRates = heartRates;
	}

	public void setQuantityOfHeartRate(int quantityOfHeartRate) {
		this.quantityOfHeartRate = quantityOfHeartRate;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * A null Date is ignored; otherwise measurementTime becomes whole seconds, so 2,500 ms stores
	 * 2.
	 */
	public void setMeasureTime(Date measureTime) {
		if (measureTime == null) {
			return;
		}
		this.measureTime = measureTime;
		this.measurementTime = measureTime.getTime() / 1000;
	}

	@Override
	public String toString() {
		return "PedometerHeartRateData(sendingPeriod=" + this.getSendingPeriod() + ", remainCount=" + this.getRemainCount() + ", utcOffSet=" + this.getUtcOffSet() + ", heartRates=" + this.getHeartRates() + ", measureTime=" + this.getMeasureTime() + ", quantityOfHeartRate=" + this.getQuantityOfHeartRate() + ", type=" + this.getType() + ")";
	}

	/**
	 * Unlike PedometerData, equality here also requires the base-class fields to match through
	 * super.equals, and hashCode mixes in super.hashCode in the same way.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof PedometerHeartRateData)) return false;
		final PedometerHeartRateData other = (PedometerHeartRateData) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		if (this.getSendingPeriod() != other.getSendingPeriod()) return false;
		if (this.getRemainCount() != other.getRemainCount()) return false;
		if (this.getUtcOffSet() != other.getUtcOffSet()) return false;
		final Object this$heartRates = this.getHeartRates();
		final Object other$heartRates = other.getHeartRates();
		if (this$heartRates == null ? other$heartRates != null : !this$heartRates.equals(other$heartRates))
			return false;
		final Object this$measureTime = this.getMeasureTime();
		final Object other$measureTime = other.getMeasureTime();
		if (this$measureTime == null ? other$measureTime != null : !this$measureTime.equals(other$measureTime))
			return false;
		if (this.getQuantityOfHeartRate() != other.getQuantityOfHeartRate()) return false;
		if (this.getType() != other.getType()) return false;
		return true;
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof PedometerHeartRateData;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + super.hashCode();
		result = result * PRIME + this.getSendingPeriod();
		result = result * PRIME + this.getRemainCount();
		result = result * PRIME + this.getUtcOffSet();
		final Object $heartRates = this.getHeartRates();
		result = result * PRIME + ($heartRates == null ? 43 : $heartRates.hashCode());
		final Object $measureTime = this.getMeasureTime();
		result = result * PRIME + ($measureTime == null ? 43 : $measureTime.hashCode());
		result = result * PRIME + this.getQuantityOfHeartRate();
		result = result * PRIME + this.getType();
		return result;
	}

	/**
	 * Returns the current list size, which can differ from quantityOfHeartRate after addHeartRates
	 * or setHeartRates.
	 */
	public int getLength() {
		return heartRates.size();
	}
	/** 增加心率 **/
	public void addHeartRates(int hr) {
		heartRates.add(hr);
	}

	/** 心率状态 **/
	private String getHeartRateStatus() {

		// Returns the literal text null for a missing or empty list. Otherwise it lists each
		// reading followed by a semicolon, so [72, 75] gives 72;75;. The loop walks a copy, so it
		// never iterates the live list.
		if (heartRates == null || heartRates.size() == 0) {
			return "null";
		}

		StringBuffer timesb = new StringBuffer();
		for (Integer time : new ArrayList<Integer>(heartRates)) {
			timesb.append(time + ";");
		}

		return timesb.toString();

	}

}
