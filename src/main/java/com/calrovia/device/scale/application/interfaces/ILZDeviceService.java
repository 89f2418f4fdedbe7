/*
 * Declares the device operations an app calls, grouped as account, search and bind, data
 * receiving, settings, scale Wi-Fi and firmware. Methods that take a callback or listener answer
 * through it, while inputCode and the getters return at once. Per-device calls name the device by
 * MAC address, apart from unBindDevice (device id) and the bind calls (a search result).
 */
package com.calrovia.device.scale.application.interfaces;

import android.content.Context;

import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.scale.enums.HeartRateSwitch;
import com.calrovia.android.bluetooth.scale.enums.UnitType;
import com.calrovia.device.scale.application.constant.PairRandomStatus;
import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;
import com.calrovia.device.scale.application.device.product.DisplayProduct;
import com.calrovia.device.scale.application.interfaces.callback.BindResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.BleReceiveCallback;
import com.calrovia.device.scale.application.interfaces.callback.OnCheckUpgradeCallback;
import com.calrovia.device.scale.application.interfaces.callback.OnResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.SearchResultCallback;
import com.calrovia.device.scale.application.interfaces.listener.UpgradeStateListener;
import com.calrovia.device.scale.application.service.OnSyncDeviceCallback;
import com.calrovia.device.scale.login.User;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.List;

/**
 * The device service an app works with: login, search / bind / unbind, data receiving, settings,
 * scale Wi-Fi and firmware upgrade.
 */
public interface ILZDeviceService {

    void login(Context context, String appKey, String appSecret, String authCode, IRequestCallBack callBack);

    void logout();

    User getCurrentUser();

    void setDebug(boolean isDebug);

    void uploadLog();

    void destroy();

    boolean isOpenBluetooth();

    void refreshBleState();

    // search and bind

    void searchDevice(List<DisplayProduct> products, SearchResultCallback callback);

    void stopSearch();

    /**
     * LZDeviceBindService stops search and data receiving before pairing.
     */
    void bindDeviceBySearchResult(LSEDeviceInfo deviceInfo, BindResultCallback callback);

    /**
     * LZDeviceBindService also restarts data receiving here, even for a null search result.
     */
    void interruptBindDevice(LSEDeviceInfo deviceInfo);

    /**
     * Returns the device's verdict at once; a status not named in PairRandomStatus comes back as
     * CODE_ERROR.
     */
    PairRandomStatus inputCode(String code, String macAddress);

    /**
     * Local records are dropped only after the server agrees.
     */
    void unBindDevice(String deviceId, OnResultCallback callback);

    List<Device> getBondedDevices();

    /**
     * LZDeviceBindService looks this up by MAC alone, without the user filter of getBondedDevices.
     */
    Device getBondedDeviceByMac(String mac);

    void syncDeviceFromService(OnSyncDeviceCallback onSyncDeviceCallback);

    // data receiving

    void registerDataReceiveCallBack(BleReceiveCallback bleReceiveCallback);

    /**
     * Rebuilds receiving from the bonded device list; with none bonded, receiving stays stopped.
     */
    void restartDataReceive();

    void stopDataReceive();

    DeviceConnectState checkDeviceConnectState(String macAddress);

    void readDeviceVoltage(String macAddress, OnDeviceReadListener deviceReadListener);

    // settings

    List<? extends BaseDeviceConfig> getDeviceSettings(String mac, Class<? extends BaseDeviceConfig> clazz);

    void setDeviceSettings(String mac, BaseDeviceConfig config, OperateType optType, OnSettingCallBack listener);

    /**
     * The int is a NetUnitType command; WeightUnit.getUnitByNetUnitType turns it into a unit, with
     * KG for anything unknown.
     */
    int getUnit(String macAddress);

    /**
     * The outcome comes through the callback; DeviceUnitSettingActivity builds the UnitType from a
     * WeightUnit name.
     */
    void setUnit(String macAddress, UnitType unitType, OnSettingCallBack onSettingCallBack);

    int getHeartRateSwitch(String macAddress);

    void setHeartRateSwitch(String macAddress, HeartRateSwitch heartRateSwitch, OnSettingCallBack onSettingCallBack);

    // scale Wi-Fi

    void startScanWifi(String macAddress);

    /**
     * The password goes as raw bytes. Like the other Wi-Fi calls this returns nothing; replies
     * come back through the Wi-Fi methods of OnDeviceConnectStateListener.
     */
    void startConfigWifi(String macAddress, String ssid, byte[] password, int mode);

    void getWifiConnectStatus(String macAddress);

    void isConfigWifi(String macAddress);

    void resetWifi(String macAddress);

    // firmware

    void checkDeviceFirmwareUpgrade(String macAddress, OnCheckUpgradeCallback callback);

    /**
     * Progress is reported through onStart, onProgress and onFinish, the last carrying a success
     * flag, an error code and a message.
     */
    void upgradeDeviceFirmware(String macAddress, String targetVersion, UpgradeStateListener listener);

    void interruptUpgradeDeviceFirmware(String macAddress);
}
