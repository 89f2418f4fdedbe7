/*
 * Singleton front end to the Bluetooth device layer for fat scales, blood pressure monitors and
 * pedometers. login runs three asynchronous steps: a network login, a user lookup, then a one-time
 * init that registers workers, packet decoders and listeners, followed by a device sync from the
 * server. Device settings are stored locally as JSON. They are read back as config objects,
 * serialized to bytes, pushed to a connected device through PushCentre and then uploaded to the
 * server. A static hasInit flag, set only at the end of init, gates firmware upgrades and settings
 * writes. An inner connection listener re-pushes the stored pedometer settings whenever a
 * pedometer connects.
 */
package com.calrovia.device.scale.application.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calrovia.android.bluetooth.bp.worker.pair.BPPairWorker;
import com.calrovia.android.bluetooth.bp.worker.sync.BPSyncWorker;
import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.NewMeasureData;
import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.enums.WifiState;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.protocol.parser.PackageDecoderHandler;
import com.calrovia.android.bluetooth.core.protocol.worker.WorkRegisterCenter;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.android.bluetooth.pedometer.ancs.ANCSService;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHeartRateData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHeartRateStatisticsData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHeartbeatData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerInfo;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerOxygen;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerRunningCalorieData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerRunningData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSleepData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSportsCalorieData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSportsData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSportsHeartRateData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSportsPace;
import com.calrovia.android.bluetooth.pedometer.bean.SportsModeData;
import com.calrovia.android.bluetooth.pedometer.bean.SwimmingData;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerCallReminderInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEncourage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateAlert;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNightMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerScreenDirection;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSedentaryInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerWearingInfo;
import com.calrovia.android.bluetooth.pedometer.interfaces.PedometerDataListener;
import com.calrovia.android.bluetooth.pedometer.worker.PedometerPairWorker;
import com.calrovia.android.bluetooth.pedometer.worker.PedometerWorker;
import com.calrovia.android.bluetooth.scale.bean.settings.DeviceHeartRateCfg;
import com.calrovia.android.bluetooth.scale.bean.settings.DeviceUnitCfg;
import com.calrovia.android.bluetooth.scale.enums.HeartRateSwitch;
import com.calrovia.android.bluetooth.scale.enums.UnitType;
import com.calrovia.android.bluetooth.scale.interfaces.FatScaleDeviceListener;
import com.calrovia.android.bluetooth.scale.worker.ota.FatScaleOtaWorker;
import com.calrovia.android.bluetooth.scale.worker.pair.FatScalePairWorker;
import com.calrovia.android.bluetooth.scale.worker.sync.FatScaleWorker;
import com.calrovia.android.log.LSLog;
import com.calrovia.device.scale.application.constant.NetUnitType;
import com.calrovia.device.scale.application.interfaces.ILZDeviceService;
import com.calrovia.device.scale.application.interfaces.callback.BleReceiveCallback;
import com.calrovia.device.scale.application.interfaces.callback.OnCheckUpgradeCallback;
import com.calrovia.device.scale.application.interfaces.listener.OnDeviceConnectStateListener;
import com.calrovia.device.scale.application.interfaces.listener.UpgradeStateListener;
import com.calrovia.device.scale.component.receiver.BluetoothStatusChangeTrigger;
import com.calrovia.device.scale.infrastructure.domain.service.DeviceOTAService;
import com.calrovia.device.scale.infrastructure.domain.service.DevicePushClient;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.GetLoginUserResponse;
import com.calrovia.device.scale.infrastructure.protocol.SyncDownloadResponse;
import com.calrovia.device.scale.infrastructure.protocol.UploadDeviceInformationResponse;
import com.calrovia.device.scale.login.LoginResponse;
import com.calrovia.device.scale.login.User;
import com.calrovia.device.scale.login.UserManager;
import com.calrovia.device.scale.utils.DeviceManagerUtils;
import com.calrovia.weidong.lzsimplenetlibs.common.ApplicationHolder;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * The only instance is built through SingleHolder, because the constructor is private. Calls such
 * as stopDataReceive, restartDataReceive, registerDeviceConnectStateCallback and getBondedDevices
 * are not defined in this class; they resolve against LZDeviceBindService or ILZDeviceService.
 */
public class LZDeviceService extends LZDeviceBindService implements ILZDeviceService {


    /**
     * Shared manager that handles Bluetooth state, connection checks and the wifi-configuration
     * commands. Field initializers run before the constructor body, so this is already assigned
     * when the constructor calls enableWriteDebug.
     */
    private LsBleManager bleManager = LsBleManager.getInstance();
    private static final String LOG_UPLOAD_URL = "http://logs.example/logan/upload.json";
    /**
     * Static flag. It becomes true only as the last step of init. logout and destroy never reset
     * it, so a later login skips all registration work.
     */
    private static boolean hasInit = false;
    private DeviceOTAService deviceOTAService = DeviceOTAService.getInstance();

    /**
     * Registered once in init as a connection-state callback. It exists for the life of the
     * singleton.
     */
    private PushSettingListener pushSettingListener = new PushSettingListener();

    /**
     * Holder idiom: the JVM builds ilzDeviceService when SingleHolder is first initialized, which
     * is the first getInstance call. Class-initialization rules make that creation happen once
     * even with concurrent callers.
     */
    private static class SingleHolder {
        private static ILZDeviceService ilzDeviceService = new LZDeviceService();

        private static ILZDeviceService getSingleton() {
            return ilzDeviceService;
        }
    }

    public static ILZDeviceService getInstance() {
        return SingleHolder.getSingleton();
    }

    /**
     * File logging of Bluetooth debug messages is switched on as soon as the singleton is created,
     * before any login or init.
     */
    private LZDeviceService() {
        enableWriteDebug(true);
    }

    @Override
    public void login(final Context context, final String appKey, final String appSecret, String authCode, final IRequestCallBack callBack) {
        LSLog.init(context);
        DeviceNetManager.getInstance().login(appKey, appSecret, authCode, new IRequestCallBack<LoginResponse>() {
            @Override
            public void onRequestSuccess(final LoginResponse loginResponse) {
                DeviceNetManager.getInstance().getLoginUser(new IRequestCallBack<GetLoginUserResponse>() {
                    @Override
                    public void onRequestSuccess(GetLoginUserResponse getLoginUserResponse) {
                        // The user from the second request is attached to the login response so
                        // that the caller and saveUserInfo both see it.
                        loginResponse.setUser(getLoginUserResponse.getUser());
                        // With no login entity, LDAppHolder gets no user id and no user info is
                        // saved. init and the device sync still run.
                        if (loginResponse.getLoginEntity() != null) {
                            // Long.parseLong throws NumberFormatException if the user id is not a
                            // decimal number. That exception escapes from inside this callback.
                            LDAppHolder.init(context, appKey, appSecret, Long.parseLong(loginResponse.getLoginEntity().getUserId()));
                            ApplicationHolder.setmApplication(context);
                            UserManager.getInstance(context).saveUserInfo(loginResponse.getLoginEntity().getUserId(), loginResponse.getLoginEntity().getAccessToken(), loginResponse.getUser());
                        }
                        // Runs after LDAppHolder.init because init, through initService and
                        // bleManager.initialize, reads LDAppHolder.getContext().
                        init(context);
                        syncDeviceFromService(new OnSyncDeviceCallback() {
                            @Override
                            public void onSyncDeviceSuccess(List<Device> result) {
                                if (callBack != null) {
                                    callBack.onRequestSuccess(loginResponse);
                                }
                            }

                            @Override
                            public void onSyncDeviceFailed(int errorCode, String errorCodeMessage) {
                                if (callBack != null) {
                                    // The login itself succeeded here, but a sync failure is still
                                    // reported as a login error. It carries the sync's code and
                                    // message together with the login response.
                                    callBack.onRequestError(errorCode, errorCodeMessage, loginResponse);
                                }
                            }
                        });
                    }

                    @Override
                    public void onRequestError(int errorCode, String errorCodeMessage, GetLoginUserResponse httpBaseResponse) {
                        if (callBack != null) {
                            // A failed user lookup ends the chain, so init and the sync never run.
                            callBack.onRequestError(errorCode, errorCodeMessage, loginResponse);
                        }
                    }
                });
            }

            @Override
            public void onRequestError(int businessCode, String errorMessage, LoginResponse httpBaseResponse) {
                if (callBack != null) {
                    callBack.onRequestError(businessCode, errorMessage, httpBaseResponse);
                }
            }
        });

    }

    @Override
    public void logout() {
        UserManager.getInstance(LDAppHolder.getContext()).clearUserInfo();
        stopSearch();
        stopDataReceive();
    }

    @Override
    public User getCurrentUser() {
        // Returns null when LDAppHolder has no context yet, instead of asking UserManager.
        if (LDAppHolder.getContext() == null) {
            return null;
        }
        return UserManager.getInstance(LDAppHolder.getContext()).getUser();
    }

    /**
     * Maps each device type to the worker classes that handle pairing and syncing, plus one data
     * listener per type. In this method, only FAT_SCALE also gets an OTA worker.
     */
    private void initWorkerHandler() {
        WorkRegisterCenter.registerOTAWorker(DeviceType.FAT_SCALE, FatScaleOtaWorker.class);
        WorkRegisterCenter.registerPairWorker(DeviceType.FAT_SCALE, FatScalePairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.FAT_SCALE, FatScaleWorker.class);

        WorkRegisterCenter.registerPairWorker(DeviceType.BLOOD_PRESSURE, BPPairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.BLOOD_PRESSURE, BPSyncWorker.class);

        WorkRegisterCenter.registerPairWorker(DeviceType.PEDOMETER, PedometerPairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.PEDOMETER, PedometerWorker.class);

        WorkRegisterCenter.registerListenerMap(DeviceType.PEDOMETER, new PedometerDataListener());
        WorkRegisterCenter.registerListenerMap(DeviceType.BLOOD_PRESSURE, new DeviceBusinessListener());
        WorkRegisterCenter.registerListenerMap(DeviceType.FAT_SCALE, new FatScaleDeviceListener());
    }

    /**
     * Tells the decoder which bean class to build for each incoming packet profile.
     * DAILY_MEASUREMENT_DATA is the only profile registered with the "list" key.
     */
    private void initPackageHandler() {

        //计步手环
        PackageDecoderHandler.register(PacketProfile.PEDOMETER_DEVIE_INFO, new PackageDecoderHandler.PackageDefine("", PedometerInfo.class));
        PackageDecoderHandler.register(PacketProfile.DAILY_MEASUREMENT_DATA, new PackageDecoderHandler.PackageDefine("list", PedometerData.class));
        PackageDecoderHandler.register(PacketProfile.PER_HOUR_MEASUREMENT_DATA, new PackageDecoderHandler.PackageDefine("", PedometerData.class));
        PackageDecoderHandler.register(PacketProfile.SLEEP_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSleepData.class));
        PackageDecoderHandler.register(PacketProfile.HEART_RATE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerHeartRateData.class));
        PackageDecoderHandler.register(PacketProfile.RUNNING_CALORIE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerRunningCalorieData.class));
        PackageDecoderHandler.register(PacketProfile.HEART_RATE_STATISTICS, new PackageDecoderHandler.PackageDefine("", PedometerHeartRateStatisticsData.class));
        PackageDecoderHandler.register(PacketProfile.SWIMMING_LAPS, new PackageDecoderHandler.PackageDefine("", SwimmingData.class));
        // Running heart-rate packets decode into the same bean class as plain heart-rate packets.
        PackageDecoderHandler.register(PacketProfile.RUNNING_HEART_RATE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerHeartRateData.class));
        PackageDecoderHandler.register(PacketProfile.RUNNING_STATUS_DATA, new PackageDecoderHandler.PackageDefine("", PedometerRunningData.class));
        PackageDecoderHandler.register(PacketProfile.BLOOD_OXYGEN_DATA, new PackageDecoderHandler.PackageDefine("", PedometerOxygen.class));
        PackageDecoderHandler.register(PacketProfile.SPORTS_MODE_NOTIFY, new PackageDecoderHandler.PackageDefine("", SportsModeData.class));
        PackageDecoderHandler.register(PacketProfile.SPORTS_STATUS_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSportsData.class));
        PackageDecoderHandler.register(PacketProfile.SPORTS_PACE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSportsPace.class));
        PackageDecoderHandler.register(PacketProfile.SPORTS_HEART_RATE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSportsHeartRateData.class));
        PackageDecoderHandler.register(PacketProfile.SPORTS_CALORIE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSportsCalorieData.class));
        PackageDecoderHandler.register(PacketProfile.HEART_BEAT_DATA, new PackageDecoderHandler.PackageDefine("", PedometerHeartbeatData.class));
        PackageDecoderHandler.register(PacketProfile.NEW_MEASURE_DATA, new PackageDecoderHandler.PackageDefine("", NewMeasureData.class));

    }

    /**
     * Initializes ANCS with the app context and registers its message-reminder and phone-state
     * listeners. destroy unregisters exactly these two.
     */
    private void initService() {
        ANCSService.getInstance().init(LDAppHolder.getContext());
        ANCSService.getInstance().registerMessageRemindListener();
        ANCSService.getInstance().registerPhoneStateListener();
    }


    @Override
    public int getUnit(String macAddress) {
        DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(macAddress, DeviceUnitCfg.class.getSimpleName());
        if (deviceSetting == null) {
            return NetUnitType.KG.getNetUnitTypeCommand();
        }
        DeviceUnitCfg deviceUnitCfg = JSON.parseObject(deviceSetting.getContent(), DeviceUnitCfg.class);
        return deviceUnitCfg.getUnit();
    }

    @Override
    public void setUnit(String macAddress, UnitType unitType, OnSettingCallBack onSettingCallBack) {
        Device device = RepositoryFactory.deviceRepository().get(macAddress);
        if (device == null) {
            onSettingCallBack.onFailure(ErrorCode.DEVICE_NOT_FOUND.getCode());
            return;
        }
        DevicePushClient.setWeightUnit(device, unitType, onSettingCallBack);
    }

    @Override
    public void checkDeviceFirmwareUpgrade(final String macAddress, OnCheckUpgradeCallback onDeviceUpgradeCheckCallback) {
        deviceOTAService.checkFirmwareUpgrade(macAddress, onDeviceUpgradeCheckCallback);
    }

    @Override
    public DeviceConnectState checkDeviceConnectState(String macAddress) {
        return bleManager.checkDeviceConnectState(macAddress);
    }

    @Override
    public boolean isOpenBluetooth() {
        return bleManager.isOpenBluetooth();
    }


    @Override
    public void upgradeDeviceFirmware(String macAddress, String targetVersion, final UpgradeStateListener listener) {
        if (!hasInit) {
            return;
        }
        deviceOTAService.upgradeDevice(macAddress, targetVersion, new UpgradeStateListener() {
            @Override
            public void onStart() {
                stopDataReceive();
                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onFinish(boolean b, int i, String s) {
                restartDataReceive();
                if (listener != null)
                    listener.onFinish(b, i, s);
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null)
                    listener.onProgress(progress);
            }
        });
    }

    @Override
    public void interruptUpgradeDeviceFirmware(String macAddress) {
        if (!hasInit) {
            return;
        }
        deviceOTAService.interruptUpgrade(macAddress);
    }

    @Override
    public void setHeartRateSwitch(String macAddress, HeartRateSwitch heartRateSwitch, OnSettingCallBack onSettingCallBack) {
        Device device = RepositoryFactory.deviceRepository().get(macAddress);
        if (device == null) {
            onSettingCallBack.onFailure(ErrorCode.DEVICE_NOT_FOUND.getCode());
            return;
        }
        DevicePushClient.setHeartRateSwitch(device, heartRateSwitch, onSettingCallBack);
    }

    @Override
    public int getHeartRateSwitch(String macAddress) {
        DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(macAddress, DeviceHeartRateCfg.class.getSimpleName());
        if (deviceSetting == null) {
            return HeartRateSwitch.CLOSE.getCommand();
        }
        DeviceHeartRateCfg deviceHeartRateCfg = JSON.parseObject(deviceSetting.getContent(), DeviceHeartRateCfg.class);
        return deviceHeartRateCfg.getState();
    }

    @Override
    public void readDeviceVoltage(String macAddress, OnDeviceReadListener deviceReadListener) {
        DevicePushClient.readDeviceVoltage(macAddress, deviceReadListener);
    }

    /**
     * In this class it is called only from the constructor, with true. The false branch switches
     * file logging off and passes a null tag.
     */
    private void enableWriteDebug(boolean isEnable) {
        if (bleManager != null) {
            if (isEnable) {
                bleManager.enableWriteDebugMessageToFiles(true, "calrovia bluetooth");
            } else {
                bleManager.enableWriteDebugMessageToFiles(false, null);
            }
        }
    }

    @Override
    public void syncDeviceFromService(final OnSyncDeviceCallback onSyncDeviceCallback) {
        long timestamp = 0L;
        DeviceNetManager.getInstance().syncDownload(timestamp, new IRequestCallBack<SyncDownloadResponse>() {
            @Override
            public void onRequestSuccess(SyncDownloadResponse syncDownloadResponse) {
                boolean result = DeviceManagerUtils.saveSyncDataFromServer(syncDownloadResponse.getSyncFromServerData());
                if (result)
                    restartDataReceive();
                if (onSyncDeviceCallback != null) {
                    onSyncDeviceCallback.onSyncDeviceSuccess(getBondedDevices());
                }
            }

            @Override
            public void onRequestError(int businessCode, String errorMessage, SyncDownloadResponse httpBaseResponse) {
                if (onSyncDeviceCallback != null) {
                    onSyncDeviceCallback.onSyncDeviceFailed(businessCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void destroy() {
        //退出时，关闭数据监听
        stopDataReceive();
        ANCSService.getInstance().unregisterMessageRemindListener();
        ANCSService.getInstance().unregisterPhoneStateListener();
    }

    @Override
    public void startScanWifi(String macAddress) {
        bleManager.startScanWifi(macAddress);
    }

    @Override
    public void startConfigWifi(String macAddress, String ssid, byte[] password, int mode) {
        bleManager.startConfigWifi(macAddress, ssid, password, mode);
    }

    @Override
    public void getWifiConnectStatus(String macAddress) {
        bleManager.getWifiConnectStatus(macAddress);
    }

    @Override
    public void isConfigWifi(String macAddress) {
        bleManager.isConfigWifi(macAddress);
    }

    @Override
    public void resetWifi(String macAddress) {
        bleManager.resetWifi(macAddress);
    }


    @Override
    public List<? extends BaseDeviceConfig> getDeviceSettings(String mac, Class<? extends BaseDeviceConfig> clazz) {
        Objects.requireNonNull(mac, "mac");
        Objects.requireNonNull(clazz, "clazz");

        Device deviceEntity = RepositoryFactory.deviceRepository().getByMac(mac);
        if (deviceEntity == null) {
            return null;
        }

        // The setting is looked up by the device's id and the simple name of the requested class.
        // For example, PedometerNightMode reads the row named "PedometerNightMode".
        DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(deviceEntity.getId(), clazz.getSimpleName());
        if (deviceSetting == null) {
            return Collections.emptyList();
        }
        String content = deviceSetting.getContent();
        if (StringUtils.isEmpty(content)) {
            return Collections.emptyList();
        }

        // The content is parsed once only to check its shape. A JSON array such as two reminder
        // objects yields a two-element list; a single object yields a one-element fixed-size list.
        Object item = JSON.parse(content);
        if(item instanceof JSONArray){
            return JSON.parseArray(content, clazz);
        }else{
            return Arrays.asList(JSON.parseObject(content, clazz));
        }
    }

    @Override
    public void setDeviceSettings(String mac, BaseDeviceConfig config, OperateType optType, OnSettingCallBack listener) {

        Objects.requireNonNull(mac, "mac");
        Objects.requireNonNull(config, "config");
        Objects.requireNonNull(optType, "optType");
        if (!hasInit) {
            if (listener != null) {
                listener.onFailure(ErrorCode.UNINITIALIZED.getCode());
            }
            return;
        }
        // The device is found with getByMac, the same lookup getDeviceSettings uses, so its id
        // keys the stored setting read later.
        final Device device = RepositoryFactory.deviceRepository().getByMac(mac);
        if (device == null) {
            if (listener != null) {
                listener.onFailure(ErrorCode.DEVICE_NOT_FOUND.getCode());
            }
            return;
        }

        //设备是否在线
        if (DeviceSyncCentre.getInstance().checkConnectState(mac) != DeviceConnectState.CONNECTED_SUCCESS) {
            if (listener != null) {
                listener.onFailure(ErrorCode.DEVICE_NOT_CONNECTED.getCode());
            }
            return;
        }

        if(device.getDeviceType() != DeviceType.PEDOMETER){
            if (listener != null) {
                listener.onFailure(ErrorCode.DEVICE_NOT_SUPPORT.getCode());
            }
            return;
        }

        if (config == null || optType == null) {
            if (listener != null) {
                listener.onFailure(ErrorCode.PARAMS_ERROR.getCode());
            }
            return;
        }
        try{

            // This changes the caller's config object: it keeps the new operate type after the
            // call. The type is set first so that it is in place when serializeToBytes runs.
            config.setOperateType(optType);
            byte[] sendData = config.serializeToBytes(device.getId(), mac);
            // A config that serializes to null is treated as a parameter error, and nothing is
            // sent.
            if (sendData == null) {
                if (listener != null) {
                    listener.onFailure(ErrorCode.PARAMS_ERROR.getCode());
                }
                return;
            }

            // The push message carries the config's own packet profile as its type, so the device
            // can tell which setting the bytes describe.
            BasePushMessage pushMessage = new BasePushMessage();
            pushMessage.setPushType(config.getPacketProfile());
            pushMessage.setPushData(sendData);
            pushMessage.setPushMacAddress(mac);

            // The caller hears of success only after two stages: the device accepts the push, then
            // the server accepts the upload. A device failure passes its own code through
            // unchanged.
            PushCentre.getInstance().sendPushMessageNotify(mac, pushMessage, new OnSettingCallBack() {
                @Override
                public void onSuccess(final String macAddress) {
                    //读取已保存的设置
                    DeviceSetting deviceSetting = RepositoryFactory.getDeviceSettingRepository().get(device.getId(), config.getClass().getSimpleName());
                    //更新设备信息到服务器接口
                    DeviceNetManager.getInstance().updateDeviceInformation(null, Arrays.asList(deviceSetting), new IRequestCallBack<UploadDeviceInformationResponse>() {
                        @Override
                        public void onRequestSuccess(UploadDeviceInformationResponse uploadDeviceInformationResponse) {
                            if (listener != null) {
                                listener.onSuccess(macAddress);
                            }
                        }

                        @Override
                        public void onRequestError(int i, String s, UploadDeviceInformationResponse uploadDeviceInformationResponse) {
                            if (listener != null) {
                                listener.onFailure(ErrorCode.NET_ERR.getCode());
                            }
                        }
                    });

                }

                @Override
                public void onFailure(int errorCode) {
                    if (listener != null) {
                        listener.onFailure(errorCode);
                    }
                }
            });

        } catch (DeviceSettingException e) {
            if (listener != null) {
                listener.onFailure(e.getCode());
            }
        }
    }

    @Override
    public void refreshBleState() {
        bleManager.refreshBleState();
    }

    /**
     * 注册数据接收与连接状态回调
     */
    @Override
    public void registerDataReceiveCallBack(BleReceiveCallback bleReceiveCallback) {
        // A null callback is skipped, but data receiving is restarted in either case.
        if (bleReceiveCallback != null) {
            registerMeasureDataCallback(bleReceiveCallback.getReceiveListener());
            registerDeviceConnectStateCallback(bleReceiveCallback.getConnectStateListener());
        }
        restartDataReceive();
    }

    @Override
    public void uploadLog() {
        //这里简单采用ID作为日志上传的参数，代表上传指定用户的日志
        LSLog.upload(LOG_UPLOAD_URL, LDAppHolder.getAppKey(), "", LDAppHolder.getUserId() + "", null);
    }

    @Override
    public void setDebug(boolean isDebug) {
        LSLog.setDebug(isDebug);
    }

    /**
     * Context comes from LDAppHolder for ANCS and bleManager.initialize, and from the argument for
     * the broadcast receiver. hasInit is set last, so if any step throws, the next login repeats
     * every step, including registrations that already ran.
     */
    private void init(Context context) {
        //只初始化一次
        if (!hasInit) {
            //注册解析所需的Worker
            initWorkerHandler();
            //注册解析所需的Package
            initPackageHandler();
            //其他Service注册
            initService();
            bleManager.initialize(LDAppHolder.getContext());
            bleManager.registerBluetoothBroadcastReceiver(context);
            bleManager.registerMessageService();
            // This is what ties connection events to pushSettings below.
            registerDeviceConnectStateCallback(pushSettingListener);
            BluetoothStatusChangeTrigger.getInstance().startBluetoothBroadcastReceiver();
            hasInit = true;
        }
    }


    /**
     * 设备连接成功时，推送之前保存的设置
     */
    private class PushSettingListener implements OnDeviceConnectStateListener {
        @Override
        public void onDeviceConnectStateChange(String mac, DeviceConnectState connectState) {
            if (connectState == DeviceConnectState.CONNECTED_SUCCESS){
                // The device list is scoped to the user id held by LDAppHolder, so a device bound
                // to another user is not matched.
                List<Device> deviceEntities = RepositoryFactory.deviceRepository().queryByUser(LDAppHolder.getUserId());
                if(deviceEntities != null && deviceEntities.size() >= 0){
                    for (Device deviceEntity:deviceEntities){
                        // MACs must match exactly by String.equals, so a difference in letter case
                        // means no match. If two stored entries share the MAC, the settings are
                        // pushed twice.
                        if(deviceEntity.getMac().equals(mac) && connectState == DeviceConnectState.CONNECTED_SUCCESS && deviceEntity.getDeviceType() == DeviceType.PEDOMETER){
                            pushSettings(mac);
                        }
                    }
                }
            }
        }



        @Override
        public void onReceiveWifiConfigInfo(int networkTaskCode, String dataSn) {

        }

        @Override
        public void onReceiveWifiConnectState(WifiState wifiState) {

        }

        @Override
        public void onReceiveWifiScanResult(WifiInfo wifiInfo) {

        }

        @Override
        public void onReceiveWifiScanEnd() {

        }
    }

    /**
     * Pushes the 14 pedometer setting classes one after another. Each goes through
     * setDeviceSettings with a null listener, so a class with nothing stored, or a failed send,
     * produces no report.
     */
    private void pushSettings(String mac){
        pushSetting(mac, PedometerCallReminderInfo.class);
        pushSetting(mac, PedometerDialPeaceInfo.class);
        pushSetting(mac, PedometerEncourage.class);
        pushSetting(mac, PedometerEventReminder.class);
        pushSetting(mac, PedometerHeartRateAlert.class);
        pushSetting(mac, PedometerHeartRateSwitch.class);
        pushSetting(mac, PedometerMessageRemind.class);
        pushSetting(mac, PedometerNightMode.class);
        pushSetting(mac, PedometerNoDisturbMode.class);
        pushSetting(mac, PedometerSceenContent.class);
        pushSetting(mac, PedometerScreenDirection.class);
        pushSetting(mac, PedometerSedentaryInfo.class);
        pushSetting(mac, PedometerTimeFormat.class);
        pushSetting(mac, PedometerWearingInfo.class);
    }

    private void pushSetting(String mac, Class<? extends  BaseDeviceConfig> clz) {
        // Null means the MAC is not a known device, and then nothing is pushed. An empty list also
        // pushes nothing.
        List<? extends BaseDeviceConfig> deviceConfigList = getDeviceSettings(mac, clz);
        if(deviceConfigList != null){
            for (BaseDeviceConfig deviceConfig: deviceConfigList
                 ) {
                // One object is reused for both calls. setDeviceSettings overwrites its operate
                // type each time, so the ADD call replaces the DELETE type. The ADD is issued
                // right after the DELETE, without waiting for a result, because no listener is
                // passed.
                if(deviceConfig instanceof PedometerEventReminder){//事件提醒先删除再添加，并保留原开关状态
                    PedometerEventReminder pedometerEventReminder = (PedometerEventReminder) deviceConfig;
                    boolean isOpen = pedometerEventReminder.isEnable();
                    // getInstance returns this same singleton, so this takes the full
                    // setDeviceSettings path, including the hasInit, connection and pedometer
                    // checks.
                    getInstance().setDeviceSettings(mac, deviceConfig, OperateType.DELETE, null);
                    pedometerEventReminder.setEnable(isOpen);
                }
                getInstance().setDeviceSettings(mac, deviceConfig, OperateType.ADD, null);
            }
        }
    }

}
