/*
 * Holds a sports session summary and decodes a header from a hex record. Byte 1 selects the sports
 * type and byte 2 the data type. A 4-byte value (running and swimming) or a 2-byte value (other
 * types) follows and is stored as reserved. The bytes after that header, with the command byte put
 * back in front, are kept as originHexData. decodeFromData fills no step, calorie, time or
 * heart-rate fields. toUploadData serializes the bean into a one-item "list" array for the path
 * given by uploadUrl.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)

public class PedometerSportsData extends BaseDeviceData {
    /**
     * Session state entries; add recreates the list if a setter has set it to null.
     */
    protected List<SportState> stateList = new ArrayList<>();

    public void add(SportState sportState) {
        if (stateList == null) {
            this.stateList = new ArrayList<>();
        }
        this.stateList.add(sportState);
    }

    /**
     * 类型：跑步
     */
    public static final int SPORTTYPE_RUN = 1;

    /**
     * 快走
     */
    public static final int SPORTTYPE_WALK = 2;
    /**
     * 骑行
     */
    public static final int SPORTTYPE_RIDING = 3;
    /**
     * 游泳
     */
    public static final int SPORTTYPE_SWIM = 4;
    /**
     * 健身
     */
    public static final int SPORTTYPE_BODYBUILDING = 5;
    /**
     * 篮球
     */
    public static final int SPORTTYPE_BASKETBALL = 6;
    /**
     * 足球
     */
    public static final int SPORTTYPE_FOOTBALL = 7;
    /**
     * 羽毛球
     */
    public static final int SPORTTYPE_BADMINTON = 8;
    /**
     * 排球
     */
    public static final int SPORTTYPE_VOLLEYBALL = 9;
    /**
     * 乒乓球
     */
    public static final int SPORTTYPE_PING_PONG = 10;
    /**
     * 瑜伽
     */
    public static final int SPORTTYPE_YOGA = 11;
    /**
     * 电竞
     */
    public static final int SPORTTYPE_GAMING = 12;
    /**
     * 跑步机
     */
    public static final int SPORTTYPE_INDOOR_RUN = 15;
    /**
     * 椭圆机
     */
    public static final int SPORTTYPE_ELLIPTICAL = 16;
    /**
     * 有氧课程
     */
    public static final int SPORTTYPE_AEROBIC = 17;
    /**
     * 广场舞
     */
    public static final int SPORTTYPE_FITNESS_DANCE = 19;
    /**
     * 太极拳
     */
    public static final int SPORTTYPE_TAIJI = 20;
    /**
     * 力量训练
     */
    public static final int SPORTTYPE_STRENGTH_TRAINING = 21;
    /**
     * MAF180跑步
     */
    public static final int SPORTTYPE_MAF180_RUN = 22;

    /**
     * 手动模式的运动数据
     */
    public static final int DATA_TYPE_MANUAL = 0;
    /**
     * 自动模式运动数据
     */
    public static final int DATA_TYPE_AUTO = 1;
    /**
     * 有GPS的运动数据（普通GPS、差分GPS、AGPS）
     */
    public static final int DATA_TYPE_AUTO_GPS = 8;
    /**
     * MAF180自动跑步数据
     */
    public static final int DATA_TYPE_MAF_180 = 20;

    public static final int DATA_TYPE_RUNNABLE = 0;

    public static final int DATA_TYPE_AUTO_RUNNABLE = 1;

    public static final int automatic = 1;
    public static final int noGps = 3;
    public static final int haveGps = 2;
    public static final int Manual = 0;

    /**
     * 类型,一种表示人为触发手动运行，一种表示自动记录运行；
     * 参考相关常量
     */
    protected int dataType;
    /**
     * 运动方式
     */
    protected PedometerSportsType sportsMode = PedometerSportsType.RUNNING;
    /**
     * 保留字节,其中0：无GPS记录 1：普通GPS记录 2：差分GPS记录 3：尼克表示（AGPS）记录
     */
    protected int reserved;

    /**
     * 最高步频 1min中最多多少步
     */
    protected int maxStepRate;
    /**
     * 平均步频
     */
    protected int avgStepRate;
    /**
     * 运动时间 单位(秒)
     */
    protected int exerciseTime;
    /**
     * 运动方式 数值为相应的 常量值 SPORTTYPE_*
     */
    protected int exerciseType;
    /**
     * 产生的热量 单位（千卡）
     */
    protected float calories;
    /**
     * 总步数
     */
    protected int step;
    /**
     * 开始时间
     */
    protected long startTime;
    /**
     * 结束时间
     */
    protected long endTime;
    /**
     * 最大心率
     */
    protected int maxHeartRate;
    /**
     * 平均心率
     */
    protected int avgHeartRate;
    /**
     * 运动距离（米）
     */
    protected float distance;
    /**
     * 运动的平均速度
     */
    protected float avgSpeed;
    /**
     * 运动的最大速度
     */
    protected float maxSpeed;

    protected String originHexData;

    @Override
    public Object toUploadData() {
        JSONArray array = new JSONArray();

        try {
            // The whole bean is serialized with fastjson through its Lombok getters, then
            // re-parsed into an org.json object so fields can be added and replaced.
            JSONObject item = new JSONObject(JSON.toJSONString(this));
            item.put("created", DateUtils.getFormattedDate(new Date()));
            item.put("updated", System.currentTimeMillis());
            // startTime and endTime hold seconds, so they are multiplied by 1000 for Date; for
            // example, startTime 1,000 becomes Date(1,000,000 ms) and is sent as a formatted
            // string instead of a number.
            item.remove("startTime");
            item.remove("endTime");
            item.put("startTime", DateUtils.getFormattedDate(new Date(startTime * 1000)));
            item.put("endTime", DateUtils.getFormattedDate(new Date(endTime * 1000)));
            array.put(item);
        } catch (JSONException e) {
            Log.e(getClass().getSimpleName(), e.getMessage());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("list", array);
        } catch (JSONException exception) {
            Log.e(getClass().getSimpleName(), exception.getMessage());
        }

        return data;
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String dataString) {
        // Returns null rather than a list; callers must handle the null, because this class
        // decodes single records only through decodeFromData.
        return null;
    }

    @Override
    public String uploadUrl() {
        return "/sport_service/sport/sport/uploadRunRecord";
    }

    @Override
    public void decodeFromData(String dataString) {
        byte[] data = DataFormatUtils.hexStringToBytes(dataString);
        if (data == null || data.length < 3) {
            return;
        }

        // Byte 1 is read as unsigned (0..255) before the sports type lookup; byte 2 is read the
        // same way as the data type.
        PedometerSportsType recordType = PedometerSportsType.getPedometerSportsType(DataFormatUtils.toUnsignedInt(data[1]));
        int dataType = DataFormatUtils.toUnsignedInt(data[2]);

        int dataRangs;
        int reserved;
        boolean isShowGpsHex;
        switch (recordType) {
            case SWIMMING:
            case RUNNING:
                // Running and swimming records need 3 header bytes plus a 4-byte value, so at
                // least 7 bytes.
                if (data.length < 7) {
                    return;
                }
                byte[] iubiIdAndExerciseTime = new byte[4];
                System.arraycopy(data, 3, iubiIdAndExerciseTime, 0, 4);
                reserved = DataFormatUtils.toInt(iubiIdAndExerciseTime);

                // dataRangs is the offset where the sport payload starts: 7 after a 4-byte value,
                // 5 after a 2-byte value.
                dataRangs = 7;
                isShowGpsHex = false;
                break;
            default:
                // Other sports types carry a 2-byte value, so at least 5 bytes are needed.
                if (data.length < 5) {
                    return;
                }
                byte[] iubiIdByte = new byte[2];
                System.arraycopy(data, 3, iubiIdByte, 0, 2);
                reserved = (int) DataFormatUtils.toShort(iubiIdByte);
                dataRangs = 5;

                short id = DataFormatUtils.toShort(iubiIdByte);
                // When the lowest bit of the 2-byte value is set, the last two bytes of the record
                // are read as step rates; for example, a value of 3 sets the flag and a value of 2
                // does not.
                isShowGpsHex = (id & 0x1) == 0x1 ? true : false;
                break;
        }

        // With dataRangs 7 and a 20-byte input, the array is 14 bytes: data[7..19] go to positions
        // 1..13 and position 0 gets the command byte.
        byte[] sportDataBytes = new byte[data.length - dataRangs + 1];
        System.arraycopy(data, dataRangs, sportDataBytes, 1, sportDataBytes.length - 1);
        sportDataBytes[0] = data[0];
        setOriginHexData(DataFormatUtils.byte2hexString(sportDataBytes));
        Log.e("@@","sportDataBytes = "+DataFormatUtils.byte2hexString(sportDataBytes));
        setDataType(dataType);
        setSportsMode(recordType);
        setReserved(reserved);
        if (isShowGpsHex) {
            // Masking with 0xFF reads each byte as 0..255, so 0xB4 gives 180 steps per minute;
            // these two bytes also stay inside originHexData.
            setMaxStepRate(data[data.length - 2] & 0xFF);
            setAvgStepRate(data[data.length - 1] & 0xFF);
        }
    }
}
