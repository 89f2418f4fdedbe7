/*
 * A singleton that, once initialized, owns a background HandlerThread where every worker report is
 * decoded and forwarded to the app's ReceiveDataCallback. setMeasureDevices fixes which
 * upper-cased MACs count as bound. startupDataSync scans for the listed devices that have no
 * worker in ConnectCentre, and each scan hit for a listed MAC builds a sync worker, registers it
 * in ConnectCentre and starts its protocol queue. stopDataSync stops the scan, then unregisters
 * and disconnects the workers of listed devices. MACs with sync disabled are only recorded here
 * for others to query.
 */
package com.calrovia.android.bluetooth.core.business.sync;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.HandlerMessage;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ScanMode;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.ConnectCentre;
import com.calrovia.android.bluetooth.core.business.IScanDeviceListener;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.scan.BleScanCentre;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.parser.PackageDecoderHandler;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.WorkRegisterCenter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data sync: scans for the bound devices and keeps a sync worker (from WorkRegisterCenter)
 * connected to each one heard, decodes
 * what they report (PackageDecoderHandler for packet profiles) and hands it to the app's callback.
 */
public class DeviceSyncCentre implements IScanDeviceListener {
    private static DeviceSyncCentre instance;

    /**
     * Keys are upper-cased MACs; getMeasuredDeviceMap hands out this same map, so changes made
     * through it show up here.
     */
    private final Map<String, LsDeviceInfo> measuredDeviceMap = new ConcurrentHashMap<>();
    /**
     * Used as a set: only the presence of a key matters.
     */
    private final Map<String, Boolean> disableDataSyncDevices = new ConcurrentHashMap<>();
    private ReceiveDataCallback mReceiveDataCallback;
    private Context appContext;
    private Handler centreHandler;
    /**
     * Set by startupDataSync, even when no scan starts, and cleared by stopDataSync; scan hits are
     * ignored while it is false.
     */
    private boolean syncing;

    public static synchronized DeviceSyncCentre getInstance() {
        if (instance == null) {
            instance = new DeviceSyncCentre();
        }
        return instance;
    }

    public synchronized void initialize(Context context) {
        this.appContext = context;
        // Only the first call creates the thread and handler; later calls only replace the
        // context.
        if (centreHandler == null) {
            HandlerThread thread = new HandlerThread("DeviceSyncCentre");
            thread.start();
            centreHandler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Runs on the HandlerThread, so decoding and app callbacks never run on the
                    // reporting worker's thread.
                    handleListenerMessage(msg);
                }
            };
        }
    }

    public ReceiveDataCallback getmReceiveDataCallback() {
        return mReceiveDataCallback;
    }

    public void setmReceiveDataCallback(ReceiveDataCallback callback) {
        this.mReceiveDataCallback = callback;
    }

    public Map<String, LsDeviceInfo> getMeasuredDeviceMap() {
        return measuredDeviceMap;
    }

    /**
     * The devices to keep in sync, keyed by MAC address; replaces the former list.
     */
    public synchronized void setMeasureDevices(List<LsDeviceInfo> devices) {
        // Because the map is cleared first, devices left out of the new list stop being sync
        // targets, though connections they already have are not dropped here.
        measuredDeviceMap.clear();
        if (devices != null) {
            for (LsDeviceInfo device : devices) {
                if (device != null && device.getMacAddress() != null) {
                    measuredDeviceMap.put(device.getMacAddress().toUpperCase(), device);
                }
            }
        }
    }

    public boolean isDisableDataSyncDevice(String macAddress) {
        return macAddress != null && disableDataSyncDevices.containsKey(macAddress.toUpperCase());
    }

    public void setDisableDataSyncDevice(String macAddress, boolean disable) {
        if (disable) {
            // A null MAC throws a NullPointerException here, whereas isDisableDataSyncDevice
            // returns false for null.
            disableDataSyncDevices.put(macAddress.toUpperCase(), true);
        } else {
            disableDataSyncDevices.remove(macAddress.toUpperCase());
        }
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Scans for the listed devices that have no worker yet; each one heard advertising gets its
     * sync worker connected (a scale or monitor advertises only while it is in use).
     */
    public synchronized void startupDataSync() {
        if (appContext == null) {
            return;
        }
        // syncing is set before the early return, so a later scan hit is still accepted even when
        // this call starts no scan.
        syncing = true;
        Map<String, LsDeviceInfo> targets = new HashMap<>();
        for (LsDeviceInfo device : measuredDeviceMap.values()) {
            // Devices that already have a worker in ConnectCentre are skipped; with three listed
            // devices and one connected, the scan targets the other two.
            if (ConnectCentre.getInstance().getConnectWork(device.getMacAddress().toUpperCase()) == null) {
                targets.put(device.getMacAddress().toUpperCase(), device);
            }
        }
        // With nothing to look for, no scan starts and the scan caches are left as they are.
        if (targets.isEmpty()) {
            return;
        }
        BleScanCentre.getInstance().clearScanResultsCaches();
        BleScanCentre.getInstance().setScanTargetDevices(targets);
        // a search's filter (its device types, pairing broadcasts) must not hide the bound devices
        BleScanCentre.getInstance().setScanFilter(null, null);
        BleScanCentre.getInstance().startScan(ScanMode.SCAN_FOR_SYNC, this);
    }

    @Override
    public void onDeviceScanResults(String macAddress, LsDeviceInfo result) {
        // Hits after stopDataSync are ignored; the MAC is upper-cased to match the map keys.
        if (syncing && macAddress != null) {
            connect(macAddress.toUpperCase());
        }
    }

    @Override
    public void onBleScanResults(BleScanResults scanResults) {
    }

    @Override
    public void onScanFailure() {
    }

    @Override
    public void onScanTimeout() {
    }

    /** Connects a sync worker to a listed device that has none. */
    private synchronized void connect(String mac) {
        // The check is repeated under the lock because several scan hits for one device can
        // arrive; the first registers its worker in ConnectCentre and later ones return here.
        LsDeviceInfo device = measuredDeviceMap.get(mac);
        if (device == null || ConnectCentre.getInstance().getConnectWork(mac) != null) {
            return;
        }
        DeviceType deviceType = DeviceType.getDeviceType(device.getDeviceType());
        // newWorker returns null when the family has no sync class and throws
        // IllegalStateException when the class cannot be built.
        BaseDeviceWorker worker = newWorker(WorkRegisterCenter.getSyncClass(deviceType), mac, device);
        if (worker == null) {
            return;
        }
        DeviceBusinessListener listener = WorkRegisterCenter.getListener(deviceType);
        if (listener != null) {
            // The listener needs the centre's handler before the worker starts, or its reports
            // would be dropped.
            listener.setDeviceCentreHandler(centreHandler);
        }
        worker.setDeviceProcessListener(listener);
        worker.setPushCentreCallback(PushCentre.getInstance().getPushCentreCallback());
        // The worker is registered before connectDevice so the device counts as connected for
        // startupDataSync and later scan hits from the start.
        ConnectCentre.getInstance().addConnect(mac, worker);
        // An unrecognized protocol name gives UNKNOWN, whose data-sync stack is null.
        worker.connectDevice(mac, ProtocolType.getProtocolByName(device.getProtocolType()).getDataSyncProtocolStack(device),
                BusinessCentreStatus.SYNCING);
    }

    /**
     * Disconnects every sync worker.
     */
    public synchronized void stopDataSync() {
        // Cleared first so scan hits still arriving do not start new workers.
        syncing = false;
        BleScanCentre.getInstance().stopScan("data sync stopped");
        BleScanCentre.getInstance().clearScanResultsCaches();
        // Only listed devices are covered; a worker whose MAC was dropped from the list by
        // setMeasureDevices stays in ConnectCentre.
        for (LsDeviceInfo device : measuredDeviceMap.values()) {
            String mac = device.getMacAddress().toUpperCase();
            BaseDeviceWorker worker = ConnectCentre.getInstance().getConnectWork(mac);
            if (worker != null) {
                // Removed from ConnectCentre before the disconnect, so checkConnectState reports
                // DISCONNECTED for it once this returns.
                ConnectCentre.getInstance().removeConnect(mac);
                worker.disconnect();
            }
        }
    }

    public DeviceConnectState checkConnectState(String macAddress) {
        if (macAddress == null) {
            return DeviceConnectState.UNKNOWN;
        }
        BaseDeviceWorker worker = ConnectCentre.getInstance().getConnectWork(macAddress.toUpperCase());
        // A null MAC gives UNKNOWN, while a MAC with no worker gives DISCONNECTED.
        return worker == null ? DeviceConnectState.DISCONNECTED : worker.getDeviceConnectState();
    }

    static BaseDeviceWorker newWorker(Class<? extends BaseDeviceWorker> clazz, String mac, LsDeviceInfo device) {
        if (clazz == null) {
            return null;
        }
        try {
            Constructor<? extends BaseDeviceWorker> constructor = clazz.getConstructor(String.class, LsDeviceInfo.class, Context.class);
            // Uses the singleton's context, so initialize must run first or workers are built with
            // a null context.
            return constructor.newInstance(mac, device, getInstance().appContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create worker " + clazz.getName(), e);
        }
    }

    private void handleListenerMessage(Message msg) {
        // Messages that do not carry a HandlerMessage are ignored.
        if (!(msg.obj instanceof HandlerMessage)) {
            return;
        }
        HandlerMessage message = (HandlerMessage) msg.obj;
        // Read once, so a callback replaced mid-message cannot split one batch of decoded data
        // between two callbacks.
        ReceiveDataCallback callback = mReceiveDataCallback;
        switch (msg.arg1) {
            case 1:
                // Decoding runs even when no callback is set; its result is then discarded.
                List<BaseDeviceData> list = decode(message);
                if (callback != null) {
                    for (BaseDeviceData data : list) {
                        callback.onReceiveDeviceMeasureData(data);
                    }
                }
                break;
            case 3:
                IBaseDeviceWorker worker = message.getProtocolHandler();
                // The worker's source MAC is preferred whenever the worker was passed.
                String mac = worker != null ? worker.getSourceMacAddress() : message.getMacAddress();
                if (callback != null) {
                    callback.onDeviceConnectStateChange(mac, message.getConnectState());
                }
                break;
            case 5:
                if (callback != null) {
                    callback.onDeviceInformationNotify(message.getLsDevice());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a packet's hex data into the beans its profile is registered for, stamped with the
     * device it came from.
     */
    static List<BaseDeviceData> decode(HandlerMessage message) {
        List<BaseDeviceData> result = new ArrayList<>();
        // The profile selects the registered bean class and whether the data decodes to a list or
        // to a single record.
        PackageDecoderHandler.PackageDefine define = PackageDecoderHandler.getPackageDefine(message.getPacketType());
        if (define == null || !(message.getData() instanceof String)) {
            return result;
        }
        String data = (String) message.getData();
        try {
            // Class.newInstance needs an accessible no-argument constructor; if the bean cannot be
            // built, that is a setup problem and is rethrown unchecked.
            BaseDeviceData bean = define.getClazz().newInstance();
            if ("list".equals(define.getType())) {
                result.addAll(bean.decodeListFromData(data));
            } else {
                bean.decodeFromData(data);
                result.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            // a record the layouts do not describe is dropped, the rest of the sync goes on
            return result;
        }
        // Beans are stamped only when the message carries device info; otherwise they come back
        // without device and broadcast ids.
        LsDeviceInfo device = message.getLsDevice();
        for (BaseDeviceData bean : result) {
            if (device != null) {
                bean.setDeviceId(device.getDeviceId());
                bean.setBroadcastId(device.getBroadcastID());
            }
        }
        return result;
    }
}
