/*
 * Runs Bluetooth LE scanning for the business layer as a single shared instance: public
 * synchronized methods record the scan mode, filters and target devices, then queue start or stop
 * messages for a handler on its own background thread. The system scan layer calls back into
 * onScanResults and onScanFailure, which queue further messages. On that thread the handler parses
 * each advertisement record, filters it by service UUID, broadcast-name prefix and target MAC
 * address, and delivers an LsDeviceInfo either to an IScanDeviceListener (sync and upgrade) or to
 * a SearchCallback (normal search). While active, scanning runs in cycles of 10 seconds on and 5
 * seconds off, driven by two runnables. initBusinessCentre must run before any other call, because
 * it creates the thread and handler.
 */
package com.calrovia.android.bluetooth.core.business.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.calrovia.android.bluetooth.core.SearchCallback;
import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.ManagerStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ScanMode;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IScanDeviceListener;
import com.calrovia.android.bluetooth.core.business.IWorkStatusListener;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.DeviceProtocol;
import com.calrovia.android.bluetooth.core.system.OnScanResultsListener;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.android.bluetooth.core.tools.BluetoothUtils;
import com.calrovia.android.bluetooth.core.tools.DataParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <P>
 * description:scan ble devices and parsing it , callback broadcast to service layers.
 * <p>
 */
public class BleScanCentre extends IDeviceScanBusiness implements OnScanResultsListener {

    /**
     * Created lazily by getInstance under the class lock; the constructor is private, so this is
     * the only instance.
     */
    private static BleScanCentre mScanCentre;

    /**
     * callback search results when scan mode is SCAN_FOR_NORMAL or system connected device.
     */
    private SearchCallback mSearchCallback;

    /**
     * callback scan results when scan mode is SCAN_FOR_SYNC or SCAN_FOR_UPGRADE.
     */
    private IScanDeviceListener mScanCentreListener;

    /**
     * scan ble device timeout,when scan mode is SCAN_FOR_UPGRADE
     */
    private int mScanTimeout;

    /**
     * scan ble device mode:
     * <p>
     * SCAN_FOR_SYNC:for connect device,sync data .<br>
     * SCAN_FOR_UPGRADE:for upgrade device<br>
     * SCAN_FOR_NORMAL:for scan device broadcast<br>
     */
    private ScanMode mScanMode;

    /**
     * device broadcast type.
     */
    private BroadcastType mBroadcastType;

    /**
     * return device's broadcast that have service .
     */
    private List<DeviceType> mDeviceTypes;

    /**
     * ble scan services uuid.
     */
    private List<String> enableScanServicesUUID;

    /**
     * scan target device's macAddress , connect device by macAddress ， synchronous upgrade data.
     */
    private List<String> targetMacAddressArray;
    /**
     * Addresses seen since the last start or stop message, kept in the form the device reports,
     * with colons, unlike the colon-stripped target list; it is refilled on each cycle and read by
     * the sync-mode no-response checks.
     */
    private List<String> scanMacAddressArrays;

    /**
     * scan target device's device information for handle connection info.
     */
    private Map<String, LsDeviceInfo> targetDeviceInfo;

    /**
     * use to record by pass device broadcast name
     */
    private List<String> mBroadcastNameFilters;

    /**
     * Created and started in initBusinessCentre; every start, stop, parse and cycle runnable
     * executes on its looper.
     */
    private HandlerThread scanCentreThread;
    /**
     * Null until initBusinessCentre runs, so onScanResults, startScan and stopScan must not be
     * called before it.
     */
    private ScanCentreHandler scanCentreHandler;

    /**
     * Assigned in the static block below; setScanFilter falls back to these when its arguments are
     * null or empty.
     */
    private static BroadcastType DEFAULT_BROADCAST_TYPE;
    private static ScanMode DEFAULT_SCAN_MODE;

    /**
     * track status of scanning， whether it is scanning
     */
    private boolean isScaning;
    /**
     * Only FREE or DEVICE_SEARCH is used here; it gates scanBleDevice so a second normal search is
     * refused while one is active. startScan for sync or upgrade does not change it.
     */
    private ManagerStatus scanCentreStatus;

    /**
     * set this as true,enable special conditions.
     */
    private boolean enableSpecialConditions;

    /**
     * Guards the thread and state setup so that repeated initBusinessCentre calls do not start a
     * second HandlerThread; destroyInstance clears it.
     */
    private boolean isInitialize = false;

    /**
     * Used whenever setScanFilter receives a null or empty type list.
     */
    private static List<DeviceType> DEFAULT_DEVICE_TYPES;

    static {

        // The default filter covers three device types, whose service UUIDs become the allowed
        // scan services.
        List<DeviceType> deviceTypeList = new ArrayList<>();
        deviceTypeList.add(DeviceType.FAT_SCALE);
        deviceTypeList.add(DeviceType.BLOOD_PRESSURE);
        deviceTypeList.add(DeviceType.PEDOMETER);

        // Wrapped as unmodifiable because mDeviceTypes may point at this shared list.
        DEFAULT_DEVICE_TYPES = Collections.unmodifiableList(deviceTypeList);

        DEFAULT_BROADCAST_TYPE = BroadcastType.ALL;

        DEFAULT_SCAN_MODE = ScanMode.SCAN_FOR_NORMAL;
    }

    /**
     * Called from the system scan layer; parsing is moved onto the scan thread rather than done on
     * the caller's thread.
     */
    @Override
    public void onScanResults(BleScanResults scanResults) {
        // Results without a name are dropped here, even though the handler later overwrites the
        // name with the BluetoothDevice's own name.
        if (scanResults == null || scanResults.getName() == null) {
            return;
        }
        printLogMessage(getPrintLogInfo("onScanResults >> " + scanResults.toString(), 1));
        // The message type goes in arg1; what keeps the default from obtainMessage, and the
        // handler checks arg1 for this type.
        Message message = scanCentreHandler.obtainMessage();
        message.arg1 = MSG_PARSE_SCAN_RESULTS;
        message.obj = scanResults;
        scanCentreHandler.sendMessage(message);
    }

    /**
     * failed to scan ble device ,callback it when occur any exception.
     */
    @Override
    public void onScanFailure() {
        // The null check lets a failure arriving before initBusinessCentre be ignored instead of
        // throwing.
        if (scanCentreHandler != null) {
            Message message = scanCentreHandler.obtainMessage();
            message.arg1 = MSG_SCAN_FAILURE;
            scanCentreHandler.sendMessage(message);
        }
    }

    /**
     * Synchronized on the class so that concurrent first calls still create only one instance.
     */
    public static synchronized BleScanCentre getInstance() {
        if (mScanCentre == null) {
            mScanCentre = new BleScanCentre();
        }
        return mScanCentre;
    }

    private BleScanCentre() {
    }

    @Override
    public synchronized void initBusinessCentre(Context mContext, IWorkStatusListener workStatusListener) {
        super.initBusinessCentre(mContext, workStatusListener);
        // The superclass initialisation runs on every call; only the local setup below is skipped
        // after the first time.
        if (isInitialize) {
            return;
        }

        scanCentreStatus = ManagerStatus.FREE;
        // The thread is started before getLooper is called; getLooper waits until the thread's
        // looper exists.
        scanCentreThread = new HandlerThread("ScanCentreThread");
        scanCentreThread.start();
        this.scanCentreHandler = new ScanCentreHandler(scanCentreThread.getLooper());
        setScanWorking(false);
        mScanTimeout = 0;
        isRunnableWorking = false;
        // firstScan is set to 1 on the first sync-mode start; it is not read elsewhere in this
        // class.
        firstScan = 0;
        // Starts at 1, and each sync-mode start increments it, so failure and no-response reports
        // (which require an even count) fire on every other sync cycle. Example: first sync start
        // gives 2 and reports; the second gives 3 and is suppressed.
        scanCount = 1;
        isInitialize = true;
        enableSpecialConditions = false;

        mBroadcastNameFilters = null;
        // The filters revert to the defaults, and the target list and map start empty, so sync
        // mode matches nothing until setScanTargetDevices is called.
        mScanMode = DEFAULT_SCAN_MODE;
        mBroadcastType = DEFAULT_BROADCAST_TYPE;
        mDeviceTypes = DEFAULT_DEVICE_TYPES;
        enableScanServicesUUID = null;
        targetMacAddressArray = new ArrayList<>();
        scanMacAddressArrays = new ArrayList<>();
        targetDeviceInfo = new HashMap<>();
    }

    /**
     * Entry point for a normal search: a null callback is ignored, and a call while the status is
     * not FREE is logged and refused.
     */
    @Override
    public synchronized void scanBleDevice(BroadcastType broadcastType, List<DeviceType> deviceTypes, SearchCallback mSearchCallback) {
        if (mSearchCallback == null) {
            return;
        }
        // The status moves to DEVICE_SEARCH below; parsingBleScanResults delivers to
        // mSearchCallback only in that status.
        if (scanCentreStatus != ManagerStatus.FREE) {
            printLogMessage(getPrintLogInfo("failed to scan ble device,status error >> " + scanCentreStatus
                    , 1));
            return;
        }

        //set searching scan.
        scanCentreStatus = ManagerStatus.DEVICE_SEARCH;

        this.mSearchCallback = mSearchCallback;
        // Devices the system already reports as connected are passed to the callback synchronously
        // on the caller's thread, before scanning starts.
        List<BluetoothDevice> connectedBleDevices = SystemBluetoothlayer.getInstance().getConnectedBleDevices();
        if (CollectionUtils.isNotEmpty(connectedBleDevices)) {
            for (BluetoothDevice device : connectedBleDevices) {
                if (device != null && device.getAddress() != null)
                    mSearchCallback.onSystemConnectedDevice(device.getName(), device.getAddress());
            }
        }

        // startScan gets a null listener, which clears mScanCentreListener, so parsed results fall
        // through to mSearchCallback.
        setScanFilter(broadcastType, deviceTypes);
        startScan(ScanMode.SCAN_FOR_NORMAL, null);
    }

    /**
     * stop to scan ble device broadcast
     */
    @Override
    public synchronized void stopScanBleDevice() {
        // The callback is cleared even when the status is already FREE, so no later result can
        // reach it.
        this.mSearchCallback = null;
        if (scanCentreStatus == ManagerStatus.FREE) {
            return;
        }
        scanCentreStatus = ManagerStatus.FREE;
        // The string is a reason tag passed through to the system layer's stop call.
        stopScan("8");
    }

    @Override
    public synchronized void setScanFilter(BroadcastType broadcastType, List<DeviceType> deviceTypes) {

        // Resetting to the default first means a null argument reverts to ALL rather than keeping
        // the previous filter.
        this.mBroadcastType = DEFAULT_BROADCAST_TYPE;
        if (broadcastType != null) {
            this.mBroadcastType = broadcastType;
        }

        // An empty list is treated like null and selects the default types.
        this.mDeviceTypes = DEFAULT_DEVICE_TYPES;
        if (deviceTypes != null && deviceTypes.size() > 0) {
            this.mDeviceTypes = deviceTypes;
        }

        // A fresh list on each call keeps UUIDs from an earlier filter from accumulating.
        enableScanServicesUUID = new ArrayList<>();
        addEnableScanServicesByDeviceType(mDeviceTypes);
    }

    /**
     * The listener is always replaced, even with null; a null scanMode keeps the previous mode.
     */
    @Override
    public synchronized void startScan(ScanMode scanMode, IScanDeviceListener scanCentreListener) {
        //set status for scanning.
        setScanWorking(true);
        this.mScanCentreListener = scanCentreListener;
        if (scanMode != null) {
            this.mScanMode = scanMode;
        }
        // Removing a pending stop lets a start issued right after a stop win; at most one start
        // message is queued.
        scanCentreHandler.removeMessages(MSG_STOP_SCAN);
        if (!scanCentreHandler.hasMessages(MSG_START_SCAN)) {
            Message message = scanCentreHandler.obtainMessage(MSG_START_SCAN);
            scanCentreHandler.sendMessage(message);
        }
    }

    @Override
    public synchronized void stopScan(String reason) {
        // The timeout and cycle runnables are cancelled before the working check, so they are
        // cleared even when no scan is marked as running.
        mScanTimeout = 0;
        scanCentreHandler.removeCallbacks(scanTimeoutRunnable);
        removeScanHandlerRunnable();

        // When the flag is already false the stop message is not queued, and the system scan is
        // left as it is.
        if (!isScanWorking()) {
            printLogMessage(getPrintLogInfo("no permission to stop scan,now", 1));
            return;
        }

        setScanWorking(false);
        // Mirrors startScan: a pending start is dropped so the last request decides the outcome.
        scanCentreHandler.removeMessages(MSG_START_SCAN);
        if (!scanCentreHandler.hasMessages(MSG_STOP_SCAN)) {
            Message message = scanCentreHandler.obtainMessage(MSG_STOP_SCAN);
            scanCentreHandler.sendMessage(message);
        }
    }


    /**
     * Merges into the current targets; entries with an empty MAC address are skipped, and the
     * first entry for a given address wins over later duplicates.
     */
    @Override
    public synchronized void setScanTargetDevices(Map<String, LsDeviceInfo> deviceInfoMap) {
        if (MapUtils.isEmpty(deviceInfoMap)) {
            return;
        }
        for (Map.Entry<String, LsDeviceInfo> entry : deviceInfoMap.entrySet()) {

            LsDeviceInfo deviceInfo = entry.getValue();
            if (StringUtils.isEmpty(deviceInfo.getMacAddress())) {
                continue;
            }

            // Colons are stripped, so "AA:BB:CC:DD:EE:FF" is stored as "AABBCCDDEEFF", the form
            // checkingScanResults compares against.
            String macAddress = deviceInfo.getMacAddress().replace(":", "");
            //only scan targetDeviceInfo ble broadcast from device list.
            if (!targetMacAddressArray.contains(macAddress)) {
                // The list and the map are updated together, keyed by the same stripped address.
                targetMacAddressArray.add(macAddress);
                targetDeviceInfo.put(macAddress, entry.getValue());
            }
        }
    }

    /**
     * Clears the targets and the cycle runnables, but neither stops the system scan nor changes
     * the working flag.
     */
    @Override
    public synchronized void clearScanResultsCaches() {
        // The null checks let this run before initBusinessCentre has created the lists and the
        // handler.
        if (targetMacAddressArray != null) {
            targetMacAddressArray.clear();
        }
        if (MapUtils.isNotEmpty(targetDeviceInfo)) {
            targetDeviceInfo.clear();
        }
        // isRunnableWorking is left unchanged here, unlike removeScanHandlerRunnable.
        if (scanCentreHandler != null) {
            scanCentreHandler.removeCallbacks(reStartScanRunnable);
            scanCentreHandler.removeCallbacks(stopScanRunnable);
        }
    }

    @Override
    public synchronized boolean checkBluetoothScanStatus() {
        // Passes this instance so the system layer can report scan state and failures back through
        // the listener methods.
        return SystemBluetoothlayer.getInstance().checkBluetoothScanStatus(this);
    }

    /**
     * The timeout is in milliseconds, as postDelayed expects; it is armed only for the UPGRADING
     * status.
     */
    @Override
    public synchronized void setScanTimeout(int timeout, BusinessCentreStatus status) {
        // Zeroing first disables any runnable already posted, because scanTimeoutRunnable only
        // calls back when mScanTimeout is above zero.
        mScanTimeout = 0;
        //check upgrading process.
        if (BusinessCentreStatus.UPGRADING == status && scanCentreHandler != null) {
            printLogMessage(getGeneralLogInfo(null, "init upgrading scan timeout..."
                    , ActionEvent.Scan_Message, null, true));
            scanCentreHandler.removeCallbacks(scanTimeoutRunnable);
            mScanTimeout = timeout;
            scanCentreHandler.postDelayed(scanTimeoutRunnable, timeout);
        }
    }

    @Override
    public synchronized void cancelScanTimeout() {
        // Clears both the value and the posted runnable, so an upgrade timeout cannot fire after
        // this call.
        mScanTimeout = 0;
        if (scanCentreHandler != null) {
            scanCentreHandler.removeCallbacks(scanTimeoutRunnable);
        }
    }

    /**
     * quitSafely handles messages already due and drops delayed ones, which ends the scan cycle;
     * the handler field is not cleared, and the next initBusinessCentre builds a new thread.
     */
    @Override
    public synchronized void destroyInstance() {
        try {
            isInitialize = false;
            if (scanCentreThread != null) {
                scanCentreThread.quitSafely();
                scanCentreThread = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Runs on the scan thread; start and stop are identified by msg.what, while parse, failure and
     * no-response are identified by msg.arg1.
     */
    private class ScanCentreHandler extends Handler {
        public ScanCentreHandler(Looper mLooper) {
            super(mLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Each start begins a new cycle: the seen list is reset, any system scan is stopped,
            // the 10-second stop is scheduled, and a new system scan begins.
            if (msg.what == MSG_START_SCAN) {
                // Only sync-mode starts advance scanCount, which sets the even/odd gating of
                // failure reports.
                if (ScanMode.SCAN_FOR_SYNC == mScanMode) {
                    if (firstScan == 0) {
                        firstScan = 1;
                    }
                    scanCount++;
                }
                //reset scan results;
                scanMacAddressArrays = new ArrayList<>();
                //ensure that all scan resources are released.
                if (SystemBluetoothlayer.getInstance().isScanning()) {
                    SystemBluetoothlayer.getInstance().stopScanning("104");
                }

                // Removing the old runnables before setting the flag keeps at most one stop or
                // restart pending. Timeline: start at 0 s, stop at 10 s, restart at 15 s, stop at
                // 25 s, and so on.
                removeScanHandlerRunnable();
                isRunnableWorking = true;

                // stopScanRunnable schedules reStartScanRunnable, which sends MSG_START_SCAN
                // again, so the loop continues until stopScan or clearScanResultsCaches removes
                // them.
                scanCentreHandler.postDelayed(stopScanRunnable, 10000L);
                //scanning from system bluetooth device.
                SystemBluetoothlayer.getInstance().startScanning(BleScanCentre.this);

            } else if (msg.what == MSG_STOP_SCAN) {
                // Clearing the seen list and the runnables ends the cycle before the system scan
                // is stopped.
                scanMacAddressArrays = new ArrayList<>();
                // clear all message.
                removeScanHandlerRunnable();
                //stop scanning ble
                SystemBluetoothlayer.getInstance().stopScanning("105");
            } else if (msg.arg1 == MSG_PARSE_SCAN_RESULTS && msg.obj != null) {
                BleScanResults scanResults = (BleScanResults) msg.obj;
                // Name and address are then taken from the BluetoothDevice, so every later step
                // uses its values rather than the fields the scan layer set.
                if (scanResults.getDevice() == null || scanResults.getDevice().getAddress() == null) {
                    return;
                }
                scanResults.setName(scanResults.getDevice().getName());
                scanResults.setAddress(scanResults.getDevice().getAddress());
                //if scanning mode is for upgrade device , immediate callback scan results ,and parse nothing.
                if (ScanMode.SCAN_FOR_UPGRADE == mScanMode) {
                    // In upgrade mode the raw result goes straight to the listener, with no dedup,
                    // filtering or parsing.
                    printLogMessage(getSupperLogInfo(null, "=================>SCAN_FOR_UPGRADE 1"
                            , ActionEvent.Connect_Device, null, true));
                    if (mScanCentreListener != null) {
                        mScanCentreListener.onBleScanResults(scanResults);
                    }
                } else {
                    // The address is recorded before any filtering, so devices that fail the
                    // filters still count as seen for the sync-mode checks.
                    if (scanMacAddressArrays != null && !scanMacAddressArrays.contains(scanResults.getAddress())) {
                        scanMacAddressArrays.add(scanResults.getAddress());
                    }
                    printLogMessage(getPrintLogInfo("parsingBleScanResults >> " + scanResults.toString(), 1));
                    parsingBleScanResults(scanResults);
                }
            } else if (msg.arg1 == MSG_SCAN_FAILURE) {
                // The failure is reported only on even counts; the callback is posted to
                // mainHandler, so the listener runs on that handler's thread rather than the scan
                // thread.
                if (scanCount > 0 && scanCount % 2 == 0) {
                    String description = "failed to start scan has exception...." + scanCount;
                    printLogMessage(getGeneralLogInfo(null, description, ActionEvent.Warning_Message, null, true));
                    //callback scan failed event to up-layers.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleScanEventWithoutTargetBroadcast();
                        }
                    });
                }
            } else if (msg.arg1 == MSG_SCAN_NO_RESPONSE
                    && mScanCentreListener != null && scanMacAddressArrays.size() <= 0 && isScanWorking()
                    && scanCount > 0 && scanCount % 2 == 0) {
                // Reached only for a sync listener, with nothing seen this cycle, scanning marked
                // as working and an even scanCount.
                String description = "no scan response=" + scanCount;
                printLogMessage(getGeneralLogInfo(null, description, ActionEvent.Scan_Message, null, true));
                //callback scan failed event to up-layers.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleScanEventWithoutTargetBroadcast();
                    }
                });
            }
        }
    }

    /**
     * Reflects requests only: startScan sets it and stopScan clears it, whatever the system layer
     * is actually doing.
     */
    public synchronized boolean isScanWorking() {
        return isScaning;
    }

    private synchronized void setScanWorking(boolean mIsScanWorking) {
        this.isScaning = mIsScanWorking;
    }

    // Not synchronized: the listener it calls takes DeviceSyncCentre's lock, which startupDataSync
    // holds while it calls into this centre, so holding this one here could deadlock the two.
    private void parsingBleScanResults(BleScanResults scanResults) {
        //check is satisfied this condition
        if (!checkingScanResults(scanResults)) {
            // Fails on a missing address or record, and in sync mode on any address not in the
            // target list.
            return;
        }
        //parsing broadcast information;
        byte[] deviceRecord = scanResults.getScanRecord();
        // Service UUIDs parsed from the raw record decide the protocol type, and that type
        // controls how the broadcast name is extracted.
        String macAddress = scanResults.getAddress();
        List<UUID> gattServicesUuidList = BluetoothUtils.parseGattServicesUUID(deviceRecord);
        ProtocolType protocolType = ProtocolType.getProtocolTypeByServices(gattServicesUuidList);
        String resultsMessage = BluetoothUtils.parseBroadcastName(deviceRecord, protocolType, macAddress);
        // filter device.
        if (!checkingScanFilter(gattServicesUuidList, resultsMessage)) {
            // Rejects results with an empty broadcast name, a service outside the enabled list, or
            // a prefix that does not match the broadcast type.
            return;
        }

        // format device broadcast information,
        LsDeviceInfo resultsLsDeviceInfo = formatScanResults(scanResults, protocolType, resultsMessage, gattServicesUuidList);

        // formatScanResults returns null only for null input; parse errors still produce a partly
        // filled object.
        if (resultsLsDeviceInfo == null) {
            return;
        }

        // Only the A6 protocol also reads register status and manufacturer ID from the record.
        if (resultsLsDeviceInfo.getProtocolType() != null &&
                ProtocolType.A6.toString().equalsIgnoreCase(resultsLsDeviceInfo.getProtocolType())) {

            resultsLsDeviceInfo.setRegisterStatus(BluetoothUtils.parseRegisterStatus(deviceRecord));
            resultsLsDeviceInfo.setManufactureId(BluetoothUtils.parseManufactureId(deviceRecord));
        }

        //callback scan results.
        if (mScanCentreListener != null) {
            // A sync or upgrade listener takes precedence; it is null during a normal search,
            // because scanBleDevice starts the scan with no listener.
            BleReportCentre.getInstance().addActionEventLog(resultsLsDeviceInfo.getMacAddress(), ActionEvent.Scan_Results
                    , true, resultsLsDeviceInfo.toString(), null);

            printLogMessage(getPrintLogInfo("mScanCentreListener onDeviceScanResults:"
                    + resultsLsDeviceInfo.toString(), 1));
            mScanCentreListener.onDeviceScanResults(macAddress, resultsLsDeviceInfo);
        } else if (mSearchCallback != null && scanCentreStatus == ManagerStatus.DEVICE_SEARCH) {
            // Delivered only while a normal search is active; after stopScanBleDevice both the
            // callback and the status block delivery.
            mSearchCallback.onSearchResults(resultsLsDeviceInfo);
        } else {
            // Reached when neither receiver is set, for example after a stop that raced with a
            // queued parse message.
            printLogMessage(getPrintLogInfo("failed to callback scan resutls:" +
                    resultsLsDeviceInfo.getDeviceName(), 1));
        }
    }

    /**
     * The first character of the broadcast name picks how the name and broadcast ID are derived,
     * and the protocol type can then override both.
     */
    private synchronized LsDeviceInfo formatScanResults(BleScanResults scanResults,
                                                        ProtocolType protocolType, String broadcastName, List<UUID> services) {
        if (scanResults == null) {
            return null;
        }

        LsDeviceInfo findResults = new LsDeviceInfo();
        findResults.setMacAddress(scanResults.getAddress());
        findResults.setRssi(scanResults.getRssi());
        findResults.setServiceUuid(BluetoothUtils.getDeviceServices(services));
        findResults.setManufactureName("calrovia");

        try {
            // An empty name would throw here; the catch below absorbs it and the partly filled
            // object is still returned.
            char firstCharacter = broadcastName.charAt(0);
            if (firstCharacter == '0' && broadcastName.length() > 6) {

                // Example: "0ABCDE12345678" (length 14) gives name "ABCDE12345678", index 6 and
                // broadcast ID "12345678", the last eight characters.
                findResults.setDeviceName(broadcastName.substring(1));
                // For a short name such as "0ABCDEF" (length 7) the index is -1, so the ID falls
                // back to substring(6), which is "F".
                int index = broadcastName.length() - 8;

                if (index >= 0) {
                    findResults.setBroadcastID(broadcastName.substring(index));
                } else {
                    findResults.setBroadcastID(broadcastName.substring(6));
                }
            } else if (firstCharacter == '1') {

                // With a '1' prefix the name comes from the record's complete local name minus its
                // first character, and there is no broadcast ID.
                String deviceName = BluetoothUtils.parseCompleteLocalName(scanResults.getScanRecord());
                findResults.setDeviceName(StringUtils.isNotEmpty(deviceName) ? deviceName.substring(1) : null);
                findResults.setBroadcastID(null);
            }

            // Characters 1 to 5 give the model lookup key whatever the prefix; for
            // "0ABCDE12345678" that is "ABCDE".
            if (broadcastName.length() >= 6) {
                findResults.setModelNumber(DeviceProtocol.getInstance()
                        .getModelNumber(broadcastName.substring(1, 6)));
            }

            // The protocol name is stored even when UNKNOWN; only the device type is then left
            // unset.
            findResults.setProtocolType(protocolType.toString());
            if (protocolType != ProtocolType.UNKNOWN) {

                //long connect devices and upgrade mode devices use the complete local name.
                if (protocolType.isLongConnectDevice() || DataParseUtils.isUpgradeModelDevice(broadcastName)) {
                    // Long-connect and upgrade-model devices replace the earlier name with the
                    // full complete local name and use the whole broadcast name as the ID.
                    findResults.setDeviceName(BluetoothUtils.parseCompleteLocalName(scanResults.getScanRecord()));
                    findResults.setBroadcastID(broadcastName);
                }
                // The device type is chosen from the same UUID list that chose the protocol.
                DeviceType deviceType = protocolType.getDeviceTypeByUUID(services);
                findResults.setDeviceType(deviceType.getId());
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers still receive whatever fields were set
            // before the exception.
            printLogMessage(getPrintLogInfo("faield to parse scan results,has exception >>" + scanResults.toString(), 1));
            e.printStackTrace();
        }
        return findResults;
    }

    /**
     * Returns whether a parsed result passes the current broadcast-type filter.
     */
    private synchronized boolean checkingScanFilter(List<UUID> uuidList, String returnMessage) {
        if (StringUtils.isEmpty(returnMessage)) {
            return false;
        }
        boolean isMatch = false;
        char firstCharacter = returnMessage.charAt(0);

        // A service match is needed for every broadcast type, and UNKNOWN rejects everything.
        if (!isCalroviaService(uuidList) || mBroadcastType == BroadcastType.UNKNOWN) {
            return false;
        } else if (mBroadcastType == BroadcastType.PAIR && firstCharacter == '1') {
            // PAIR accepts only '1' names and hands characters 1 to 5 to the name filter. Example:
            // "1ABCDE9" gives "ABCDE"; "1AB" gives "AB".
            String broadcastID = "";
            if (returnMessage.length() > 6) {
                broadcastID = returnMessage.substring(1, 6);
            } else {
                broadcastID = returnMessage.substring(1);
            }
            return isBroadcastNameFilter(broadcastID);
        } else if (mBroadcastType == BroadcastType.NORMAL && firstCharacter == '0') {
            isMatch = true;
        }
        // ALL accepts any prefix; NORMAL accepts only '0'; PAIR with a '0' name falls through to
        // false.
        if (mBroadcastType == BroadcastType.ALL) {
            isMatch = true;
        }

        return isMatch;
    }

    /**
     * Returns whether a pairing name passes the optional pass-list.
     */
    private synchronized boolean isBroadcastNameFilter(String broadcastNumber) {

        //if not set enable special conditions as true,don't open by pass filter.
        if (!enableSpecialConditions) {
            // When special conditions are off, every pairing name passes.
            return true;
        }

        //intercept broadcastNumber,only get 5 characters.
        if (broadcastNumber.length() > 5) {
            // The name is cut to five characters, so entries in mBroadcastNameFilters must be
            // five-character codes.
            broadcastNumber = broadcastNumber.substring(0, 5);
        }

        boolean isResults = false;
        // With special conditions on, a null or empty filter list rejects every pairing name.
        if (CollectionUtils.isNotEmpty(mBroadcastNameFilters) &&
                mBroadcastNameFilters.contains(broadcastNumber)) {
            isResults = true;
        }

        return isResults;
    }

    /**
     * A single UUID in the enabled list is enough; an empty UUID list always fails.
     */
    private synchronized boolean isCalroviaService(List<UUID> uuidList) {
        if (CollectionUtils.isEmpty(uuidList)) {
            return false;
        }
        for (UUID uuid : uuidList) {
            if (checkingService(uuid.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or null enabled list places no restriction on services.
     */
    private synchronized boolean checkingService(String serviceUUID) {
        if (CollectionUtils.isEmpty(enableScanServicesUUID)) {
            return true;
        }
        // UUID.toString yields lowercase hex, so enabled entries must be lowercase to match.
        return enableScanServicesUUID.contains(serviceUUID);
    }

    /**
     * Checks that the result has an address and a record and, in sync mode, that its address is a
     * target.
     */
    private synchronized boolean checkingScanResults(BleScanResults scanResults) {
        if (scanResults == null || StringUtils.isEmpty(scanResults.getAddress())
                || ArrayUtils.isEmpty(scanResults.getScanRecord())) {
            return false;
        }
        // The address is stripped of colons to match the form setScanTargetDevices stores.
        String macAddress = scanResults.getAddress().replace(":", "");
        if (ScanMode.SCAN_FOR_SYNC == mScanMode) {
            // In sync mode an empty target list rejects every result.
            if (CollectionUtils.isEmpty(targetMacAddressArray)) {
                return false;
            }
            if (!targetMacAddressArray.contains(macAddress)) {
                return false;
            }
            // The scan is stopped directly at the system layer; the working flag and the cycle
            // runnables are left unchanged.
            if (targetMacAddressArray.size() == 1) {
                //the only target device is matched, stop scanning immediately.
                SystemBluetoothlayer.getInstance().stopScanning("110");
            }
        }
        // Logged for every result that passes, in all modes.
        Log.i("BLUETOOTH", "PARSING_SCAN_SUCCESS");
        return true;
    }

    /**
     * removeAll before addAll keeps each UUID once when several types share a service, moving
     * shared entries to the end.
     */
    private synchronized void addEnableScanServicesByDeviceType(List<DeviceType> deviceTypes) {
        for (DeviceType type : deviceTypes) {
            if (type != null && type != DeviceType.UNKNOWN) {

                List<String> uuidStringList = type.getServiceUUIDStringList();
                if (CollectionUtils.isNotEmpty(uuidStringList)) {
                    // Null and UNKNOWN types are skipped, as are types without UUIDs, which add no
                    // restriction.
                    enableScanServicesUUID.removeAll(uuidStringList);
                    enableScanServicesUUID.addAll(uuidStringList);
                }
            }
        }
    }

    /**
     * use this broadcast when scanning failed due to some abnormal reasons.
     */
    private synchronized void handleScanEventWithoutTargetBroadcast() {
        //when in upgrading mode, don't need to informed the UI layer.
        if (mScanCentreListener != null && ScanMode.SCAN_FOR_SYNC == mScanMode) {
            // Only a sync-mode listener receives onScanFailure; every other case is only logged.
            mScanCentreListener.onScanFailure();
        } else {
            // Logged with the current mode so the skipped failure can be traced.
            printLogMessage(getGeneralLogInfo(null, "failed to handle scan failure event, scanMode=" + mScanMode
                    , ActionEvent.Warning_Message, null, false));
        }
    }

    /*******************************************************************************************************************
     * scanning service function blocks , stop scanning 10 seconds after it starts , and restart scanning
     * 5 seconds later
     ******************************************************************************************************************/

    private int firstScan;
    /**
     * Changed only by sync-mode starts; the failure and no-response paths read its parity.
     */
    private int scanCount;
    /**
     * Set when a cycle starts and cleared with the runnables, so a stop runnable already running
     * after a cancel exits without acting.
     */
    private boolean isRunnableWorking;

    /**
     * The handler null check lets stopScan and the start path run safely before initialisation.
     */
    private synchronized void removeScanHandlerRunnable() {
        if (scanCentreHandler != null) {
            isRunnableWorking = false;
            scanCentreHandler.removeCallbacks(reStartScanRunnable);
            scanCentreHandler.removeCallbacks(stopScanRunnable);
        }
    }

    /**
     * Sends a new start only while Bluetooth is enabled; otherwise the cycle ends until startScan
     * is called again.
     */
    private Runnable reStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            // No working-flag check is made here; removal of this runnable is what stops the loop.
            if (scanCentreHandler != null && SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                BleDebugLogger.printMessage(this, "restart scan after 10 seconds.... ", 2);
                Message message = scanCentreHandler.obtainMessage(MSG_START_SCAN);
                scanCentreHandler.sendMessage(message);
            }
        }
    };

    /**
     * Runs 10 seconds after each start to pause the system scan and plan the next step.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {

            // Bails out when Bluetooth is off or the cycle was cancelled, so no restart is
            // scheduled and the loop ends.
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled() || !isRunnableWorking) {

                String message = "no permission to handle stop runnable,ble status ="
                        + SystemBluetoothlayer.getInstance().isBluetoothEnabled()
                        + "; isCancel=" + isRunnableWorking;
                printLogMessage(getPrintLogInfo(message, 3));
                return;
            }

            // The seen list is not reset until the next start 5 seconds later, so the checks below
            // see this cycle's addresses.
            if (scanCentreHandler != null) {
                BleDebugLogger.printMessage(this, "restart scan after 10s .... ", 2);
                // The string is a reason tag passed to the system layer's stop call.
                SystemBluetoothlayer.getInstance().stopScanning("103");
                // The restart is scheduled before the sync checks, so the next cycle begins
                // regardless of their outcome.
                scanCentreHandler.postDelayed(reStartScanRunnable, 5000L);

                // Sync mode only: devices were seen but none completed a sync, so failure is
                // reported at once on the scan thread, with no parity check.
                if (ScanMode.SCAN_FOR_SYNC == mScanMode) {
                    // Non-empty means devices advertised this cycle; empty means nothing was heard
                    // at all.
                    if (CollectionUtils.isNotEmpty(scanMacAddressArrays)) {
                        String description = "no target device's broadcast callback scan response >> "
                                + scanCount;
                        printLogMessage(getGeneralLogInfo(null, description, ActionEvent.Scan_Message, null, true));
                        handleScanEventWithoutTargetBroadcast();

                    } else {
                        // When nothing at all was heard, a no-response message is queued, subject
                        // to the handler's listener, working and even-count checks.
                        Message message = scanCentreHandler.obtainMessage();
                        message.arg1 = MSG_SCAN_NO_RESPONSE;
                        scanCentreHandler.sendMessage(message);
                    }
                }
            }
        }
    };

    /***********************************************超时管理********************************************************/
    /**
     * callback scan timeout when no upgrade device broadcast is found in time.
     */
    private Runnable scanTimeoutRunnable = new Runnable() {
        // Posted by setScanTimeout for upgrades; cancelScanTimeout, stopScan and a fresh
        // setScanTimeout remove it.
        @Override
        public void run() {
            // A stopped scan, Bluetooth being off or a missing listener suppresses the timeout
            // callback.
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled() ||
                    !isScanWorking() || mScanCentreListener == null) {
                String message = "no permission to callback upgrading scan timeout";
                printLogMessage(getSupperLogInfo(null, message, ActionEvent.Scan_Message, null, true));
                return;
            }

            // Only upgrade mode with a positive armed timeout reports; zeroing mScanTimeout
            // disables a runnable already posted.
            if (ScanMode.SCAN_FOR_UPGRADE == mScanMode && mScanTimeout > 0) {
                String message = "no scan results about upgrade device broadcast....";
                printLogMessage(getSupperLogInfo(null, message, ActionEvent.Scan_Timeout, null, false));
                mScanCentreListener.onScanTimeout();
            }
        }
    };

}
