/*
 * Holds one pedometer step record and turns raw device data into a list of such records.
 * decodeListFromData reads the command code and picks a byte pattern from the library. It splits
 * the data into rows and passes each row to generatePedometerData, which fills a fresh object in a
 * fixed field order. The utc and measureTime fields stay in step through setUtc and
 * setMeasureTime. The Parcelable constructor and writeToParcel must handle the same fields in the
 * same order, and toUploadData wraps one record as JSON for the path uploadUrl returns.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PedometerData extends BaseDeviceData implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, so the parcel must have been
     * written by writeToParcel of this class.
     */
    public final static Parcelable.Creator<PedometerData> CREATOR = new Parcelable.Creator<PedometerData>() {

        @Override
        public PedometerData createFromParcel(Parcel source) {
            return new PedometerData(source);
        }

        @Override
        public PedometerData[] newArray(int size) {
            return new PedometerData[size];
        }
    };
    private String deviceSn;
    private String date;
    private int userNo;
    private int step;
    private int runSteps;
    private double examount;
    private double calories = 0;
    private int exerciseTime;
    //计步器数据的距离
    private int distance;
    //计步器数据的电量
    private int battery;
    //计步器数据的睡眠状态
    private int sleepStatus;
    //计步器数据的运动强度
    private int sportLevel;
    /**
     * Measurement time in seconds; it is multiplied by 1000 wherever a Date is built from it.
     */
    private long utc;
    /**
     * Derived in generatePedometerData from batteryVoltage rather than read from the device as a
     * field.
     */
    private int batteryPercent;
    /**
     * Non-null after either constructor because setMeasureTime ignores null. setUtc changes this
     * same Date object in place rather than replacing it.
     */
    private Date measureTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added or moved must
     * change in both places at the same position. measureTime is not part of the parcel and is
     * rebuilt here from utc.
     */
    private PedometerData(Parcel in) {
        this.deviceSn = in.readString();
        this.broadcastId = in.readString();
        this.date = in.readString();
        this.deviceId = in.readString();
        this.userNo = in.readInt();
        this.step = in.readInt();
        this.runSteps = in.readInt();
        this.examount = in.readDouble();
        this.calories = in.readDouble();
        this.exerciseTime = in.readInt();
        this.distance = in.readInt();
        this.battery = in.readInt();
        this.sleepStatus = in.readInt();
        this.sportLevel = in.readInt();
        this.utc = in.readLong();
        this.measureTime = new Date(this.utc * 1000);
        this.batteryVoltage = in.readFloat();
        this.batteryPercent = in.readInt();
    }

    /**
     * Starts measureTime at the current time so that setUtc can update it in place without a null
     * check.
     */
    public PedometerData() {
        measureTime = new Date();
    }

    /**
     * Returns an empty list, never null, when the command code fails checkStringValue, when no
     * rows parse, or when parsing throws. A row whose conversion throws is skipped, and the rows
     * before and after it are still returned.
     */
    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        List<BaseDeviceData> list = new ArrayList<>();
        final PatternBuilder patternBuilder = new PatternBuilder();
        try {
            /**
             *  解析步数数据
             */
            DataPattern measurementPattern = patternBuilder.fromLiarary("pedometerMeasurementPerTime");
            String cmd = ByteDataParser.parseAs(data, measurementPattern, "cmd");
            if (checkStringValue(cmd)) {
                /**
                 *  根据8B或者C9的步数数据解析逻辑不一样
                 */
                String raw = cmd.toUpperCase(Locale.getDefault());
                String[][] esDetailArray = null;
                // matches requires the whole code to equal 8B or C9, so only these two exact codes
                // switch to the detail pattern; every other code keeps the per-time pattern.
                if (raw.matches("(8B)|(C9)")) {
                    measurementPattern = patternBuilder.fromLiarary("pedometerMeasurementDetail");
                }
                esDetailArray = ByteDataParser.parseLoopperFrom(data, measurementPattern);
                /**
                 *  生成数据
                 */
                if (esDetailArray != null) {
                    PedometerData esData = null;
                    // Each row gets its own object, so records in the list never share state, and
                    // each one has its own measureTime Date.
                    for (String[] strings : esDetailArray) {
                        esData = new PedometerData();
                        try {
                            generatePedometerData(esData, strings);
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        list.add(esData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void decodeFromData(String data) {
        // should not treat to be singleData to be decode
    }

    /**
     * Sends only deviceId, userId, step, distance, calories and a formatted time built from utc;
     * dataSource is fixed at 2. A JSONException is logged, and the outer object is still returned,
     * possibly holding an empty list.
     */
    @Override
    public Object toUploadData() {
        JSONArray array = new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("deviceId", deviceId);
            obj.put("userId", userId);
            obj.put("step", step);
            obj.put("distance", distance);
            obj.put("calories", calories);
            obj.put("dataSource", 2);
            obj.put("measurementTime", DateUtils.getFormattedDate(new Date(utc * 1000)));
            array.put(obj);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        JSONObject json = new JSONObject();
        try {
            json.put("list", array);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }
        return json;
    }

    /**
     * 将一条解析结果填入数据对象
     */
    private PedometerData generatePedometerData(PedometerData bean, String[] data) {
        // Reads eight fields in order: step, utc, examount, calories, exerciseTime, distance, a
        // comma-joined battery triple and the battery voltage. A 10-field row starts at index 2,
        // so its last field lands at index 9; a row of any other length starts at 0. A row shorter
        // than needed throws, and the caller then skips it.
        int index = 0;
        if (data.length == 10) {
            index = 2; //10 个字段时跳过前两个字段
        }
        bean.setStep(toInt(data[index++]));                //计步
        bean.setUtc(toLong(data[index++]));                //UTC
        // Copies the seconds value into the base class's measurement time; setUtc on the line
        // above has already updated measureTime.
        bean.setMeasurementTime(bean.getUtc());
        bean.setExamount(toFloat(data[index++]));          //热量
        bean.setCalories(toFloat(data[index++]));          //卡路里
        bean.setExerciseTime(toInt(data[index++]));        //时间
        bean.setDistance(toInt(data[index++]));            //距离
        // This field packs three values as battery,sleepStatus,sportLevel; for example 80,1,3
        // gives battery 80, sleep status 1 and sport level 3. It needs two commas. With none,
        // indexOf returns -1 and substring throws. With one comma, the middle substring's end
        // comes before its start and also throws, so the row is dropped.
        int batteryindex = index++;
        bean.setBattery(toInt(data[batteryindex].substring(0, data[batteryindex].indexOf(","))));//电量
        bean.setSleepStatus(toInt(data[batteryindex].substring(data[batteryindex].indexOf(",") + 1, data[batteryindex].lastIndexOf(","))));//睡眠状态
        bean.setSportLevel(toInt(data[batteryindex].substring(data[batteryindex].lastIndexOf(",") + 1)));   //运动强度
        bean.setBatteryVoltage(toFloat(data[index++]));
        // Maps voltage linearly, so 3.6 V gives 0 and 4.1 V gives 100. For example, 3.85 V gives
        // (0.25 / 0.5) * 100 = 50. roundFormat with 0 decimals returns text that parseInt turns
        // back into an int.
        bean.setBatteryPercent(Integer.parseInt(DataFormatUtils.roundFormat((bean.batteryVoltage - 3.6f) / 0.5f * 100, 0)));
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base-class fields broadcastId, deviceId and batteryVoltage also travel in the parcel,
     * each in a fixed slot between this class's own fields; userId is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSn);
        dest.writeString(this.broadcastId);
        dest.writeString(date);
        dest.writeString(this.deviceId);
        dest.writeInt(userNo);
        dest.writeInt(step);
        dest.writeInt(runSteps);
        dest.writeDouble(examount);
        dest.writeDouble(calories);
        dest.writeInt(exerciseTime);
        dest.writeInt(distance);
        dest.writeInt(battery);
        dest.writeInt(sleepStatus);
        dest.writeInt(sportLevel);
        dest.writeLong(utc);
        dest.writeFloat(batteryVoltage);
        dest.writeInt(batteryPercent);
    }

    @Override
    public String uploadUrl() {
        return "/sport_service/step/upload/uploadBindStep";
    }
    /**
     *  get 与set 方法  字段
     */

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDate() {
        return date;
    }

    public int getUserNo() {
        return userNo;
    }

    public int getStep() {
        return step;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public double getExamount() {
        return examount;
    }

    public double getCalories() {
        return calories;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getBattery() {
        return battery;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public int getSportLevel() {
        return sportLevel;
    }

    public long getUtc() {
        return utc;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    /**
     * Updates the existing Date rather than replacing it, so a caller holding the Date from
     * getMeasureTime, or one passed earlier to setMeasureTime, sees the change.
     */
    public void setUtc(long utc) {
        this.utc = utc;
        this.measureTime.setTime(utc * 1000);
    }

    /**
     * A null Date is ignored and leaves both fields unchanged. Otherwise utc becomes whole
     * seconds, so 2,500 ms stores 2, and the extra 500 ms survive only in measureTime.
     */
    public void setMeasureTime(Date measureTime) {
        if (measureTime == null) {
            return;
        }
        this.measureTime = measureTime;
        this.utc = measureTime.getTime() / 1000;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public void setExamount(double examount) {
        this.examount = examount;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public void setSportLevel(int sportLevel) {
        this.sportLevel = sportLevel;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    @Override
    public String toString() {
        return "PedometerData(deviceSn=" + this.getDeviceSn() + ", date=" + this.getDate() + ", userNo=" + this.getUserNo() + ", step=" + this.getStep() + ", runSteps=" + this.getRunSteps() + ", examount=" + this.getExamount() + ", calories=" + this.getCalories() + ", exerciseTime=" + this.getExerciseTime() + ", distance=" + this.getDistance() + ", battery=" + this.getBattery() + ", sleepStatus=" + this.getSleepStatus() + ", sportLevel=" + this.getSportLevel() + ", utc=" + this.getUtc() + ", batteryPercent=" + this.getBatteryPercent() + ", measureTime=" + this.getMeasureTime() + ")";
    }

    /**
     * Compares only fields declared in this class, including both utc and measureTime; base-class
     * fields such as deviceId and batteryVoltage do not affect equality. Calling canEqual on the
     * other object keeps the check symmetric with subclasses that override it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PedometerData)) return false;
        final PedometerData other = (PedometerData) o;
        if (!other.canEqual(this)) return false;
        final Object this$deviceSn = this.getDeviceSn();
        final Object other$deviceSn = other.getDeviceSn();
        if (this$deviceSn == null ? other$deviceSn != null : !this$deviceSn.equals(other$deviceSn))
            return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        if (this.getUserNo() != other.getUserNo()) return false;
        if (this.getStep() != other.getStep()) return false;
        if (this.getRunSteps() != other.getRunSteps()) return false;
        if (Double.compare(this.getExamount(), other.getExamount()) != 0) return false;
        if (Double.compare(this.getCalories(), other.getCalories()) != 0) return false;
        if (this.getExerciseTime() != other.getExerciseTime()) return false;
        if (this.getDistance() != other.getDistance()) return false;
        if (this.getBattery() != other.getBattery()) return false;
        if (this.getSleepStatus() != other.getSleepStatus()) return false;
        if (this.getSportLevel() != other.getSportLevel()) return false;
        if (this.getUtc() != other.getUtc()) return false;
        if (this.getBatteryPercent() != other.getBatteryPercent()) return false;
        final Object this$measureTime = this.getMeasureTime();
        final Object other$measureTime = other.getMeasureTime();
        if (this$measureTime == null ? other$measureTime != null : !this$measureTime.equals(other$measureTime))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PedometerData;
    }

    /**
     * Uses the same fields as equals. A null reference counts as 43, and long values are folded to
     * int by XORing their high and low halves.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $deviceSn = this.getDeviceSn();
        result = result * PRIME + ($deviceSn == null ? 43 : $deviceSn.hashCode());
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        result = result * PRIME + this.getUserNo();
        result = result * PRIME + this.getStep();
        result = result * PRIME + this.getRunSteps();
        final long $examount = Double.doubleToLongBits(this.getExamount());
        result = result * PRIME + (int) ($examount >>> 32 ^ $examount);
        final long $calories = Double.doubleToLongBits(this.getCalories());
        result = result * PRIME + (int) ($calories >>> 32 ^ $calories);
        result = result * PRIME + this.getExerciseTime();
        result = result * PRIME + this.getDistance();
        result = result * PRIME + this.getBattery();
        result = result * PRIME + this.getSleepStatus();
        result = result * PRIME + this.getSportLevel();
        final long $utc = this.getUtc();
        result = result * PRIME + (int) ($utc >>> 32 ^ $utc);
        result = result * PRIME + this.getBatteryPercent();
        final Object $measureTime = this.getMeasureTime();
        result = result * PRIME + ($measureTime == null ? 43 : $measureTime.hashCode());
        return result;
    }
}
