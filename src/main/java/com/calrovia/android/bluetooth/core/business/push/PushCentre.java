package com.calrovia.android.bluetooth.core.business.push;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;

import com.calrovia.android.bluetooth.core.BasePushListener;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.ConnectCentre;
import com.calrovia.android.bluetooth.core.business.IPackagePushListener;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pushes messages to connected devices: hands each to the device's worker and answers the
 * caller's listener when the device acknowledges, refuses or does not answer within TIMEOUT_MAX.
 */
public class PushCentre extends IMessagePushBusiness {
    private static PushCentre instance;

    private final Map<String, INewPushMessageListener> pushListeners = new ConcurrentHashMap<>();
    /** Pending listeners keyed by MAC + push type. */
    private final Map<String, BasePushListener> pending = new ConcurrentHashMap<>();
    private final Map<String, Runnable> timeouts = new ConcurrentHashMap<>();
    private Handler pushHandler;

    public static synchronized PushCentre getInstance() {
        if (instance == null) {
            instance = new PushCentre();
        }
        return instance;
    }

    private PushCentre() {
        HandlerThread thread = new HandlerThread("PushCentre");
        thread.start();
        pushHandler = new Handler(thread.getLooper());
    }

    public void postAction(Runnable runnable) {
        pushHandler.post(runnable);
    }

    private static String key(String mac, PacketProfile type) {
        return (mac == null ? "" : mac.toUpperCase()) + "#" + type;
    }

    @Override
    public void destoryInstance() {
        pending.clear();
        pushListeners.clear();
    }

    @Override
    public void registerPushCentreListener(String sendType, INewPushMessageListener listener) {
        pushListeners.put(sendType, listener);
    }

    @Override
    public void sendPushMessageNotify(final String macAddress, final BasePushMessage pushMessage, BasePushListener pushListener) {
        final BaseDeviceWorker worker = macAddress == null ? null : ConnectCentre.getInstance().getConnectWork(macAddress.toUpperCase());
        if (worker == null) {
            if (pushListener != null) {
                pushListener.onFailure(ErrorCode.DEVICE_NOT_CONNECTED.getCode());
            }
            return;
        }
        pushMessage.setPushMacAddress(macAddress);
        if (pushListener != null && pushMessage.getPushType() != null) {
            final String key = key(macAddress, pushMessage.getPushType());
            pending.put(key, pushListener);
            Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    finish(key, false, ErrorCode.SETTING_TIMEOUT.getCode(), macAddress);
                }
            };
            timeouts.put(key, timeout);
            pushHandler.postDelayed(timeout, TIMEOUT_MAX);
        }
        worker.setPushCentreCallback(callback);
        pushHandler.post(new Runnable() {
            @Override
            public void run() {
                worker.onPushMessageNotify(pushMessage);
            }
        });
    }

    private void finish(String key, boolean success, int code, String mac) {
        Runnable timeout = timeouts.remove(key);
        if (timeout != null) {
            pushHandler.removeCallbacks(timeout);
        }
        BasePushListener listener = pending.remove(key);
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(mac);
        } else {
            listener.onFailure(code);
        }
    }

    private final IPackagePushListener callback = new IPackagePushListener() {
        @Override
        public void onPushCommandResponse(String mac, DeviceDataPackage dataPackage, int code, boolean isHasNoPackage) {
            // the band answers a push with a package of the same command
            PacketProfile profile = dataPackage == null ? null : PacketProfile.fromCommand(dataPackage.getPacketCommand());
            finish(key(mac, profile), code == 0, code == 0 ? 0 : ErrorCode.DEVICE_RETRUN_FAIL.getCode(), mac);
        }

        @Override
        public void onDeviceConfigInfo(String mac, Object dataPackage, DeviceConfigInfoType deviceInfoType) {
            BasePushListener listener = pending.get(key(mac, PacketProfile.QUERY_DEVICE_CONFIG_INFO));
            if (listener != null) {
                listener.onConfigInfo(dataPackage);
            }
        }

        @Override
        public void onPushCommandWrite(String mac, byte[] value, UUID uuidService, UUID uuidCharacter, String msg) {
        }

        @Override
        public void onWriteSuccess(String mac, PacketProfile packetProfile) {
            finish(key(mac, packetProfile), true, 0, mac);
        }

        @Override
        public void onWriteFailure(String mac, PacketProfile packetProfile, ErrorCode errorCode) {
            finish(key(mac, packetProfile), false, errorCode == null ? ErrorCode.UNKNOWN_ERROR.getCode() : errorCode.getCode(), mac);
        }

        @Override
        public void onDeviceDisconnect(String mac) {
            String prefix = mac == null ? "" : mac.toUpperCase() + "#";
            for (String key : pending.keySet()) {
                if (key.startsWith(prefix)) {
                    finish(key, false, ErrorCode.ABNORMAL_DISCONNECT.getCode(), mac);
                }
            }
        }
    };

    @Override
    public IPackagePushListener getPushCentreCallback() {
        return callback;
    }

    @Override
    public int getCurrentPhoneState() {
        return 0;
    }

    @Override
    public void updateDeviceConnectionStateFromBroadcast(BluetoothDevice bleDevice, DeviceConnectState state) {
        if (state == DeviceConnectState.DISCONNECTED && bleDevice != null) {
            callback.onDeviceDisconnect(bleDevice.getAddress());
        }
    }
}
