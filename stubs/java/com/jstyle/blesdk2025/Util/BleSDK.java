// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.Util;

import com.jstyle.blesdk2025.callback.DataListener2025;
import com.jstyle.blesdk2025.model.Clock;
import com.jstyle.blesdk2025.model.MyAutomaticHRMonitoring;
import com.jstyle.blesdk2025.model.MyDeviceTime;
import com.jstyle.blesdk2025.model.MySedentaryReminder;
import com.jstyle.blesdk2025.model.Notifier;
import com.jstyle.blesdk2025.model.WeatherData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Encodes the band's commands and decodes its replies.
 * <p>
 * A command is a 16-byte frame: its code, the parameters, and at byte 15 the sum of bytes 0..14;
 * commands with text are longer: code, length, UTF-8 text, then the sum. The code of a command
 * whose reply the app reads is the reply's data type (24 steps, 26 sleep, 27 dynamic heart rate,
 * 28 single heart rate, 42 HRV / blood pressure, 55 blood oxygen, 59 temperature, 62 axillary
 * temperature, 67 ECG history, 68 automatic blood oxygen, 87 delete alarms, 4 device info,
 * 9 battery, 11 version ...). A history read carries its mode (start, continue, delete) and the
 * date to go on from.
 * <p>
 * A reply is: data type, end flag (1 when the last batch), then the batch as UTF-8 JSON (a list
 * of records or one object). A packet starting with ECG_WAVE is raw ECG data.
 */
public class BleSDK {
    private static final byte ECG_WAVE = (byte) 0xAA;

    private static final int SET_TIME = 1, GET_TIME = 2, SET_NAME = 3, GET_INFO = 4, DISABLE_ANCS = 5,
            SET_STEP_GOAL = 6, GET_STEP_GOAL = 7, GET_NAME = 8, GET_BATTERY = 9, GET_MAC = 10, GET_VERSION = 11,
            RESET = 12, MCU_RESET = 13, VIBRATE = 14, DISTANCE_UNIT = 15, TIME_MODE = 16, LANGUAGE = 17,
            LIGHT_MODE = 18, WRIST_ON = 19, TEMPERATURE_UNIT = 20, DIAL = 21, REAL_TIME_STEP = 22,
            STEPS = 24, SLEEP = 26, DYNAMIC_HR = 27, STATIC_HR = 28, ACTIVITY_MODE = 29, ENTER_ACTIVITY = 30,
            PHOTO_MODE = 31, SET_SEDENTARY = 32, GET_SEDENTARY = 33, NOTIFY = 34, CLEAR_DATA = 36, OPEN_ECG = 38,
            HRV = 42, WEATHER = 43, SET_SPO2_AUTO = 44, GET_SPO2_AUTO = 45, BLOOD_OXYGEN = 55, TEMPERATURE = 59,
            AXILLARY_TEMPERATURE = 62, CLOSE_ECG = 65, ECG_HISTORY = 67, MANUAL_SPO2 = 68, DELETE_ECG = 69,
            GET_ALARM = 86, DELETE_ALARM = 87;
    /** Mode of a history read that deletes the records instead of reading them. */
    private static final byte MODE_DELETE = (byte) 0x99;

    private static byte[] frame(int code, int... params) {
        byte[] value = new byte[16];
        value[0] = (byte) code;
        for (int i = 0; i < params.length && i < 14; i++) {
            value[i + 1] = (byte) params[i];
        }
        value[15] = sum(value, 15);
        return value;
    }

    private static byte[] textFrame(int code, int kind, String text, int maxLength) {
        byte[] content = getInfoValue(text, maxLength);
        byte[] value = new byte[content.length + 4];
        value[0] = (byte) code;
        value[1] = (byte) kind;
        value[2] = (byte) content.length;
        System.arraycopy(content, 0, value, 3, content.length);
        value[value.length - 1] = sum(value, value.length - 1);
        return value;
    }

    private static byte sum(byte[] value, int count) {
        int crc = 0;
        for (int i = 0; i < count; i++) {
            crc += value[i];
        }
        return (byte) crc;
    }

    /** A history read: mode, then the date "yyyy-MM-dd HH:mm:ss" to go on from, as BCD fields. */
    private static byte[] history(int code, byte mode, String date) {
        int[] params = new int[7];
        params[0] = mode;
        if (date != null && date.length() >= 19) {
            int[] parts = {Integer.parseInt(date.substring(2, 4)), Integer.parseInt(date.substring(5, 7)),
                    Integer.parseInt(date.substring(8, 10)), Integer.parseInt(date.substring(11, 13)),
                    Integer.parseInt(date.substring(14, 16)), Integer.parseInt(date.substring(17, 19))};
            for (int i = 0; i < parts.length; i++) {
                params[i + 1] = ResolveUtil.getTimeValue(parts[i]);
            }
        }
        return frame(code, params);
    }

    /** The text as UTF-8, cut to at most maxLength bytes without splitting a character. */
    public static byte[] getInfoValue(String text, int maxLength) {
        if (text == null) {
            return new byte[0];
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= maxLength) {
            return bytes;
        }
        int end = maxLength;
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        byte[] cut = new byte[end];
        System.arraycopy(bytes, 0, cut, 0, end);
        return cut;
    }

    public static byte[] SetDeviceTime(MyDeviceTime time) {
        return frame(SET_TIME, ResolveUtil.getTimeValue(time.getYear() % 100), ResolveUtil.getTimeValue(time.getMonth()),
                ResolveUtil.getTimeValue(time.getDay()), ResolveUtil.getTimeValue(time.getHour()),
                ResolveUtil.getTimeValue(time.getMinute()), ResolveUtil.getTimeValue(time.getSecond()));
    }

    public static byte[] GetDeviceTime() {
        return frame(GET_TIME);
    }

    public static byte[] SetDeviceName(String name) {
        return textFrame(SET_NAME, 0, name, 14);
    }

    public static byte[] GetDeviceName() {
        return frame(GET_NAME);
    }

    public static byte[] GetDeviceInfo() {
        return frame(GET_INFO);
    }

    public static byte[] disableAncs() {
        return frame(DISABLE_ANCS);
    }

    public static byte[] SetStepGoal(int step) {
        return frame(SET_STEP_GOAL, step, step >> 8, step >> 16, step >> 24);
    }

    public static byte[] GetStepGoal() {
        return frame(GET_STEP_GOAL);
    }

    public static byte[] GetDeviceBatteryLevel() {
        return frame(GET_BATTERY);
    }

    public static byte[] GetDeviceMacAddress() {
        return frame(GET_MAC);
    }

    public static byte[] GetDeviceVersion() {
        return frame(GET_VERSION);
    }

    public static byte[] Reset() {
        return frame(RESET);
    }

    public static byte[] MCUReset() {
        return frame(MCU_RESET);
    }

    public static byte[] MotorVibrationWithTimes(int times) {
        return frame(VIBRATE, times);
    }

    public static byte[] SetDistanceUnit(boolean km) {
        return frame(DISTANCE_UNIT, km ? 0 : 1);
    }

    public static byte[] SetTimeModeUnit(boolean hour12) {
        return frame(TIME_MODE, hour12 ? 1 : 0);
    }

    public static byte[] setLauage(boolean chinese) {
        return frame(LANGUAGE, chinese ? 1 : 0);
    }

    public static byte[] setLightMode(boolean on) {
        return frame(LIGHT_MODE, on ? 1 : 0);
    }

    public static byte[] setWristOnEnable(boolean enable) {
        return frame(WRIST_ON, enable ? 1 : 0);
    }

    public static byte[] setTemperatureUnit(boolean celsius) {
        return frame(TEMPERATURE_UNIT, celsius ? 0 : 1);
    }

    public static byte[] SetDialinterface(int dial) {
        return frame(DIAL, dial);
    }

    public static byte[] RealTimeStep(boolean enable, boolean withTemperature) {
        return frame(REAL_TIME_STEP, enable ? 1 : 0, withTemperature ? 1 : 0);
    }

    public static byte[] GetTotalActivityDataWithMode(byte mode, String date) {
        return history(STEPS, mode, date);
    }

    public static byte[] GetDetailSleepDataWithMode(byte mode, String date) {
        return history(SLEEP, mode, date);
    }

    public static byte[] GetDynamicHRWithMode(byte mode, String date) {
        return history(DYNAMIC_HR, mode, date);
    }

    public static byte[] GetStaticHRWithMode(byte mode, String date) {
        return history(STATIC_HR, mode, date);
    }

    public static byte[] GetHRVDataWithMode(byte mode, String date) {
        return history(HRV, mode, date);
    }

    public static byte[] GetBloodOxygen(byte mode, String date) {
        return history(BLOOD_OXYGEN, mode, date);
    }

    public static byte[] GetTemperature_historyDataWithMode(byte mode, String date) {
        return history(TEMPERATURE, mode, date);
    }

    public static byte[] GetAxillaryTemperatureDataWithMode(byte mode, String date) {
        return history(AXILLARY_TEMPERATURE, mode, date);
    }

    public static byte[] Obtain_The_data_of_manual_blood_oxygen_test(byte mode) {
        return history(MANUAL_SPO2, mode, null);
    }

    public static byte[] GetActivityModeDataWithMode(byte mode) {
        return history(ACTIVITY_MODE, mode, null);
    }

    public static byte[] getEcgHistoryData(int index, String date) {
        byte[] value = history(ECG_HISTORY, (byte) 0, date);
        value[1] = (byte) index;
        value[15] = sum(value, 15);
        return value;
    }

    public static byte[] DeleteEcgHistoryData() {
        return frame(DELETE_ECG);
    }

    public static byte[] EnterActivityMode(int mode, int workMode) {
        return frame(ENTER_ACTIVITY, mode, workMode);
    }

    public static byte[] EnterPhotoMode() {
        return frame(PHOTO_MODE, 1);
    }

    public static byte[] ExitPhotoMode() {
        return frame(PHOTO_MODE, 0);
    }

    public static byte[] SetSedentaryReminder(MySedentaryReminder reminder) {
        return frame(SET_SEDENTARY, ResolveUtil.getTimeValue(reminder.getStartHour()),
                ResolveUtil.getTimeValue(reminder.getStartMinute()), ResolveUtil.getTimeValue(reminder.getEndHour()),
                ResolveUtil.getTimeValue(reminder.getEndMinute()), reminder.getWeek(), reminder.getIntervalTime(),
                reminder.getLeastStep(), reminder.getLeastStep() >> 8);
    }

    public static byte[] GetSedentaryReminder() {
        return frame(GET_SEDENTARY);
    }

    public static byte[] SetAutomaticSpo2Monitoring(MyAutomaticHRMonitoring monitoring) {
        return frame(SET_SPO2_AUTO, monitoring.getOpen(), ResolveUtil.getTimeValue(monitoring.getStartHour()),
                ResolveUtil.getTimeValue(monitoring.getStartMinute()), ResolveUtil.getTimeValue(monitoring.getEndHour()),
                ResolveUtil.getTimeValue(monitoring.getEndMinute()), monitoring.getWeek(), monitoring.getTime(),
                monitoring.getTime() >> 8);
    }

    public static byte[] GetAutomaticSpo2Monitoring() {
        return frame(GET_SPO2_AUTO);
    }

    public static byte[] setNotifyData(Notifier notifier) {
        String text = (notifier.getTitle() == null ? "" : notifier.getTitle()) + "\n"
                + (notifier.getInfo() == null ? "" : notifier.getInfo());
        return textFrame(NOTIFY, notifier.getType(), text, 180);
    }

    public static byte[] setWeather(WeatherData weather) {
        byte[] city = getInfoValue(weather.getCityName(), 30);
        byte[] value = new byte[city.length + 7];
        value[0] = WEATHER;
        value[1] = (byte) weather.getWeatherId();
        value[2] = (byte) weather.getTempNow();
        value[3] = (byte) weather.getTempHigh();
        value[4] = (byte) weather.getTempLow();
        value[5] = (byte) city.length;
        System.arraycopy(city, 0, value, 6, city.length);
        value[value.length - 1] = sum(value, value.length - 1);
        return value;
    }

    /** Reading the alarms, or with mode 0x99 deleting them all. */
    public static byte[] GetAlarmClock(byte mode) {
        return frame(mode == MODE_DELETE ? DELETE_ALARM : GET_ALARM, mode);
    }

    /** All alarms in one write: 39 bytes each, then the end mark. */
    public static byte[] setClockData(List<Clock> clocks) {
        byte[] value = new byte[39 * clocks.size() + 2];
        for (int i = 0; i < clocks.size(); i++) {
            Clock clock = clocks.get(i);
            byte[] content = getInfoValue(clock.getContent(), 30);
            int at = i * 39;
            value[at] = 0x23;
            value[at + 1] = (byte) clocks.size();
            value[at + 2] = (byte) clock.getNumber();
            value[at + 3] = (byte) (clock.isEnable() ? 1 : 0);
            value[at + 4] = (byte) clock.getType();
            value[at + 5] = ResolveUtil.getTimeValue(clock.getHour());
            value[at + 6] = ResolveUtil.getTimeValue(clock.getMinute());
            value[at + 7] = clock.getWeek();
            value[at + 8] = (byte) content.length;
            System.arraycopy(content, 0, value, at + 9, content.length);
        }
        value[value.length - 2] = 0x23;
        value[value.length - 1] = (byte) 0xff;
        return value;
    }

    public static byte[] ClearBraceletData() {
        return frame(CLEAR_DATA);
    }

    public static byte[] OpenECGPPG(int mode, int seconds) {
        return frame(OPEN_ECG, mode, seconds, seconds >> 8);
    }

    public static byte[] stopEcgPPg() {
        return frame(CLOSE_ECG);
    }

    /** Decodes one packet from the band and hands it to the listener. */
    public static void DataParsingWithData(byte[] value, DataListener2025 listener) {
        if (value == null || value.length == 0) {
            return;
        }
        if (value[0] == ECG_WAVE) {
            listener.dataCallback(value);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", String.valueOf(value[0] & 0xff));
        map.put("dataEnd", value.length > 1 && value[1] == 1);
        Object data = new HashMap<String, Object>();
        if (value.length > 2) {
            // The body is read as JSON here; the JStyle SDK decodes each data type's binary fields
            // instead.
            String json = new String(value, 2, value.length - 2, StandardCharsets.UTF_8).trim();
            try {
                data = json.startsWith("[") ? toList(new JSONArray(json)) : toMap(new JSONObject(json));
            } catch (JSONException e) {
                // an answer without a body
            }
        }
        map.put("dicData", data);
        listener.dataCallback(map);
    }

    private static List<Map<String, Object>> toList(JSONArray array) throws JSONException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toMap(array.getJSONObject(i)));
        }
        return list;
    }

    /** Values are kept as strings, as the app reads them. */
    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
