/*
 * Runs at most one bind or unbind session per device, keyed by the upper-cased MAC. A session
 * starts by building the family's pair worker through reflection, registering this centre as its
 * listener along with the caller's PairCallback, and starting the worker's protocol queue. The
 * app's answers (device id, confirmation, random number, unbind state) are routed back to the
 * worker by MAC. A session ends when the worker reports a pair or unbind result, or on cancel,
 * which also disconnects the worker. The centre reports itself busy while any session is open.
 */
package com.calrovia.android.bluetooth.core.business.pair;

import com.calrovia.android.bluetooth.core.PairCallback;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ManagerStatus;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.bean.constant.PairingInputRandomStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ProductUserInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.UnbindResultsStatus;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IDevicePairListener;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.WorkRegisterCenter;
import com.calrovia.android.bluetooth.pedometer.worker.PedometerPairWorker;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binding and unbinding: runs the pair worker WorkRegisterCenter names for the device's family
 * and relays its questions (device id, confirmation, random number) and result to the caller.
 */
public class DevicePairCentre extends IDevicesPairedBusiness implements IDevicePairListener {
    private static DevicePairCentre instance;

    /**
     * An entry here blocks a second start for the same device and is how the app's answers find
     * their worker.
     */
    private final Map<String, BaseDeviceWorker> workers = new ConcurrentHashMap<>();
    /**
     * Holds an entry only when the caller passed a listener, so a lookup may find nothing even
     * while a worker is running.
     */
    private final Map<String, PairCallback> callbacks = new ConcurrentHashMap<>();

    public static synchronized DevicePairCentre getInstance() {
        if (instance == null) {
            instance = new DevicePairCentre();
        }
        return instance;
    }

    /**
     * Normalizes keys so "aa:bb" and "AA:BB" reach the same session; null maps to the empty string
     * because ConcurrentHashMap rejects null keys.
     */
    private static String key(String mac) {
        return mac == null ? "" : mac.toUpperCase();
    }

    @Override
    public boolean pairingBleDevice(LsDeviceInfo deviceInfo, PairCallback listener) {
        return start(deviceInfo, listener, true);
    }

    @Override
    public boolean unpairingBleDevice(LsDeviceInfo deviceInfo, PairCallback listener) {
        return start(deviceInfo, listener, false);
    }

    private boolean start(LsDeviceInfo deviceInfo, PairCallback listener, boolean bind) {
        // A missing MAC, or a session already open for it, refuses the request with false and
        // leaves the existing session untouched.
        if (deviceInfo == null || deviceInfo.getMacAddress() == null || workers.containsKey(key(deviceInfo.getMacAddress()))) {
            return false;
        }
        DeviceType deviceType = DeviceType.getDeviceType(deviceInfo.getDeviceType());
        // Families with no registered pair worker cannot be bound or unbound here.
        Class<? extends BaseDeviceWorker> clazz = WorkRegisterCenter.getPairClass(deviceType);
        if (clazz == null) {
            return false;
        }
        BaseDeviceWorker worker;
        try {
            // The worker class needs a public (String, LsDeviceInfo, Context) constructor; if
            // there is none or construction throws, start returns false and nothing is registered.
            // The context is the inherited mAppContext.
            Constructor<? extends BaseDeviceWorker> constructor = clazz.getConstructor(String.class, LsDeviceInfo.class,
                    android.content.Context.class);
            worker = constructor.newInstance(deviceInfo.getMacAddress(), deviceInfo, mAppContext);
        } catch (ReflectiveOperationException e) {
            return false;
        }
        String mac = key(deviceInfo.getMacAddress());
        // The session is registered before connectDevice so that reports the worker raises while
        // connecting already find it and its callback.
        workers.put(mac, worker);
        if (listener != null) {
            callbacks.put(mac, listener);
        }
        worker.setDeviceProcessListener(this);
        ProtocolType protocol = ProtocolType.getProtocolByName(deviceInfo.getProtocolType());
        // An unrecognized protocol name falls back to the first protocol the device family lists;
        // if that list is empty, UNKNOWN remains and its pair and unbind stacks are the A6 ones.
        if (protocol == ProtocolType.UNKNOWN && !deviceType.getProtocolTypeList().isEmpty()) {
            protocol = deviceType.getProtocolTypeList().get(0);
        }
        worker.connectDevice(deviceInfo.getMacAddress(),
                bind ? protocol.getPairProtocolStack() : protocol.getUnbindProtocolStack(), BusinessCentreStatus.PAIRING);
        return true;
    }

    /**
     * Both maps are cleared before the disconnect, so anything the worker reports while
     * disconnecting finds no session.
     */
    private void finish(String mac) {
        BaseDeviceWorker worker = workers.remove(key(mac));
        callbacks.remove(key(mac));
        if (worker != null) {
            worker.disconnect();
        }
    }

    @Override
    public void setPairingDeviceId(String mac, String deviceId, DeviceRegisterState result) {
        BaseDeviceWorker worker = workers.get(key(mac));
        if (worker != null) {
            worker.setPairingDeviceId(deviceId, result);
        }
    }

    @Override
    public void setPairingConfirm(String mac, int userNumber, PairedConfirmState confirmState) {
        BaseDeviceWorker worker = workers.get(key(mac));
        if (worker != null) {
            worker.setPairingConfirm(userNumber, confirmState);
        }
    }

    @Override
    public int setPairingRandom(String mac, String randomSecret) {
        BaseDeviceWorker worker = workers.get(key(mac));
        // Only a PedometerPairWorker takes a typed-in random number; otherwise the status tells
        // apart no open session (FAIL_DEVICE_DISCONNECT) from a worker that does not use random
        // pairing.
        if (worker instanceof PedometerPairWorker) {
            return ((PedometerPairWorker) worker).setPairingRandom(randomSecret);
        }
        return worker == null ? PairingInputRandomStatus.FAIL_DEVICE_DISCONNECT : PairingInputRandomStatus.FAIL_DEVICE_NOT_RANDOM_PAIRING;
    }

    @Override
    public void setUnbindConfirm(String mac, UnbindResultsStatus unbindStatus) {
        BaseDeviceWorker worker = workers.get(key(mac));
        if (worker != null) {
            worker.setUnbindState(true);
        }
    }

    @Override
    public void cancelPairingProcess(String mac) {
        // The callback and worker are read before finish clears them; a cancel result (no device
        // info, code 4) is sent only if a session was open and had a listener.
        PairCallback callback = callbacks.get(key(mac));
        BaseDeviceWorker worker = workers.get(key(mac));
        finish(mac);
        if (callback != null && worker != null) {
            callback.onPairResults(null, 4);
        }
    }

    @Override
    public void cancelAllPairingProcess() {
        // The ConcurrentHashMap key set tolerates removal during iteration, so each cancel
        // removing its own entry does not break the loop.
        for (String mac : workers.keySet()) {
            cancelPairingProcess(mac);
        }
    }

    @Override
    public void releaseResources() {
        cancelAllPairingProcess();
    }

    @Override
    public ManagerStatus getDevicesCentreStatus() {
        // Reports DEVICE_PAIR while any session is open and FREE otherwise.
        return workers.isEmpty() ? ManagerStatus.FREE : ManagerStatus.DEVICE_PAIR;
    }

    // ------------------------------------------------------------------ from the pair workers

    @Override
    public void onPairingRequest(String mac, OperationCommand command) {
        // Relays the worker's request to the app with no extra data; without a registered callback
        // the request is not passed on.
        PairCallback callback = callbacks.get(key(mac));
        if (callback != null) {
            callback.onDeviceOperationCommandUpdate(mac, command, null);
        }
    }

    @Override
    public void onPairingConfirm(String mac) {
        PairCallback callback = callbacks.get(key(mac));
        if (callback != null) {
            callback.onDeviceOperationCommandUpdate(mac, OperationCommand.CMD_PAIRED_CONFIRM, null);
        }
    }

    /** Unbinding needs no answer from the app: it is confirmed at once. */
    @Override
    public void onUnbindConfirm(String mac) {
        // Confirms the unbind straight to the worker, the same call setUnbindConfirm makes for the
        // app.
        BaseDeviceWorker worker = workers.get(key(mac));
        if (worker != null) {
            worker.setUnbindState(true);
        }
    }

    @Override
    public void onDevicePairedResult(LsDeviceInfo deviceInfo, int result) {
        // deviceInfo must not be null, or getMacAddress throws a NullPointerException.
        String mac = deviceInfo.getMacAddress();
        PairCallback callback = callbacks.get(key(mac));
        // The session is closed by removing both entries; unlike finish, this does not call
        // disconnect on the worker.
        workers.remove(key(mac));
        callbacks.remove(key(mac));
        if (callback != null) {
            callback.onPairResults(deviceInfo, result);
        }
    }

    @Override
    public void onDeviceUnbindResult(LsDeviceInfo deviceInfo, int result) {
        String mac = deviceInfo.getMacAddress();
        PairCallback callback = callbacks.get(key(mac));
        workers.remove(key(mac));
        callbacks.remove(key(mac));
        if (callback != null) {
            // The integer result becomes a boolean: true only when it equals
            // UnbindResultsStatus.SUCCESS.
            callback.onUnbindResults(mac, result == UnbindResultsStatus.SUCCESS);
        }
    }

    /**
     * Config, setting and user-info reports play no part in pairing and are ignored.
     */
    @Override
    public void onDeviceConfigStateChange(LsDeviceInfo deviceInfo, DeviceConfigState configState, int code) {
    }

    @Override
    public void onDeviceSettingInfoUpdateResults(String mac, DeviceConfigInfoType type, int result) {
    }

    @Override
    public void onDeviceUserInfoUpdateResult(LsDeviceInfo deviceInfo, String mac, ProductUserInfoType userInfoType) {
    }
}
