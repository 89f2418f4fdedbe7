/*
 * Decodes a hex-encoded heart-rate record taken during a sport and builds its upload payload. The
 * header layout is command byte, sports type byte, data type byte, then the payload. The payload
 * is re-prefixed with the command byte and parsed with the "notZippingData" pattern into a start
 * time, a sample interval, a remaining count and a looped list of heart rates. toUploadData turns
 * these into one "sportHeartRateAnalysisList" entry, posted to the path returned by uploadUrl.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class PedometerSportsHeartRateData extends PedometerHeartRateData {

    /**
     * 0:手动开启 1:自动开启
     */
    protected int dataType;

    /**
     * 运动方式
     */
    private PedometerSportsType sportsMode = PedometerSportsType.RUNNING;

    /**
     * 保留字节,其中0：无GPS记录 1：普通GPS记录 2：差分GPS记录 3：尼克表示（AGPS）记录
     */
    protected int reserved;

    /**
     * 手动模式数据
     */
    public final static int MANUAL = 0;

    /**
     * 自动模式数据
     */
    public final static int AUTO = 1;

    @Override
    public void decodeFromData(String dataString) {
        byte[] data = DataFormatUtils.hexStringToBytes(dataString);
        // Input shorter than three bytes leaves every field unchanged, including the RUNNING
        // default of sportsMode.
        if (data == null || data.length < 3) {
            return;
        }

        PedometerSportsType recordType = PedometerSportsType.getPedometerSportsType(DataFormatUtils.toUnsignedInt(data[1]));
        int dataType = DataFormatUtils.toUnsignedInt(data[2]);

        // keep the command byte, drop sports type and data type bytes
        byte[] heartRateData = new byte[data.length - 3 + 1];
        System.arraycopy(data, 3, heartRateData, 1, heartRateData.length - 1);
        heartRateData[0] = data[0];
        String hexString = DataFormatUtils.byte2hexString(heartRateData);

        DataPattern dataPattern = PatternBuilder.getInstance().fromLiarary("notZippingData");
        String flg = ByteDataParser.parseAs(dataString, dataPattern, "cmd");
        if (checkStringValue(flg)) {
            // A command byte of "73" marks type 1; any other value gives type 0.
            int type = "73".equalsIgnoreCase(flg) ? 1 : 0;
            String[][] arrayDatas = ByteDataParser.parseLoopperFrom(hexString, dataPattern);
            setType(type);
            setMeasurementTime(toLong(ByteDataParser.parseAs(hexString, dataPattern, "utc")));
            setUtcOffSet(toInt(ByteDataParser.parseAs(hexString, dataPattern, "deltaUtc")));
            setRemainCount(toInt(ByteDataParser.parseAs(hexString, dataPattern, "remainCount")));

            if (arrayDatas != null) {
                for (String[] item : arrayDatas) {
                    addHeartRates(toInt(item[0]));
                }
                // The count is refreshed only when looped samples were parsed, so it always
                // matches the list just filled.
                quantityOfHeartRate = heartRates.size();
            }
        }

        // These are set outside the cmd check, so they are stored even when the payload is not
        // parsed.
        setSportsMode(recordType);
        setDataType(dataType);
    }

    @Override
    public Object toUploadData() {
        JSONArray array = new JSONArray();

        try {
            JSONObject item = new JSONObject(JSON.toJSONString(this));
            // The heart-rate list is replaced by one hex string built from the samples by
            // DataUtils.
            item.remove("heartRates");
            item.put("heartRates", DataUtils.integerList2hexString(heartRates));
            item.put("created", DateUtils.getFormattedDate(new Date()));
            item.put("updated", System.currentTimeMillis());
            // Analysis fields are always sent as zero, because the decoded record does not supply
            // them.
            item.put("minHeartRate", 0);
            item.put("maxHeartRate", 0);
            item.put("exetimeCpm", 0);
            item.put("exetimeLf", 0);
            item.put("exetimeSup", 0);
            item.put("beginMeasurementTime", DateUtils.getFormattedDate(new Date(measurementTime * 1000L)));
            // The end time is the start time plus the interval read as deltaUtc times the sample
            // count, in seconds. For example, start 1000, interval 60 and 5 samples give 1300 s,
            // sent as Date(1,300,000 ms).
            item.put("endMeasurementTime", DateUtils.getFormattedDate(new Date((measurementTime + (utcOffSet * heartRates.size())) * 1000L)));
            array.put(item);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("sportHeartRateAnalysisList", array);
        } catch (JSONException exception) {
            Log.e(getClass().getSimpleName(), exception.getMessage());
        }

        return data;
    }

    @Override
    public String uploadUrl() {
        return "/heartrate_service/heartrate/syncSportHeartRateAnalysisToServer";
    }

}
