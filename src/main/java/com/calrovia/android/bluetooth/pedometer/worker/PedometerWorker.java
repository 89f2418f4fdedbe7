/*
 * Runs one Bluetooth LE pedometer link from connect, through service setup and login, to steady
 * data receipt. On top of that link it also handles push messages, voltage reads, realtime heart
 * rate toggles, firmware upgrade and reconnect scheduling. GATT callbacks from the base worker
 * arrive in mProtocolHandlerListener, which moves the workflow along through
 * handleProtocolWorkingflow. Decoded frames come back through onDataPackageHandlerListener, are
 * acknowledged, and are handed to the worker thread for parseHandlerMessage. The auth reply goes
 * out only once notification setup and the login request have both arrived, in either order, as
 * tracked by isSetNotifyDone and isCompletedOfReceiveAuthRequest.
 */
package com.calrovia.android.bluetooth.pedometer.worker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.OnDeviceUpgradeListener;
import com.calrovia.android.bluetooth.core.OnSettingCallBack;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.VoltageState;
import com.calrovia.android.bluetooth.core.bean.constant.ApplicationStatus;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConfigInfoType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.business.ota.DeviceUpgradeCentre;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.DeviceProtocol;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.ProtocolCommand;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponsePacket;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponseType;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorkerListener;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.android.bluetooth.core.system.broadcast.BleBroadcastReceiver;
import com.calrovia.android.bluetooth.core.system.gatt.common.BluetoothGattMessage;
import com.calrovia.android.bluetooth.core.system.gatt.common.LSDeviceGattService;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DataParseUtils;
import com.calrovia.android.bluetooth.core.tools.PermissionUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.ANCSService;
import com.calrovia.android.bluetooth.pedometer.ancs.NotiyMessageUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.PhoneStateMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.CallerServiceState;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.NotifyMessageCentre;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.PhoneCall;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.PhoneState;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerUserInfo;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerVoltage;
import com.calrovia.android.bluetooth.pedometer.bean.SportsModeData;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.cache.AerobicGpsStatusCache;
import com.calrovia.android.bluetooth.pedometer.cache.PedometerUserInfoCache;
import com.calrovia.android.bluetooth.pedometer.constants.RealtimeHeartRateDataSyncState;
import com.calrovia.android.bluetooth.pedometer.constants.SportsMode;
import com.calrovia.android.bluetooth.pedometer.interfaces.PedometerDataListener;
import com.calrovia.android.bluetooth.pedometer.parser.A5ProtocolParser;
import com.calrovia.android.log.LSLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Both connect methods reset the per-connection flags below before every attempt, so each
 * reconnect repeats the full notification and login handshake instead of resuming a half-finished
 * one.
 */
public class PedometerWorker extends BaseDeviceWorker {

    /**
     * Set by enableMeasuredDataCharacter so that the next DISABLE_DONE restarts
     * SET_INDICATE_FOR_CHARACTERISTICS and rebuilds the enabled set, instead of moving to the next
     * workflow step. Connect and cancelDeviceConnected clear it.
     */
    private boolean isReEnableMeasuredDataCharacter;

    /**
     * True once a verified login request frame has been parsed. Together with isSetNotifyDone it
     * decides when the auth reply may be written. The SET_INDICATE_FOR_CHARACTERISTICS step resets
     * it.
     */
    private boolean isCompletedOfReceiveAuthRequest;

    /**
     * Set to A5 on service discovery. writeCommandToDevice picks the A5 write characteristic only
     * when this is A5, and checkUnfinishedResponsePacket reports lost push writes only for A5.
     */
    private ProtocolType currentProtocolType;

    private static final int MIN_RECONNECT_COUNT = 3;

    private static final int MAX_RECONNECT_COUNT = 5;

    /**
     * Holds the isEnableSystemBluetoothConnect argument of connectBluetoothDevice. connectDevice
     * leaves it as it was.
     */
    private boolean isSystemConnected;

    /**
     * Protocol type read from the device info at each connect, before onServicesDiscover
     * overwrites that info with A5.
     */
    private ProtocolType oldProtocol;

    /**
     * Set when postDeviceReconnectMessage refuses to reconnect because an upgrade is running. When
     * the upgrade ends in success or failure, mDeviceUpgradeCallback clears it and restarts the
     * reconnect loop.
     */
    private boolean isReconnectStop;

    /**
     * Gates the move into WRITE_INIT_RESPONSE_FOR_WECHAT once the queued auth writes on that
     * service are done. Each connect resets it to false.
     */
    private boolean isSuccessForAuth;

    /**
     * UPGRADING refuses voltage reads and reconnects and makes the read, write and change
     * callbacks return early. mDeviceUpgradeCallback replaces it with the final state.
     */
    private DeviceUpgradeStatus mDeviceUpgradeStatus;

    /**
     * True once the call service characteristic reports enabled. Call and notification pushes are
     * dropped while it is false. Clearing it in cancelDeviceConnected sends a single UNAVAILABLE
     * callback.
     */
    private boolean isEnableCallerService;

    /**
     * Last voltage reading parsed on the worker thread. Once it is valid, readDeviceVoltage
     * answers from it without touching the device.
     */
    private PedometerVoltage mPedometerVoltage;

    /**
     * Caller's upgrade listener. It receives every state and progress event relayed by
     * mDeviceUpgradeCallback and is one of three fields that together mark an upgrade as active.
     */
    private OnDeviceUpgradeListener mUpgradeListener;

    /**
     * Heart rate state as last requested, recorded before the device confirms. Notifications from
     * the heart rate service are forwarded only while it is START.
     */
    private RealtimeHeartRateDataSyncState mRealtimeHeartRateSyncStatus;

    /**
     * Callback for a heart rate toggle that has not been answered yet. While it is non-null, a
     * request for a different state fails at once; it is cleared after one callback or on
     * disconnect.
     */
    private OnSettingCallBack mRealtimeHeartRateSyncStatusListener;

    /**
     * Whether the app was foreground with the screen on the last time a reconnect was scheduled. A
     * change resets reconnectCount so the backoff starts over.
     */
    private boolean isActive;

    /**
     * Firmware held for a pending upgrade. Checks treat an upgrade as active only when this is
     * non-null, the status is UPGRADING and a listener is set.
     */
    private File mUpgeadeFile;

    /**
     * Latest login or data frame seen. writeLoginResponse copies its serial number, so a login
     * request must have been stored before the auth reply step runs.
     */
    private DeviceDataPackage currentDataPackage;

    /**
     * Listener for one pending voltage read. It is answered by parseHandlerMessage or by the read
     * timeout, then set to null so it fires only once.
     */
    private OnDeviceReadListener mReadListener;

    /**
     * Starts with no protocol queue, no cached voltage and heart rate state UNKNOWN. The frame
     * parser is not built until a connect call.
     */
    public PedometerWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        super.initialize(macAddress, deviceInfo, context);
        this.reconnectCount = 0;
        this.isSystemConnected = false;
        super.currentProtocolMessageQueue = null;
        super.currentProtocolMessage = null;
        this.isEnableCallerService = false;
        this.mPedometerVoltage = null;
        this.mRealtimeHeartRateSyncStatus = RealtimeHeartRateDataSyncState.UNKNOWN;
    }

    /**
     * 监听处理推送任务消息
     */
    @Override
    public void onPushMessageNotify(BasePushMessage pushMessage) {
        // Null messages or null push types are ignored, and the push centre gets no failure
        // callback for them.
        if (pushMessage == null || pushMessage.getPushType() == null)
            return;
        printLogMessage(this.getPrintLogInfo("on push command notify with obj >>" + pushMessage.toString(), 3));
        // Pushes go out only while fully connected; in any other state the push centre is told
        // DEVICE_NOT_CONNECTED straight away.
        if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
            if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == pushMessage.getPushType()) {
                // Config queries need the A5 command version learned from a received frame. Before
                // one arrives currentCmdVersion is null, so the query fails as
                // DEVICE_NOT_CONNECTED.
                if (!DeviceDataPackage.A5_VERSION.equalsIgnoreCase(currentCmdVersion)) {
                    getPushCentreCallback().onWriteFailure(mDeviceAddress, pushMessage.getPushType(), ErrorCode.DEVICE_NOT_CONNECTED);
                    return;
                }
            }
            writePushMessage(pushMessage);
        } else {
            getPushCentreCallback().onWriteFailure(mDeviceAddress, pushMessage.getPushType(), ErrorCode.DEVICE_NOT_CONNECTED);
        }
    }

    /**
     * 连接设备
     */
    @Override
    public void connectDevice(String macAddress, Queue<ProtocolMessage> protocolStack, BusinessCentreStatus workingStatus) {
        // Refused while the worker is busy. The reconnect and timeout paths set mWorkingStatus
        // back to FREE before calling this method again.
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "failed to send connect device request,status error=" + mWorkingStatus, ActionEvent.Warning_Message, null, false));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress) || protocolStack == null) {
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "failed to send connect device request with address=" + macAddress, ActionEvent.Warning_Message, null, false));
            return;
        }
        // A new parser is built for each attempt, bound to this address and to the shared frame
        // listener.
        mDataDataPackageHandler = new A5ProtocolParser(macAddress, onDataPackageHandlerListener);
        // Clears every handshake and upgrade flag so the new link begins with no auth, no notify
        // done and no caller service.
        isReEnableMeasuredDataCharacter = false;
        this.currentCmdVersion = null;
        this.isSetNotifyDone = false;
        this.isSuccessForAuth = false;
        this.isEnableCallerService = false;
        this.oldProtocol = ProtocolType.valueOf(mDeviceInfo.getProtocolType());
        this.mDeviceUpgradeStatus = DeviceUpgradeStatus.UNKNOWN;
        this.mUpgeadeFile = null;
        this.mUpgradeListener = null;
        this.isReconnectStop = false;
        // CONNECTING reaches the listener through updateDeviceConnectState before the base class
        // starts the link.
        this.updateDeviceConnectState(DeviceConnectState.CONNECTING);
        super.connectWithAddress(macAddress, protocolStack, mProtocolHandlerListener, workingStatus);
    }

    /**
     * 连接系统配对设备
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolStack, boolean isEnableSystemBluetoothConnect,
                                       BusinessCentreStatus workingStatus) {
        // Same guard as connectDevice: the request is dropped with only a warning log unless the
        // worker is FREE.
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "failed to send connect device request,status error=" + mWorkingStatus, ActionEvent.Warning_Message, null, false));
            return;
        }
        if (device == null || device.getAddress() == null || protocolStack == null) {
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "failed to send connect device request with BluetoothDevice=" + device, ActionEvent.Warning_Message, null, false));
            return;
        }
        this.isReEnableMeasuredDataCharacter = false;
        // Unlike connectDevice, this path sets enableGattService back to ALL, so an earlier
        // call-service-only choice does not carry into the new link.
        this.enableGattService = GattServiceType.ALL;
        mDataDataPackageHandler = new A5ProtocolParser(device.getAddress(), onDataPackageHandlerListener);
        this.isSystemConnected = isEnableSystemBluetoothConnect;
        this.currentCmdVersion = null;
        this.isSetNotifyDone = false;
        this.oldProtocol = ProtocolType.valueOf(mDeviceInfo.getProtocolType());
        this.isSuccessForAuth = false;
        this.isEnableCallerService = false;
        this.mDeviceUpgradeStatus = DeviceUpgradeStatus.UNKNOWN;
        this.mUpgeadeFile = null;
        this.mUpgradeListener = null;
        this.isReconnectStop = false;
        this.updateDeviceConnectState(DeviceConnectState.CONNECTING);
        // The device's own address is used, so the parser above and the base connection refer to
        // the same device.
        super.connectWithAddress(device.getAddress(), protocolStack, mProtocolHandlerListener, workingStatus);
    }

    /**
     * 主动断开连接
     */
    @Override
    public void disconnect() {
        // Handler tasks are cleared before the cancel request. With REQUEST status,
        // cancelDeviceConnected only resets local state and does not call disconnectGatt itself.
        super.clearWorkerHandler();
        super.requestCancelConnection();
        this.cancelDeviceConnected(DisconnectStatus.REQUEST);
    }

    /**
     * 读取电量
     */
    @Override
    public void readDeviceVoltage(OnDeviceReadListener readListener) {
        // A valid cached reading answers at once with its stored source bytes, flag and value
        // truncated to int.
        if (mPedometerVoltage != null && mPedometerVoltage.isValid()) {
            readListener.onDeviceVoltageValue(mPedometerVoltage.getSourceData(), mPedometerVoltage.getFlag(), (int) mPedometerVoltage.getValue());
            return;
        }
        // While an upgrade is active, reads are refused and UNKNOWN_ERROR is passed as both the
        // flag and the value.
        if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus && mUpgeadeFile != null && mUpgradeListener != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to read device's voltage,status error >> " + this.mDeviceUpgradeStatus, ActionEvent.Read_Character, null, false));
            readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            return;
        }
        // The read goes ahead if either the state is CONNECTED_SUCCESS or the workflow is
        // WAITING_TO_RECEIVE_DATA. It is refused only when both fail.
        if (getDeviceConnectState() != DeviceConnectState.CONNECTED_SUCCESS && this.currentWorkingflow != ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to read device voltage,status error >> " + getDeviceConnectState() + " ;flow >> " + this.currentWorkingflow, ActionEvent.Read_Character, null, false));
            readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            return;
        }
        // The listener is stored before the read is queued. The value arrives later through
        // onCharacteristicRead and the worker handler, and a second read issued before then
        // replaces this listener.
        mReadListener = readListener;
        List<String> uuid = new ArrayList<String>();
        uuid.add("FCC8");
        // A false return is logged as unsupported, together with the readable characteristics, and
        // the listener gets UNKNOWN_ERROR.
        if (!super.readCharacteristic(uuid)) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to read device voltage,unsupported...." + mDeviceGattService.getReadCharacteristics(), ActionEvent.Read_Character, null, false));
            readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
        }
    }

    /**
     * 升级设备
     */
    public void upgradeDevice(File firmware, OnDeviceUpgradeListener listener) {
        // Only a fully connected device can be upgraded; otherwise the listener gets
        // UPGRADE_FAILURE with DEVICE_NOT_CONNECTED.
        if (DeviceConnectState.CONNECTED_SUCCESS != mDeviceConnectState) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to upgrade device,not connected...", ActionEvent.Upgrade_Message, null, false));
            listener.onDeviceUpgradeStateChange(mDeviceAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, ErrorCode.DEVICE_NOT_CONNECTED.getCode());
            return;
        }
        // When the condition check fails, this method returns without calling the listener itself.
        if (!DeviceProtocol.getInstance().checkUpgradeCondition(mDeviceAddress, firmware, listener)) {
            return;
        }
        // Firmware that supports background upgrade is sent over the live link: A701 is enabled,
        // and its ENABLE_DONE reaches handleCharacteristicEnableAction, which hands the file to
        // DeviceUpgradeCentre.
        if (DeviceProtocol.getInstance().isSupportBackgroundUpgrade(firmware)) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "enable upgrade service from sync worker...", ActionEvent.Upgrade_Message, null, true));
            mUpgeadeFile = firmware;
            mUpgradeListener = listener;
            mDeviceUpgradeStatus = DeviceUpgradeStatus.UPGRADING;
            List<String> uuid = new ArrayList<String>();
            uuid.add("A701");
            super.enableCharacteristic(uuid, mDeviceGattService.getAllCharacteristics());
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "send cancel connection request for upgrade ...", ActionEvent.Upgrade_Message, null, true));
            mUpgeadeFile = firmware;
            mUpgradeListener = listener;
            mDeviceUpgradeStatus = DeviceUpgradeStatus.UPGRADING;
            disconnect();
        }
    }

    /**
     * 禁用实时数据采集
     */
    public void disableMeasuredDataCharacter() {
        if (getDeviceConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            printLogMessage(getPrintLogInfo("failed to disable measured data character,not connect...", 1));
            return;
        }
        // Allowed only in steady state while the data characteristics are still on. Setting
        // CALL_SERVICE records that only the call service stays active.
        if (GattServiceType.CALL_SERVICE != enableGattService && this.currentWorkingflow == ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            // The state falls to CONNECTED_GATT through setDeviceConnectState rather than
            // updateDeviceConnectState, so listeners get no state callback for it.
            this.setDeviceConnectState(DeviceConnectState.CONNECTED_GATT);
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "disable data character,start sync data now....", ActionEvent.Warning_Message, null, true));
            isReEnableMeasuredDataCharacter = false;
            enableGattService = GattServiceType.CALL_SERVICE;
            // Disabling A501 and FEC8 ends in DISABLE_DONE. Because the re-enable flag is false,
            // handleCharacteristicDisableAction then runs the next workflow step.
            List<String> uuid = new ArrayList<String>();
            uuid.add("A501");
            uuid.add("FEC8");
            this.disableCharacteristic(uuid, mDeviceGattService.getAllCharacteristics());
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to disable measured data character,type =" + enableGattService + "; flow >>" + this.currentWorkingflow, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * 恢复开启设备上传数据的功能
     */
    public void enableMeasuredDataCharacter() {
        if (getDeviceConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            printLogMessage(getPrintLogInfo("failed to enable measured data character,not connect...", 1));
            return;
        }
        // Mirror of disableMeasuredDataCharacter: permitted only when call-service-only mode is on
        // and the workflow is in steady state.
        if (GattServiceType.CALL_SERVICE == enableGattService && this.currentWorkingflow == ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            this.setDeviceConnectState(DeviceConnectState.CONNECTED_GATT);
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "enable data character,start sync data now....", ActionEvent.Warning_Message, null, true));
            // The flag makes the coming DISABLE_DONE restart SET_INDICATE_FOR_CHARACTERISTICS.
            // That step enables the USER_DEFINED set, switches back to ALL and marks the caller
            // service enabled.
            isReEnableMeasuredDataCharacter = true;
            this.disableCharacteristic(null, mDeviceGattService.getAllCharacteristics());
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to enable measured data character,type =" + enableGattService + "; flow >>" + this.currentWorkingflow, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * 开启或停止实时心率数据
     */
    public void setSyncRealTimeHeartRata(boolean isEnable, OnSettingCallBack callback) {
        if (getDeviceConnectState() == DeviceConnectState.CONNECTED_SUCCESS && this.currentWorkingflow == ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            // Asking for the state already recorded succeeds at once without any write. From
            // UNKNOWN, the first request goes on to the write unless another toggle is pending.
            if (mRealtimeHeartRateSyncStatus == RealtimeHeartRateDataSyncState.START && isEnable) {
                callback.onSuccess(sourceMacAddress);
                return;
            } else if (mRealtimeHeartRateSyncStatus == RealtimeHeartRateDataSyncState.STOP && !isEnable) {
                callback.onSuccess(sourceMacAddress);
                return;
            } else if (mRealtimeHeartRateSyncStatusListener != null) {
                callback.onFailure(ErrorCode.UNKNOWN_ERROR.getCode());
                printLogMessage(getGeneralLogInfo(sourceMacAddress, "no permission to sync realtime heart rate again,status=" + isEnable, ActionEvent.Operating_Msg, null, true));
                return;
            }
            List<String> uuid = new ArrayList<String>();
            uuid.add("2A37");
            // 2A37 is enabled or disabled according to isEnable. A false return is treated as
            // unsupported and fails with DEVICE_UNSUPPORTED.
            boolean isSupported = isEnable ? this.enableCharacteristic(uuid, mDeviceGattService.getAllCharacteristics()) : this.disableCharacteristic(uuid, mDeviceGattService.getAllCharacteristics());
            if (!isSupported) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to sync real time heart rate data,unsupported", ActionEvent.Operating_Msg, null, false));
                callback.onFailure(ErrorCode.DEVICE_UNSUPPORTED.getCode());
                return;
            }
            // The state is recorded before the device confirms. A timeout reports failure through
            // the timeout handlers but leaves this state as requested.
            mRealtimeHeartRateSyncStatus = isEnable ? RealtimeHeartRateDataSyncState.START : RealtimeHeartRateDataSyncState.STOP;
            mRealtimeHeartRateSyncStatusListener = callback;
            printLogMessage(getSupperLogInfo(this.sourceMacAddress, "try to sync realtime heart rate,status=" + (isEnable ? "Enable" : "Disable"), ActionEvent.Operating_Msg, null, true));
            // The enable or disable was only queued; this call starts draining the GATT event
            // queue.
            handleNextBluetoothGattEvent();
            return;
        } else {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to sync real time heart rate data,state=" + getDeviceConnectState() + "; step=" + this.currentWorkingflow, ActionEvent.Operating_Msg, null, false));
            callback.onFailure(ErrorCode.DEVICE_NOT_CONNECTED.getCode());
        }
    }

    /**
     * Schedules the next reconnect after an unexpected drop. The delay depends on reconnectCount
     * and on whether the app is foreground with the screen on.
     */
    private void initializeReconnect() {
        // A drop the app asked for is not retried: local state is reset and handler tasks are
        // cleared instead.
        if (this.isProactiveDisconnect()) {
            this.cancelDeviceConnected(DisconnectStatus.REQUEST);
            super.clearWorkerHandler();
            return;
        }
        // Without a worker thread there is no handler to post the retry on, so nothing is
        // scheduled.
        if (mWorkerHandlerThread == null) {
            return;
        }
        this.cancelReconnectTask();
        BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Abnormal_Disconnect, true, getCurrentStatus(), null);
        // connectDevice, which postDeviceReconnectMessage calls, needs FREE; a busy status here
        // would make the retry return at once.
        mWorkingStatus = BusinessCentreStatus.FREE;
        super.isRemoveReconnectTask = false;
        if (mWorkerHandlerThread != null && !isRemoveReconnectTask) {
            // Foreground counts only when the app is in the foreground and the screen is on;
            // either one off counts as background.
            boolean isOnForegroundStatus = PermissionUtils.isAppOnForeground(appContext) == ApplicationStatus.FOREGROUND && BleBroadcastReceiver.isScreenOn ? true : false;
            // A change in foreground state restarts the count. For example, coming to the
            // foreground after a long background backoff retries after 8 seconds.
            if (isOnForegroundStatus != isActive) {
                reconnectCount = 0;
                isActive = isOnForegroundStatus;
            }
            // Background delay doubles from 8 seconds and is capped at 96: count 0 gives 8 s, 1
            // gives 16 s, 2 gives 32 s, 3 gives 64 s, and 4 gives 128 s, capped to 96 s.
            if (!isOnForegroundStatus) {
                LSLog.i("app处于非活跃状态，" + Math.min(8 << reconnectCount, 12 * 8) * 1000 / 1000 + "秒后进行重连，mac地址为：" + mDeviceAddress, LSLog.LogType.CODE_LEVEL);
                mWorkerHandler.postDelayed(reconnectRunnable, Math.min(8 << reconnectCount, 12 * 8) * 1000);
            } else {
                // 在活跃状态下重连的时间
                LSLog.i("app处于活跃状态，" + Math.min((reconnectCount + 8), 30) * 1000 / 1000 + "秒后进行重连，mac地址为：" + mDeviceAddress, LSLog.LogType.CODE_LEVEL);
                // Foreground delay grows by one second per attempt from 8 seconds up to 30: count
                // 0 gives 8 s, 5 gives 13 s, and 22 or more gives 30 s.
                mWorkerHandler.postDelayed(reconnectRunnable, Math.min((reconnectCount + 8), 30) * 1000);
            }
        }
    }

    /**
     * Sets the state and notifies the listener. Failure and disconnect also mark the call service
     * unavailable and fail any pending heart rate toggle with ABNORMAL_DISCONNECT.
     */
    private void updateDeviceConnectState(DeviceConnectState connectState) {
        this.setDeviceConnectState(connectState);
        if (DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.DISCONNECTED == connectState) {
            if (getDeviceProcessListener() != null) {
                ((PedometerDataListener) getDeviceProcessListener()).onDeviceCallServiceStateChange(mDeviceAddress, CallerServiceState.UNAVAILABLE);
            }
            // While syncing, a failure during connect or notify setup returns here. The pending
            // heart rate callback is left alone, and the connect-state notify below is skipped as
            // well.
            if (mWorkingStatus == BusinessCentreStatus.SYNCING) {
                if (this.currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS || this.currentWorkingflow == ProtocolWorkflow.CONNECT_DEVICE) {
                    return;
                }
            }
            this.callbackRealtimeHeartRateSyncStatus(false, ErrorCode.ABNORMAL_DISCONNECT.getCode());
        }
        // Only these four states reach onDeviceConnectStateChange; CONNECTED_GATT and any other
        // state is set silently.
        if ((DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState || DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.CONNECTING == connectState) && getDeviceProcessListener() != null) {
            ((PedometerDataListener) getDeviceProcessListener()).onDeviceConnectStateChange(getDeviceBroadcastId(), connectState, this);
        }
    }

    /**
     * Clears local connection state on every disconnect path. Pending heart rate and voltage
     * listeners are dropped without being called.
     */
    private void cancelDeviceConnected(DisconnectStatus status) {
        super.clearAllHandlerRunnable();
        mRealtimeHeartRateSyncStatusListener = null;
        mReadListener = null;
        this.isReEnableMeasuredDataCharacter = false;
        // Drains queued GATT events before the caller-service flag is cleared, so unsent push
        // commands can be reported as failed.
        this.checkUnfinishedResponsePacket();
        if (isEnableCallerService && getDeviceProcessListener() != null) {
            this.isEnableCallerService = false;
            ((PedometerDataListener) getDeviceProcessListener()).onDeviceCallServiceStateChange(mDeviceAddress, CallerServiceState.UNAVAILABLE);
        }
        // For REQUEST the link is left to the caller; other statuses, such as CANCEL, close the
        // GATT connection here.
        if (status != DisconnectStatus.REQUEST) {
            disconnectGatt(status);
        }
    }

    /**
     * Empties the pending GATT event queue and reports ABNORMAL_DISCONNECT to the push centre for
     * each unsent A5 push write. Reads, enables and other writes are discarded without any
     * callback.
     */
    private void checkUnfinishedResponsePacket() {
        Queue<BluetoothGattMessage> lastEventQueue = this.getBluetoothGattEventQueue();
        if (lastEventQueue == null || lastEventQueue.size() == 0) {
            return;
        }
        while (!lastEventQueue.isEmpty()) {
            BluetoothGattMessage gattMessage = lastEventQueue.remove();
            if (gattMessage == null) {
                continue;
            }
            if (CharacteristicStatus.WRITE_CHARACTERISTIC != gattMessage.getAction()) {
                continue;
            }
            ResponsePacket responsePacket = gattMessage.getDataPacket();
            if (responsePacket == null) {
                continue;
            }
            if (ProtocolType.A5 == this.currentProtocolType) {
                if (ResponseType.RESPONSE_PUSH_COMMAND == responsePacket.getResponseType()) {
                    getPushCentreCallback().onWriteFailure(mDeviceAddress, responsePacket.getCmdCode(), ErrorCode.ABNORMAL_DISCONNECT);
                }
            }
        }
        this.clearBluetoothGattEventQueue();
    }

    /**
     * 格式化微信协议响应包
     */
    private void formatWechatProtoResponsePacket(List<String> response, ResponseType responseType) {
        // Each string has its square brackets removed before being queued on the write
        // characteristic, so "[A1B2]" is queued as "A1B2". A null or empty list queues nothing,
        // and nothing here starts the queue.
        if (response != null && response.size() > 0) {
            UUID serviceUUID = IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_WECHAT;
            UUID characteristicUUID = IDeviceServiceProfiles.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
            PacketProfile packetProfile = PacketProfile.PACKET_RESPONSE_COMMAND;
            for (int index = 0; index < response.size(); index++) {
                super.addResponsePacket(response.get(index).toString().replace("[", "").replace("]", ""), serviceUUID, characteristicUUID, 2, packetProfile, responseType);
            }
        }
    }

    /**
     * Replies to a sports-mode frame with the cached GPS status, but only for a running-locus
     * request that is still in progress.
     */
    private void analyzeSportsModePacket(DeviceDataPackage dataPackage) {
        String dateString = dataPackage.getData();
        LSLog.i("~~~~analyzeSportsModePacket  dataStr = " + dateString, LSLog.LogType.CODE_LEVEL);
        // A5 frames carry four leading characters before the payload that SportsModeData decodes,
        // so those are cut off first.
        if (DeviceDataPackage.A5_VERSION.equalsIgnoreCase(dataPackage.getCommandVersion())) {
            dateString = new String(dataPackage.getData().substring(4));
        }
        SportsModeData sportsModeData = new SportsModeData();
        sportsModeData.decodeFromData(dateString);
        sportsModeData.setDeviceId(this.mDeviceInfo.getDeviceId());
        sportsModeData.setBroadcastId(this.mDeviceInfo.getBroadcastID());
        // Requests of any other type are logged and get no reply.
        if (sportsModeData.getRequestType() != SportsMode.RUNNING_LOCUS.getValue()) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to check gps status,undefine >>" + sportsModeData.toString(), ActionEvent.Warning_Message, null, false));
            return;
        }
        // Only sport status 0 gets a reply; any other status is logged and the frame is left
        // unanswered.
        if (sportsModeData.getSportStatus() != 0) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to get the sport status,is end >>" + sportsModeData.toString(), ActionEvent.Warning_Message, null, false));
            return;
        }
        if (sportsModeData.getRequestType() != SportsMode.RUNNING_LOCUS.getValue()) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "no permission to check gps status,undefine >>" + sportsModeData.toString(), ActionEvent.Warning_Message, null, false));
            return;
        }
        dataPackage.getPacketCommand();
        String serialNumber = dataPackage.getPacketSerialNumber();
        // The cached GPS status is encoded under the request's serial number and command version
        // and sent as an A5 data confirm.
        byte[] commandBytes = AerobicGpsStatusCache.getAerobicGPSStatus().toBytes();
        byte[] responsePacketData = this.mDataDataPackageHandler.encodePackage(serialNumber, commandBytes, this.currentCmdVersion);
        this.writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
    }

    /**
     * 分析数据包
     */
    private void analyzeDataPacket(DeviceDataPackage dataPackage) {
        String cmd = dataPackage.getPacketCommand();
        String serialNumber = dataPackage.getPacketSerialNumber();
        // Frames whose command the parser cannot classify get no acknowledgement of any kind.
        PacketProfile packetCmd = A5ProtocolParser.parsePackageCommand(cmd);
        if (packetCmd == PacketProfile.EXCEPTION) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to parse data package command,has exception..." + dataPackage.toString(), ActionEvent.Warning_Message, null, true));
            return;
        }
        // cmd is hex text, so it is parsed with radix 16 before being compared with the profile
        // command values.
        int command = Integer.parseInt(cmd, 16);
        // Stored so that writeLoginResponse and later replies use this frame and its command
        // version.
        currentDataPackage = dataPackage;
        this.currentCmdVersion = currentDataPackage.getCommandVersion();
        if (PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue() == command) {
            // Device-info requests are answered with the user profile cached for this address, or
            // with the default profile when none is cached.
            PedometerUserInfo userInfo = PedometerUserInfoCache.get(this.mDeviceAddress);
            byte[] commands = null;
            if (userInfo == null) {
                commands = PedometerUserInfo.getDefaultPedometerUserInfo().toBytes();
            } else {
                commands = userInfo.toBytes();
            }
            byte[] responsePacketData = mDataDataPackageHandler.encodePackage(serialNumber, commands, this.currentCmdVersion);
            this.writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
        } else if (PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue() == command) {
            LSLog.i("~~分析数据包类型，根据不同的数据包写回复命令~analyzeDataPacket~~~~PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue()==commandValue", LSLog.LogType.CODE_LEVEL);
            this.analyzeSportsModePacket(dataPackage);
        } else {
            // Every other command gets a generic acknowledgement with status "01"; the CRC failure
            // path in onMeasuredDataDataPackage sends "00" instead.
            byte[] commands = null;
            byte[] deviceResponse = ProtocolCommand.getNormalResponsePackage("01", cmd);
            commands = deviceResponse;
            byte[] responsePacketData = mDataDataPackageHandler.encodePackage(serialNumber, commands, this.currentCmdVersion);
            this.writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
        }
    }

    /**
     * 发送来电去电信息到设备
     */
    private void sendPhoneStateMessageToDevice(String name, PhoneState newState) {
        printLogMessage(this.getGeneralLogInfo(mDeviceAddress, "callerID:" + name + " newState:" + newState, ActionEvent.Warning_Message, null, false));
        UUID serviceUUID = IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID;
        UUID characteristicUUID = IDeviceServiceProfiles.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
        PacketProfile packetProfile = PacketProfile.PUSH_CALL_MESSAGE;
        ResponseType responseType = ResponseType.RESPONSE_CALL_MESSAGE;
        // Ringing turns the caller name into hex packets that are queued in order; any other phone
        // state queues one fixed packet.
        if (newState == PhoneState.RINGING) {
            List<String> todoServerList = A5ProtocolParser.formatTelephonyCallMessage(name);
            if (todoServerList != null) {
                for (String hexPacket : todoServerList) {
                    this.addResponsePacketWithBytes(DataFormatUtils.decodeHex(hexPacket.toCharArray()), serviceUUID, characteristicUUID, 2, packetProfile,
                            responseType);
                }
                // The queue starts only after notifications are set up; until then the packets
                // wait for a later handleNextBluetoothGattEvent call.
                if (isSetNotifyDone) {
                    this.handleNextBluetoothGattEvent();
                }
            } else {
                // A null packet list queues nothing and is only logged.
                BleDebugLogger.printMessage(this, "Warning,failed to send telephony call message to device..reason call message" + todoServerList, 1);
            }
        } else {

            this.addResponsePacketWithBytes(new byte[]{0x01, 0x04, 0x01, 0x02, 0x00, 0x03}, serviceUUID, characteristicUUID, 2, packetProfile,
                    responseType);
            if (isSetNotifyDone) {
                this.handleNextBluetoothGattEvent();
            }
        }
    }

    /**
     * 更新来电提醒到设备
     *
     * @param pushMessage
     */
    private void updateCallReminderToDevice(BasePushMessage pushMessage) {
        // Push payloads are framed under the fixed serial "8000". Frames carrying that serial are
        // routed by callbackDataPackage to the push centre rather than the data listener.
        byte[] commands = pushMessage.getPushData();
        byte[] responsePacketData = this.mDataDataPackageHandler.encodePackage("8000", commands, this.currentCmdVersion);
        this.writeCommandToDevice(responsePacketData, false, PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER, ResponseType.RESPONSE_PUSH_COMMAND);
    }

    /**
     * 更新闹钟设置到设备
     */
    private void updatePedometerAlarmClock(BasePushMessage pushMessage) {
        // Unlike the call reminder path, the push's own type is passed on as the packet profile.
        byte[] commands = mDataDataPackageHandler.encodePackage("8000", pushMessage.getPushData(), this.currentCmdVersion);
        this.writeCommandToDevice(commands, false, pushMessage.getPushType(), ResponseType.RESPONSE_PUSH_COMMAND);
    }

    /**
     * 写更新推送消息到设备
     *
     * @param pushMessage
     */
    private synchronized void writePushMessage(BasePushMessage pushMessage) {
        // Dispatches on push type. Call and notification pushes go to the call service
        // characteristic and need the caller service enabled; the rest are A5-framed under serial
        // "8000".
        PacketProfile packetProfile = pushMessage.getPushType();
        if (PacketProfile.PUSH_ANCS_MESSAGE == packetProfile) {
            if (!isEnableCallerService) {
                printLogMessage(this.getGeneralLogInfo(mDeviceAddress, "no permission to send ancs message to device,characteristic no enable...", ActionEvent.Warning_Message, null, true));
                return;
            }
            // Notification pushes are written as given, with no A5 framing.
            byte[] commands = pushMessage.getPushData();
            this.writeCommandToDevice(commands, true, packetProfile, ResponseType.RESPONSE_CALL_MESSAGE);
            return;
        }
        if (PacketProfile.PUSH_CALL_MESSAGE == packetProfile) {
            if (!isEnableCallerService) {
                printLogMessage(this.getGeneralLogInfo(mDeviceAddress, "no permission to send call message to device,characteristic no enable...", ActionEvent.Warning_Message, null, true));
                return;
            }
            // The cast depends on PUSH_CALL_MESSAGE pushes being PhoneStateMessage instances.
            PhoneStateMessage stateMessage = ( PhoneStateMessage) pushMessage;
            String name = stateMessage.getContactsName();
            // Falls back from the contact name to the call number, and then to "unknown" when both
            // are empty.
            if (TextUtils.isEmpty(name)) {
                name = stateMessage.getCallNumber();
            }
            this.sendPhoneStateMessageToDevice(TextUtils.isEmpty(name) ? "unknown" : name, stateMessage.getPhoneState());
            return;
        }

        if (PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == packetProfile) {
            this.updatePedometerAlarmClock(pushMessage);
            return;
        }
        if (PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER == packetProfile) {
            this.updateCallReminderToDevice(pushMessage);
            return;
        }
        byte[] commands = pushMessage.getPushData();
        byte[] responsePacketData = this.mDataDataPackageHandler.encodePackage("8000", commands, this.currentCmdVersion);
        ResponseType responseType = ResponseType.RESPONSE_PUSH_COMMAND;
        // Config queries are tagged RESPONSE_QUERY_MESSAGE, so onCharacteristicWrite and
        // checkUnfinishedResponsePacket do not treat them as push commands.
        if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == packetProfile) {
            responseType = ResponseType.RESPONSE_QUERY_MESSAGE;
        }
        this.writeCommandToDevice(responsePacketData, false, packetProfile, responseType);
    }

    /**
     * 写命令到设备
     */
    private synchronized void writeCommandToDevice(byte[] command, boolean isWriteAncsMessage, PacketProfile profiles, ResponseType responseType) {
        // Both UUIDs stay null when the write is not for the call service and the protocol is not
        // A5; the packet is still queued.
        UUID serviceUUID = null;
        UUID characteristicUUID = null;
        if (isWriteAncsMessage) {
            serviceUUID = IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID;
            characteristicUUID = IDeviceServiceProfiles.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
        } else if (this.currentProtocolType == ProtocolType.A5) {
            serviceUUID = IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5;
            characteristicUUID = IDeviceServiceProfiles.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID;
        }
        this.addResponsePacketWithBytes(command, serviceUUID, characteristicUUID, 2, profiles, responseType);
        // Each write starts the queue at once, so callers do not need to call
        // handleNextBluetoothGattEvent themselves.
        this.handleNextBluetoothGattEvent();
    }

    /**
     * Carries out one handshake step. Some steps run the following step directly; others wait for
     * a GATT callback to call back in.
     */
    private void handleProtocolWorkingflow(ProtocolWorkflow workflow) {
        if (workflow == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to handle protocol step,is null", ActionEvent.Warning_Message, null, true));
            return;
        }
        switch (workflow) {
            // The 2A28 read is only queued, and the method moves on to the following step straight
            // away without waiting for READ_DONE.
            case READ_DEVICE_INFO:
                List<String> uuid = new ArrayList<String>();
                uuid.add("2A28");
                super.readCharacteristic(uuid);
                this.handleProtocolWorkingflow(this.getNextWorkingflow());
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // Handshake flags are reset so that the next ENABLE_DONE and login request are
                // counted afresh.
                this.currentCmdVersion = null;
                this.isEnableCallerService = false;
                this.isCompletedOfReceiveAuthRequest = false;
                this.isSetNotifyDone = false;
                // Devices marked as data-sync disabled get only the call service.
                if (DeviceSyncCentre.getInstance().isDisableDataSyncDevice(mDeviceAddress)) enableGattService = GattServiceType.CALL_SERVICE;
                Queue<BluetoothGattCharacteristic> characteristics;
                // Re-enable path: the USER_DEFINED set is rebuilt, then ALL is recorded and the
                // caller service is marked on before the device confirms.
                if (isReEnableMeasuredDataCharacter) {
                    enableGattService = GattServiceType.USER_DEFINED;
                    characteristics = mDeviceGattService.resetEnableCharacteristics(enableGattService);
                    enableGattService = GattServiceType.ALL;
                    isEnableCallerService = true;
                } else {
                    // For ALL no new queue is built here, and null is passed on to
                    // enableCharacteristic.
                    characteristics = GattServiceType.CALL_SERVICE == enableGattService || GattServiceType.USER_DEFINED == enableGattService ? mDeviceGattService.resetEnableCharacteristics(enableGattService) : null;
                }
                this.enableCharacteristic(null, characteristics);
                break;
            case WRITE_AUTH_RESPONSE:
                // Needs a stored login frame, because the reply reuses its serial number.
                this.writeLoginResponse();
                break;
            case WRITE_AUTH_RESPONSE_FOR_WECHAT:
                // The queued auth packets are written by draining the queue; onCharacteristicWrite
                // decides when the step is finished.
                this.handleNextBluetoothGattEvent();
                break;
            case WRITE_INIT_RESPONSE_FOR_WECHAT:
                this.handleNextBluetoothGattEvent();
                break;
            case WAITING_TO_RECEIVE_DATA:
                BleDebugLogger.printMessage(this, "waiting to receive the measure data ...", 2);
                break;
            default:
                // Any other step is unexpected at this point and cancels the connection.
                BleDebugLogger.printMessage(this, "Error,failed to handle next working flow..." + getCurrentStatus(), 3);
                this.cancelDeviceConnected(DisconnectStatus.CANCEL);
                break;
        }
    }

    /**
     * Runs on the worker thread and routes a verified frame to one of three places: config info to
     * the push centre, "8000" replies to the push centre, and everything else to the data
     * listener.
     */
    private void callbackDataPackage(DeviceDataPackage dataPackage) {
        if (dataPackage == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,is null...", ActionEvent.Warning_Message, null, true));
            return;
        }
        PacketProfile packetProfile = A5ProtocolParser.parsePackageCommand(dataPackage.getPacketCommand());
        if (packetProfile == PacketProfile.EXCEPTION) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,has exception...", ActionEvent.Warning_Message, null, true));
            return;
        }

        String data;
        // A5 payloads drop their first four characters, the same as in analyzeSportsModePacket.
        if(DeviceDataPackage.A5_VERSION.equalsIgnoreCase(dataPackage.getCommandVersion())){
           data = dataPackage.getData().substring(4);
        }else{
           data = dataPackage.getData();
        }
        if (packetProfile == PacketProfile.UPLOAD_DEVICE_CONFIG_INFO) {
            // The config type is taken from hex characters 2 to 4 of the stripped payload, that is
            // its second byte.
            String typeValue = data.substring(2, 4);
            DeviceConfigInfoType configInfoType = DeviceConfigInfoType.formType(typeValue);
            getPushCentreCallback().onDeviceConfigInfo(mDeviceAddress, data, configInfoType);
        }else if ("8000".equalsIgnoreCase(dataPackage.getPacketSerialNumber())) {
            String cmd = dataPackage.getPacketCommand();
            try {
                int calls = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
                // Compares the reply command with the call-reminder command rendered as hex text,
                // ignoring case.
                if (Integer.toHexString(calls).equalsIgnoreCase(cmd)) {
                    // The unstripped data is passed on because getMessageType removes the A5
                    // prefix itself.
                    String str = dataPackage.getData();
                    PedometerMessageRemind.MessageType messageType = getMessageType(str);
                    boolean enable = DataParseUtils.isMessageEnable(str);
                    if (messageType != null) {
                        AppMessage appMessage = new AppMessage();
                        appMessage.setType(messageType);
                        appMessage.setEnable(enable);
                        // Stores the device's enable flag for that message type in the
                        // notification filter kept by ANCSService.
                        ANCSService.getInstance().setNotifyMessageFilter(mDeviceAddress, appMessage);
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged; the push response below is still reported.
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, "failed to parse message setting results,has exception...>> " + dataPackage.getData(), ActionEvent.Warning_Message, null, false));
                e.printStackTrace();
            }
            getPushCentreCallback().onPushCommandResponse(mDeviceAddress, dataPackage, 0, true);
        }
        else if (getDeviceProcessListener() != null) {
            ((PedometerDataListener) getDeviceProcessListener()).onNewDeviceMeasureDataNotify(mDeviceInfo, data, packetProfile);
        }
    }

    /**
     * 返回实时上传心率状态
     */
    private void callbackRealtimeHeartRateSyncStatus(boolean isEnable, int errorCode) {
        // Fires at most once per request: the listener is set to null after it runs.
        if (mRealtimeHeartRateSyncStatusListener == null)
            return;
        printLogMessage(getSupperLogInfo(this.sourceMacAddress, "callback realtime heart rate sync state=" + isEnable + "[" + errorCode + "]", ActionEvent.Callback_Message, null, true));
        if (isEnable) {
            mRealtimeHeartRateSyncStatusListener.onSuccess(mDeviceAddress);
        } else {
            mRealtimeHeartRateSyncStatusListener.onFailure(errorCode);
        }
        mRealtimeHeartRateSyncStatusListener = null;
    }

    private void handleCharacteristicDisableAction(CharacteristicStatus characterState, UUID serviceUUID, UUID characteristicUUID) {
        // A completed heart rate disable counts as success for the pending toggle. The queue then
        // continues and the workflow is left alone.
        if (characteristicUUID != null && characteristicUUID.equals(IDeviceServiceProfiles.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
            this.callbackRealtimeHeartRateSyncStatus(true, 0);
            this.handleNextBluetoothGattEvent();
            return;
        }
        // After enableMeasuredDataCharacter, a DISABLE_DONE restarts notify setup; otherwise it
        // moves the workflow on by one step.
        if (isReEnableMeasuredDataCharacter) {
            this.currentWorkingflow = ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS;
            this.handleProtocolWorkingflow(currentWorkingflow);
        } else {
            this.handleProtocolWorkingflow(this.getNextWorkingflow());
        }

    }

    private void handleCharacteristicEnableAction(CharacteristicStatus characterState, UUID serviceUUID, UUID characteristicUUID) {
        // A completed heart rate enable answers the pending toggle and continues the queue without
        // touching the handshake.
        if (characteristicUUID != null && characteristicUUID.equals(IDeviceServiceProfiles.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
            this.callbackRealtimeHeartRateSyncStatus(true, 0);
            this.handleNextBluetoothGattEvent();
            return;
        }
        // While an upgrade is active, an ENABLE_DONE starts the firmware transfer through
        // DeviceUpgradeCentre instead of moving the handshake on.
        if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus && mUpgeadeFile != null && mUpgradeListener != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "send upgrade notification from sync worker...", ActionEvent.Upgrade_Message, null, true));
            DeviceUpgradeCentre.getInstance().upgradeDevice(mDeviceInfo, mUpgeadeFile, mDeviceUpgradeCallback);
        } else {
            // Notify setup is done. If the login request already arrived, the auth step starts
            // here; otherwise onLoginRequestDataPackage starts it when the request arrives.
            isSetNotifyDone = true;
            if (isCompletedOfReceiveAuthRequest && this.currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS) {
                currentWorkingflow = this.getNextWorkingflow();
                // Only auth steps are run from here; any other next step leaves currentWorkingflow
                // advanced but starts nothing.
                if (this.currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE || currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                    this.handleProtocolWorkingflow(currentWorkingflow);
                }
            }

        }

    }

    /**
     * Runs a scheduled reconnect. It refuses while an upgrade is active; otherwise it counts the
     * attempt and calls connectDevice with a newly built sync protocol stack.
     */
    @Override
    protected void postDeviceReconnectMessage() {
        try {
            if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus && mUpgeadeFile != null && mUpgradeListener != null) {
                // Marks the retry as held back so mDeviceUpgradeCallback can restart it once the
                // upgrade ends.
                isReconnectStop = true;
                printLogMessage(getSupperLogInfo(mDeviceAddress, "no permission to reconnect device,upgrade status error >> " + mDeviceUpgradeStatus, ActionEvent.Reconnect_Message, null, false));
                return;
            }
            // The incremented count sets the next delay computed in initializeReconnect.
            reconnectCount++;
            String desc = "reconnect syncing device[" + mDeviceAddress + "]; count" + reconnectCount;
            BleDebugLogger.printMessage(this, desc, 1);
            BleReportCentre.getInstance().addActionEventLog(this.mDeviceAddress, ActionEvent.Reconnect_Message, true, desc, null);
            Queue<ProtocolMessage> protocolStack = ProtocolType.getProtocolByName(mDeviceInfo.getProtocolType()).getDataSyncProtocolStack(mDeviceInfo);
            this.connectDevice(mDeviceAddress, protocolStack, BusinessCentreStatus.SYNCING);
        } catch (Exception e) {
            // Any exception is logged and reported, and no further retry is scheduled from here.
            e.printStackTrace();
            BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Warning_Message, false, "failed to reconnect device,has exception...", null);
        }
    }

    /**
     * Handles a connect that did not finish in time: the link is closed and a retry is posted
     * after one second.
     */
    @Override
    protected void postConnectionTimeoutMessage() {
        try {
            // A timeout that fires after the connection already succeeded is ignored.
            if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, "no permission to cancel device connection,state=" + mDeviceConnectState, ActionEvent.Warning_Message, null, true));
                return;
            }
            // With Bluetooth off, no retry is scheduled.
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle connection request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
                return;
            }
            // The stalled link is closed with a blocking disconnect before the worker is set back
            // to FREE for the retry.
            this.disconnectGattWithBlocking();
            this.cancelReconnectTask();
            mWorkingStatus = BusinessCentreStatus.FREE;
            super.isRemoveReconnectTask = false;
            if (mWorkerHandlerThread == null || isRemoveReconnectTask) {
                return;
            }
            // Triples the count, so later foreground delays grow faster: 1 becomes 3 and 2 becomes
            // 6, while 0 stays 0.
            reconnectCount += (reconnectCount * 2);
            mWorkerHandler.postDelayed(reconnectRunnable, 1000);
        } catch (Exception e) {
            printLogMessage(getAdvancedLogInfo(mDeviceAddress, "faield to handle connection time out,has exception...", ActionEvent.Warning_Message, null, false));
            e.printStackTrace();
        }

    }

    /**
     * arg1 == 3: raw voltage bytes; arg1 == 1: verified data package
     */
    @Override
    protected void parseHandlerMessage(Message msg) {
        if (msg == null || msg.obj == null)
            return;
        if (3 == msg.arg1) {
            byte[] bytes = (byte[]) msg.obj;
            // The parsed reading replaces the cache even when no reader is waiting, so
            // readDeviceVoltage can answer from it later.
            mPedometerVoltage = PedometerVoltage.fromBytes(bytes);
            mPedometerVoltage.setSourceData(bytes);
            int flag = mPedometerVoltage.getFlag();
            float value = mPedometerVoltage.getValue();
            // Only a waiting reader is answered and reported; the listener is then cleared so it
            // fires once.
            if (mReadListener != null) {
                mReadListener.onDeviceVoltageValue(bytes, flag, (int) value);
                mReadListener = null;
                String desc = "call back voltage value >> " + value + ", flag=" + VoltageState.toString(flag);
                BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Data_Parse, true, desc, null);
            }

        } else if (1 == msg.arg1) {
            DeviceDataPackage dataPackage = (DeviceDataPackage) msg.obj;
            // Verified frames were acknowledged on the callback thread; here they are only routed
            // to their consumer.
            callbackDataPackage(dataPackage);
        }

    }

    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to read character,times out....", ActionEvent.Read_Character, null, false));
        // With Bluetooth off, the reader is failed and the queue is not advanced.
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle read character request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
            if (mReadListener != null) {
                mReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
                mReadListener = null;
            }
            return;
        }
        // With Bluetooth on, the queue is advanced first and the waiting voltage reader is then
        // failed with UNKNOWN_ERROR.
        this.handleNextBluetoothGattEvent();
        if (mReadListener != null) {
            mReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            mReadListener = null;
        }
    }

    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        // Only enable timeouts that name a characteristic are considered, and only the heart rate
        // one is acted on.
        if (gattMessage == null || gattMessage.getAction() != CharacteristicStatus.ENABLE_CHARACTERISTIC)
            return;
        if (gattMessage.getCharacteristicUUID() == null)
            return;
        // A heart rate enable timeout fails the pending toggle with SETTING_TIMEOUT and lets the
        // queue go on.
        if (IDeviceServiceProfiles.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(gattMessage.getCharacteristicUUID())) {
            printLogMessage(getSupperLogInfo(this.sourceMacAddress, "failed to sync heart rate,timeout", ActionEvent.Callback_Message, null, true));
            this.callbackRealtimeHeartRateSyncStatus(false, ErrorCode.SETTING_TIMEOUT.getCode());
            this.handleNextBluetoothGattEvent();
        }
    }

    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        // Same filter as the enable timeout, applied to disable actions.
        if (gattMessage == null || gattMessage.getAction() != CharacteristicStatus.DISABLE_CHARACTERISTIC)
            return;
        if (gattMessage.getCharacteristicUUID() == null)
            return;
        // A heart rate disable timeout fails the pending toggle with SETTING_TIMEOUT and lets the
        // queue go on.
        if (IDeviceServiceProfiles.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(gattMessage.getCharacteristicUUID())) {
            printLogMessage(getSupperLogInfo(this.sourceMacAddress, "failed to sync heart rate,timeout", ActionEvent.Callback_Message, null, true));
            this.callbackRealtimeHeartRateSyncStatus(false, ErrorCode.SETTING_TIMEOUT.getCode());
            this.handleNextBluetoothGattEvent();
        }
    }

    /**
     * Receives every GATT-level event for this link from the base worker and drives the handshake
     * and steady-state traffic from it.
     */
    private IBaseDeviceWorkerListener mProtocolHandlerListener = new IBaseDeviceWorkerListener() {

        @Override
        public void onConnectionRequestNotify(String address) {
            initConnectionTimeout();
        }

        /**
         * 连接设备状态改变
         */
        @Override
        public void onConnectionStateChange(String address, DeviceConnectState connectState) {
            // Every state change goes through updateDeviceConnectState first. A drop then also
            // notifies the push centre and schedules a reconnect, which initializeReconnect skips
            // when the drop was requested.
            updateDeviceConnectState(connectState);
            if (DeviceConnectState.DISCONNECTED == connectState) {
                getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
                initializeReconnect();
            }

        }

        /**
         * 服务发现完成
         */
        @Override
        public void onServicesDiscover(LSDeviceGattService gattService) {
            // The protocol is set to A5 whatever services were discovered; the device info,
            // parser, protocol stack and enabled characteristic set are then rebuilt to match.
            currentProtocolType = ProtocolType.A5;
            if (currentProtocolType == ProtocolType.UNKNOWN) {
                String desc = "failed to parse device protocol,service=" + (gattService.getGattServices() == null ? "null" : gattService.getGattServices().toString());
                printLogMessage(getGeneralLogInfo(mDeviceAddress, desc, ActionEvent.Warning_Message, null, true));
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            mDeviceInfo.setProtocolType(currentProtocolType.toString());
            mDataDataPackageHandler = new A5ProtocolParser(mDeviceInfo.getMacAddress(), onDataPackageHandlerListener);
            // The A5 sync stack replaces the one passed in at connect time.
            currentProtocolMessageQueue = ProtocolType.A5.getDataSyncProtocolStack(mDeviceInfo);
            Queue<BluetoothGattCharacteristic> enaltServices = gattService.resetEnableCharacteristics(currentProtocolType);
            mDeviceGattService.setEnableCharacteristics(enaltServices);
            printLogMessage(getGeneralLogInfo(mDeviceAddress, null, ActionEvent.Data_Parse, null, true));
            // The first step of the new stack starts straight after discovery.
            ProtocolWorkflow protocolFlow = getNextWorkingflow();
            handleProtocolWorkingflow(protocolFlow);
        }

        /**
         * 数据发送结果回复
         */
        @Override
        public void onCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] response, ResponseType responseType) {
            // Push write results go to the push centre first, even during an upgrade.
            if (ResponseType.RESPONSE_PUSH_COMMAND == responseType) {
                getPushCentreCallback().onPushCommandWrite(mDeviceAddress, response, serviceUUID, characteristicUUID, currentCmdVersion);
            }
            // During an upgrade no write result moves the handshake or the queue.
            if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "undefine characteristic write event,status error >> " + mDeviceUpgradeStatus, ActionEvent.Upgrade_Message, null, true));
                return;
            }
            if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5)) {
                // On the A5 service, the completed write of the auth reply marks the link
                // CONNECTED_SUCCESS and starts the next step; any other write just drains the
                // queue.
                if (currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE) {
                    updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                    handleProtocolWorkingflow(getNextWorkingflow());
                } else {
                    handleNextBluetoothGattEvent();
                }
            }
            else if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_WECHAT)) {
                if (currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                    // Looks at the next queued event. If it is another auth packet for this
                    // service, that packet is written before the step ends.
                    BluetoothGattMessage gattMessage = getNextBluetoothGattEvent(false);
                    if (gattMessage != null && gattMessage.getDataPacket() != null && ResponseType.RESPONSE_WECHAT_AUTH == gattMessage.getDataPacket().getResponseType()) {
                        handleNextBluetoothGattEvent();
                    } else {
                        currentWorkingflow = getNextWorkingflow();
                        // The init step runs only once auth succeeded; otherwise the workflow
                        // stays at the new step with nothing started.
                        if (isSuccessForAuth && currentWorkingflow == ProtocolWorkflow.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                            handleProtocolWorkingflow(currentWorkingflow);
                        }
                    }
                } else {
                    handleNextBluetoothGattEvent();
                }
            } else if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID)) {
                // Writes on the call service simply continue the queue.
                handleNextBluetoothGattEvent();
            }
        }

        /**
         * 属性设置结果
         */
        @Override
        public void onCharacteristicStatusChange(CharacteristicStatus characterState, boolean isFinalState, UUID serviceUUID, UUID characteristicUUID) {
            // DISABLE_DONE and ENABLE_DONE go to their handlers, READ_DONE continues the queue,
            // and other events matter only for the call service.
            if (CharacteristicStatus.DISABLE_DONE == characterState) {
                handleCharacteristicDisableAction(characterState, serviceUUID, characteristicUUID);
            } else if (CharacteristicStatus.ENABLE_DONE == characterState) {
                handleCharacteristicEnableAction(characterState, serviceUUID, characteristicUUID);
            } else if (CharacteristicStatus.READ_DONE == characterState) {
                handleNextBluetoothGattEvent();
            } else if (CharacteristicStatus.ENABLE_CHARACTERISTIC == characterState && serviceUUID != null && serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID)) {
                isEnableCallerService = true;
                // In call-service-only mode, if no login request has arrived, this event alone
                // completes the connection and jumps to WAITING_TO_RECEIVE_DATA, and AVAILABLE is
                // not sent.
                if (!isCompletedOfReceiveAuthRequest && enableGattService == GattServiceType.CALL_SERVICE) {
                    updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                    currentWorkingflow = ProtocolWorkflow.WAITING_TO_RECEIVE_DATA;
                    return;
                }
                if (getDeviceProcessListener() != null) {
                    ((PedometerDataListener) getDeviceProcessListener()).onDeviceCallServiceStateChange(mDeviceAddress, CallerServiceState.AVAILABLE);
                }
            }
        }

        /**
         * 读取特征值结果
         */
        @Override
        public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] rawData) {

            // Device-info reads are parsed even during an upgrade; the upgrade check comes after.
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
                parseCharacteristicReadResults(serviceUUID, characteristicUUID, rawData);
            }
            if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "undefine characteristic read event,status error >> " + mDeviceUpgradeStatus, ActionEvent.Upgrade_Message, null, true));
                return;
            }
            if (IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID.equals(serviceUUID)) {
                // 电量数据交给工作线程解析
                Message workerMessage = mWorkerHandler.obtainMessage();
                workerMessage.arg1 = 3;
                workerMessage.obj = rawData;
                mWorkerHandler.sendMessage(workerMessage);
            }
            // Outside an upgrade, every read result advances the queue, whatever service it came
            // from.
            handleNextBluetoothGattEvent();
        }

        /**
         * 属性更改
         */
        @Override
        public void onCharacteristicChange(UUID serviceUUID, UUID characteristicUUID, byte[] rawData) {
            // During an upgrade, notifications are dropped before reaching the parser or
            // listeners.
            if (DeviceUpgradeStatus.UPGRADING == mDeviceUpgradeStatus) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "undefine characteristic change event,status error >> " + mDeviceUpgradeStatus, ActionEvent.Upgrade_Message, null, true));
                return;
            }
            // A5 and WECHAT notifications feed the parser, whose results come back through
            // onDataPackageHandlerListener. A5 frames are decoded with the A5 version tag and the
            // others with null.
            if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5)) {
                mDataDataPackageHandler.decodePackage(characteristicUUID, rawData, DeviceDataPackage.A5_VERSION);
            } else if (serviceUUID.equals(IDeviceServiceProfiles.STANDARD_HEART_RATE_SERVICE_UUID)) {
                // Heart rate notifications that arrive before any start, or after a stop request,
                // are dropped.
                if (RealtimeHeartRateDataSyncState.START != mRealtimeHeartRateSyncStatus) {
                    printLogMessage(getGeneralLogInfo(sourceMacAddress, "failed to callback realtime heart rate data...", ActionEvent.Program_Exception, null, true));
                    return;
                }
                ((PedometerDataListener) getDeviceProcessListener()).onRealTimeDeviceMeasureDataNotify(mDeviceInfo,
                        DataFormatUtils.byte2hexString(rawData), serviceUUID, characteristicUUID);
            } else if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_WECHAT)) {
                mDataDataPackageHandler.decodePackage(characteristicUUID, rawData, null);
            } else if (serviceUUID.equals(IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID)) {
                // Call service frames need at least three bytes, because the third byte selects
                // the action.
                if (rawData == null || rawData.length < 3) {
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to parse ancs packet,length error...", ActionEvent.Warning_Message, null, false));
                    return;
                }
                // Byte 0xA0 is answered with the reply built by receivePhoneCommand, which may
                // call PhoneCall to receive or stop a call.
                if ((rawData[2] & 0xff) == 0xA0) {
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "request hang up now....", ActionEvent.Warning_Message, null, true));
                    byte[] bs = PedometerWorker.receivePhoneCommand(rawData, appContext);
                    writeCommandToDevice(bs, true, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
                } else if ((rawData[2] & 0xff) == 0x04) {
                    ((PedometerDataListener) getDeviceProcessListener()).onAncsMessageResponse(mDeviceAddress,
                            NotiyMessageUtils.parseAppMessageResponsePacket(rawData));

                } else if ((rawData[2] & 0xff) == 0xA1) {//消息通知读取
                    // Each content chunk returned by NotifyMessageCentre is written as its own
                    // call service packet, in order.
                    byte[][] contents = NotifyMessageCentre.getInstance().getContent(rawData);
                    for (int i = 0; i < contents.length; i++) {
                        writeCommandToDevice(contents[i], true, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
                    }
                }
            }
        }
    };

    /**
     * Receives frames decoded by the parser and sends acknowledgements, login replies or CRC
     * failure replies before passing data on.
     */
    private OnDataPackageParseListener onDataPackageHandlerListener = new OnDataPackageParseListener() {

        @Override
        public void onUntreatedDataPackage(String macAddress, Collection<DeviceDataPackage> untreatedPackage) {
            // Frames the parser could not handle are only logged.
            if (untreatedPackage != null) {
                BleDebugLogger.printMessage(this, "PedometerProtocolHandler Warning....receive untreated packet" + untreatedPackage.toString(), 3);

            }
        }

        @Override
        public void onMeasuredDataDataPackage(String macAddress, DeviceDataPackage dataPackage) {
            if (dataPackage != null) {
                BleDebugLogger.printMessage(this, "receive data package=" + dataPackage.toString(), 3);
                // currentCmdVersion follows every received frame, so replies are encoded in the
                // version the device used last.
                currentCmdVersion = dataPackage.getCommandVersion();
                String packetCommand = dataPackage.getPacketCommand();
                String serialNumber = dataPackage.getPacketSerialNumber();
                if (dataPackage.isVerified()) {
                    LSLog.i("dataPackage.isVerified()1:回复GPS状态 2：透传到上层" , LSLog.LogType.CODE_LEVEL);
                    // Frames carrying the push serial "8000" get no acknowledgement, but every
                    // verified frame is still sent to the worker thread.
                    if (!"8000".equalsIgnoreCase(dataPackage.getPacketSerialNumber())) {
                        analyzeDataPacket(dataPackage);
                    }
                    Message workerMessage = mWorkerHandler.obtainMessage();
                    workerMessage.arg1 = 1;
                    workerMessage.obj = dataPackage;
                    mWorkerHandler.sendMessage(workerMessage);
                } else {
                    BleDebugLogger.printMessage(this, "Error! failed to receive data packet...reason crc error.", 1);
                    // A CRC failure is answered with status "00" under the frame's serial, and the
                    // frame is not passed on.
                    byte[] dataResponse = ProtocolCommand.getNormalResponsePackage("00", packetCommand);
                    byte[] responsePacketData = mDataDataPackageHandler.encodePackage(serialNumber, dataResponse, currentCmdVersion);
                    writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
                }
            }
        }

        @Override
        public void onLoginRequestDataPackage(String macAddress, DeviceDataPackage dataPackage) {
            // A null login frame cancels the connection.
            if (dataPackage == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + dataPackage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = dataPackage;
            currentCmdVersion = currentDataPackage.getCommandVersion();
            if (dataPackage.isVerified()) {
                BleDebugLogger.printMessage(this, "receive login request package=" + dataPackage.toString(), 3);
                isCompletedOfReceiveAuthRequest = true;
                // If notifications are already set up, the auth reply goes out now; otherwise
                // handleCharacteristicEnableAction sends it after ENABLE_DONE.
                if (isSetNotifyDone) {
                    currentWorkingflow = PedometerWorker.this.getNextWorkingflow();
                    // A null next step still gets the reply and then settles in
                    // WAITING_TO_RECEIVE_DATA; any other unexpected step cancels the connection.
                    if (currentWorkingflow == null || currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE) {
                        PedometerWorker.this.handleProtocolWorkingflow(ProtocolWorkflow.WRITE_AUTH_RESPONSE);
                        if (currentWorkingflow == null) {
                            currentWorkingflow = ProtocolWorkflow.WAITING_TO_RECEIVE_DATA;
                        }
                    } else {
                        cancelDeviceConnected(DisconnectStatus.CANCEL);
                    }
                }
            } else {

                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                // A corrupt login request gets an auth reply with status "00" under the same
                // serial, and the handshake does not advance.
                byte[] dataResponse = ProtocolCommand.getAuthResponseCommand("00", currentCmdVersion);
                String serialNumber = dataPackage.getPacketSerialNumber();
                byte[] responsePacketData = mDataDataPackageHandler.encodePackage(serialNumber, dataResponse, currentCmdVersion);
                writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_AUTH);
            }
        }
    };

    /**
     * Accepts the login with status "01", echoing the serial of the stored frame, so
     * currentDataPackage must already be set.
     */
    private void writeLoginResponse() {
        BleDebugLogger.printMessage(this, "Reply logon request..........", 3);
        byte[] dataResponse = ProtocolCommand.getAuthResponseCommand("01", currentCmdVersion);
        String serialNumber = currentDataPackage.getPacketSerialNumber();
        byte[] responsePacketData = mDataDataPackageHandler.encodePackage(serialNumber, dataResponse, currentCmdVersion);
        writeCommandToDevice(responsePacketData, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_AUTH);
    }

    /**
     * Bridges DeviceUpgradeCentre events back into this worker and on to the caller's listener.
     */
    private OnDeviceUpgradeListener mDeviceUpgradeCallback = new OnDeviceUpgradeListener() {

        @Override
        public void onDeviceUpgradeStateChange(String macAddress, DeviceUpgradeStatus state, int errorCode) {
            // On a final result the upgrade lock lifts, the retry count restarts, and a reconnect
            // that was refused during the upgrade is scheduled now.
            if (DeviceUpgradeStatus.UPGRADE_FAILURE == state || DeviceUpgradeStatus.UPGRADE_SUCCESS == state) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "upgrade status change from upgrade worker >> " + state, ActionEvent.Upgrade_Message, null, true));
                mUpgeadeFile = null;
                mDeviceUpgradeStatus = state;
                reconnectCount = 0;
                if (isReconnectStop) {
                    isReconnectStop = false;
                    initializeReconnect();
                }
            }
            // Every state, final or not, and all progress events are forwarded to the caller's
            // listener.
            if (mUpgradeListener != null) {
                printLogMessage(getSupperLogInfo(macAddress, "=================>upgradeDevice 5", ActionEvent.Connect_Device, null, true));
                mUpgradeListener.onDeviceUpgradeStateChange(macAddress, state, errorCode);
            }
        }

        @Override
        public void onDeviceUpgradeProcess(int process) {
            if (mUpgradeListener != null) {
                mUpgradeListener.onDeviceUpgradeProcess(process);
            }
        }
    };

    /**
     * Builds the seven-byte reply to a call-control frame. Byte 6 is the low byte of the sum of
     * bytes 2 to 4; the input's checksum is checked the same way, with its bytes 5 and 6 read
     * big-endian.
     */
    public static byte[] receivePhoneCommand(byte[] phoneStatus, Context appContext) {
        byte[] callBackBytes = new byte[7];
        // Short or null input gets a reply with result 0 and no phone action. For example, null
        // gives 01 05 C0 00 00 00 C0.
        if (phoneStatus == null || phoneStatus.length < 7) {
            callBackBytes[0] = 0x01;
            callBackBytes[1] = 0x05;
            callBackBytes[2] = (byte) 0xC0;
            callBackBytes[3] = phoneStatus != null && phoneStatus.length > 3 ? phoneStatus[3] : 0x00;
            callBackBytes[4] = 0x00;
            callBackBytes[5] = 0x00;
            callBackBytes[6] = (byte) ((callBackBytes[2] & 0xff) + (callBackBytes[3] & 0xff) + (callBackBytes[4] & 0xff));
            return callBackBytes;
        }
        BleDebugLogger.printMessage(null, "receivePhoneCommand-command:" + DataFormatUtils.byte2hex(phoneStatus), 1);
        int length = phoneStatus[1];
        // Example: the input bytes A0 01 01 at positions 2 to 4 sum to 0xA2, which matches bytes 5
        // and 6 of 00 A2 = 162.
        int headCommand = ((phoneStatus[5] & 0xff) << 8) + (phoneStatus[6] & 0xff);
        int tailCommand = (phoneStatus[2] & 0xff) + (phoneStatus[3] & 0xff) + (phoneStatus[4] & 0xff);
        BleDebugLogger.printMessage(null, "receivePhoneCommand-commandSum:" + headCommand + "-sum:" + tailCommand, 1);
        callBackBytes[0] = 0x01;
        callBackBytes[1] = 0x05;
        callBackBytes[2] = (byte) 0xC0;
        callBackBytes[3] = phoneStatus[3];
        // The phone is acted on only when the sums match and byte 3 is 1. Byte 4 of 1 calls
        // PhoneCall.receiveCall and reports whether it returned true; any other byte 4 calls
        // stopCall and reports 1.
        if (headCommand == tailCommand) {
            if (phoneStatus[3] == 0x01) {
                if (phoneStatus[4] == 0x01) {
                    if (PhoneCall.receiveCall(appContext)) {
                        callBackBytes[4] = 0x01;
                    } else {
                        callBackBytes[4] = 0x00;
                    }
                } else {
                    PhoneCall.stopCall(appContext);
                    callBackBytes[4] = 0x01;
                }
            } else {
                callBackBytes[4] = 0x00;
            }
        } else {
            callBackBytes[4] = 0x00;
        }
        callBackBytes[5] = 0x00;
        // Example: a successful receiveCall gives 01 05 C0 01 01 00 C2, since 0xC0 + 1 + 1 = 0xC2.
        callBackBytes[6] = (byte) ((callBackBytes[2] & 0xff) + (callBackBytes[3] & 0xff) + (callBackBytes[4] & 0xff));
        return callBackBytes;
    }

    /**
     * Reads the message type key from hex characters 2 to 4 after dropping four leading characters
     * when the text starts with A5_VERSION. For example, "1205" yields key 0x05.
     */
    public static PedometerMessageRemind.MessageType getMessageType(String settings) {
        if (settings != null) {
            String str = new String(settings);
            if (settings.startsWith(DeviceDataPackage.A5_VERSION)) {
                str = str.substring(4);
            }
            // Text shorter than four characters returns null; non-hex characters throw
            // NumberFormatException, which callbackDataPackage catches.
            if (str.length() >= 4) {
                int key = Integer.parseInt(str.substring(2, 4), 16);
                // 0x02 and 0xFE are checked before the switch, keys 0x04 to 0x0C map to one
                // constant each, and any other key, 0x03 included, returns null.
                if (key == 0X02)
                    return PedometerMessageRemind.MessageType.ALL;
                else if (key == 0XFE)
                    return PedometerMessageRemind.MessageType.SE_WELLNESS;
                switch (key) {
                    case 0X04:
                        return PedometerMessageRemind.MessageType.SMS;
                    case 0X05:
                        return PedometerMessageRemind.MessageType.WECHAT;
                    case 0X06:
                        return PedometerMessageRemind.MessageType.QQ;
                    case 0X07:
                        return PedometerMessageRemind.MessageType.FACEBOOK;
                    case 0X08:
                        return PedometerMessageRemind.MessageType.TWITTER;
                    case 0X09:
                        return PedometerMessageRemind.MessageType.LINE;
                    case 0X0A:
                        return PedometerMessageRemind.MessageType.GMAIL;
                    case 0X0B:
                        return PedometerMessageRemind.MessageType.KAKAO;
                    case 0X0C:
                        return PedometerMessageRemind.MessageType.WHATSAPP;
                }
            }
        }
        return null;
    }
}
