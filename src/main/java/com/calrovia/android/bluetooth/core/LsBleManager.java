/*
 * A single shared instance forwards search, pairing, data-sync and logging calls to the
 * business-centre singletons and keeps no device state of its own. initialize must run first. It
 * fixes the context, sets up the system Bluetooth layer and the scan, pair, push and sync centres,
 * then records whether the adapter is on. The static currentBluetoothState is written by
 * refreshBleState and by the adapter receiver, so it holds whichever ran last. The receiver also
 * drives the connect and sync centres when the adapter turns off or back on.
 */
package com.calrovia.android.bluetooth.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.PairedConfirmInfo;
import com.calrovia.android.bluetooth.core.business.ConnectCentre;
import com.calrovia.android.bluetooth.core.business.pair.DevicePairCentre;
import com.calrovia.android.bluetooth.core.business.push.PushCentre;
import com.calrovia.android.bluetooth.core.business.scan.BleScanCentre;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.business.sync.ReceiveDataCallback;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.android.bluetooth.core.system.broadcast.BleBroadcastReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's entry point: search, pairing, data sync and the scale's Wi-Fi set-up, each handed to
 * its business centre.
 */
public class LsBleManager {
    /** The adapter state last seen by the broadcast receiver (BluetoothAdapter.STATE_*). */
    public static int currentBluetoothState = BluetoothAdapter.STATE_OFF;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LsBleManager instance;
    private Context appContext;
    /**
     * Keys are upper-cased MAC addresses, so "aa:bb" and "AA:BB" share one entry, and a later call
     * for the same device replaces the earlier type.
     */
    private final Map<String, GattServiceType> gattServiceTypes = new HashMap<>();
    /**
     * Non-null once registerBluetoothBroadcastReceiver has run; that method checks it so that the
     * receivers are registered only once.
     */
    private BroadcastReceiver bluetoothReceiver;

    /**
     * Synchronized so that two threads making the first call still get the same instance.
     */
    public static synchronized LsBleManager getInstance() {
        if (instance == null) {
            instance = new LsBleManager();
        }
        return instance;
    }

    public synchronized void initialize(Context context) {
        // A null context returns before any centre is touched, so appContext keeps its earlier
        // value, which is null on a first call.
        if (context == null) {
            return;
        }
        // The application context is preferred so that the long-lived centres do not hold a
        // shorter-lived context; the given context is used only when that lookup returns null.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The system layer is set up before the centres, and refreshBleState runs last because it
        // reads the adapter through this layer.
        SystemBluetoothlayer.getInstance().initWithContext(appContext);
        BleScanCentre.getInstance().initBusinessCentre(appContext, null);
        DevicePairCentre.getInstance().initBusinessCentre(appContext, null);
        PushCentre.getInstance().initBusinessCentre(appContext, null);
        DeviceSyncCentre.getInstance().initialize(appContext);
        refreshBleState();
    }

    public boolean isOpenBluetooth() {
        return SystemBluetoothlayer.getInstance().isBluetoothEnabled();
    }

    public void refreshBleState() {
        // Only ON or OFF is stored here; the TURNING_ON and TURNING_OFF states reach the field
        // only through the broadcast receiver.
        currentBluetoothState = isOpenBluetooth() ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
    }

    /**
     * Follows the adapter (when it turns off every worker is told, when it turns on sync resumes)
     * and the screen (reconnects back off while it is off).
     */
    public synchronized void registerBluetoothBroadcastReceiver(Context context) {
        // The guard covers both receivers, so a repeated call registers neither again.
        if (bluetoothReceiver != null || context == null) {
            return;
        }
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // An intent with no state extra counts as STATE_OFF and so triggers the off
                // handling below.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                currentBluetoothState = state;
                if (state == BluetoothAdapter.STATE_OFF) {
                    ConnectCentre.getInstance().bluetoothOffHandle();
                } else if (state == BluetoothAdapter.STATE_ON && DeviceSyncCentre.getInstance().isSyncing()) {
                    DeviceSyncCentre.getInstance().startupDataSync();
                }
            }
        };
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        app.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        // This receiver is not kept in a field, so the guard above is what stops it from being
        // registered twice.
        app.registerReceiver(new BleBroadcastReceiver(), screen);
    }

    public void registerMessageService() {
        // Runs the push-centre set-up again with the stored context, which is still null if
        // initialize has not succeeded.
        PushCentre.getInstance().initBusinessCentre(appContext, null);
    }

    // ---------------------------------------------------------------- search

    public void searchDevice(List<DeviceType> deviceTypes, BroadcastType broadcastType, SearchCallback callback) {
        BleScanCentre.getInstance().scanBleDevice(broadcastType, deviceTypes, callback);
    }

    public void stopSearch() {
        BleScanCentre.getInstance().stopScanBleDevice();
    }

    // ---------------------------------------------------------------- pairing

    public boolean pairDevice(LsDeviceInfo deviceInfo, PairCallback callback) {
        return DevicePairCentre.getInstance().pairingBleDevice(deviceInfo, callback);
    }

    public boolean unbindDevice(LsDeviceInfo deviceInfo, PairCallback callback) {
        return DevicePairCentre.getInstance().unpairingBleDevice(deviceInfo, callback);
    }

    public void cancelDevicePairing(LsDeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            DevicePairCentre.getInstance().cancelPairingProcess(deviceInfo.getMacAddress());
        }
    }

    public void registeringDeviceID(String mac, String deviceId, DeviceRegisterState state) {
        DevicePairCentre.getInstance().setPairingDeviceId(mac, deviceId, state);
    }

    /**
     * Answers a pairing step that waits on the app (confirmation, random number).
     */
    public int inputOperationCommand(String mac, OperationCommand command, Object value) {
        // A null command makes the switch throw NullPointerException, and CMD_DEVICE_ID and other
        // unlisted commands return -1.
        switch (command) {
            case CMD_PAIRED_CONFIRM:
                // For this command, value must be a PairedConfirmInfo: another type throws
                // ClassCastException, and null throws at getUserNumber.
                PairedConfirmInfo info = (PairedConfirmInfo) value;
                DevicePairCentre.getInstance().setPairingConfirm(mac, info.getUserNumber(), info.getState());
                return 0;
            case CMD_RANDOM_NUMBER:
            case CMD_VERIFY_DEVICE:
                // The value is sent as text: the Integer 123456 becomes "123456", and null becomes
                // the string "null".
                return DevicePairCentre.getInstance().setPairingRandom(mac, String.valueOf(value));
            default:
                return -1;
        }
    }

    // ---------------------------------------------------------------- data sync

    public void setMeasureDevices(List<LsDeviceInfo> devices) {
        DeviceSyncCentre.getInstance().setMeasureDevices(devices);
    }

    public void startDataReceiveService(ReceiveDataCallback callback) {
        // The callback is set before sync starts, so data from the first connection has somewhere
        // to go.
        DeviceSyncCentre.getInstance().setmReceiveDataCallback(callback);
        DeviceSyncCentre.getInstance().startupDataSync();
    }

    public void stopDataReceiveService() {
        DeviceSyncCentre.getInstance().stopDataSync();
    }

    public DeviceConnectState checkDeviceConnectState(String mac) {
        return DeviceSyncCentre.getInstance().checkConnectState(mac);
    }

    public void setEnableGattServiceType(String mac, GattServiceType type) {
        if (mac != null) {
            gattServiceTypes.put(mac.toUpperCase(), type);
            // Only CALL_SERVICE turns data sync off for the device; any other type, including
            // null, turns it back on.
            DeviceSyncCentre.getInstance().setDisableDataSyncDevice(mac, type == GattServiceType.CALL_SERVICE);
        }
    }

    // ---------------------------------------------------------------- scale Wi-Fi
    // Wi-Fi set-up goes to scales that speak the Netstrap commands; the scales served here have
    // no Wi-Fi, so these requests are logged and go no further.

    public void startScanWifi(String mac) {
        setLogMessage("startScanWifi " + mac + ": no Wi-Fi scale connected");
    }

    public void startConfigWifi(String mac, String ssid, byte[] bssid, int password) {
        setLogMessage("startConfigWifi " + mac + ": no Wi-Fi scale connected");
    }

    public void getWifiConnectStatus(String mac) {
        setLogMessage("getWifiConnectStatus " + mac + ": no Wi-Fi scale connected");
    }

    public void resetWifi(String mac) {
        setLogMessage("resetWifi " + mac + ": no Wi-Fi scale connected");
    }

    public boolean isConfigWifi(String mac) {
        // Always false, since no Wi-Fi scale is served.
        return false;
    }

    // ---------------------------------------------------------------- logging

    public void enableWriteDebugMessageToFiles(boolean enable, String path) {
        // Only logs the flag and the path; nothing here writes a file.
        Log.i("LsBleManager", "debug message to files " + enable + " " + path);
    }

    public void setLogMessage(String msg) {
        Log.i("LsBleManager", msg);
    }
}
