package com.calrovia.android.bluetooth.core.business.scan;

import com.calrovia.android.bluetooth.core.SearchCallback;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ScanMode;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IBaseBusinessCentre;
import com.calrovia.android.bluetooth.core.business.IScanDeviceListener;

import java.util.List;
import java.util.Map;

/**
 * a base class of BLE device scanner.
 * <p>
 * If you want add BLE scanner using a new way,can inherit this abstract class
 *
 */
public abstract class IDeviceScanBusiness extends IBaseBusinessCentre {


    //scan period ,millisecond.
    final long SCAN_WORKING_PERIOD = 10 * 1000;


    /**
     * Message codes for the scan steps. They are package-private, so only scanners in this package
     * can use them. Keep each value distinct, since a repeated code would make two steps
     * indistinguishable.
     */
    final int MSG_START_SCAN = 1;
    final int MSG_STOP_SCAN = 2;
    final int MSG_PARSE_SCAN_RESULTS = 3;
    final int MSG_SCAN_FAILURE = 4;
    final int MSG_SCAN_NO_RESPONSE = 5;

    /**
     * scan calrovia device nearby
     */
    public abstract void startScan(ScanMode mode, IScanDeviceListener scanListener);

    /**
     * @param scanListener
     */
    public abstract void scanBleDevice(BroadcastType broadcastType, List<DeviceType> filterList, SearchCallback scanListener);
    /**
     * stop scan.
     */
    public abstract void stopScan(String reason);

    /**
     * stop scan.
     */
    public abstract void stopScanBleDevice();

    /**
     * set target mac.
     * If you set target mac,BluetoothCenter only report the device always have target mac.
     * <p>
     * this method must be called before {@link #startScan(ScanMode, IScanDeviceListener)}
     *
     * @param targetDevice
     */
    public abstract void setScanTargetDevices(Map<String, LsDeviceInfo> targetDevice);


    /**
     * Takes the same broadcast type and device-type list as scanBleDevice.
     */
    public abstract void setScanFilter(BroadcastType broadcastType, List<DeviceType> filterList);

    public abstract boolean checkBluetoothScanStatus();

    /**
     * SCAN_WORKING_PERIOD is 10 * 1000 ms, so one scan period lasts 10 seconds. This method does
     * not fix the unit of timeout; each implementation does.
     */
    public abstract void setScanTimeout(int timeout, BusinessCentreStatus resultState);

    public abstract void cancelScanTimeout();

    public abstract void clearScanResultsCaches();

    public abstract void destroyInstance();

}
