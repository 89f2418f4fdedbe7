/*
 * Implements the search, bind, unbind and data-receive part of ILZDeviceService on LsBleManager
 * and the device repositories, leaving the rest to subclasses. Receiving is one Bluetooth-layer
 * service fed with the bound device list. restartDataReceive stops it, reloads the user's bound
 * devices and starts it again with receiveDataCallback. That callback passes measurements to one
 * listener and connection and Wi-Fi events to every connect-state listener. A bind stops search
 * and receiving first. A pairing that fails to start, an interrupted bind and a successful unbind
 * each call restartDataReceive, rebuilding the measured devices from the repository.
 */
package com.calrovia.device.scale.application.service;

import android.util.Log;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.SearchCallback;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.business.sync.ReceiveDataCallback;
import com.calrovia.android.bluetooth.core.enums.DataType;
import com.calrovia.android.bluetooth.core.enums.WifiState;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.interfaces.OnDeviceMeasureDataListener;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.device.scale.application.constant.PairRandomStatus;
import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;
import com.calrovia.device.scale.application.device.product.DisplayProduct;
import com.calrovia.device.scale.application.interfaces.ILZDeviceService;
import com.calrovia.device.scale.application.interfaces.callback.BindResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.DefaultPairCallback;
import com.calrovia.device.scale.application.interfaces.callback.OnResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.SearchResultCallback;
import com.calrovia.device.scale.application.interfaces.listener.OnDeviceConnectStateListener;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.UnBindDeviceResponse;
import com.calrovia.device.scale.utils.ObjectConvertTool;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Search, bind and unbind, and data receiving for the bound devices. Data receiving runs for the
 * user's bound devices; a bind stops it, and it restarts when the bind ends.
 */
public abstract class LZDeviceBindService implements ILZDeviceService {
    private static final String TAG = "LZDeviceBindService";

    /**
     * The single measurement listener; a new registration replaces it, and while it is null
     * measurements are only logged.
     */
    private OnDeviceMeasureDataListener measureDataListener;
    /**
     * Copy-on-write, so the event loops below iterate a snapshot: a listener added during
     * dispatch, from any thread, causes no ConcurrentModificationException.
     */
    private final List<OnDeviceConnectStateListener> connectStateListeners = new CopyOnWriteArrayList<>();

    /**
     * Reports each device found that is of a product in the list (every device type when the list
     * is empty).
     */
    @Override
    public void searchDevice(List<DisplayProduct> products, final SearchResultCallback callback) {
        // Builds the device types to look for, without duplicates: two products with code 02 add
        // one type.
        List<DeviceType> deviceTypes = new ArrayList<>();
        if (products != null) {
            for (DisplayProduct product : products) {
                for (DeviceType type : DeviceType.values()) {
                    // Ids match case-insensitively, and a null product code matches nothing
                    // because equalsIgnoreCase(null) is false.
                    if (type.getId().equalsIgnoreCase(product.getProductTypeCode()) && !deviceTypes.contains(type)) {
                        deviceTypes.add(type);
                    }
                }
            }
        }
        // When nothing matched (a null or empty list, or only unknown codes such as 99), every
        // type except UNKNOWN is searched.
        if (deviceTypes.isEmpty()) {
            for (DeviceType type : DeviceType.values()) {
                if (type != DeviceType.UNKNOWN) {
                    deviceTypes.add(type);
                }
            }
        }
        // Each hit is wrapped for the app together with its RSSI; a null hit or a null callback is
        // dropped.
        LsBleManager.getInstance().searchDevice(deviceTypes, BroadcastType.ALL, new SearchCallback() {
            @Override
            public void onSearchResults(LsDeviceInfo deviceInfo) {
                if (callback != null && deviceInfo != null) {
                    callback.onSearchResult(new LSEDeviceInfo(deviceInfo), deviceInfo.getRssi());
                }
            }
        });
    }

    @Override
    public void stopSearch() {
        LsBleManager.getInstance().stopSearch();
    }

    /**
     * Pairs with a search result. The device id and the user binding come from the server on the
     * way (DefaultPairCallback); a pedometer asks for its pairing code through
     * onDevicePairingRequest, answered with inputCode.
     */
    @Override
    public void bindDeviceBySearchResult(LSEDeviceInfo deviceInfo, BindResultCallback callback) {
        // Order matters: search and receiving stop before pairDevice, and every path that gives up
        // on the bind has to call restartDataReceive to get receiving back.
        stopSearch();
        stopDataReceive();
        LsDeviceInfo lsDeviceInfo = deviceInfo.getLsDeviceInfo();
        // false means pairing never started; receiving comes back at once and the callback gets
        // code -1.
        if (!LsBleManager.getInstance().pairDevice(lsDeviceInfo, new DefaultPairCallback(callback, lsDeviceInfo))) {
            restartDataReceive();
            if (callback != null) {
                callback.onFailed(-1, "pairing not started");
            }
        }
    }

    @Override
    public void interruptBindDevice(LSEDeviceInfo deviceInfo) {
        // A null search result skips the cancel but still restarts receiving.
        if (deviceInfo != null) {
            LsBleManager.getInstance().cancelDevicePairing(deviceInfo.getLsDeviceInfo());
        }
        restartDataReceive();
    }

    /**
     * Answers a device's request for a pairing code.
     */
    @Override
    public PairRandomStatus inputCode(String code, String macAddress) {
        // The code goes to the device as a random-number command; the returned int is mapped, with
        // anything unknown becoming CODE_ERROR.
        return PairRandomStatus.fromStatus(LsBleManager.getInstance().inputOperationCommand(macAddress, OperationCommand.CMD_RANDOM_NUMBER, code));
    }

    /**
     * Unbinds on the server; once it agrees, the device and its settings are removed here and data
     * receiving goes on without it.
     */
    @Override
    public void unBindDevice(final String deviceId, final OnResultCallback callback) {
        // Local state changes only on server success; an error is passed on and nothing here is
        // touched.
        DeviceNetManager.getInstance().unBindDevice(deviceId, new IRequestCallBack<UnBindDeviceResponse>() {
            @Override
            public void onRequestSuccess(UnBindDeviceResponse response) {
                // Both deletes run before restartDataReceive, so the list rebuilt from
                // getBondedDevices no longer holds this device.
                RepositoryFactory.getDeviceSettingRepository().delete(deviceId, LDAppHolder.getUserId());
                RepositoryFactory.deviceRepository().delete(deviceId);
                restartDataReceive();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onRequestError(int errorCode, String msg, UnBindDeviceResponse response) {
                if (callback != null) {
                    callback.onFailed(errorCode, msg);
                }
            }
        });
    }

    @Override
    public List<Device> getBondedDevices() {
        // Returns only the current user's devices, by the user id LDAppHolder holds.
        return RepositoryFactory.deviceRepository().queryByUser(LDAppHolder.getUserId());
    }

    @Override
    public Device getBondedDeviceByMac(String mac) {
        // Looked up by MAC alone, with no user filter.
        return RepositoryFactory.deviceRepository().getByMac(mac);
    }

    protected void registerMeasureDataCallback(OnDeviceMeasureDataListener listener) {
        // Replaces any earlier listener; null switches forwarding off.
        this.measureDataListener = listener;
    }

    /**
     * Listeners add up: the service's own settings listener and the app's both stay registered.
     */
    protected void registerDeviceConnectStateCallback(OnDeviceConnectStateListener listener) {
        // Null and already-registered listeners (by equals) are ignored, so registering twice does
        // not double every event.
        if (listener != null && !connectStateListeners.contains(listener)) {
            connectStateListeners.add(listener);
        }
    }

    /**
     * (Re)starts data receiving for the user's bound devices; with none bound it just stops.
     */
    @Override
    public void restartDataReceive() {
        LsBleManager manager = LsBleManager.getInstance();
        // Always stopped first, so a restart picks up a changed device list and the no-device case
        // ends stopped.
        manager.stopDataReceiveService();
        List<Device> devices = getBondedDevices();
        if (devices == null || devices.isEmpty()) {
            return;
        }
        List<LsDeviceInfo> infos = new ArrayList<>();
        for (Device device : devices) {
            // Each stored Device is converted to the Bluetooth layer's form.
            infos.add(ObjectConvertTool.device2LsDeviceInfo(device));
        }
        // The measured devices are set before the service starts with the shared callback.
        manager.setMeasureDevices(infos);
        manager.startDataReceiveService(receiveDataCallback);
    }

    @Override
    public void stopDataReceive() {
        LsBleManager.getInstance().stopDataReceiveService();
    }

    /**
     * Hands the sync's results to the registered listeners. A measurement goes out with the
     * DataType named like its class; one no DataType names is only logged.
     */
    private final ReceiveDataCallback receiveDataCallback = new ReceiveDataCallback() {
        @Override
        public void onReceiveDeviceMeasureData(BaseDeviceData data) {
            // Logged before the listener check, so data shows in the log even with no listener.
            ObjectConvertTool.showMsg(data);
            if (measureDataListener == null) {
                return;
            }
            DataType dataType;
            try {
                // A DataType constant must carry the exact simple name of the data class. valueOf
                // throws for any other name, and the catch turns that into a warning and a dropped
                // measurement.
                dataType = DataType.valueOf(data.getClass().getSimpleName());
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "no data type for " + data.getClass().getSimpleName());
                return;
            }
            measureDataListener.onReceiveDeviceMeasureData(dataType, data);
        }

        @Override
        public void onDeviceConnectStateChange(String macAddress, DeviceConnectState state) {
            // Each connect-state listener gets the event in registration order.
            for (OnDeviceConnectStateListener listener : connectStateListeners) {
                listener.onDeviceConnectStateChange(macAddress, state);
            }
        }

        @Override
        public void onReceiveWifiScanResult(WifiInfo wifiInfo) {
            // The Wi-Fi replies below fan out the same way to every listener.
            for (OnDeviceConnectStateListener listener : connectStateListeners) {
                listener.onReceiveWifiScanResult(wifiInfo);
            }
        }

        @Override
        public void onReceiveWifiScanEnd() {
            for (OnDeviceConnectStateListener listener : connectStateListeners) {
                listener.onReceiveWifiScanEnd();
            }
        }

        @Override
        public void onReceiveWifiConnectState(WifiState state) {
            for (OnDeviceConnectStateListener listener : connectStateListeners) {
                listener.onReceiveWifiConnectState(state);
            }
        }

        @Override
        public void onReceiveWifiConfigInfo(int type, String value) {
            // type and value reach listeners as networkTaskCode and dataSn.
            for (OnDeviceConnectStateListener listener : connectStateListeners) {
                listener.onReceiveWifiConfigInfo(type, value);
            }
        }
    };
}
