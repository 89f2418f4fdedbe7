/*
 * Decodes a sleep packet into a list of per-interval status values and packages it for the sleep
 * upload. decodeFromData first reads cmd with the "upZippingData" pattern. For commands 83 and CE
 * it then picks the "pedometerSleepData" pattern; otherwise it takes a fresh "upZippingData"
 * pattern that also yields the interval. The chosen pattern then gives the record count, the
 * repeated records, the start time and the remaining count. toUploadData serializes the object and
 * adds formatted dates and a hex form of the statuses.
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
import java.util.Locale;

import lombok.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sleep data from pedometer.<br/>
 *
 */
@Data
public class PedometerSleepData extends BaseDeviceData {

    private int       restCount;
    /**
     * Set only for commands other than 83 and CE; otherwise it keeps its previous value.
     */
    private int       timeUnit;
    private List<Integer>    statusList  = new ArrayList<Integer>();
    private Date      measureTime = new Date();

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }

    public void addSleeps(int sleepStatus) {
        statusList.add(sleepStatus);
    }

    public int getLength() {
        return statusList.size();
    }

    /**
     * Null is ignored; otherwise measurementTime follows in seconds, e.g. 2,500 ms gives 2.
     */
    public void setMeasureTime(Date measureTime) {
        if (measureTime == null) return;
        this.measureTime = measureTime;

        measurementTime = measureTime.getTime() / 1000;
    }

    @Override
    public void decodeFromData(String data) {

        // UpZippingData
        DataPattern dataPattern = PatternBuilder.getInstance().fromLiarary("upZippingData");
        String originCmd = ByteDataParser.parseAs(data, dataPattern, "cmd");
        // When the cmd check fails, nothing else is decoded.
        if (!checkStringValue(originCmd)) {
            return;
        }

        // The cmd is upper-cased before matching, so "ce" also selects the sleep pattern. matches
        // needs the whole string, so "830" does not.
        PatternBuilder builder = new PatternBuilder();

        // Commands 83 and CE use the pedometerSleepData pattern
        if (originCmd.toUpperCase(Locale.getDefault()).matches("(83)|(CE)")) {
            // pedometerSleepData
            dataPattern = builder.fromLiarary("pedometerSleepData");

        } else {
            dataPattern = builder.fromLiarary("upZippingData");
            dataPattern.setLooperParseType(-10);

            String originDeltaUtc = ByteDataParser.parseAs(data, dataPattern, "deltaUtc");

            int deltaUtc = toInt(originDeltaUtc);
            setTimeUnit(deltaUtc);
        }

        String originCurrentUploadingCount = ByteDataParser.parseAs(data, dataPattern,
                "currentUploadingCount");
        int currentUploadingCount = toInt(originCurrentUploadingCount);

        // The announced count is set on the chosen pattern before the repeated-record parse.
        dataPattern.setLoopTimes(currentUploadingCount);
        String[][] recordData = ByteDataParser.parseLoopperFrom(data, dataPattern);

        // MeasureTime
        String originMeasurementTime = ByteDataParser.parseAs(data, dataPattern, "utc");
        setMeasurementTime(toLong(originMeasurementTime));
        // The Date is updated in place from seconds rather than through setMeasureTime, e.g. 1700
        // gives 1,700,000 ms.
        measureTime.setTime(getMeasurementTime() * 1000);

        String originRemainCount = ByteDataParser.parseAs(data, dataPattern, "remainCount");
        setRestCount(toInt(originRemainCount));

        if (recordData != null) {
            for (String[] record : recordData) {
                String originSleepData = record[0];
                // Only the first column of each row is kept, and rows are appended to any statuses
                // already held.
                addSleeps(toInt(originSleepData));
            }
        }

    }

    @Override
    public String uploadUrl() {
        return "/sleep_service/multi/syncOriginRecordToServerV2";
    }

    /**
     * Returns the text "null" when there are no statuses, else each value followed by a semicolon:
     * [1, 2] gives "1;2;". It iterates over a copy of the list.
     */
    private String getSleepStatus() {
        if (statusList == null || statusList.size() == 0) return "null";
        StringBuffer sb = new StringBuffer();
        List<Integer> statusClone = new ArrayList<Integer>(statusList);
        for (Integer sleepStatus : statusClone) {
            sb.append(sleepStatus + ";");
        }
        return sb.toString();
    }

    @Override
    public Object toUploadData() {

        JSONArray detailArray = new JSONArray();

        try {

            // Starts from the fastjson serialization of this object, and the puts below add or
            // overwrite keys. timeUnit is sent divided by 60 with integer division, so 90 becomes
            // 1.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(this));

            // UploadChannel
            jsonObject.put("uploadChanel", 2);

            // Mode
            jsonObject.put("mode", model);

            // TimeUnit
            jsonObject.put("timeUnit", timeUnit / 60);

            // MeasurementDate
            String measurementDate = DateUtils.defaultDateFormat.format(new Date(measurementTime * 1000));
            jsonObject.put("measurementDate", measurementDate);

            // Created
            String created = DateUtils.getFormattedDate(new Date());
            jsonObject.put("created", created);

            // Uploaded
            jsonObject.put("uploaded", String.valueOf(System.currentTimeMillis()));

            // LevelSet 格式化成 Hex 文本格式
            jsonObject.put("levelSet", DataUtils.integerList2hexString(this.statusList));

            // UploadNum
            jsonObject.put("uploadNum", statusList.size());

            // The uploaded key added above is removed again, so the sent object has no uploaded
            // field.
            jsonObject.remove("uploaded");

            detailArray.put(jsonObject);

        } catch (JSONException ex) {
            // A JSONException is only logged. The wrapper under sleepOriginRecords is returned
            // either way, possibly with an empty array.
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("sleepOriginRecords", detailArray);
        } catch (JSONException ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }

        return data;
    }
}
