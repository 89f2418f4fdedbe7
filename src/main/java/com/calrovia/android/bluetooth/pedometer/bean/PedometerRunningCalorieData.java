/*
 * Decodes a running-calorie packet with the "calorieData" pattern and packages it for upload.
 * decodeFromData checks the cmd field and uses the announced record count to drive the
 * repeated-record parse. It then fills the start time, interval, remaining count and scaled
 * calorie list. toUploadData turns the result into a JSON object keyed by caloriesList.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
public class PedometerRunningCalorieData extends BaseDeviceData {

    protected int               timeUnit;
    protected int               remainCount;
    protected int               quantity;
    protected List<Float>       calories       = new ArrayList<Float>();
    protected Date              measureTime    = new Date();

    @Override
    public String uploadUrl() {
        return "/sport_service/sport/sport/syncRunCaloriesToServer";
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }

    /**
     * A null Date is ignored; otherwise the inherited measurementTime is kept in seconds, e.g.
     * 1,500 ms gives 1.
     */
    public void setMeasureTime(Date measureTime) {
        if (measureTime == null) return;
        this.measureTime = measureTime;

        measurementTime = measureTime.getTime() / 1000;
    }

    public void addCalorie(float calorie) {
        this.calories.add(calorie);
    }

    @Override
    public void decodeFromData(String data) {

        DataPattern dataPattern = PatternBuilder.getInstance().fromLiarary("calorieData");

        // Cmd
        String originCmd = ByteDataParser.parseAs(data, dataPattern, "cmd");
        // When the cmd check fails, decoding stops and every field keeps its previous value.
        if (!checkStringValue(originCmd)) {
            return;
        }

        // CurrentUploadingCount
        String originCurrentUploadingCount = ByteDataParser.parseAs(data, dataPattern,
                "currentUploadingCount");
        int currentUploadingCount = toInt(originCurrentUploadingCount);

        // The count is set on the pattern before parseLoopperFrom, so the repeated-record parse
        // uses it.
        dataPattern.setLoopTimes(currentUploadingCount);
        String[][] recordData = ByteDataParser.parseLoopperFrom(data, dataPattern);

        // MeasureTime
        String originMeasurementTime = ByteDataParser.parseAs(data, dataPattern, "utc");
        setMeasurementTime(toLong(originMeasurementTime));
        // The seconds value becomes a Date and goes back through setMeasureTime, so both stay
        // equal: 1600 s gives 1,600,000 ms and then 1600 again.
        long time = measurementTime * 1000;
        setMeasureTime(new Date(time));

        String originDeltaUtc = ByteDataParser.parseAs(data, dataPattern, "deltaUtc");
        setTimeUnit(toInt(originDeltaUtc));

        String originRemainCount = ByteDataParser.parseAs(data, dataPattern, "remainCount");
        setRemainCount(toInt(originRemainCount));

        // quantity records the announced count, not the number of rows actually parsed.
        setQuantity(currentUploadingCount);

        if (recordData != null) {
            for (String[] record : recordData) {
                String originCalorie = record[0];

                // Raw values are tenths, so 125 becomes 12.5. Records are appended to the existing
                // list.
                addCalorie(toInt(originCalorie) * 0.1f);
            }
        }

    }

    @Override
    public Object toUploadData() {

        JSONArray detailArray = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(this));

            // The calories list is replaced by a comma-joined string, e.g. [12.5, 3.0] becomes
            // "12.5,3.0". With no calories the key is left out.
            jsonObject.remove("calories");
            if(CollectionUtils.isNotEmpty(calories)) {
                jsonObject.put("calories", StringUtils.join(calories, ","));
            }
            // startTime is in milliseconds, while created is in seconds.
            jsonObject.put("startTime", measureTime.getTime());
            jsonObject.put("created", System.currentTimeMillis() / 1000);
            detailArray.put(jsonObject);

        } catch (JSONException ex) {
            // A JSONException is only logged, so the array may be returned empty.
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("caloriesList", detailArray);
        } catch (JSONException ex) {
            Log.e(getClass().getSimpleName(), ex.getMessage());
        }

        return data;
    }

}
