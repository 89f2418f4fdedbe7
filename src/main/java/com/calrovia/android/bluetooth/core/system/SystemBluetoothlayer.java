/*
 * Wraps the platform Bluetooth stack in one lazily created singleton that handles adapter checks
 * and switching, LE scanning and GATT connections. Every adapter lookup goes through adapter(),
 * which uses the context stored by initWithContext when there is one. Scanning shares the scanning
 * flag and scanListener between the synchronized start and stop methods and the single
 * scanCallback object, which turns each result into a BleScanResults. Each connection gets its own
 * BluetoothGattCallback that forwards platform events, value bytes included, to an
 * OnBluetoothGattListener. Later discover, reconnect, disconnect and close calls take the
 * BluetoothGatt that connectBluetoothDevice returned.
 */
package com.calrovia.android.bluetooth.core.system;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.util.Log;

import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.constant.BluetoothStatus;
import com.calrovia.android.bluetooth.core.business.scan.BleScanCentre;
import com.calrovia.android.bluetooth.core.system.connect.OnBluetoothGattListener;
import com.calrovia.android.bluetooth.core.system.gatt.common.DeviceConnectInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's one door to android.bluetooth: adapter state, LE scanning and GATT connections.
 */
public class SystemBluetoothlayer implements ISystemBluetoothlayer {
    private static final String TAG = "SystemBluetoothlayer";
    private static SystemBluetoothlayer instance;

    /**
     * Set by initWithContext and null until then, so connectBluetoothDevice returns null and
     * getConnectedBleDevices returns an empty list before it.
     */
    private Context appContext;
    private OnScanResultsListener scanListener;
    /**
     * True from startScanning until stopScanning, or until a scan failure other than
     * already-started.
     */
    private boolean scanning;
    /**
     * Only stored and returned here, through updateGattHandlerResetStatus and
     * getGattHandlerResetStatus.
     */
    private boolean gattHandlerReset;

    /**
     * Synchronized, so two threads calling first at once cannot each create an instance.
     */
    public static synchronized SystemBluetoothlayer getInstance() {
        if (instance == null) {
            instance = new SystemBluetoothlayer();
        }
        return instance;
    }

    /**
     * Prefers the adapter of the stored context's BluetoothManager and falls back to the default
     * adapter, so the checks still answer before initWithContext; null means the phone has no
     * Bluetooth.
     */
    private BluetoothAdapter adapter() {
        if (appContext != null) {
            BluetoothManager manager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null && manager.getAdapter() != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean initWithContext(Context context) {
        if (context == null) {
            return false;
        }
        // Keeping the application context means the singleton does not hold the activity or
        // service it was handed; if that returns null, the given context is kept.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return true;
    }

    @Override
    public boolean isLowEnergySupported() {
        // Only checks that an adapter exists; the LE feature itself is not queried.
        return adapter() != null;
    }

    @Override
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public boolean isEnabeBluetoothWithCode() {
        BluetoothAdapter adapter = adapter();
        // True when the platform accepted the enable request; the adapter switches on afterwards,
        // so isBluetoothEnabled can still be false right after.
        return adapter != null && adapter.enable();
    }

    @Override
    public boolean isDisableBluetoothWithCode() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.disable();
    }

    @Override
    public void resetBluetoothStatus(BluetoothStatus status) {
        // Any status other than ENABLED, null included, turns the adapter off.
        if (status == BluetoothStatus.ENABLED) {
            isEnabeBluetoothWithCode();
        } else {
            isDisableBluetoothWithCode();
        }
    }

    @Override
    public String getBluetoothStatus() {
        // Returns the enum's name, e.g. "ENABLED", not the enum.
        return isBluetoothEnabled() ? BluetoothStatus.ENABLED.name() : BluetoothStatus.DISABLED.name();
    }

    // ------------------------------------------------------------------ scanning

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The listener is read once, so a stop or restart that swaps it mid-call cannot change
            // it between the check and the call. Results without a scan record are dropped, and
            // the name comes from the advertisement rather than the device cache.
            OnScanResultsListener listener = scanListener;
            if (listener == null || result == null || result.getScanRecord() == null) {
                return;
            }
            BleScanResults scanResults = new BleScanResults();
            scanResults.setDevice(result.getDevice());
            scanResults.setAddress(result.getDevice().getAddress());
            scanResults.setName(result.getScanRecord().getDeviceName());
            scanResults.setScanRecord(result.getScanRecord().getBytes());
            scanResults.setRssi(result.getRssi());
            listener.onScanResults(scanResults);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results, delivered when scan settings set a report delay, go through the
            // single-result path one by one.
            for (ScanResult result : results) {
                onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // refused as already started: the phone still holds this callback's scan, which the next stop must end
            if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                scanning = false;
            }
            if (scanListener != null) {
                scanListener.onScanFailure();
            }
        }
    };

    @Override
    public synchronized boolean startScanning(OnScanResultsListener listener) {
        BluetoothAdapter adapter = adapter();
        // A disabled adapter counts as missing, because the platform gives no LE scanner while
        // Bluetooth is off.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // The failure goes straight to the given listener; scanListener and the flag stay as
            // they were.
            if (listener != null) {
                listener.onScanFailure();
            }
            return false;
        }
        // Each start replaces the listener; because one callback object serves every scan, results
        // from whichever scan is running reach only the latest listener.
        scanListener = listener;
        scanning = true;
        // Low-latency mode with null filters reports every advertiser in range at the highest scan
        // duty cycle.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanCallback);
        return true;
    }

    @Override
    public synchronized boolean stopScanning(String reason) {
        Log.i(TAG, "stop scanning, reason " + reason);
        // A second stop in a row returns false and touches nothing.
        if (!scanning) {
            return false;
        }
        // The flag is cleared even when Bluetooth is already off and no scanner exists to stop;
        // the call still returns true.
        scanning = false;
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            // The platform identifies the scan to stop by its callback object, which is why one
            // scanCallback field serves every start.
            scanner.stopScan(scanCallback);
        }
        return true;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    public boolean checkBluetoothScanStatus(BleScanCentre scanCentre) {
        // Compares by identity: true only while scanning and when this scan centre is the very
        // object registered as listener.
        return scanning && scanListener == scanCentre;
    }

    @Override
    public void startBluetoothDiscovery() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            // Classic discovery; its results come as system broadcasts, not through scanCallback.
            adapter.startDiscovery();
        }
    }

    // ------------------------------------------------------------------ connections

    @Override
    public BluetoothDevice createBluetoothDevice(String macAddress) {
        BluetoothAdapter adapter = adapter();
        // Null for a malformed address; checkBluetoothAddress accepts only upper-case hex, so
        // "aa:bb:cc:dd:ee:ff" gives null.
        return adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress) ? null : adapter.getRemoteDevice(macAddress);
    }

    @Override
    public List<BluetoothDevice> getConnectedBleDevices() {
        if (appContext == null) {
            return Collections.emptyList();
        }
        BluetoothManager manager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Copied into a new list, so the caller may change it.
        return manager == null ? Collections.<BluetoothDevice>emptyList() : new ArrayList<>(manager.getConnectedDevices(BluetoothProfile.GATT));
    }

    @Override
    public BluetoothDevice checkDeviceConnectStateFromSystem(String macAddress) {
        for (BluetoothDevice device : getConnectedBleDevices()) {
            // Case-insensitive, so a lower-case address still matches the system's upper-case one;
            // a null address matches nothing and gives null.
            if (device.getAddress().equalsIgnoreCase(macAddress)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public BluetoothGatt connectBluetoothDevice(DeviceConnectInfo info, final OnBluetoothGattListener listener) {
        // A device already in the info is used as is; otherwise one is built from the address.
        BluetoothDevice device = info.getDevice() != null ? info.getDevice() : createBluetoothDevice(info.getMacAddress());
        if (device == null || appContext == null || !isBluetoothEnabled()) {
            return null;
        }
        // A new callback per connection keeps each gatt's events with its own listener.
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                listener.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                listener.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
                listener.onCharacteristicRead(gatt, characteristic, value, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // The older platform overload has no value parameter, so the characteristic's
                // cached value is passed; the newer overload above passes its value directly.
                listener.onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // The reported bytes are whatever the characteristic holds when the write
                // completes.
                listener.onCharacteristicWrite(gatt, characteristic, characteristic.getValue(), status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
                listener.onCharacteristicChanged(gatt, characteristic, value);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                listener.onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                listener.onDescriptorWrite(gatt, descriptor, status);
            }
        };
        // TRANSPORT_LE forces an LE link on dual-mode devices, and autoConnect lets the system
        // connect when the device comes in range; the returned gatt must be kept for every later
        // call.
        return device.connectGatt(appContext, info.isAutoConnect(), callback, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    public void discoverGattService(BluetoothGatt bluetoothGatt, String macAddress) {
        if (bluetoothGatt != null) {
            // The result arrives later through onServicesDiscovered on the connection's listener.
            bluetoothGatt.discoverServices();
        }
    }

    @Override
    public void closeBluetoothGatt(BluetoothGatt bluetoothGatt, String macAddress, OnBluetoothGattListener connectListener) {
        if (bluetoothGatt != null) {
            // Closing releases the client, and no further callbacks arrive for this gatt
            // afterwards.
            bluetoothGatt.close();
        }
    }

    @Override
    public void reconnectBluetoothGatt(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt != null) {
            // Reconnects with the existing gatt and its callback instead of creating a new
            // connection.
            bluetoothGatt.connect();
        }
    }

    @Override
    public boolean cancelBluetoothDeviceConnection(BluetoothGatt gatt, String macAddress) {
        if (gatt == null) {
            return false;
        }
        // True only means the request was sent; the link's end arrives later through
        // onConnectionStateChange.
        gatt.disconnect();
        return true;
    }

    @Override
    public boolean getGattHandlerResetStatus() {
        return gattHandlerReset;
    }

    @Override
    public void updateGattHandlerResetStatus(boolean isUpdate) {
        gattHandlerReset = isUpdate;
    }

    @Override
    public void destoryInstance() {
        // Stops any scan and drops the listener; the singleton stays, so getInstance keeps
        // returning this object.
        stopScanning("destroy");
        scanListener = null;
    }
}
