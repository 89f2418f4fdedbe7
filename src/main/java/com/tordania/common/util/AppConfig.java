/*
 * Stores the app's settings, login state and cached objects in one private SharedPreferences file,
 * reached through a single lazily created instance. Each public getter or setter pairs one key
 * constant with a typed private helper, and every write is committed at once. Objects and lists
 * are saved as fastjson text and parsed back into the requested class on each read. The
 * bound-device list is read, changed and written back whole, so adding or removing one device
 * always goes through getBoundDevice first.
 */
package com.tordania.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.SOSBean;
import com.tordania.common.bean.UserDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * app配置
 */
public class AppConfig {
    /**
     * app 启动配置文件相关
     */
    private static final String TAG = "AppConfig";
    /**
     * Name of the one preferences file that holds every key below; changing it makes the app start
     * again from empty settings.
     */
    private static final String PREFERENCES_FILE_NAME = "Preferences";
    /**
     * Compile-time switch read only by isRcDebug; while it is false, the stored rc_debug value is
     * never read.
     */
    private static final boolean DEBUG = false;
    /**
     * The key strings are what is on disk: changing a string loses the value saved under the old
     * one, while renaming only the constant does not.
     */
    private static final String IS_FIRST = "isFirst";//是否第一次启动app
    private static final String CURR_VERSION = "currentVersion";//当前app版本
    private static final String IS_NEW_VERSION = "is_new_version";//是否显示新版本提示
    private static final String IS_LOGIN = "isLogin";//是否登录
    private static final String IS_THIRD_LOGIN = "isThirdLogin";
    private static final String TOKEN = "token";//token认证
    private static final String REFRESH_TOKEN = "refresh_token";//刷新token认证
    private static final String USER_DATA = "user_data";//登录数据
    private static final String MSG_REC = "msg_rec";//是否接收消息
    private static final String KEEP_USERNAME = "keep_username";//用户名
    private static final String KEEP_PASSWORD = "keep_password";//密码

    private static final String LOCATION_CITY_NAME = "location_city_name";//定位城市
    private static final String LOCATION_CITY_CODE = "location_city_code";//定位城市编码
    private static final String LOCATION_CITY_FLAG = "location_city_flag";//定位城市刷新标志
    private static final String CURRENT_CITY_NAME = "current_city_name";//当前城市
    private static final String CURRENT_CITY_CODE = "current_city_code";//当前城市编码
    private static final String DEVICE_UUID = "device_uuid";//唯一标识
    private static final String PRIVACY_POLICY_IS_READ = "privacy_policy_is_read";//隐私政策是否被阅读过
    private static final String FOOD_SEARCH_HISTORY = "food_search_history";//食物添加历史纪录
    /**
     * Keys from here to RC_DEBUG have no inline notes; BOUND_DD_DEVICE and SOS_CONTACT hold JSON
     * text and the rest hold booleans.
     */
    private static final String BOUND_DD_DEVICE = "bound_dd_device";
    private static final String DEVICE_TEL_NOTIFY = "device_tel_notify";
    private static final String DEVICE_MSG_NOTIFY = "device_msg_notify";
    private static final String DEVICE_WEATHER_NOTIFY = "device_weather_notify";
    private static final String DEVICE_DISCONNECT_NOTIFY = "device_disconnect_notify";
    private static final String DEVICE_FIND_PHONE = "device_find_phone";
    private static final String SOS_CONTACT = "sos_contact";
    private static final String RC_DEBUG = "rc_debug";
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static AppConfig mySelf = null;

    /**
     * Handle to the preferences file; it stays null if opening the file in the constructor threw.
     */
    SharedPreferences preferences = null;

    private AppConfig() {
        try {
            // Uses the application context, so the instance can outlive whatever activity first
            // asked for it.
            preferences = ApplicationUtils.getApplicationContext().getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        } catch (Exception e) {
            preferences = null;
        }
    }

    public static AppConfig getInstance() {
        // The first call creates the instance and opens the file; later calls return that same
        // instance.
        if (mySelf == null) {
            mySelf = new AppConfig();
        }
        return mySelf;
    }

    // 将字符串数据写入配置文件
    private void preferencesSetString(String name, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // commit writes the change to disk before it returns, so the value survives a restart as
        // soon as this method ends.
        editor.commit();
    }

    // 将对象数据以JSON字符串写入配置文件
    private <T> void preferencesSetData(String name, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        // fastjson turns the bean or list into JSON text, so only the fields fastjson serializes
        // are kept, and they are saved as a plain string under the key.
        editor.putString(name, JSON.toJSONString(value));
        editor.commit();
    }

    // 从配置文件中删除数据
    private void preferenceDelete(String name) {
        SharedPreferences.Editor editor = preferences.edit();
        // With the key removed, later reads fall back to the default value their getter passes.
        editor.remove(name);
        editor.commit();
    }

    // 将整型数据写入配置文件
    private void preferencesSetInt(String name, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    // 将布尔型数据写入配置文件
    private void preferencesSetBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    // 将整型数据从配置文件中读出
    private int preferencesGetInt(String name, int defaultValue) {
        return preferences.getInt(name, defaultValue);
    }

    // 将字符型数据从配置文件中读出
    private String preferencesGetString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    // 将布尔型数据从配置文件中读出
    private boolean preferencesGetBoolean(String name, boolean defaultValue) {
        return preferences.getBoolean(name, defaultValue);
    }

    /**
     * Parses the stored JSON into a new object of class clas; when the key is absent, defaultValue
     * is parsed instead.
     */
    private <T> T preferencesGetData(String name, Class<T> clas, String defaultValue) {
        return JSON.parseObject(preferences.getString(name, defaultValue), clas);
    }

    private <T> List<T> preferencesGetListData(String name, Class<T> clas, String defaultValue) {
        // Like preferencesGetData, but it expects a JSON array and builds a List with elements of
        // class clas.
        return JSON.parseArray(preferences.getString(name, defaultValue), clas);
    }

    /**
     * 是否第一次启动app
     *
     * @return
     */
    public boolean getIsFirst() {
        // Defaults to true, so a fresh install counts as a first launch until setIsFirst(false) is
        // called.
        return preferencesGetBoolean(IS_FIRST, true);
    }

    public void setIsFirst(boolean is_first) {
        preferencesSetBoolean(IS_FIRST, is_first);
    }

    /**
     * 获取当前版本号
     *
     * @return
     */
    public int getCurrVersion() {
        // -1 means that no version has been stored yet.
        return preferencesGetInt(CURR_VERSION, -1);
    }

    public void setCurrVersion(int currVersion) {
        preferencesSetInt(CURR_VERSION, currVersion);
    }

    /**
     * 是否提示新版本
     *
     * @return
     */
    public boolean isNewVersion() {
        return preferencesGetBoolean(IS_NEW_VERSION, false);
    }

    public void setIsNewVersion(boolean isNewVersion) {
        preferencesSetBoolean(IS_NEW_VERSION, isNewVersion);
    }

    public void setIsLogin(boolean islogin) {
        preferencesSetBoolean(IS_LOGIN, islogin);
    }

    public boolean getIsLogin() {
        return preferencesGetBoolean(IS_LOGIN, false);
    }

    public void setToken(String token) {
        preferencesSetString(TOKEN, token);
    }

    public String getToken() {
        // A missing token reads as the empty string, not as null.
        return preferencesGetString(TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        preferencesSetString(REFRESH_TOKEN, refreshToken);
    }

    public String getRefreshToken() {
        return preferencesGetString(REFRESH_TOKEN, "");
    }

    public void setUserData(UserDataBean userData) {
        // Saved as fastjson text; changes made later to the passed bean are not saved until this
        // is called again.
        preferencesSetData(USER_DATA, userData);
    }

    public UserDataBean getUserData() {
        // Parses a new UserDataBean on each call, so editing the returned bean does not change
        // what is stored.
        return preferencesGetData(USER_DATA, UserDataBean.class, "");
    }

    public void setMsgWitch(boolean msgWitch) {
        preferencesSetBoolean(MSG_REC, msgWitch);
    }

    public boolean getMsgSwitch() {
        // Message receiving defaults to on; setMsgWitch writes this same MSG_REC key.
        return preferencesGetBoolean(MSG_REC, true);
    }

    public void setMyUsername(String username) {
        preferencesSetString(KEEP_USERNAME, username);
    }

    public String getMyUsername() {
        return preferencesGetString(KEEP_USERNAME, "");
    }

    public void setMyPassword(String password) {
        preferencesSetString(KEEP_PASSWORD, password);
    }

    public String getMyPassword() {
        return preferencesGetString(KEEP_PASSWORD, "");
    }

    public void setLocationCityName(String cityName) {
        preferencesSetString(LOCATION_CITY_NAME, cityName);
    }

    public String getLocationCityName() {
        return preferencesGetString(LOCATION_CITY_NAME, "");
    }

    public void setLocationCityCode(String cityCode) {
        preferencesSetString(LOCATION_CITY_CODE, cityCode);
    }

    public String getLocationCityCode() {
        return preferencesGetString(LOCATION_CITY_CODE, "");
    }

    public void setLocationCityFlag(boolean needFresh){
        // Refresh marker for the located city; it reads false until something sets it.
        preferencesSetBoolean(LOCATION_CITY_FLAG, needFresh);
    }

    public boolean getLocationCityFlag(){
        return preferencesGetBoolean(LOCATION_CITY_FLAG, false);
    }

    public void setCurrentCityName(String cityName) {
        preferencesSetString(CURRENT_CITY_NAME, cityName);
    }

    public String getCurrentCityName() {
        return preferencesGetString(CURRENT_CITY_NAME, "");
    }

    public void setCurrentCityCode(String cityCode) {
        preferencesSetString(CURRENT_CITY_CODE, cityCode);
    }

    public String getCurrentCityCode() {
        return preferencesGetString(CURRENT_CITY_CODE, "");
    }

    public void setDeviceUUID(String uuid) {
        preferencesSetString(DEVICE_UUID, uuid);
    }

    public String getDeviceUUID() {
        return preferencesGetString(DEVICE_UUID, "");
    }

    public void deleteDeviceUUID() {
        // After the delete, getDeviceUUID returns the empty string again.
        preferenceDelete(DEVICE_UUID);
    }

    public boolean isReadPrivacyPolicy() {
        return preferencesGetBoolean(PRIVACY_POLICY_IS_READ, false);
    }

    public void setIsReadPrivacyPolicy(boolean isReadPrivacyPolicy) {
        preferencesSetBoolean(PRIVACY_POLICY_IS_READ, isReadPrivacyPolicy);
    }

    public void setFoodHistoryData(List<String> list){
        // The list is stored as a JSON array of strings in the caller's order, and
        // getFoodHistoryData returns it in that order.
        preferencesSetData(FOOD_SEARCH_HISTORY, list);
    }

    public List<String> getFoodHistoryData(){
        return preferencesGetListData(FOOD_SEARCH_HISTORY, String.class, "");
    }

    public void deleteFoodHistoryData() {
        preferenceDelete(FOOD_SEARCH_HISTORY);
    }

    public void setBoundDevice(List<DeviceBean> deviceBeans) {
        // Replaces the whole stored device list; the single-device overload and deleteBoundDevice
        // both end with a call to this.
        preferencesSetData(BOUND_DD_DEVICE, deviceBeans);
    }

    public void clearBoundDevice() {
        preferenceDelete(BOUND_DD_DEVICE);
    }

    /**
     * 添加绑定设备，MAC地址已存在时不重复添加
     *
     * @param deviceBean
     */
    public void setBoundDevice(DeviceBean deviceBean) {
        // Read-modify-write: the current list is loaded, checked for the MAC and saved back whole.
        List<DeviceBean> devices = getBoundDevice();
        if (devices == null) {
            devices = new ArrayList<>();
        } else {
            for (DeviceBean bean : devices) {
                // MACs are compared without regard to case, so a stored "AA:BB" makes a later add
                // of "aa:bb" return with nothing changed; each stored bean and the new one need a
                // non-null MAC here.
                if (bean.getMacAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                    return;
                }
            }
        }
        // New devices go to the end, so the stored order is the order in which devices were first
        // bound.
        devices.add(deviceBean);
        // This resolves to the List overload, which overwrites the stored JSON.
        setBoundDevice(devices);

    }

    public List<DeviceBean> getBoundDevice() {
        return preferencesGetListData(BOUND_DD_DEVICE, DeviceBean.class, "");
    }

    public void deleteBoundDevice(DeviceBean deviceBean) {
        List<DeviceBean> devices = getBoundDevice();
        // With nothing stored there is nothing to delete, and nothing is written.
        if (devices == null) {
            return;
        } else {
            for (int i = 0; i < devices.size(); i++) {
                DeviceBean bean = devices.get(i);
                // Removes only the first entry with a matching MAC; the break also keeps the loop
                // from going on over shifted indexes.
                if (bean.getMacAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                    devices.remove(i);
                    break;
                }
            }
        }
        // The list is written back even when no MAC matched, which rewrites the same contents.
        setBoundDevice(devices);
    }

    public void setDeviceTelNotify(boolean notify) {
        preferencesSetBoolean(DEVICE_TEL_NOTIFY, notify);
    }

    public boolean getDeviceTelNotify() {
        // The device notification toggles and find-phone all default to on until they are set.
        return preferencesGetBoolean(DEVICE_TEL_NOTIFY, true);
    }

    public void setDeviceMsgNotify(boolean notify) {
        preferencesSetBoolean(DEVICE_MSG_NOTIFY, notify);
    }

    public boolean getDeviceMsgNotify() {
        return preferencesGetBoolean(DEVICE_MSG_NOTIFY, true);
    }

    public void setDeviceWeatherNotify(boolean notify) {
        preferencesSetBoolean(DEVICE_WEATHER_NOTIFY, notify);
    }

    public boolean getDeviceWeatherNotify() {
        return preferencesGetBoolean(DEVICE_WEATHER_NOTIFY, true);
    }

    public void setDeviceDisconnectNotify(boolean notify) {
        preferencesSetBoolean(DEVICE_DISCONNECT_NOTIFY, notify);
    }

    public boolean getDeviceDisconnectNotify() {
        return preferencesGetBoolean(DEVICE_DISCONNECT_NOTIFY, true);
    }

    public void setFindPhone(boolean find) {
        preferencesSetBoolean(DEVICE_FIND_PHONE, find);
    }

    public boolean getFindPhone() {
        return preferencesGetBoolean(DEVICE_FIND_PHONE, true);
    }

    public void setSOSContact(SOSBean bean) {
        // A null bean is ignored, so the earlier SOS contact stays stored; this setter cannot
        // clear it.
        if (bean != null) {
            preferencesSetData(SOS_CONTACT, bean);
        }
    }

    public SOSBean getSOSContact() {
        // Each call parses and returns a new SOSBean.
        return preferencesGetData(SOS_CONTACT, SOSBean.class, "");
    }

    public void setRcDebug(boolean rcDebug) {
        preferencesSetBoolean(RC_DEBUG, rcDebug);
    }

    public boolean isRcDebug() {
        // Reads the stored flag only when DEBUG is true; with DEBUG false as declared, this
        // returns false without reading preferences.
        return DEBUG ? preferencesGetBoolean(RC_DEBUG, false):false;
    }
}
