/*
 * Sends command packets to a paired watch and syncs the watch's health history to the server. Most
 * public methods build a packet with BleSDK and hand it to BleManage. synchronousData fills a
 * queue of data-type keys, and synchronousNextData sends the read command for one key and arms a
 * timeout. parseData takes each decoded device callback, gathers records into per-kind lists, asks
 * for the next page after every 50 packets and moves to the next key when a packet has the end
 * flag. Finished kinds are trimmed against the server's last upload time and posted through
 * RequestHealthApi, and each upload path counts down loadCount through dismissDialog so the
 * progress dialog closes after the last one. All time strings are converted with fixed UTC+8
 * formatters, and the class also estimates weather ranges, builds a few raw packets itself,
 * filters scanned devices and reacts to find-phone and call-control callbacks.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jstyle.blesdk2025.Util.BleSDK;
import com.jstyle.blesdk2025.Util.ResolveUtil;
import com.jstyle.blesdk2025.model.Clock;
import com.jstyle.blesdk2025.model.MyAutomaticHRMonitoring;
import com.jstyle.blesdk2025.model.MyDeviceTime;
import com.jstyle.blesdk2025.model.MySedentaryReminder;
import com.jstyle.blesdk2025.model.Notifier;
import com.jstyle.blesdk2025.model.WeatherData;
import com.tordania.common.BleManage;
import com.tordania.common.NotificationChannelManager;
import com.tordania.common.PhoneStateReceiver;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.api.RequestTodayWeather;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestEcgBean;
import com.tordania.common.bean.RequestPostBoBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.RequestPostHeartBean;
import com.tordania.common.bean.RequestPostSleepBean;
import com.tordania.common.bean.RequestPostStepBean;
import com.tordania.common.bean.RequestPostTemBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

/**
 * All state lives in the one instance returned by getInstance, so the sync fields below are shared
 * by the sender methods, parseData, the timeout timer and the network callbacks of every upload.
 */
public class DdDeviceManager {

    /**
     * Mode bytes for the paged history reads. synchronousNextData opens every paged kind with
     * modeStart, and parseData asks for the next page with modeContinue plus the date of the last
     * record it received.
     */
    public static final byte modeStart = 0;
    public static final byte modeContinue = 2;

    /**
     * Created on the first getInstance call and never reset anywhere in this class.
     */
    private static DdDeviceManager instance;
    /**
     * Handle of the per-key timeout timer. checkTimeout replaces it, and parseData disposes it
     * whenever a device packet with a dataType arrives.
     */
    private Disposable mTimeoutSubscribe;
    /**
     * Data-type keys still to be read, in the order they were added. It is set to null when a run
     * ends, which is why synchronousData creates a new one when needed.
     */
    private Queue<String> queue;
    /**
     * Number of packets received since the last start or continue request. It reaches 50 on a page
     * that has not ended, and that triggers the next request.
     */
    private int readCount = 0;
    /**
     * Starts true and is set again by a full sync (mode -1). When a queue drains with the flag
     * set, DeviceSyncCompleteEvent is posted once and the flag is cleared.
     */
    private boolean isFirstSync = true;
    /**
     * Stops synchronousData from starting overlapping runs. It is cleared when the queue drains,
     * when dismissDialog brings the count to zero, or by defaultDismissDialog.
     */
    private boolean isSyncing = false;

    //2051屏幕亮度调节
    private static final byte[] BrightnessLevel2051 = new byte[]{
            (byte) 0x8f, (byte) 0x8d, (byte) 0x8B, (byte) 0x89, (byte) 0x87, (byte) 0x85
    };

    /**
     * Creates the single instance on first use, with no locking around the null check.
     */
    public static DdDeviceManager getInstance() {
        if (instance == null) {
            instance = new DdDeviceManager();
        }
        return instance;
    }

    /**
     * 绑定成功后，初始化设备
     */
    public void init() {
        // After binding, the only step is writing the phone's current local time to the watch.
        setTime();
    }

    /**
     * 设置设备时间
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added: January reads as 0 and is sent as 1. Hour
        // uses HOUR_OF_DAY, so the value is 0–23 whatever the phone's 12/24-hour setting.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        //创建时间对象
        MyDeviceTime timeData = new MyDeviceTime();

        timeData.setYear(year);        //设置年
        timeData.setMonth(month);       // 设置月
        timeData.setDay(day);         //设置天
        timeData.setHour(hour);        // 设置小时
        timeData.setMinute(minute);      //设置分钟
        timeData.setSecond(second);      //设置秒

        // BleSDK encodes the six fields into one time packet, and sendValue passes it to BleManage
        // to write.
        byte[] ss = BleSDK.SetDeviceTime(timeData);
        sendValue(ss);
    }

    /**
     * Builds the same time packet as setTime from a fresh Calendar reading but returns the bytes
     * instead of writing them, so the caller decides when to send.
     */
    public byte[] getTimeByte() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        //创建时间对象
        MyDeviceTime timeData = new MyDeviceTime();

        timeData.setYear(year);        //设置年
        timeData.setMonth(month);       // 设置月
        timeData.setDay(day);         //设置天
        timeData.setHour(hour);        // 设置小时
        timeData.setMinute(minute);      //设置分钟
        timeData.setSecond(second);      //设置秒

        return BleSDK.SetDeviceTime(timeData);
    }

    /**
     * 获取设备时间
     */
    public void getTime() {
        sendValue(BleSDK.GetDeviceTime());
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo() {
        sendValue(BleSDK.GetDeviceInfo());
    }

    /**
     * The temperatures pass through unchanged. Only the weather text is converted, through
     * RequestTodayWeather, into the id the device expects.
     */
    public void sendWeather(String cityName, int maxTemperture, int minTemperture,
                            int nowTemperture, String weatherStr) {
        WeatherData weatherData = new WeatherData();
        weatherData.setCityName(cityName);
        weatherData.setTempHigh(maxTemperture);
        weatherData.setTempLow(minTemperture);
        weatherData.setTempNow(nowTemperture);
        weatherData.setWeatherId(RequestTodayWeather.getWeatherCondition2(weatherStr));
        byte[] ss = BleSDK.setWeather(weatherData);
        LogUtil.d("weather byte[] ->" + Arrays.toString(ss) + "，WeatherData json->" + JSON.toJSONString(weatherData));
        sendValue(BleSDK.setWeather(weatherData));
    }

    /**
     * Acts only while BleManage has a bound device that reports connected. The high and low are
     * not fetched but estimated from the current temperature and the hour. For example, 25 degrees
     * at 14:00 falls in the 14–15 band and gives high 25 and low 17.
     */
    public void setWeather(String city, int nowTemperature, String weather) {
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            int max;
            int min;
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The bands are tested top down, so each hour lands in the first band whose limit it
            // does not exceed: 0–6, 7–10, 11–13, 14–15, 16–18, 19–20 and 21–23. Each band gives an
            // 8-degree spread placed differently around the current value.
            if (hour <= 6) {
                //凌晨气温最低
                min = nowTemperature;
                max = nowTemperature + 8;
            } else if (hour <= 10) {
                //上午逐渐回升
                min = nowTemperature - 3;
                max = nowTemperature + 5;
            } else if (hour <= 13) {
                //中午温度开始上升
                min = nowTemperature - 6;
                max = nowTemperature + 2;
            } else if (hour <= 15) {
                //下午是一天气温最高的时候
                max = nowTemperature;
                min = nowTemperature - 8;
            } else if (hour <= 18) {
                //逐渐降温
                min = nowTemperature - 6;
                max = nowTemperature + 2;
            } else {
                //晚上继续降温
                if (hour < 21) {
                    min = nowTemperature - 4;
                    max = nowTemperature + 4;
                } else {
                    min = nowTemperature - 2;
                    max = nowTemperature + 6;
                }
            }
            sendWeather(city, max, min, nowTemperature, weather);
        }
    }

    /**
     * 开始实时步数测量
     */
    private void startRealTimeStep() {
        sendValue(BleSDK.RealTimeStep(true, true));
    }

    /**
     * Builds a 16-byte brightness packet by hand instead of through BleSDK. Byte 0 is 0x03, byte
     * 11 is the table entry for the level, the bytes between stay zero and byte 15 holds the
     * checksum. Clamping the level to 0..5 keeps the index inside the six-entry table.
     */
    private byte[] getBrightnessLevel2051(int brightnessLevel) {
        if (brightnessLevel > 5)
            brightnessLevel = 5;
        if (brightnessLevel < 0)
            brightnessLevel = 0;
        byte[] buffer = new byte[16];
        buffer[0] = 0x03;
        buffer[11] = BrightnessLevel2051[brightnessLevel];
        crcValue(buffer);
        return buffer;
    }

    /**
     * The checksum is the low 8 bits of the sum of every byte except the last, written into the
     * last byte. Java bytes are signed, but masking with 0xFF gives the same low byte as an
     * unsigned sum. For example, 0x03 and 0xFF add 3 + (-1) = 2, and (3 + 255) & 0xFF is also 2.
     */
    private static void crcValue(byte[] datas) {
        int iCrcHex = 0x00;
        for (int i = 0; i < datas.length - 1; i++) {
            iCrcHex += datas[i];
        }
        iCrcHex = iCrcHex & 0xFF;
        datas[datas.length - 1] = (byte) iCrcHex;
    }

    /**
     * 亮度 0-5可调
     *
     * @param level
     */
    public void setScreenBright(int level) {
        // Out-of-range levels are clamped in getBrightnessLevel2051 rather than rejected, so 9 is
        // sent as 5 and -2 as 0.
        sendValue(getBrightnessLevel2051(level));
    }

    /**
     * 设置语言
     *
     * @param isCn
     */
    public void setLanguage(boolean isCn) {
        sendValue(BleSDK.setLauage(isCn));
    }

    /**
     * 设置手表表盘
     *
     * @param table
     */
    public void setWatchDial(int table) {
        sendValue(BleSDK.SetDialinterface(table));
    }

    /**
     * 设置12/24小时制
     *
     * @param is12Hour
     */
    public void setTimeMode(boolean is12Hour) {
        sendValue(BleSDK.SetTimeModeUnit(is12Hour));
    }

    /**
     * 开启/关闭 抬手亮屏
     *
     * @param enable
     */
    public void setWristOnEnable(boolean enable) {
        sendValue(BleSDK.setWristOnEnable(enable));
    }

    /**
     * 设置温度的单位
     *
     * @param celsius
     */
    public void setTemperatureUnit(boolean celsius) {
        sendValue(BleSDK.setTemperatureUnit(celsius));
    }

    /**
     * 设置亮屏的模式
     *
     * @param timeMode
     */
    public void setLightMode(boolean timeMode) {
        sendValue(BleSDK.setLightMode(timeMode));
    }

    /**
     * 设置距离单位
     *
     * @param km
     */
    public void setDistanceUnit(boolean km) {
        sendValue(BleSDK.SetDistanceUnit(km));
    }

    /**
     * 获取步数目标
     */
    public void getTargetStep() {
        sendValue(BleSDK.GetStepGoal());
    }

    /**
     * 设置步数目标
     *
     * @param step
     */
    public void setTargetStep(int step) {
        sendValue(BleSDK.SetStepGoal(step));
    }

    //步数

    /**
     * 获取历史步数数据
     *
     * @param mode       0开始同步，2继续同步数据
     * @param lastSyncED 上次同步的结束日期
     */
    public void getStepTotalData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetTotalActivityDataWithMode(mode, lastSyncED));
    }

    /**
     * Like the other delete methods here except deleteEcgData, this reuses the matching read
     * request with mode -103 and, where the request takes one, an empty date instead of a separate
     * command.
     */
    public void deleteStepTotalData() {
        sendValue(BleSDK.GetTotalActivityDataWithMode((byte) -103, ""));
    }

    //睡眠

    /**
     * 获取睡眠数据
     *
     * @param mode
     * @param lastSyncED
     */
    public void getSleepDetailsData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetDetailSleepDataWithMode(mode, lastSyncED));
    }

    //删除历史睡眠数据

    public void deleteSleepDetailsData() {
        sendValue(BleSDK.GetDetailSleepDataWithMode((byte) -103, ""));
    }
    //心率


    /**
     * 获取动态心率数据
     *
     * @param mode
     * @param lastSyncED
     */
    public void getHeartRateData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetDynamicHRWithMode(mode, lastSyncED));
    }

    /**
     * 删除历史心率数据
     */
    public void deleteHeartRateData() {
        sendValue(BleSDK.GetDynamicHRWithMode((byte) -103, ""));
    }

    /**
     * 获取单次心率数据
     *
     * @param mode
     * @param lastSyncED
     */
    public void getHeartRateSingleData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetStaticHRWithMode(mode, lastSyncED));
    }

    /**
     * 删除单次心率数据
     */
    public void deleteHeartRateSingleData() {
        sendValue(BleSDK.GetStaticHRWithMode((byte) -103, ""));
    }

    /**
     * 获取自动温度数据
     *
     * @param mode
     * @param lastSyncED
     */
    public void getAutomaticTemperatureData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetTemperature_historyDataWithMode(mode, lastSyncED));
    }

    /**
     * 删除自动温度数据
     */
    public void deleteAutomaticTemperatureData() {
        sendValue(BleSDK.GetTemperature_historyDataWithMode((byte) -103, ""));
    }

    /**
     * 获取手动温度数据
     *
     * @param mode
     * @param lastSyncED
     */
    public void getManualTemperatureData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetAxillaryTemperatureDataWithMode(mode, lastSyncED));
    }

    /**
     * 删除手动温度测量的数据
     */
    public void deleteManualTemperatureData() {
        sendValue(BleSDK.GetAxillaryTemperatureDataWithMode((byte) -103, ""));
    }

    /**
     * Always reads from modeStart with no date, and parseData has no continuation for sport data.
     */
    public void getSportData() {
        sendValue(BleSDK.GetActivityModeDataWithMode(modeStart));
    }

    public void deleteSportData() {
        sendValue(BleSDK.GetActivityModeDataWithMode((byte) -103));
    }

    public void setSportSwitch(int modeData, int distanceStep) {
        sendValue(BleSDK.EnterActivityMode(modeData, distanceStep));
    }

    /**
     * 开启拍照模式
     */
    public void openPhotoMode() {
        sendValue(BleSDK.EnterPhotoMode());
    }

    /**
     * 关闭拍照模式
     */
    public void closePhotoMode() {
        sendValue(BleSDK.ExitPhotoMode());
    }

    /**
     * Key 42 (blood pressure) is read through this HRV history request, and parseData's 42 branch
     * turns its records into blood-pressure beans.
     */
    public void getHPVTestData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetHRVDataWithMode(mode, lastSyncED));
    }

    public void startEcgPPG(int mode, int testTime) {
        sendValue(BleSDK.OpenECGPPG(mode, testTime));
    }

    public void stopEcgPPG() {
        sendValue(BleSDK.stopEcgPPg());
    }

    /**
     * 获取ECG历史数据
     *
     * @param page
     * @param lastSyncED
     */
    public void getEcgData(int page, String lastSyncED) {
        // page is the ECG record index. addEcg requests pages 0 upward until the device's record
        // date equals lastEcgDate or page 9 has been read.
        sendValue(BleSDK.getEcgHistoryData(page, lastSyncED));
    }

    public void deleteEcgData() {
        sendValue(BleSDK.DeleteEcgHistoryData());
    }

    public void clearWatchHistoryData() {
        sendValue(BleSDK.ClearBraceletData());
    }

    public void getBloodOxygenData(byte mode, String lastSyncED) {
        sendValue(BleSDK.GetBloodOxygen(mode, lastSyncED));
    }

    public void deleteBloodOxygenData() {
        sendValue(BleSDK.GetBloodOxygen((byte) -103, ""));
    }

    public void getSPO2AutoPeriod() {
        sendValue(BleSDK.GetAutomaticSpo2Monitoring());
    }

    /**
     * @param startHour   开始小时
     * @param startMinute 开始分钟
     * @param endHour     结束小时
     * @param endMinute   结束分钟
     * @param time        时间间隔
     * @param weekData    星期（二进制转十进制的值）
     * @param open        开关
     */
    public void setSPO2AutoPeriod(int startHour, int startMinute, int endHour, int endMinute,
                                  int time, int weekData, int open) {
        // The SpO2 schedule is built with the heart-rate monitoring model class, filled field by
        // field from the arguments and then encoded by BleSDK.
        MyAutomaticHRMonitoring myAutomaticHRMonitoring = new MyAutomaticHRMonitoring();
        myAutomaticHRMonitoring.setStartHour(startHour);
        myAutomaticHRMonitoring.setStartMinute(startMinute);
        myAutomaticHRMonitoring.setEndHour(endHour);
        myAutomaticHRMonitoring.setEndMinute(endMinute);
        myAutomaticHRMonitoring.setTime(time);
        myAutomaticHRMonitoring.setWeek(weekData);
        myAutomaticHRMonitoring.setOpen(open);
        sendValue(BleSDK.SetAutomaticSpo2Monitoring(myAutomaticHRMonitoring));
    }

    /**
     * 获取手动血氧数据
     *
     * @param mode
     */
    public void getAutomaticBloodOxygenData(byte mode) {
        // This request has no date, so when parseData's 68 branch asks for more it resends
        // modeContinue without a position.
        sendValue(BleSDK.Obtain_The_data_of_manual_blood_oxygen_test(mode));
    }

    /**
     * 删除手动血氧数据
     */
    public void deleteAutomaticBloodOxygenData() {
        sendValue(BleSDK.Obtain_The_data_of_manual_blood_oxygen_test((byte) -103));
    }

    /**
     * 设置手表蓝牙名称
     *
     * @param name
     */
    public void setMacName(String name) {
        sendValue(BleSDK.SetDeviceName(name));
    }

    /**
     * 获取设备电量
     */
    public void getBatteryPower() {
        sendValue(BleSDK.GetDeviceBatteryLevel());
    }

    public void getMacAddress() {
        sendValue(BleSDK.GetDeviceMacAddress());
    }

    public void getDeviceVersion() {
        sendValue(BleSDK.GetDeviceVersion());
    }

    public void resetDevice() {
        sendValue(BleSDK.Reset());
    }

    public void resetMCUDevice() {
        sendValue(BleSDK.MCUReset());
    }

    /**
     * 设置振动次数
     *
     * @param time time=1时振动一次，time=2时振动两次
     */
    public void setVibrationTimes(int time) {
        // Counts above 5 become 5 and negative counts become 1, while 0 is passed on as it is.
        if (time > 5)
            time = 5;
        if (time < 0)
            time = 1;
        sendValue(BleSDK.MotorVibrationWithTimes(time));
    }

    /**
     * 获取设备蓝牙名称
     */
    public void getDeviceName() {
        sendValue(BleSDK.GetDeviceName());
    }

    // 只构造心率监测参数，不发送到设备
    public void setAutomaticHRMonitoring(int startHour, int startMinute, int endHour, int time, int endMinute,
                                         int weekData, int open) {
        MyAutomaticHRMonitoring monitoring = new MyAutomaticHRMonitoring();
        monitoring.setStartHour(startHour);
        monitoring.setStartMinute(startMinute);
        monitoring.setEndHour(endHour);
        monitoring.setEndMinute(endMinute);
        monitoring.setTime(time);
        monitoring.setWeek(weekData);
        monitoring.setOpen(open);
    }

    public void getAutomaticHRMonitoring() {
    }

    public void getAlarmClock() {
        // Reads the alarm list with mode 0; deleteAlarmClock below sends the same request with
        // mode -103.
        sendValue(BleSDK.GetAlarmClock((byte) 0));
    }

    public void deleteAlarmClock() {
        sendValue(BleSDK.GetAlarmClock((byte) -103));
    }

    /**
     * 设置闹钟
     *
     * @param clockList
     */
    public void setAlarm(List<Clock> clockList) {
        byte[] bytes = BleSDK.setClockData(clockList);
        // Packets over 200 bytes are cut into 195-byte pieces that are queued in BleManage with
        // offerValue and then flushed by the no-argument sendValue. For example, 400 bytes gives
        // 400 / 195 = 2 remainder 10, so size is 3 and the pieces are 195, 195 and 10 bytes.
        if (bytes.length > 200) {
            //分包发送
            int size = bytes.length % 195 == 0 ? bytes.length / 195 : bytes.length / 195 + 1;
            byte[] sByte;
            for (int i = 0; i < size; i++) {
                // The last piece takes only what remains after i * 195 bytes, so the copy never
                // reads past the end. With 400 bytes, i = 2 gives 585 >= 400 and a 10-byte piece.
                if ((i + 1) * 195 >= bytes.length) {
                    sByte = new byte[bytes.length - i * 195];
                } else sByte = new byte[195];
                System.arraycopy(bytes, i * 195, sByte, 0, sByte.length);
                offerValue(sByte);
            }
            sendValue();
        } else sendValue(bytes);
    }

    /**
     * Builds a week bitmask with bit i set for day i. The day array is fixed to all ones, so the
     * result is always 1 + 2 + 4 + ... + 64 = 127.
     */
    public int getCheckWeek() {
        int[] weekData = new int[]{1, 1, 1, 1, 1, 1, 1};
        int checkWeek = 0;
        for (int i = 0; i < weekData.length; i++) {
            if (weekData[i] == 1) {
                checkWeek += Math.pow(2, i);
            }
        }
        return checkWeek;
    }

    /**
     * Static encoder for a list of clocks in a fixed layout. setAlarm uses BleSDK.setClockData
     * instead, so this method only has an effect where it is called directly.
     */
    public static byte[] setClockData(List<Clock> clock) {
        int size = clock.size();
        // Each clock takes 39 bytes, followed by a 2-byte trailer. Two clocks take 80 bytes,
        // records fill indices 0–77, and the trailer sits at 78 and 79.
        byte[] reBytes = new byte[39 * size + 2];
        for (int size1 = 0; size1 < clock.size(); size1++) {
            Clock model = clock.get(size1);
            byte[] cmd = new byte[39];
            byte[] contentBytes = BleSDK.getInfoValue(model.getContent(), 30);
            // Bytes 0–8 of each record are 0x23, the total clock count, clock number, enabled flag
            // (1/0), type, hour, minute, week mask and content length. Hour and minute go through
            // ResolveUtil.getTimeValue.
            cmd[0] = 0x23;
            cmd[1] = (byte) size;
            cmd[2] = (byte) model.getNumber();
            cmd[3] = (byte) (model.isEnable() ? 1 : 0);
            cmd[4] = (byte) model.getType();
            cmd[5] = ResolveUtil.getTimeValue(model.getHour());
            cmd[6] = ResolveUtil.getTimeValue(model.getMinute());
            cmd[7] = model.getWeek();
            // Empty content still reports length 1. The copy below then writes nothing and byte 9
            // stays 0.
            cmd[8] = (byte) (contentBytes.length == 0 ? 1 : contentBytes.length);
            // Content starts at byte 9, which leaves exactly 30 bytes in the 39-byte record, the
            // same limit passed to getInfoValue.
            System.arraycopy(contentBytes, 0, cmd, 9, contentBytes.length);
            System.arraycopy(cmd, 0, reBytes, size1 * 39, 39);
        }
        // The 0x23, 0xFF trailer follows the last record, so an empty list produces just these two
        // bytes.
        reBytes[reBytes.length - 2] = 0x23;
        reBytes[reBytes.length - 1] = (byte) 0xff;
        return reBytes;
    }

    /**
     * 构造推送消息
     *
     * @param title 信息主题
     * @param info  信息内容
     * @param type  信息类型
     */
    public void sendNotifyData(String title, String info, int type) {
        Notifier notifier = new Notifier();
        notifier.setTitle(title);//信息主题
        notifier.setInfo(info);//信息内容
        notifier.setType(type);//信息类型
        byte[] send = BleSDK.setNotifyData(notifier);
        sendValue(send);
    }

    public void getSportPeriod() {
        sendValue(BleSDK.GetSedentaryReminder());
    }

    public void setSportPeriod(int startHour, int startMinute, int endHour, int endMinute,
                               int intervalTime, int leastStep, int week) {
        MySedentaryReminder sedentaryReminder = new MySedentaryReminder();
        sedentaryReminder.setStartHour(startHour);
        sedentaryReminder.setStartMinute(startMinute);
        sedentaryReminder.setEndHour(endHour);
        sedentaryReminder.setEndMinute(endMinute);
        sedentaryReminder.setIntervalTime(intervalTime);
        sedentaryReminder.setLeastStep(leastStep);
        sedentaryReminder.setWeek(week);
        sendValue(BleSDK.SetSedentaryReminder(sedentaryReminder));
    }

    public void disableAncs(){
        sendValue(BleSDK.disableAncs());
    }

    /**
     * Every single-packet write goes through the BleManage singleton. Nothing here waits for the
     * write or checks the connection first.
     */
    private void sendValue(byte[] value) {
        BleManage.getInstance().sendValue(value);
    }

    /**
     * Flushes packets queued earlier with offerValue. In this class it is called only after
     * setAlarm has split a large packet.
     */
    private void sendValue() {
        BleManage.getInstance().sendValue();
    }

    private void offerValue(byte[] value) {
        BleManage.getInstance().offerValue(value);
    }


    private Context dialogContext;
    private ProgressDialog dialog;
    /**
     * Number of dismissDialog calls expected before the progress dialog closes. synchronousData
     * sets it to 7 for a full sync and 1 for single kinds.
     */
    private int loadCount = 0;

    private void initDialog(Context context) {
        // The dialog is attached to the foreground activity that AppManager reports when there is
        // one, otherwise to the given context.
        Activity activity = AppManager.getAppManager().currentActivity();
        dialogContext = activity != null ? activity : context;
        dialog = new ProgressDialog(dialogContext);
        dialog.setCancelable(true);
        dialog.setMessage("正在同步数据...");
        dialog.show();
        // Resets the count to 0. synchronousData calls this before its switch, so the switch's
        // value (7 or 1) is the one that takes effect.
        loadCount = 0;
    }

    // 执行一次减一
    public void dismissDialog() {
        // Runs on the main looper, so it can be called from the timeout timer or network
        // callbacks. loadCount drops on every call, even when no dialog exists. The dialog closes,
        // and isSyncing is cleared, only when a call brings loadCount to zero or below.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCount--;
                if (dialogContext == null) {
                    return;
                }
                // Neither a missing context nor a finishing activity gets a dismiss call, but the
                // count has already been decremented above.
                if (dialogContext instanceof Activity && ((Activity) dialogContext).isFinishing()) {
                    return;
                }
                if (dialog != null && dialog.isShowing() && loadCount <= 0) {
                    dialog.dismiss();
                    isSyncing = false;
                }
            }
        });
    }

    /**
     * Posted to the main looper because the dialog belongs to the UI thread. The kind name is
     * inserted into the progress text.
     */
    private void setMessage(String s) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setMessage(String.format("正在同步%s数据..", s));
                }

            }
        });
    }

    /**
     * Closes the dialog and clears isSyncing straight away, ignoring loadCount, so it ends a run's
     * UI state whatever uploads are still pending.
     */
    public void defaultDismissDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                isSyncing = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    /**
     * Without a context no progress dialog is created, but loadCount is still set and counted
     * down.
     */
    public void synchronousData(int modeData) {
        synchronousData(modeData, null);
    }


    public void synchronousData(int modeData, Context context) {
        // A request made while a run is active is dropped rather than queued, so the caller must
        // retry after the run ends.
        if (isSyncing) {
            LogUtil.d("数据未同步完成,等待同步完成");
            return;
        }
        isSyncing = true;
        if (queue == null)
            queue = new LinkedList<>();
        if (context != null) {
            initDialog(context);
        }
        // Clearing also drops keys left from an earlier run whose queue was not set to null.
        queue.clear();
        LogUtil.d("准备同步数据");
        switch (modeData) {
            // A full sync reads thirteen keys. loadCount 7 matches the seven uploads (step, sleep,
            // heart, temperature, blood pressure, oxygen, ECG), each of which ends with exactly
            // one dismissDialog call on every path. A timeout's dismissDialog counts toward the
            // same total.
            case -1:
                loadCount = 7;
                queue.add("5");   //ancs
                queue.add("87"); //删除闹钟
                queue.add("24"); //步数
                queue.add("26"); //睡眠
                queue.add("27"); //心跳
                queue.add("28"); //单次心率
                queue.add("59"); //自动体温
                queue.add("62"); //手动体温
                queue.add("42"); //血压数据
                queue.add("55"); //血氧
                queue.add("68"); //自动测血氧
                queue.add("67"); //ecg
                queue.add("1"); //日期时间
                // Marks this run so that DeviceSyncCompleteEvent is posted when its queue drains.
                isFirstSync = true;
                break;
            // Single-kind modes set loadCount to 1. Their numbers match the HealthDateRefreshEvent
            // codes posted after the matching upload: 4 sleep, 101 step, 6 blood pressure, 7
            // heart, 9 oxygen, 10 temperature, 11 ECG.
            case 4:
                loadCount = 1;
                queue.add("26");
                break;
            case 101:
                loadCount = 1;
                queue.add("24"); //步数
                break;
            case 6:
                loadCount = 1;
                queue.add("42");
                break;
            // Heart reads 27 and then 28. Only the 28 branch uploads, and it sends both kinds
            // because addHeart puts them into the shared heartBeans list.
            case 7:
                loadCount = 1;
                queue.add("27");
                queue.add("28");
                break;
            // Oxygen reads 55 and then 68. The records share boBeans, and only the 68 branch
            // uploads them.
            case 9:
                loadCount = 1;
                queue.add("55");
                queue.add("68");
                break;
            // Temperature reads 59 (automatic) and then 62 (manual). The records share tempBeans,
            // and only the 62 branch uploads them.
            case 10:
                loadCount = 1;
                queue.add("59");
                queue.add("62");
                break;
            case 11:
                loadCount = 1;
                queue.add("67");
                break;
            // An unknown mode leaves the queue empty, so synchronousNextData ends the run at once.
            // It still posts DeviceSyncCompleteEvent if isFirstSync is set.
            default:
                break;
        }
        synchronousNextData();
    }

    private void synchronousNextData() {
        if (queue == null) {
            LogUtil.d("synchronousNextData queue==null");
            return;
        }
        // poll returns null on an empty queue, and that is the normal end of a run.
        String keyName = queue.poll();
        if (keyName == null || TextUtils.isEmpty(keyName)) {
            //队列已空，同步结束
            queue = null;
            // isSyncing is cleared here even while uploads for the last kinds may still be
            // running. Their dismissDialog calls close the dialog afterwards.
            isSyncing = false;
            LogUtil.d("数据同步完成");
            if (isFirstSync) {
                isFirstSync = false;
                LogUtil.d("数据首次同步完成");
                EventBus.getDefault().post(new DeviceSyncCompleteEvent());
            }
            return;
        }
        // The timeout is armed before the command is sent. If no packet for this key reaches
        // parseData in time, the step is counted down as one dismissDialog call and the next key
        // is requested.
        checkTimeout(() -> {
            LogUtil.d("sync data超时！！");
            dismissDialog();
            synchronousNextData();
        });
        switch (keyName) {
            case "1":
                setMessage("日期时间");
                LogUtil.d("开始同步[日期时间]数据");
                setTime();
                break;
            case "5":
                setMessage("disableAncs");
                LogUtil.d("开始同步[disableAncs]数据");
                disableAncs();
                break;
            case "24":
                setMessage("步数");
                LogUtil.d("开始同步[步数]数据");
                // readCount restarts so that parseData's 50-packet paging counts from this
                // request.
                readCount = 0;
                getStepTotalData(modeStart, "");
                break;
            case "26":
                setMessage("睡眠");
                LogUtil.d("开始同步[睡眠]数据");
                readCount = 0;
                getSleepDetailsData(modeStart, "");
                break;
            case "27":
                setMessage("心率");
                LogUtil.d("开始同步[手动测试心率]数据");
                readCount = 0;
                getHeartRateData(modeStart, "");
                break;
            case "28":
                setMessage("心率");
                LogUtil.d("开始同步[单次心率]数据");
                readCount = 0;
                getHeartRateSingleData(modeStart, "");
                break;
            case "29":
                LogUtil.d("开始同步[运动]数据");
                break;
            // Blood pressure is read through the HRV history request, as described at
            // getHPVTestData.
            case "42":
                setMessage("血压");
                LogUtil.d("开始同步[血压]数据");
                readCount = 0;
                getHPVTestData(modeStart, "");
                break;
            case "55":
                setMessage("血氧");
                LogUtil.d("开始同步[血氧]数据");
                readCount = 0;
                getBloodOxygenData(modeStart, "");
                break;
            case "59":
                setMessage("体温");
                LogUtil.d("开始同步[自动体温]数据");
                readCount = 0;
                getAutomaticTemperatureData(modeStart, "");
                break;
            case "62":
                setMessage("体温");
                LogUtil.d("开始同步[手动体温]数据");
                readCount = 0;
                getManualTemperatureData(modeStart, "");
                break;
            case "67":
                setMessage("ECG");
                LogUtil.d("开始同步[ECG]数据");
                // ECG first asks the server for its last stored ECG time, and addEcg stops paging
                // when a device record carries that date. If the request fails, the value from an
                // earlier run is used, which starts as an empty string.
                RequestHealthApi.getEcgLastDateTime(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String ymdhms) {
                        if (ymdhms != null) {
                            lastEcgDate = ymdhms;
                        }
                        getEcgData(0, lastEcgDate);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getEcgData(0, lastEcgDate);
                    }
                });
                break;
            case "68":
                setMessage("血氧");
                LogUtil.d("开始同步[自动测试血氧]数据");
                readCount = 0;
                // The automatic oxygen read takes only a mode, with no date.
                getAutomaticBloodOxygenData(modeStart);
                break;
            case "87":
                setMessage("健康提醒");
                LogUtil.d("开始同步[删除闹钟]数据");
                deleteAlarmClock();
                break;
            default:
                break;
        }
    }

    private void checkTimeout(Action action) {
        // A full sync (loadCount 7) allows 30 s per step, and single-kind syncs allow 10 s. The
        // timer fires off the main thread; dismissDialog re-posts to the main looper. Each call
        // disposes the previous timer before replacing mTimeoutSubscribe.
        if (mTimeoutSubscribe != null) mTimeoutSubscribe.dispose();
        mTimeoutSubscribe = Observable.timer(loadCount > 1 ? 30 : 10, TimeUnit.SECONDS)
                .subscribe(aLong -> action.run(), Throwable::printStackTrace);
    }

    private List<Map<String, Object>> sleeps;
    private List<RequestPostSleepBean.SleepBeansBean> sleepBeans;
    /**
     * Server's last stored ECG time. It is kept between runs, so a failed lookup falls back to the
     * previous value.
     */
    private String lastEcgDate = "";
    private List<RequestEcgBean.EcgBean> ecgBeans;
    /**
     * ECG record being assembled across packets: the bean, its date, the buffer of ECGValue text
     * and the current page index.
     */
    private RequestEcgBean.EcgBean ecgBean;
    private String ecgDate;
    private StringBuffer stringBuffer;
    private int exgIndex;
    /**
     * Per-kind upload lists. They are filled across pages and cleared by the matching post method
     * on every outcome.
     */
    private List<RequestPostStepBean.ListBean> stepBeans;
    private List<RequestPostHeartBean.ListBean> heartBeans;
    private List<RequestPostTemBean.ListBean> tempBeans;
    private List<RequestPostBpBean.ListBean> bpBeans;
    private List<RequestPostBoBean.ListBean> boBeans;

    /**
     * Called with each decoded device callback. It routes the packet by dataType, adds its records
     * to the matching list, and either asks for more or, on the end flag, uploads and advances the
     * queue.
     */
    public void parseData(Map<String, Object> realBack) {
        StringBuilder sb = new StringBuilder();
        // The log line calls toString on every value, so the map must not hold null values.
        for (String key : realBack.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(realBack.get(key).toString());
            sb.append(",");
        }
        LogUtil.d("parseData->" + sb);
        String dataType = (String) realBack.get("dataType");
        // Callbacks without a dataType return here before the timer is touched, so a pending
        // timeout still runs.
        if (dataType == null || TextUtils.isEmpty(dataType))
            return;
        // dataEnd must be present as a Boolean, because unboxing is unconditional.
        boolean isEnd = (boolean) realBack.get("dataEnd");
        Object dicData = realBack.get("dicData");
        // Counted before the switch, so the 50th packet of a page is the one that triggers the
        // continue request.
        readCount++;
        // Disposes the current key's timer before the switch, which may start the next key's one.
        if (mTimeoutSubscribe != null) mTimeoutSubscribe.dispose();
        switch (dataType) {
            // Single-reply commands: any reply with one of these types moves the queue on, with
            // nothing to store or upload.
            case "1"://date time
            case "5"://ancs
            case "29"://运动
            case "87"://删除闹钟
                readCount = 0;
                synchronousNextData();
                break;
            case "24": {
                //步数
                String date = addStep((List<Map<String, Object>>) dicData);
                if (isEnd) {
                    postStep();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    // For example, 50 packets without an end flag send getStepTotalData(2,
                    // lastDate) and restart the count from zero.
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getStepTotalData(modeContinue, date);
                    }
                }
                break;
            }
            case "26": {
                //睡眠
                if (sleeps == null)
                    sleeps = new ArrayList<>();
                // Sleep keeps raw maps until the end flag so that a night spread over several
                // packets or pages is grouped as one.
                sleeps.addAll((List<Map<String, Object>>) dicData);
                String date = "";
                if (!sleeps.isEmpty()) {
                    date = (String) sleeps.get(sleeps.size() - 1).get("date");
                }
                if (isEnd) {
                    // The order matters: calculateSleepTime turns sleeps into sleepBeans, sleeps
                    // is then emptied, and postSleep uploads sleepBeans.
                    calculateSleepTime(sleeps);
                    sleeps.clear();
                    postSleep();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getSleepDetailsData(modeContinue, date);
                    }
                }
                break;
            }
            case "27": {
                //手动检测心率
                String date = addHeart((List<Map<String, Object>>) dicData, false);
                //心跳
                if (isEnd) {
                    // Dynamic heart records stay in heartBeans without an upload here. The 28
                    // branch posts them together with the single readings.
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getHeartRateData(modeContinue, date);
                    }
                }
                break;
            }
            case "28": { //单次心率
                String date = addHeart((List<Map<String, Object>>) dicData, true);
                //心跳
                if (isEnd) {
                    postHeart();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getHeartRateSingleData(modeContinue, date);
                    }
                }
                break;
            }
            case "42": {
                //血压
                Log.d("callback", "血压 dataCallback ->" + sb.toString());
                String date = addBp((List<Map<String, Object>>) dicData);
                if (isEnd) {
                    postBp();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getHPVTestData(modeContinue, date);
                    }
                }
                break;
            }
            case "55": {
                //血氧
                String date = addBo((List<Map<String, Object>>) dicData, false);
                // Manual oxygen records stay in boBeans, and the 68 branch uploads them.
                if (isEnd) {
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getBloodOxygenData(modeContinue, date);
                    }
                }
                break;
            }
            case "59": {
                //自动体温
                String date = addTemp((List<Map<String, Object>>) dicData, true);
                // Automatic temperature records stay in tempBeans, and the 62 branch uploads them.
                if (isEnd) {
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getAutomaticTemperatureData(modeContinue, date);
                    }
                }
                break;
            }
            case "62": {
                //手动体温
                String date = addTemp((List<Map<String, Object>>) dicData, false);
                if (isEnd) {
                    postTemp();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getManualTemperatureData(modeContinue, date);
                    }
                }
                break;
            }
            case "67": {
                //ecg
                addEcg((Map<String, String>) dicData, isEnd);
                break;
            }
            case "68": {
                //自动测试血氧
                addBo((List<Map<String, Object>>) dicData, true);
                if (isEnd) {
                    postBo();
                    readCount = 0;
                    synchronousNextData();
                } else {
                    if (readCount == 50) {
                        readCount = 0;
                        //当前数据未读完所有数据，发送指令继续读取
                        getAutomaticBloodOxygenData(modeContinue);
                    }
                }
                break;
            }
        }
    }

    /**
     * Assembles ECG records packet by packet, and on a page end either asks for the next page or
     * uploads and advances the queue.
     */
    private void addEcg(Map<String, String> map, boolean isEnd) {
        String date = map.get("date");
        if (ecgBeans == null) {
            ecgBeans = new ArrayList<>();
            exgIndex = 0;
        }
        // A packet with a date opens a new record and reads its mood, heart rate and HRV. Later
        // packets of that record carry only ECGValue text, which is appended to the buffer.
        if (!TextUtils.isEmpty(date)) {
            //新的标识
            ecgBean = new RequestEcgBean.EcgBean();
            ecgDate = date;
            ecgBean.setDate(date);
            stringBuffer = new StringBuffer();
            ecgBean.setEcgMoodValue(Integer.parseInt(map.get("ECGMoodValue")));
            ecgBean.setHeartRate(Integer.parseInt(map.get("heartRate")));
            ecgBean.setHrv(Integer.parseInt(map.get("hrv")));
        }
        String ecgValue = map.get("ECGValue");
        if (!TextUtils.isEmpty(ecgValue))
            stringBuffer.append(ecgValue);
        if (isEnd) {
            // A page end with no record seen means the device had nothing on this page, so what
            // has been gathered is uploaded and the queue moves on.
            if (TextUtils.isEmpty(ecgDate)) {
                ecgDate = "";
                exgIndex = 0;
                postEcg();
                synchronousNextData();
                return;
            }
            ecgBean.setEcgValue(stringBuffer.toString());
            // The record is kept even when its date equals lastEcgDate. The check below only
            // decides whether another page is requested.
            ecgBeans.add(ecgBean);
            Log.d("ecg", "exgIndex->" + exgIndex + ",ecgDate->" + ecgDate);
            // The next page, exgIndex + 1, is requested while the record's date differs from the
            // server's and fewer than ten pages (0 to 9) have been read.
            if (!ecgDate.equals(lastEcgDate) && exgIndex < 9) {
                LogUtil.d("ecgDate->" + ecgDate);
                ecgDate = "";
                getEcgData(++exgIndex, lastEcgDate);
            } else {
                ecgDate = "";
                exgIndex = 0;
                postEcg();
                synchronousNextData();
            }

        }

    }

    /**
     * Uploads the gathered ECG records. Each exit path calls dismissDialog once, which the
     * loadCount budget relies on.
     */
    private void postEcg() {
        if (ecgBeans == null || ecgBeans.isEmpty()) {
            dismissDialog();
            LogUtil.d("postEcg-> ecgBeans == null");
            return;
        }
        LogUtil.d("准备上传ECG");
        RequestEcgBean requestEcgBean = new RequestEcgBean();
        requestEcgBean.setList(ecgBeans);
        requestEcgBean.setDeviceBrand(2);
        requestEcgBean.setDeviceType(1);
        requestEcgBean.setSource(1);
        // userId is sent as a string here, while the other uploads pass the id directly.
        requestEcgBean.setUserId(String.valueOf(AppConfig.getInstance().getUserData().getId()));
        RequestHealthApi.postEcg(requestEcgBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d("ECG上传成功");
                EventBus.getDefault().post(new HealthDateRefreshEvent(11));
                ecgBeans.clear();
                dismissDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("ECG上传失败");
                ecgBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * The list is created before the empty check, so postStep later finds an empty list rather
     * than null when the device sent nothing.
     */
    private String addStep(List<Map<String, Object>> dataMap) {
        if (stepBeans == null)
            stepBeans = new ArrayList<>();
        if (dataMap == null || dataMap.isEmpty())
            return null;
        for (int i = 0; i < dataMap.size(); i++) {
            Map<String, Object> map = dataMap.get(i);
            RequestPostStepBean.ListBean stepBean = new RequestPostStepBean.ListBean();
            // Device dates in yyyy.MM.dd are rewritten as yyyy-MM-dd by way of epoch milliseconds
            // at UTC+8 midnight. An unparsable date becomes epoch 0.
            stepBean.setDate(getYMDDateByMills(getMillsByYMD((String) map.get("date"))));
            stepBean.setCalories((String) map.get("calories"));
            stepBean.setDistance(Double.parseDouble((String) map.get("distance")));
            stepBean.setDuration(Integer.parseInt((String) map.get("ExerciseTime")));
            stepBean.setStep(Integer.parseInt((String) map.get("step")));
            stepBeans.add(stepBean);
        }
        return (String) dataMap.get(dataMap.size() - 1).get("date");
    }

    private void postStep() {
        if (stepBeans == null || stepBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        RequestPostStepBean postStepBean = new RequestPostStepBean();
        postStepBean.setDeviceBrand(2);
        postStepBean.setDeviceType(1);
        postStepBean.setUserId(AppConfig.getInstance().getUserData().getId());
        postStepBean.setSource(1);
        //设置上传数据
        LogUtil.d("准备上传步数");
        // Asks the server for the last stored time of kind 5, and only records from that time on
        // are sent.
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 5, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                // The shared list is checked again when the reply arrives, since it may have
                // changed during the request.
                if (stepBeans == null || stepBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDDate(stepBeans.get(0).getDate());
                    long postLastTime = getMillsByYMDHMS(date);
                    if (lastTime < postLastTime) {
                        LogUtil.d("步数已上传，本次不在上传");
                        stepBeans.clear();
                        dismissDialog();
                        return;
                    }
                    List<RequestPostStepBean.ListBean> tempList = new ArrayList<>();
                    // Keeps the leading records up to the first one older than the server time, so
                    // the list is taken to be ordered newest first.
                    for (RequestPostStepBean.ListBean bean : stepBeans) {
                        if (getMillsByYMDDate(bean.getDate()) < postLastTime)
                            break;
                        tempList.add(bean);
                    }
                    postStepBean.setList(tempList);
                } else {
                    postStepBean.setList(stepBeans);
                }
                LogUtil.d("上传步数->");
                RequestHealthApi.postStep(ApplicationUtils.getApplicationContext(), postStepBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传步数->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(101));
                        stepBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传步数->失败");
                        stepBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传步数->失败");
                stepBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * Uploads sleep beans after trimming them against the server's last time for kind 6. Each
     * outcome clears both sleep lists and calls dismissDialog once.
     */
    private void postSleep() {
        if (sleepBeans == null || sleepBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        RequestPostSleepBean postSleepBean = new RequestPostSleepBean();
        postSleepBean.setDeviceBrand(2);
        postSleepBean.setDeviceType(1);
        postSleepBean.setSource(1);
        postSleepBean.setUserId(AppConfig.getInstance().getUserData().getId());
        LogUtil.d("准备上传睡眠");
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 6, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                if (sleepBeans == null || sleepBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDHMS(sleepBeans.get(0).getDate());
                    long postLastTime = getMillsByYMDHMS(date);
                    if (lastTime < postLastTime) {
                        LogUtil.d("睡眠已上传，本次不再上传 currentTime->" + lastTime + ",lastTime->" + postLastTime + "\n json->" + JSONArray.toJSONString(sleepBeans));
                        sleepBeans.clear();
                        dismissDialog();
                        return;
                    }
                    List<RequestPostSleepBean.SleepBeansBean> tempList = new ArrayList<>();
                    for (RequestPostSleepBean.SleepBeansBean bean : sleepBeans) {
                        if (getMillsByYMDHMS(bean.getDate()) < postLastTime) {
                            break;
                        }
                        tempList.add(bean);
                    }
                    postSleepBean.setSleepBeans(tempList);
                } else {
                    postSleepBean.setSleepBeans(sleepBeans);
                }
                LogUtil.d("上传睡眠->");
                RequestHealthApi.postSleep(postSleepBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传睡眠->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(4));
                        // Both the raw maps and the beans are emptied on every outcome of the
                        // upload.
                        sleeps.clear();
                        sleepBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传睡眠->失败");
                        sleeps.clear();
                        sleepBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传睡眠->失败");
                sleeps.clear();
                sleepBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * Splits the time-ordered sleep records into nights bounded at noon, and turns each group into
     * one sleep bean through disposeAlikeDay.
     */
    private void calculateSleepTime(List<Map<String, Object>> mapList) {
        if (sleepBeans == null)
            sleepBeans = new ArrayList<>();
        if (mapList == null || mapList.isEmpty())
            return;
        List<Map<String, Object>> dayList = new ArrayList<>();
        long dayMills = 0;
        long compareTime = 0;
        boolean alikeDay = false;
        boolean beforeNoon = false;
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, Object> map = mapList.get(i);
            if (map == null || map.isEmpty())
                continue;
            if (!alikeDay) {
                // Processes the group collected so far before starting a new one. On the first
                // record the list is empty and nothing happens.
                disposeAlikeDay(dayList);
                if (!dayList.isEmpty())
                    dayList.clear();
                dayList.add(map);
                long millis = getMillsByYMDHMS((String) map.get("date"));
                // dayMills is noon of the record's day at UTC+8: local midnight from FORMAT1 plus
                // 12 hours.
                dayMills = getMillsByYMDDate(getYMDDateByMills(millis)) + 12 * 60 * 60 * 1000;
                // Before noon, the night window runs from the previous noon to this noon;
                // otherwise from this noon to the next noon. For example, a record at 22:00 opens
                // a window ending at noon the next day, so a next record at 03:00 joins it and one
                // at 13:00 the next day starts a new group.
                if (millis < dayMills) {
                    compareTime = dayMills - 1000 * 60 * 60 * 24;
                    beforeNoon = true;
                } else {
                    compareTime = dayMills + 1000 * 60 * 60 * 24;
                    beforeNoon = false;
                }
            } else {
                dayList.add(map);
            }
            // Decides now whether the following record joins the current group. A group is
            // processed either when a record starts a new group or after the last record, so each
            // group is processed once.
            if (i < mapList.size() - 1) {
                Map<String, Object> nextMap = mapList.get(i + 1);
                long nextMills = getMillsByYMDHMS((String) nextMap.get("date"));
                if (beforeNoon) {
                    alikeDay = nextMills >= compareTime && nextMills <= dayMills;
                } else {
                    alikeDay = nextMills >= dayMills && nextMills <= compareTime;
                }
            } else {
                alikeDay = false;
                disposeAlikeDay(dayList);
            }
        }
    }

    /**
     * Merges one night's records into a single bean with totals and per-level segments. Units are
     * minutes, taken from sleepUnitLength on the first record.
     */
    private void disposeAlikeDay(List<Map<String, Object>> list) {
        if (list.isEmpty())
            return;
        long startMills = 0;
        List<RequestPostSleepBean.SleepBeansBean.DeepSleepsBean> deepSleeps = new ArrayList<>();
        List<RequestPostSleepBean.SleepBeansBean.LightSleepsBean> lightSleeps = new ArrayList<>();
        List<RequestPostSleepBean.SleepBeansBean.SoberSleepsBean> soberSleeps = new ArrayList<>();
        // When the first record has no sleepUnitLength, units default to one minute.
        long countMills = 1000 * 60;
        int countLength = 1;
        int sleepTime = 0;
        int deepSleepTime = 0;
        int lightSleepTime = 0;
        int soberSleepTime = 0;
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> objectMap = list.get(i);
            if (objectMap == null || objectMap.isEmpty())
                continue;
            if (i == 0) {
                startMills = getMillsByYMDHMS((String) objectMap.get("date"));
                String lengthStr = (String) objectMap.get("sleepUnitLength");
                if (!TextUtils.isEmpty(lengthStr) && lengthStr != null) {
                    countLength = Integer.parseInt(lengthStr);
                    countMills = countLength * 60 * 1000;
                }
                deepSleeps.clear();
                lightSleeps.clear();
                soberSleeps.clear();
                sleepTime = 0;
            }
            String sleepStr = (String) objectMap.get("arraySleepQuality");
            // Values may be separated by spaces or dashes. Spaces are turned into dashes before
            // splitting, so every piece must parse as a float.
            sleepStr = sleepStr.trim().replace(" ", "-");
            String[] sleepQualities = sleepStr.split("-");
            // sleepTime counts every value as one unit of countLength minutes, including values
            // mapped to level 3.
            sleepTime = sleepTime + sleepQualities.length * countLength;
            LogUtil.d("position->" + i + ",arrays size->" + sleepQualities.length + ",sleepTime->" + sleepTime);
            // Segment times restart from each record's own date, and indexData restarts too, so a
            // run of one level never spans two records.
            long millis = getMillsByYMDHMS((String) objectMap.get("date"));
            int indexData = 0;
            for (int j = 0; j < sleepQualities.length; j++) {
                String sleepQualityStr = sleepQualities[j];
                int sleepQuality = getSleepLeveler(Float.parseFloat(sleepQualityStr), countLength);
                // indexData counts units since the last segment was written. Equal levels are
                // merged, and a segment is written when the next value's level differs or the
                // record ends (forwardTime -1). With one-minute units and values 1 1 2, the levels
                // are 0, 0, 1, giving a 2-minute deep segment and then a 1-minute light segment.
                indexData++;
                int forwardTime = -1;
                if (j < sleepQualities.length - 1) {
                    forwardTime = getSleepLeveler(Float.parseFloat(sleepQualities[j + 1]), countLength);
                }
                // Level 3 matches none of the branches, so its units go into no total and are
                // added to the length of the next segment written.
                if (sleepQuality == 0) {
                    //深睡
                    deepSleepTime += countLength;
                    if (sleepQuality == forwardTime) {
                        continue;
                    }
                    RequestPostSleepBean.SleepBeansBean.DeepSleepsBean deepSleep = new RequestPostSleepBean.SleepBeansBean.DeepSleepsBean();
                    deepSleep.setStartTime(millis);
                    millis = millis + countMills * indexData;
                    deepSleep.setEndTime(millis);
                    deepSleeps.add(deepSleep);
                    indexData = 0;
                } else if (sleepQuality == 1) {
                    //浅睡
                    lightSleepTime += countLength;
                    if (sleepQuality == forwardTime) {
                        continue;
                    }
                    RequestPostSleepBean.SleepBeansBean.LightSleepsBean lightSleep = new RequestPostSleepBean.SleepBeansBean.LightSleepsBean();
                    lightSleep.setStartTime(millis);
                    millis = millis + countMills * indexData;
                    lightSleep.setEndTime(millis);
                    lightSleeps.add(lightSleep);
                    indexData = 0;
                } else if (sleepQuality == 2) {
                    //醒的时间
                    soberSleepTime += countLength;
                    if (sleepQuality == forwardTime) {
                        continue;
                    }
                    RequestPostSleepBean.SleepBeansBean.SoberSleepsBean soberSleep = new RequestPostSleepBean.SleepBeansBean.SoberSleepsBean();
                    soberSleep.setStartTime(millis);
                    millis = millis + countMills * indexData;
                    soberSleep.setEndTime(millis);
                    soberSleeps.add(soberSleep);
                    indexData = 0;
                }
            }
        }
        // One bean per night, dated by the first record's time, carrying the totals and the three
        // segment lists.
        RequestPostSleepBean.SleepBeansBean sleepBean = new RequestPostSleepBean.SleepBeansBean();
        sleepBean.setDate(getYMDHMSByMills(startMills));
        sleepBean.setSleepTime(sleepTime);
        sleepBean.setDeepSleepTime(deepSleepTime);
        sleepBean.setLightSleepTime(lightSleepTime);
        sleepBean.setSoberSleepTime(soberSleepTime);
        sleepBean.setDeepSleeps(deepSleeps);
        sleepBean.setLightSleeps(lightSleeps);
        sleepBean.setSoberSleeps(soberSleeps);
        sleepBeans.add(sleepBean);
    }

    /**
     * A unit length of 5 uses the threshold scale; any other length uses the exact-value scale.
     */
    public static int getSleepLeveler(float leveItem, int sleepUnitLength) {
        if (sleepUnitLength == 5)
            return getSleepLevelerFiveMinute(leveItem);
        else
            return getSleepLevelerOneMinute(leveItem);
    }

    /**
     * The value is divided by 5 and then banded: 0–2 gives 0, over 2 up to 8 gives 1, over 8 up to
     * 20 gives 3, and anything else, including negatives, gives 2. For example, 30 gives 6 and
     * level 1, 50 gives 10 and level 3, and 120 gives 24 and level 2.
     */
    public static int getSleepLevelerFiveMinute(float leveItem) {
        int result;
        float valueI = leveItem / 5;
        if (valueI >= 0f && valueI <= 2f) {
            result = 0;
        } else if (valueI > 2f && valueI <= 8f) {
            result = 1;
        } else if (valueI > 8f && valueI <= 20f) {
            result = 3;
        } else {
            result = 2;
        }
        return result;
    }

    /**
     * Exact values only: 1 gives 0, 2 gives 1, 3 gives 3, and any other value gives 2.
     */
    public static int getSleepLevelerOneMinute(float leveItem) {
        int result = 2;
        if (leveItem == 1) {
            result = 0;
        } else if (leveItem == 2) {
            result = 1;
        } else if (leveItem == 3) {
            result = 3;
        }
        return result;
    }

    /**
     * @param oneDay 是否是单次心率
     */
    private String addHeart(List<Map<String, Object>> dataMap, boolean oneDay) {
        // Unlike addStep, an empty packet returns before the list is created, so heartBeans can
        // still be null when postHeart runs.
        if (dataMap == null || dataMap.isEmpty()) {
            return null;
        }
        if (heartBeans == null)
            heartBeans = new ArrayList<>();
        for (int i = 0; i < dataMap.size(); i++) {
            List<String> intList = new ArrayList<>();
            Map<String, Object> map = dataMap.get(i);
            String date = (String) map.get("date");
            if (!oneDay) {
                String str = (String) map.get("arrayDynamicHR");
                // The dynamic array is split on spaces or dashes, and each piece must be an
                // integer for parseInt. A single reading is a list of one value.
                str = str.replace(" ", "-");
                Collections.addAll(intList, str.split("-"));
            } else {
                intList.add((String) map.get("onceHeartValue"));
            }
            List<Integer> intData = new ArrayList<>();
            for (String s : intList) {
                intData.add(Integer.parseInt(s));
            }
            RequestPostHeartBean.ListBean postHeartBean = new RequestPostHeartBean.ListBean();
            postHeartBean.setHeartrateDetails(intData);
            // The record time goes from yyyy.MM.dd HH:mm:ss to yyyy-MM-dd HH:mm:ss by way of epoch
            // milliseconds. An unparsable date becomes epoch 0 and is formatted as that instant at
            // UTC+8.
            postHeartBean.setRecordTime(getYMDHMSByMills(getMillsByDate(date)));
            heartBeans.add(postHeartBean);
        }
        return (String) dataMap.get(dataMap.size() - 1).get("date");
    }

    private void postHeart() {
        if (heartBeans == null || heartBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        final RequestPostHeartBean postHeartBean = new RequestPostHeartBean();
        postHeartBean.setDeviceBrand(2);
        postHeartBean.setDeviceType(1);
        postHeartBean.setSource(1);
        postHeartBean.setUserId(AppConfig.getInstance().getUserData().getId());
        // Sorting with ComparatorByDate sets the order that both the first-element skip test and
        // the cut-off loop depend on.
        Collections.sort(heartBeans, new ComparatorByDate());
        LogUtil.d("准备上传心率");
        // Kind 2 is the server lookup for heart data. The list is checked again when the reply
        // arrives.
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 2, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                if (heartBeans == null || heartBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDHMS(heartBeans.get(0).getRecordTime());
                    long postLastTime = getMillsByYMDHMS(date);
                    // Heart, temperature, blood pressure and oxygen compare with <=, so a record
                    // stamped exactly at the server time counts as already uploaded.
                    if (lastTime <= postLastTime) {
                        LogUtil.d("心率已上传，本次不在上传->" + JSON.toJSONString(heartBeans));
                        heartBeans.clear();
                        dismissDialog();
                        return;
                    }
                    List<RequestPostHeartBean.ListBean> listBeans = new ArrayList<>();
                    for (RequestPostHeartBean.ListBean bean : heartBeans) {
                        if (getMillsByYMDHMS(bean.getRecordTime()) <= postLastTime)
                            break;
                        listBeans.add(bean);
                    }
                    postHeartBean.setList(listBeans);
                } else {
                    postHeartBean.setList(heartBeans);
                }
                LogUtil.d("上传心率->");
                RequestHealthApi.postHeart(postHeartBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传心率->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(7));
                        heartBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传心率->失败");
                        heartBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传心率->失败");
                heartBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * Automatic records read temperature and manual ones axillaryTemperature. Both go into the
     * shared tempBeans list, which the 62 branch uploads.
     */
    private String addTemp(List<Map<String, Object>> dataMap, boolean autoMeasurement) {
        if (dataMap == null || dataMap.isEmpty()) {
            return null;
        }
        if (tempBeans == null) {
            tempBeans = new ArrayList<>();
        }
        for (int i = 0; i < dataMap.size(); i++) {
            Map<String, Object> map = dataMap.get(i);
            String date = (String) map.get("date");
            double temperature;
            if (autoMeasurement) {
                temperature = Double.parseDouble((String) map.get("temperature"));
            } else {
                temperature = Double.parseDouble((String) map.get("axillaryTemperature"));
            }
            RequestPostTemBean.ListBean postTemBean = new RequestPostTemBean.ListBean();
            postTemBean.setRecordTime(getYMDHMSByMills(getMillsByDate(date)));
            postTemBean.setTemperature(temperature);
            tempBeans.add(postTemBean);
        }
        return (String) dataMap.get(dataMap.size() - 1).get("date");
    }

    /**
     * Sorts and trims temperatures against the server's time for kind 1 in the same way as
     * postHeart.
     */
    private void postTemp() {
        if (tempBeans == null || tempBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        RequestPostTemBean postTemBean = new RequestPostTemBean();
        postTemBean.setDeviceBrand(2);
        postTemBean.setDeviceType(1);
        postTemBean.setSource(1);
        postTemBean.setUserId(AppConfig.getInstance().getUserData().getId());
        Collections.sort(tempBeans, new ComparatorByDate());
        LogUtil.d("准备上传体温");
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 1, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                if (tempBeans == null || tempBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDHMS(tempBeans.get(0).getRecordTime());
                    long postLastTime = getMillsByYMDHMS(date);
                    if (lastTime <= postLastTime) {
                        LogUtil.d("体温已上传,本次不再上传");
                        tempBeans.clear();
                        dismissDialog();
                        return;
                    }
                    List<RequestPostTemBean.ListBean> listBeans = new ArrayList<>();
                    for (RequestPostTemBean.ListBean bean : tempBeans) {
                        if (getMillsByYMDHMS(bean.getRecordTime()) <= postLastTime)
                            break;
                        listBeans.add(bean);
                    }
                    postTemBean.setList(listBeans);
                } else {
                    postTemBean.setList(tempBeans);
                }
                LogUtil.d("上传体温");
                RequestHealthApi.postTem(postTemBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传体温->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(10));
                        tempBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传体温->失败");
                        tempBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传体温->失败");
                tempBeans.clear();
                dismissDialog();
            }
        });
    }

    private String addBp(List<Map<String, Object>> dataMap) {
        if (bpBeans == null) {
            bpBeans = new ArrayList<>();
        }
        if (dataMap == null || dataMap.isEmpty())
            return null;
        for (int i = 0; i < dataMap.size(); i++) {
            Map<String, Object> map = dataMap.get(i);
            String date = (String) map.get("date");
            int high = Integer.parseInt((String) map.get("highBP"));
            int low = Integer.parseInt((String) map.get("lowBP"));
            int hrv = Integer.parseInt((String) map.get("stress"));
            int heart = Integer.parseInt((String) map.get("heartRate"));
            int stress = Integer.parseInt((String) map.get("hrv"));
            RequestPostBpBean.ListBean bpBean = new RequestPostBpBean.ListBean();
            bpBean.setHeartrate(heart);
            bpBean.setHrv(stress);
            // The record time keeps the device string with dots replaced by dashes. That matches
            // FORMAT2, so getMillsByYMDHMS can parse it during upload.
            bpBean.setRecordTime(date.replace(".", "-"));
            bpBean.setStress(hrv);
            bpBean.setMaxValue(high);
            bpBean.setMinValue(low);
            bpBeans.add(bpBean);
        }
        return (String) dataMap.get(dataMap.size() - 1).get("date");
    }

    /**
     * Unlike heart, temperature and oxygen, blood pressure is not sorted. The list stays in
     * arrival order for the first-element check and the cut-off loop, and the server lookup uses
     * kind 3.
     */
    private void postBp() {
        if (bpBeans == null || bpBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        RequestPostBpBean postBpBean = new RequestPostBpBean();
        postBpBean.setDeviceBrand(2);
        postBpBean.setDeviceType(1);
        postBpBean.setSource(1);
        postBpBean.setUserId(AppConfig.getInstance().getUserData().getId());
        LogUtil.d("准备上传血压");
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 3, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                if (bpBeans == null || bpBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDHMS(bpBeans.get(0).getRecordTime());
                    long postLastTime = getMillsByYMDHMS(date);
                    LogUtil.d("血压 getRecordTime->" + bpBeans.get(0).getRecordTime() + ",->" + lastTime + ",lastTime->" + date + ",->" + postLastTime);
                    if (lastTime <= postLastTime) {
                        bpBeans.clear();
                        LogUtil.d("血压已上传,本次不再上传");
                        dismissDialog();
                        return;
                    }
                    List<RequestPostBpBean.ListBean> listBeans = new ArrayList<>();
                    for (RequestPostBpBean.ListBean bean : bpBeans) {
                        if (getMillsByYMDHMS(bean.getRecordTime()) <= postLastTime)
                            break;
                        listBeans.add(bean);
                    }
                    postBpBean.setList(listBeans);
                } else {
                    postBpBean.setList(bpBeans);
                }
                LogUtil.d("准备上传血压->");
                RequestHealthApi.postBp(postBpBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传血压->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(6));
                        bpBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传血压->失败");
                        bpBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传血压->失败");
                bpBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * Manual and automatic records both read Blood_oxygen into boBeans, and the 68 branch uploads
     * the combined list.
     */
    private String addBo(List<Map<String, Object>> dataMap, boolean autoMeasure) {
        if (dataMap == null || dataMap.isEmpty())
            return null;
        if (boBeans == null)
            boBeans = new ArrayList<>();
        for (int i = 0; i < dataMap.size(); i++) {
            Map<String, Object> map = dataMap.get(i);
            String date = (String) map.get("date");
            int concentration;
            if (!autoMeasure) {
                concentration = Integer.parseInt((String) map.get("Blood_oxygen"));
            } else {
                concentration = Integer.parseInt((String) map.get("Blood_oxygen"));
            }
            RequestPostBoBean.ListBean postBoBean = new RequestPostBoBean.ListBean();
            postBoBean.setRecordTime(getYMDHMSByMills(getMillsByDate(date)));
            postBoBean.setConcentration(concentration);
            boBeans.add(postBoBean);
        }
        return (String) dataMap.get(dataMap.size() - 1).get("date");
    }

    /**
     * Sorts and trims oxygen records against the server's time for kind 4, then uploads and clears
     * them on every outcome.
     */
    private void postBo() {
        if (boBeans == null || boBeans.isEmpty()) {
            dismissDialog();
            return;
        }
        RequestPostBoBean postBoBean = new RequestPostBoBean();
        postBoBean.setDeviceBrand(2);
        postBoBean.setDeviceType(1);
        postBoBean.setSource(1);
        postBoBean.setUserId(AppConfig.getInstance().getUserData().getId());
        Collections.sort(boBeans, new ComparatorByDate());
        LogUtil.d("准备上传血氧");
        RequestHealthApi.getPostDataLastTime(ApplicationUtils.getApplicationContext(), 4, new BaseObserver<String>() {
            @Override
            public void onSuccess(String date) {
                if (boBeans == null || boBeans.isEmpty()) {
                    dismissDialog();
                    return;
                }
                if (!TextUtils.isEmpty(date)) {
                    //有上次上传时间
                    long lastTime = getMillsByYMDHMS(boBeans.get(0).getRecordTime());
                    long postLastTime = getMillsByYMDHMS(date);
                    if (lastTime <= postLastTime) {
                        LogUtil.d("血氧已上传,本次不再上传");
                        boBeans.clear();
                        dismissDialog();
                        return;
                    }
                    List<RequestPostBoBean.ListBean> listBeans = new ArrayList<>();
                    for (RequestPostBoBean.ListBean bean : boBeans) {
                        if (getMillsByYMDHMS(bean.getRecordTime()) <= postLastTime)
                            break;
                        listBeans.add(bean);
                    }
                    postBoBean.setList(listBeans);
                } else {
                    postBoBean.setList(boBeans);
                }
                LogUtil.d("准备上传血氧->");
                RequestHealthApi.postBo(postBoBean, new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d("上传血氧->成功");
                        EventBus.getDefault().post(new HealthDateRefreshEvent(9));
                        boBeans.clear();
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.d("上传血氧->失败");
                        boBeans.clear();
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("上传血氧->失败");
                boBeans.clear();
                dismissDialog();
            }
        });
    }

    /**
     * Parses device time in yyyy.MM.dd HH:mm:ss as UTC+8 wall time. Any parse failure is logged
     * and returns 0.
     */
    private static long getMillsByDate(String date) {
        long mills = 0L;
        try {
            mills = LocalDateTime.parse(date, FORMAT).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * Every conversion in this class uses the fixed +8 offset in both directions, so a string
     * survives a round trip through milliseconds whatever the phone's time zone.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss");


    /**
     * parseDefaulting lets a date-only string parse into a LocalDateTime at 00:00:00.000.
     */
    private static final DateTimeFormatter FORMAT1 = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .parseDefaulting(ChronoField.MILLI_OF_SECOND, 0)
            .toFormatter();

    /**
     * mills / 1000 drops the sub-second part before formatting. The result is the UTC+8 calendar
     * day.
     */
    private static String getYMDDateByMills(long mills) {
        return LocalDateTime.ofEpochSecond(mills / 1000, 0, ZoneOffset.ofHours(8)).format(FORMAT1);
    }

    private static long getMillsByYMDDate(String date) {
        long mills = 0L;
        try {
            mills = LocalDateTime.parse(date, FORMAT1).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * Dotted date-only format for step records, defaulted to midnight the same way as FORMAT1.
     */
    private static final DateTimeFormatter FORMAT3 = new DateTimeFormatterBuilder()
            .appendPattern("yyyy.MM.dd")
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .parseDefaulting(ChronoField.MILLI_OF_SECOND, 0)
            .toFormatter();

    private static long getMillsByYMD(String date) {
        long mills = 0L;
        try {
            mills = LocalDateTime.parse(date, FORMAT3).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mills;
    }

    private static final DateTimeFormatter FORMAT2 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Formats milliseconds as a yyyy-MM-dd HH:mm:ss string at UTC+8, the layout the upload beans
     * and getMillsByYMDHMS use.
     */
    private static String getYMDHMSByMills(long mills) {
        return LocalDateTime.ofEpochSecond(mills / 1000, 0, ZoneOffset.ofHours(8)).format(FORMAT2);
    }

    /**
     * Parsing failures are logged and give 0, which makes an unreadable record look older than any
     * server time.
     */
    private static long getMillsByYMDHMS(String date) {
        long mills = 0L;
        try {
            mills = LocalDateTime.parse(date, FORMAT2).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mills;
    }

    /**
     * 过滤其他品牌设备
     *
     * @param device
     * @param bean
     * @return true 过滤掉
     */
    public static boolean isFilterDevice(BluetoothDevice device, DeviceAddBean.DeviceListBean bean) {
        // true means the device is hidden. Nameless devices are hidden first, then any whose
        // address matches a bound device.
        if(TextUtils.isEmpty(device.getName()))
            return true;
        List<DeviceBean> deviceBeans = AppConfig.getInstance().getBoundDevice();
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            for (DeviceBean deviceBean : deviceBeans) {
                if (deviceBean.getMacAddress().equals(device.getAddress())) {
                    return true;
                }
            }
        }
        // Otherwise the device is kept only if its name contains the list entry's name, ignoring
        // case. A scanned name "X-12" matches an entry "x".
        return !device.getName().toUpperCase().contains(bean.getDeviceName().toUpperCase());
    }

    public void bleDisRemind(Context context) {
        // Does nothing unless the user's disconnect-notify setting is on.
        if (!AppConfig.getInstance().getDeviceDisconnectNotify()) {
            return;
        }
        // Waits 500 ms on the main looper, then posts the notification only if none of the bound
        // devices reports connected. With no bound devices, nothing is shown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                List<DeviceBean> deviceBeans = AppConfig.getInstance().getBoundDevice();
                if (deviceBeans != null && !deviceBeans.isEmpty()) {
                    boolean allDis = true;
                    for (DeviceBean deviceBean : deviceBeans) {
                        if (BleManage.getInstance().isConnected(deviceBean.getMacAddress())) {
                            allDis = false;
                            break;
                        }
                    }
                    if (!allDis)
                        return;
                    Notification notification = NotificationChannelManager.createNotification(context, "您的设备与手机蓝牙已断开连接", false);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(NotificationChannelManager.BLE_DIS_REMIND_NOTIFICATION_ID, notification);
                }
            }
        }, 500);

    }

    /**
     * One player is reused for every find-phone alert and created on first use.
     */
    private MediaPlayer player;

    public void findPhone(Context context, Map<String, Object> realBack) {
        try {
            String dataType = (String) realBack.get("dataType");   //回调相对应的Type值，根据这个来获取你测量的是什么数据
            // Only type-31 callbacks whose type is FindYourPhone, with the user's find-phone
            // setting on, play the sound.
            if (!"31".equals(dataType))
                return;
            Map map = (Map) realBack.get("dicData");       //强转成Map
            if (map == null)
                return;
            String type = (String) map.get("type");
            if (!"FindYourPhone".equalsIgnoreCase(type))
                return;
            if (!AppConfig.getInstance().getFindPhone()) {
                return;
            }
            AssetFileDescriptor openFd = context.getAssets().openFd("find_phone.mp3");
            try {
                if (player == null)
                    player = new MediaPlayer();
                // stop and reset return the reused player to its idle state before a new data
                // source is set.
                player.stop();
                player.reset();
                player.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                player.prepare();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        LogUtil.d("player onCompletion");
                        player.stop();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        LogUtil.d("player onError");
                        player.stop();
                        return false;
                    }
                });
                player.setLooping(false);
                player.start();
            } finally {
                // The asset descriptor is closed once setup has run, whether it succeeded or
                // threw.
                openFd.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A type-31 callback of type Telephone answers the call through PhoneStateReceiver and HangUp
     * ends it. Any other type does nothing.
     */
    public void telPhone(Context context, Map<String, Object> realBack) {
        String dataType = (String) realBack.get("dataType");   //回调相对应的Type值，根据这个来获取你测量的是什么数据
        if (!"31".equals(dataType))
            return;
        Map map = (Map) realBack.get("dicData");       //强转成Map
        if (map == null)
            return;
        String type = (String) map.get("type");
        if ("Telephone".equalsIgnoreCase(type)) {
            PhoneStateReceiver.answerPhone(context);
        } else if ("HangUp".equalsIgnoreCase(type)) {
            PhoneStateReceiver.endCall(context);
        }
    }


}
