/*
 * Wraps the health SDK's login, device events and device settings for the app's bands and scales.
 * The same constructor run builds a main-thread Handler and one BleReceiveCallback that carries
 * the connection listener and the measurement listener, and login registers that callback with
 * LZDeviceService after a successful SDK login, so no device event reaches this class before then.
 * When a device connects, syncDeviceSettings writes defaults for any setting the device lacks, and
 * a BleConnectEvent is then posted; every measurement only triggers a backend notification.
 * Setting reads go through getDeviceSetting or getDeviceSettings, and writes go through
 * setDeviceSettings, which hands results back on the main thread.
 */
package com.tordania.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.enums.DataType;
import com.calrovia.android.bluetooth.core.enums.WifiState;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.interfaces.OnDeviceMeasureDataListener;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerCallReminderInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSedentaryInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.bluetooth.pedometer.constants.VibrationMode;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.calrovia.android.health.service.LZHealth;
import com.calrovia.device.scale.application.interfaces.callback.BleReceiveCallback;
import com.calrovia.device.scale.application.interfaces.listener.OnDeviceConnectStateListener;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.UpdateUserResponse;
import com.calrovia.device.scale.login.User;
import com.calrovia.device.scale.login.UserManager;
import com.calrovia.weidong.lswebview.webview.LSWebViewManager;
import com.calrovia.weidong.lzsimplenetlibs.cookie.LZCookieManager;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.tordania.common.BleManage;
import com.tordania.common.api.RequestDevicesApi;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.BindDeviceRefreshEvent;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.network.HttpDomain;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 乐心设备管理类
 */
public class LeXinDeviceManager {
    private final String TAG = getClass().getSimpleName();

    /**
     * Single shared instance, created on the first getInstance call and returned unchanged after
     * that.
     */
    private static LeXinDeviceManager manager;
    //乐心appkey
    private final static String APP_KEY = "YOUR_APP_KEY";
    //乐心appsecret
    private final static String APP_SECRET = "YOUR_APP_SECRET";
    //乐心 tenantId
    private static final String TENANT_ID = "YOUR_TENANT_ID";
    //订阅id
    private static final String SUBSCRIPTION_ID = "YOUR_SUBSCRIPTION_ID";

    /**
     * One callback object for both connection and measurement events; init wires the listeners
     * into it, and login registers it with the device service after each successful SDK login.
     */
    private BleReceiveCallback bleReceiveCallback;
    /**
     * Bound to the main looper; used to move the profile copy after login and the setting results
     * onto the main thread.
     */
    private Handler handler;

    /**
     * Lazy creation: the first call constructs the manager, and later calls return the same
     * object.
     */
    public static LeXinDeviceManager getInstance() {
        if (manager == null) {
            manager = new LeXinDeviceManager();
        }
        return manager;
    }

    /**
     * Field initializers run before the constructor body, so both listener fields below are
     * already assigned when init passes them to the callback.
     */
    public LeXinDeviceManager() {
        init();
    }

    private void init() {
        // Created here, not at declaration, so every instance built through the constructor has
        // its Handler before any SDK callback can use it.
        handler = new Handler(Looper.getMainLooper());
        bleReceiveCallback = new BleReceiveCallback();
        bleReceiveCallback.setConnectStateListener(onDeviceConnectStateListener);
        bleReceiveCallback.setReceiveListener(onDataReceiveListener);
    }

    /**
     * onSuccess runs on the main thread after a successful SDK login; onFailure runs in the SDK's
     * login-failure callback.
     */
    public interface OnLoginCallBack {
        void onSuccess();

        void onFailure();
    }

    /************************************* 登陆初始化sdk 开始 *********************************************************/
    private OnLoginCallBack callBack;

    /**
     * Logs in to LZHealth with the app key and secret. On success it registers the receive
     * callback, posts a refresh event and then copies the app profile to the SDK user on the main
     * thread. The caller's onSuccess fires once the profile is copied, before the server update
     * that follows has answered.
     */
    public void login(String userId, OnLoginCallBack callBack) {
        LogUtil.d(TAG + " login:APP_KEY->" + APP_KEY + ",userId->" + userId);
        LZHealth.getInstance().login(APP_KEY, APP_SECRET, userId, new LZHealth.OnLoginCallback() {
            @Override
            public void onLoginSuccess(LZDeviceService lzDeviceService) {
                LogUtil.d(TAG + " onLoginSuccess->" + lzDeviceService.toString());
                // Registering here is what lets connection changes and measurements reach the
                // listeners of this class; until it runs they are never invoked.
                LZDeviceService.getInstance().registerDataReceiveCallBack(bleReceiveCallback);
                // Posted right away on the SDK callback thread, before the profile copy queued
                // below has run.
                EventBus.getDefault().post(new BindDeviceRefreshEvent());

                // The profile copy and the caller's success callback are moved to the main thread
                // through the Handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UserDataBean userDataBean = AppConfig.getInstance().getUserData();
                        User user = UserManager.getInstance(ApplicationUtils.getApplicationContext())
                                .getUser();

                        // When the SDK has no user, the profile copy is skipped, but the login
                        // callback's onSuccess is still called because the SDK login succeeded.
                        if (user == null) {
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                            return;
                        }
                        // The birthday string is turned into milliseconds by
                        // DateUtils.getMillisecondByYMD; an empty value leaves the SDK user's
                        // birthday untouched.
                        String birthday = userDataBean.getBirthday();
                        if (!TextUtils.isEmpty(birthday)) {
                            user.setBirthday(new Date(DateUtils.getMillisecondByYMD(birthday)));
                        }
                        String headUrl = userDataBean.getHeadImgUrl();
                        if (!TextUtils.isEmpty(headUrl)) {
                            // A path without "http" is treated as relative and prefixed with
                            // CONFIG_CURRENT_URL, so "/img/a.png" becomes that base plus
                            // "/img/a.png"; any value containing "http" anywhere is kept as it is.
                            headUrl = !headUrl.contains("http") ? HttpDomain.CONFIG_CURRENT_URL + headUrl : headUrl;
                            user.setHeadImg(headUrl);
                        }
                        // Weight and height are copied even when empty or zero, unlike the
                        // birthday, avatar and nickname, which are skipped when empty.
                        user.setWeight(userDataBean.getWeight());
                        user.setHeight(userDataBean.getHeight());
                        String nickName = userDataBean.getNickname();
                        if (!TextUtils.isEmpty(nickName)) {
                            user.setName(nickName);
                        }

                        // Success is reported before updateUser is sent; the server's answer is
                        // only logged, so a failed upload never reaches the caller.
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        DeviceNetManager.getInstance().updateUser(user, new IRequestCallBack<UpdateUserResponse>() {
                            @Override
                            public void onRequestSuccess(UpdateUserResponse response) {
                                LogUtil.d(TAG + " User onRequestSuccess->" + response.toString());
                            }

                            @Override
                            public void onRequestError(int i, String s, UpdateUserResponse updateUserResponse) {
                                LogUtil.d(TAG + " User onRequestError: code->" + i + ",msg->" + s);
                            }
                        });
                    }
                });

            }

            @Override
            public void onLoginFailed(int i, String s) {
                // Only the failure path calls onFailure; the code and message are logged here and
                // not passed on.
                LogUtil.d(TAG + " onLoginFailed: code->" + i + ",msg->" + s);
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }

    //注销乐心
    public void logout() {
        // Runs only when the SDK has a current user. It clears cookies, destroys the web view
        // manager, then logs out and destroys the device service, in that order. Any exception is
        // caught and logged, so callers never see a failed logout.
        LogUtil.d(TAG + " logout ing");
        try {
            if (LZDeviceService.getInstance().getCurrentUser() != null) {
                LogUtil.d(TAG + " logout success");
                LZCookieManager.getInstance().clearCookie();

                //释放内存
                LSWebViewManager.getInstance().destroy();
                LZDeviceService.getInstance().logout();
                LZDeviceService.getInstance().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG + " logout exception->" + e.toString());
        }
    }

    /**************************************************** 登陆初始化sdk 结束 *****************************************************************************/
    /**
     * 设备连接成功后，为尚未配置的项写入默认设置
     *
     * @param deviceMac 设备mac地址
     */
    private void syncDeviceSettings(String deviceMac) {
        // Finds the bonded device whose MAC equals deviceMac and whose product type code is "04".
        // For each setting kind it reads what is stored and writes a default only when nothing is
        // there. Each write is a separate setDeviceSettings call with a null type, which becomes
        // ADD, and a null listener, so results are only logged.
        List<Device> devices = LZDeviceService.getInstance().getBondedDevices();
        // Returns at once when the SDK reports no bonded devices.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        for (int i = 0; i < devices.size(); i++) {
            //获取设备类型 ，
            String deviceType = devices.get(i).getProductTypeCode();
            // Both the MAC and the type code must match; a device of another type with the same
            // MAC is skipped.
            if (devices.get(i).getMac().equals(deviceMac) && "04".equals(deviceType)) {
                // getDeviceSetting returns the first stored entry or null, so a null here means no
                // heart-rate setting was stored.
                PedometerHeartRateSwitch heartRateSwitch = (PedometerHeartRateSwitch) getDeviceSetting(devices.get(i).getMac(), PedometerHeartRateSwitch.class);
                if (heartRateSwitch == null) {
                    //心率
                    heartRateSwitch = new PedometerHeartRateSwitch();
                    heartRateSwitch.setHeartRateDetectionMode(PedometerHeartRateSwitch.HeartRateDetectionMode.OPEN);
                    setDeviceSettings(devices.get(i).getMac(), heartRateSwitch, null, null);
                }

                //事件提醒
                List<? extends BaseDeviceConfig> medicineReminders = getDeviceSettings(devices.get(i)
                        .getMac(), PedometerEventReminder.class);
                // Event reminders can be several entries, so the list form is read; a single
                // disabled reminder at 9:30 is added only when the device has none at all.
                if (medicineReminders == null || medicineReminders.isEmpty()) {
                    PedometerEventReminder reminder = new PedometerEventReminder();
                    reminder.setEnable(false);
                    reminder.setHour(9);
                    reminder.setMin(30);
                    // ADD is set on the reminder itself and is also the default operation that
                    // setDeviceSettings uses for a null type.
                    reminder.setOperateType(OperateType.ADD);
                    //震动模式
                    reminder.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
                    //震动时长
                    reminder.setVibrationDuration(30);
                    //震动强度1
                    reminder.setVibrationIntensity1(5);
                    //震动强度2
                    reminder.setVibrationIntensity2(5);
                    setDeviceSettings(devices.get(i).getMac(), reminder, null, null);
                }

                //免打扰模式
                PedometerNoDisturbMode noDisturbMode = (PedometerNoDisturbMode) getDeviceSetting(devices.get(i).getMac(), PedometerNoDisturbMode.class);
                if (noDisturbMode == null) {
                    noDisturbMode = new PedometerNoDisturbMode();
                    // The default quiet window runs from 23:00 to 06:00, across midnight, and is
                    // enabled.
                    noDisturbMode.setStartHour(23);
                    noDisturbMode.setStartMinute(0);
                    noDisturbMode.setEndHour(6);
                    noDisturbMode.setEndMinute(0);
                    noDisturbMode.setEnableRaise(false);
                    noDisturbMode.setEnable(true);
                    setDeviceSettings(devices.get(i).getMac(), noDisturbMode, null, null);
                }


                //*************************** 久坐提醒 **************************************************
                PedometerSedentaryInfo sedentaryInfo = (PedometerSedentaryInfo) getDeviceSetting(devices.get(i).getMac(), PedometerSedentaryInfo.class);
                // The default sedentary reminder is on from 06:00 to 18:30 with period 60,
                // vibration duration 30 and both intensities 5.
                if (sedentaryInfo == null) {
                    sedentaryInfo = new PedometerSedentaryInfo();
                    //是否开启久坐提醒 true: 开启， false： 关闭
                    sedentaryInfo.setEnableSedentaryReminder(true);
                    //久坐提醒开始时间  (HH:mm)
                    sedentaryInfo.setReminderStartTime("06:00");
                    //久坐提醒结束时间  (HH:mm)
                    sedentaryInfo.setReminderEndTime("18:30");
                    //久坐周期
                    sedentaryInfo.setEnableSedentaryTime(60);
                    //震动时长
                    sedentaryInfo.setVibrationDuration(30);
                    //震动模式
                    sedentaryInfo.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
                    //震动强度1
                    sedentaryInfo.setVibrationIntensity1(5);
                    //震动强度2
                    sedentaryInfo.setVibrationIntensity2(5);
                    //重复日期：每天
                    List<WeekDay> weekDays = new ArrayList<>();
                    // All seven days are added, so the reminder repeats every day.
                    weekDays.add(WeekDay.MONDAY);
                    weekDays.add(WeekDay.TUESDAY);
                    weekDays.add(WeekDay.WEDNESDAY);
                    weekDays.add(WeekDay.THURSDAY);
                    weekDays.add(WeekDay.FRIDAY);
                    weekDays.add(WeekDay.SATURDAY);
                    weekDays.add(WeekDay.SUNDAY);
                    sedentaryInfo.setRepeatDay(weekDays);
                    setDeviceSettings(devices.get(i).getMac(), sedentaryInfo, null, null);
                }


                //*************************** 来电提醒 **************************************************
                PedometerCallReminderInfo callReminderInfo = (PedometerCallReminderInfo) getDeviceSetting(devices.get(i).getMac(), PedometerCallReminderInfo.class);
                if (callReminderInfo == null) {
                    callReminderInfo = new PedometerCallReminderInfo();
                    //true： 开启，false： 关闭提醒
                    callReminderInfo.setEnable(true);
                    //提醒类型
                    callReminderInfo.setRemindType(1);
                    //震动模式
                    callReminderInfo.setVibrationMode(VibrationMode.CONTINUOUS_VIBRATION);
                    //振动推迟时长
                    callReminderInfo.setVibrationDelay(0);
                    //振动时长
                    callReminderInfo.setVibrationTime(30);
                    //震动强度1
                    callReminderInfo.setVibrationIntensity1(5);
                    //震动强度2
                    callReminderInfo.setVibrationIntensity2(5);
                    setDeviceSettings(devices.get(i).getMac(), callReminderInfo, null, null);
                }
                //*************************** 消息提醒 **************************************************
                List<? extends BaseDeviceConfig> messageRemind = getDeviceSettings(devices.get(i)
                        .getMac(), PedometerMessageRemind.class);
                // Three entries for QQ, WeChat and SMS are written one after another, and only
                // when no message reminder exists; if any one type is already stored, the other
                // two are not added.
                if (messageRemind == null || messageRemind.isEmpty()) {
                    //开启QQ、微信、短信消息提醒
                    PedometerMessageRemind messageRemind1 = new PedometerMessageRemind();
                    messageRemind1.setEnable(true);
                    messageRemind1.setMessageType(PedometerMessageRemind.MessageType.QQ);
                    setDeviceSettings(devices.get(i).getMac(), messageRemind1, null, null);
                    PedometerMessageRemind messageRemind2 = new PedometerMessageRemind();
                    messageRemind2.setEnable(true);
                    messageRemind2.setMessageType(PedometerMessageRemind.MessageType.WECHAT);
                    setDeviceSettings(devices.get(i).getMac(), messageRemind2, null, null);
                    PedometerMessageRemind messageRemind3 = new PedometerMessageRemind();
                    messageRemind3.setEnable(true);
                    messageRemind3.setMessageType(PedometerMessageRemind.MessageType.SMS);
                    setDeviceSettings(devices.get(i).getMac(), messageRemind3, null, null);
                }

                //*************************** 页面内容设置 **************************************************
                PedometerSceenContent sceenContent = (PedometerSceenContent) getDeviceSetting(devices.get(i).getMac(), PedometerSceenContent.class);
                // The screen layout is also rebuilt when an entry exists but its page list is null
                // or empty, not only when no entry exists.
                if (sceenContent == null || sceenContent.getPedometerPages() == null || sceenContent.getPedometerPages().isEmpty()) {
                    LogUtil.d("初始化自定义屏幕");
                    sceenContent = new PedometerSceenContent();
                    List<PedometerSceenContent.PedometerPage> pages = new ArrayList<>();
                    // Eleven pages are written in this order, which is the order passed to the
                    // device.
                    pages.add(PedometerSceenContent.PedometerPage.TIME);
                    pages.add(PedometerSceenContent.PedometerPage.STEP);
                    pages.add(PedometerSceenContent.PedometerPage.HEARTRATE);
                    pages.add(PedometerSceenContent.PedometerPage.RUNNING);
                    pages.add(PedometerSceenContent.PedometerPage.WALKING);
                    pages.add(PedometerSceenContent.PedometerPage.WEATHER);
                    pages.add(PedometerSceenContent.PedometerPage.CYCLING);
                    pages.add(PedometerSceenContent.PedometerPage.BATTERY);
                    pages.add(PedometerSceenContent.PedometerPage.CALORIE);
                    pages.add(PedometerSceenContent.PedometerPage.AliPay);
                    pages.add(PedometerSceenContent.PedometerPage.DISTANCE);
                    sceenContent.setPedometerPages(pages);
                    setDeviceSettings(devices.get(i).getMac(), sceenContent, null, null);
                }

                //*************************** 表盘设置 **************************************************
                PedometerDialPeaceInfo peaceInfo = (PedometerDialPeaceInfo) getDeviceSetting(devices.get(i).getMac(), PedometerDialPeaceInfo.class);
                if (peaceInfo == null) {
                    // With no stored dial, DialPeace4 is the default.
                    peaceInfo = new PedometerDialPeaceInfo(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace4);
                    setDeviceSettings(devices.get(i).getMac(), peaceInfo, null, null);
                }

                //*************************** 时间格式设置 **************************************************
                PedometerTimeFormat timeFormat = (PedometerTimeFormat) getDeviceSetting(devices.get(i).getMac(), PedometerTimeFormat.class);
                if (timeFormat == null) {
                    timeFormat = new PedometerTimeFormat();
                    // The default time format is the 24-hour clock.
                    timeFormat.setHourSystem(PedometerTimeFormat.HourSystem.HOUR_24);
                    setDeviceSettings(devices.get(i).getMac(), timeFormat, null, null);
                }
            }
        }
    }

    /**
     * Listens for connection changes through the registered BleReceiveCallback; the Wi-Fi
     * callbacks below only log.
     */
    OnDeviceConnectStateListener onDeviceConnectStateListener = new OnDeviceConnectStateListener() {
        @Override
        public void onDeviceConnectStateChange(String s, DeviceConnectState deviceConnectState) {
            LogUtil.d(TAG + " onDeviceConnectStateListener onDeviceConnectStateChange s:" + s + ",DeviceConnectState:" + deviceConnectState.name());
            // On a successful connection the default settings are written on the callback thread
            // before the event below is posted.
            if (deviceConnectState == DeviceConnectState.CONNECTED_SUCCESS) {
                syncDeviceSettings(s);
            }
            // The state is reduced to two codes: 1 for CONNECTED_SUCCESS and 4 for every other
            // state, so connecting and disconnected both send 4.
            EventBus.getDefault().post(new BleConnectEvent(s, deviceConnectState ==
                    DeviceConnectState.CONNECTED_SUCCESS ? 1 : 4));
        }

        @Override
        public void onReceiveWifiConnectState(WifiState wifiState) {
            // Wi-Fi connection state is only logged and not forwarded.
            LogUtil.d(TAG + " onDeviceConnectStateListener onReceiveWifiConnectState WifiState:" + wifiState.name());
        }

        @Override
        public void onReceiveWifiScanEnd() {
            // The end of a Wi-Fi scan is only logged.
            LogUtil.d(TAG + " onDeviceConnectStateListener onReceiveWifiScanEnd ");
        }

        @Override
        public void onReceiveWifiScanResult(WifiInfo wifiInfo) {
            // Each Wi-Fi scan result is only logged.
            LogUtil.d(TAG + " onDeviceConnectStateListener onReceiveWifiScanResult WifiInfo:" + wifiInfo.toString());
        }

        @Override
        public void onReceiveWifiConfigInfo(int i, String s) {
            // Wi-Fi configuration info is only logged.
            LogUtil.d(TAG + " onDeviceConnectStateListener onReceiveWifiConfigInfo i:" + i + ",s:" + s);
        }
    };

    //设备上传的数据
    OnDeviceMeasureDataListener onDataReceiveListener = new OnDeviceMeasureDataListener() {
        @Override
        /**
         *新测量数据接收回调
         */
        public void onReceiveDeviceMeasureData(DataType dataType, BaseDeviceData baseDeviceData) {
            // Every data type is handled the same way: the data is only logged, and the backend is
            // told that new data exists.
            LogUtil.d(TAG + " onReceiveDeviceMeasureData :dataType->" + dataType.name() + ",baseDeviceData->" + baseDeviceData.toString());

            //通知后台有新的测量数据
            sendNewMeasureDataMsg();
        }
    };

    /************************************************* 设备设置开始 *****************************************************************************/
    //================== 获取设置 ==================
    public BaseDeviceConfig getDeviceSetting(String mac, Class<? extends BaseDeviceConfig> clazz) {
        List<? extends BaseDeviceConfig> deviceSettings = LZDeviceService.getInstance().getDeviceSettings(mac, clazz);
        if (deviceSettings != null && !deviceSettings.isEmpty()) {
            return deviceSettings.get(0);
        } else {
            return null;
        }
    }

    //================== 获取设置 ==================
    public List<? extends BaseDeviceConfig> getDeviceSettings(String mac, Class<? extends BaseDeviceConfig> clazz) {
        List<? extends BaseDeviceConfig> deviceSettings = LZDeviceService.getInstance().getDeviceSettings(mac, clazz);
        if (deviceSettings != null && !deviceSettings.isEmpty()) {
            return deviceSettings;
        } else {
            return null;
        }
    }

    //================== 设置配置 ==================
    public interface OnDeviceSettingListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * A null operateType becomes ADD and the listener may be null. baseDeviceSetting must not be
     * null, because its toString is called in the log line before the SDK call.
     */
    public void setDeviceSettings(String deviceMac, BaseDeviceConfig baseDeviceSetting, OperateType operateType, OnDeviceSettingListener listener) {
        LogUtil.d(TAG + " setDeviceSettings ing->mac:" + deviceMac + ",BaseDeviceConfig:" + baseDeviceSetting.toString());
        LZDeviceService.getInstance().setDeviceSettings(deviceMac, baseDeviceSetting, operateType == null ? OperateType.ADD : operateType, new OnSettingCallBack() {
            @Override
            public void onSuccess(String s) {
                // Each override calls super first or alongside, so the base callback's own
                // handling still runs next to the logging and listener dispatch.
                super.onSuccess(s);
                LogUtil.d(TAG + " setDeviceSettings onSuccess->mac:" + s);
                // The SDK result is posted to the main thread before the listener runs, so
                // listeners can touch the UI.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int i) {
                LogUtil.d(TAG + " setDeviceSettings onFailure->errorCode:" + i);
                super.onFailure(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onConfigInfo(Object o) {
                super.onConfigInfo(o);
                // Config info is only logged; it is not passed to the listener.
                LogUtil.d(TAG + " setDeviceSettings onConfigInfo->obj:" + o.toString());
            }
        });
    }

    /************************************************* 设备设置结束 *****************************************************************************/
    public void sendNewMeasureDataMsg() {
        if (AppConfig.getInstance().getIsLogin()) {
            RequestDevicesApi.sendNewMeasureDataMsg(AppConfig.getInstance().getUserData().getId());
        }
    }

    /**
     * Reports whether the device SDK has a current user; any exception from the service counts as
     * not logged in.
     */
    public boolean isLoginLx() {
        try {
            return LZDeviceService.getInstance().getCurrentUser() != null ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps a device name to a fixed display name by the first matching keyword, checked in this
     * order, so a name containing "手环" becomes "手环 X1". A name with none of the three keywords
     * gives an empty string, and deviceName must not be null.
     */
    public static String replaceDeviceName(String deviceName) {
        String replaceName = "";
        if (deviceName.contains("手环")) {
            replaceName = "手环 X1";
        } else if (deviceName.contains("血压计")) {
            replaceName = "血压计";
        } else if (deviceName.contains("体脂秤")) {
            replaceName = "体脂秤";
        }
        return replaceName;
    }

    /**
     * 检测ble蓝牙是否连接
     */
    public boolean checkDeviceConnState(Context context, String mac) {
        // Returns false when BleManage reports Bluetooth as unavailable, before any connection
        // check.
        if (!BleManage.getInstance().checkBleIsAvailable(context, true, null)) {
            return false;
        }
        // The connection state comes from DeviceSyncCentre for this MAC; any state other than
        // CONNECTED_SUCCESS shows a toast and returns false.
        DeviceConnectState connectState = DeviceSyncCentre.getInstance().checkConnectState(mac);
        if (connectState != DeviceConnectState.CONNECTED_SUCCESS) {
            ToastUtil.showShort("设备未连接，请先连接设备再进行设置");
            return false;
        }
        return true;
    }
}
