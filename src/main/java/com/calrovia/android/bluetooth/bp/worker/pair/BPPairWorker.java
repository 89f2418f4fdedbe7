/*
 * Runs one bind or unbind session with a device over GATT by stepping through the ProtocolWorkflow
 * steps in the queue given to connectDevice. Connection and GATT events from the base worker
 * arrive through mProtocolHandlerListener, and notification bytes go through A6ProtocolParser into
 * onDataPackageHandlerListener. Both listeners, the app setters and write completions call
 * handleProtocolWorkingflow, which runs one step at a time and shares currentWorkingflow and the
 * per-session result fields. Outgoing data commands wait in commandCacheQueue and are sent one at
 * a time until the device acknowledges each. callbackDevicePairedResults reports one result, and
 * after an abnormal disconnect the worker reconnects at most MAX_ENABLE_CONNECT_COUNT times.
 */
package com.calrovia.android.bluetooth.bp.worker.pair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.android.bluetooth.bp.bean.BPDeviceFeature;
import com.calrovia.android.bluetooth.scale.parser.A6ProtocolParser;
import com.calrovia.android.bluetooth.bp.worker.sync.BPSyncWorker;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BindUserState;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.bean.constant.PairedResultsCode;
import com.calrovia.android.bluetooth.core.bean.constant.UnbindResultsStatus;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IDevicePairListener;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.enums.AckState;
import com.calrovia.android.bluetooth.core.protocol.DeviceProtocol;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.ProtocolCommand;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponseType;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorkerListener;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.android.bluetooth.core.system.gatt.common.BluetoothGattMessage;
import com.calrovia.android.bluetooth.core.system.gatt.common.LSDeviceGattService;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BPPairWorker extends BaseDeviceWorker {

    private static final String TAG = "FatScalePairWorker";

    /**
     * Upper bound for automatic reconnects: initReconnectProcess retries while reconnectCount is 0
     * or 1 and gives up with FAIL once it reaches 2.
     */
    private static final int MAX_ENABLE_CONNECT_COUNT = 2;

    /**
     * Device id supplied by the app through setPairingDeviceId and encoded by WRITE_REGISTER.
     * Together with registeDeviceState, a non-null value makes REQUEST_DEVICE_ID skip asking the
     * app again.
     */
    private String deviceId = null;

    /**
     * Bind choice and user number from setPairingConfirm, encoded by WRITE_BIND_NOTICE. When both
     * are already set, REQUEST_BIND_STATE skips the app callback.
     */
    private PairedConfirmState bindDeviceState;

    private Integer userNumber;

    /**
     * Register state from the app whose toBytes(deviceId) builds the register payload.
     * WRITE_REGISTER needs it to be non-null.
     */
    private DeviceRegisterState registeDeviceState = null;

    private boolean isReceiveRegisteResult = false;

    /**
     * Register, bind and unbind results decoded from device packets. They stay null until the
     * matching packet arrives and are reset at SET_INDICATE_FOR_CHARACTERISTICS. The values 1 and
     * 2 are the only ones acted on.
     */
    private Integer resigiterResult;

    private Integer bindResult;

    private Integer unbindResult;

    /**
     * Twelve hex characters taken from the login request. They are XORed with the MAC to derive
     * the device id and are echoed back in the auth response.
     */
    private String verificationCode = "";

    /**
     * Set once a verified login request has been parsed. RECEIVE_AUTH only writes its ACK, and
     * write completion only moves to WRITE_AUTH_RESPONSE, after this is true.
     */
    private boolean isCompletedOfReceiveAuthRequest;

    /**
     * True when the step queue contains WRITE_BIND_NOTICE. It selects the auth response value (1
     * or 2) and which result mapping and listener method callbackDevicePairedResults uses.
     */
    private boolean isBind = false;

    /**
     * DEFAULT until a result has been reported. Only callbackDevicePairedResults changes it, so
     * this private field lets at most one result reach the listener per worker instance.
     */
    private CallbackState currentState = CallbackState.DEFAULT;

    /**
     * Decoder for notification bytes and builder of outgoing frames and ACK packets. It is created
     * in connectDevice before the connection starts so notifications can be decoded.
     */
    private A6ProtocolParser mDataDataPackageHandler;

    /**
     * Most recent login request package. Its command version is copied into currentCmdVersion.
     */
    private DeviceDataPackage currentDataPackage;

    /**
     * Number of reconnects made in this session. postDeviceReconnectMessage increments it,
     * cancelDeviceConnected resets it to 0, and only at 0 does a connection request arm the
     * three-minute pair timeout.
     */
    private int reconnectCount;

    /**
     * Set when READ_FEATURE_INFO is reached, so a reconnect on the same instance uses the cached
     * device info instead of reading it again.
     */
    private boolean isReadedDeviceInfo=false;

    /**
     * Feature flags parsed from the feature characteristic. When null, the read was not done or
     * failed, and WRITE_AUTH_RESPONSE then allows both bind and unbind.
     */
    private BPDeviceFeature deviceFeature;

    /**
     * Copy of the step queue passed to connectDevice, made with the LinkedList copy constructor.
     * postDeviceReconnectMessage hands it back to connectDevice so a reconnect replays the same
     * steps.
     */
    private Queue<ProtocolMessage> handleQueue;

    /**
     * Data commands awaiting a device ACK, in send order. The head is the command in flight: a
     * success ACK removes it and sends the next, and a fail ACK or the resend timer sends it
     * again.
     */
    private Queue<BPSyncWorker.DataPackageA6> commandCacheQueue = new LinkedList<BPSyncWorker.DataPackageA6>();

    /**
     * Clears the inherited step queue and current message, so nothing runs until connectDevice
     * supplies a queue.
     */
    public BPPairWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        super.initialize(macAddress, deviceInfo, context);
        reconnectCount = 0;
        currentProtocolMessageQueue = null;
        currentProtocolMessage = null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolMessageQueue, boolean isLowEnergyDevice, BusinessCentreStatus workingStatus) {
    }

    @Override
    public DeviceConnectState getDeviceConnectState() {
        return this.mDeviceConnectState;
    }

    /**
     * Starts a session only when the worker is FREE and given a valid Bluetooth address and a
     * non-null step queue. Otherwise it logs a warning and returns without connecting.
     */
    @Override
    public void connectDevice(String deviceAddress, Queue<ProtocolMessage> protocolMessageQueue, BusinessCentreStatus workingStatus) {
        if (BusinessCentreStatus.FREE != this.mWorkingStatus) {
            String errorMsg = "failed to send connect device request,status error=" + this.mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress) || protocolMessageQueue == null) {
            String errorMsg = "failed to send connect device request with address=" + deviceAddress;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        // The parser must exist before connectWithAddress, because onCharacteristicChange passes
        // every notification to it without a null check.
        mDataDataPackageHandler = new A6ProtocolParser(deviceAddress, onDataPackageHandlerListener);
        super.connectWithAddress(deviceAddress, protocolMessageQueue, mProtocolHandlerListener, workingStatus);
        // The copy is kept for reconnects, which go back through this method with the same steps.
        handleQueue = new LinkedList<>(protocolMessageQueue);
        // Decides bind versus unbind for the whole session by scanning the current step queue.
        initParameters();
    }

    @Override
    protected void postConnectionTimeoutMessage() {

    }

    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage currentEvent) {

    }

    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage currentEvent) {

    }

    /**
     * On a read timeout the link is torn down with CANCEL, unless Bluetooth is already off; then
     * it only logs, since the adapter state has ended the connection.
     */
    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage currentEvent) {
        printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to read character,times out....", ActionEvent.Read_Character, null, false));
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            String message = "unhandle read character request,bluetooth status error..";
            printLogMessage(getSupperLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
            return;
        }
        cancelDeviceConnected(DisconnectStatus.CANCEL);
    }

    /**
     * Order matters here: the user-cancel result is reported first while mWorkingStatus may still
     * be PAIRING. The REQUEST status then skips disconnectGatt, and the base worker closes the
     * link through requestCancelConnection.
     */
    @Override
    public void disconnect() {
        cancelDeviceConnected(DisconnectStatus.REQUEST, CallbackState.FAILED_USER_CANCEL);
        super.clearAllHandlerRunnable();
        cancelDevicePairTimesout();
        clearWorkerHandler();
        super.requestCancelConnection();
    }

    @Override
    public void onPushMessageNotify(BasePushMessage baseMsg) {

    }

    @Override
    public String getSourceMacAddress() {
        return mDeviceAddress;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }

    /**
     * Reports reconnects made in this session, not the total number of connections.
     */
    @Override
    public int getDeviceConnectCount() {
        return reconnectCount;
    }

    /**
     * Accepted only when currentWorkingflow is WRITE_REGISTER. REQUEST_DEVICE_ID moves
     * currentWorkingflow on before asking the app, so input outside that step is logged and
     * dropped. Rerunning the step writes the register packet with the stored values.
     */
    @Override
    public void setPairingDeviceId(String deviceId, DeviceRegisterState registerState) {
        if (ProtocolWorkflow.WRITE_REGISTER == currentWorkingflow) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "device pair,app input deviceId success", ActionEvent.Warning_Message, "", true));
            this.deviceId = deviceId;
            this.registeDeviceState = registerState;
            handleProtocolWorkingflow(currentWorkingflow);
        } else {
            String message = "input deviceId err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Accepted only when the flow has moved to WRITE_BIND_NOTICE after REQUEST_BIND_STATE. It
     * stores the state and user number that getBindNotice encodes, then runs that step.
     */
    @Override
    public void setPairingConfirm(int sn, PairedConfirmState state) {
        if (ProtocolWorkflow.WRITE_BIND_NOTICE == this.currentWorkingflow) {
            String msg = "device pair,app input confirm, state=" + state;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, ActionEvent.Warning_Message, "", true));
            this.bindDeviceState = state;
            this.userNumber = sn;
            handleProtocolWorkingflow(this.currentWorkingflow);
        } else {
            String errMsg = "input pairing state err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errMsg, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * True runs the pending WRITE_UNBIND_NOTICE step. False cancels the link and reports
     * FAILED_USER_CANCEL. Either value is ignored with a log entry when the flow is not at
     * WRITE_UNBIND_NOTICE.
     */
    @Override
    public void setUnbindState(boolean unbindState) {
        if (ProtocolWorkflow.WRITE_UNBIND_NOTICE == this.currentWorkingflow) {
            if (unbindState) {
                handleProtocolWorkingflow(this.currentWorkingflow);
            } else {
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAILED_USER_CANCEL);
            }
        } else {
            String errMsg = "input unbind state err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, errMsg, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Splits outgoing writes into two paths. ACK writes go straight to the base queue. Data
     * commands are cached and only sent at once when the cache was empty. Example: commands A then
     * B arrive; A is sent and cached, B is only cached. A success ACK for A polls it and
     * handleDataPackage sends B.
     */
    @Override
    protected synchronized void addResponsePacketWithBytes(byte[] session, UUID serviceUUID,
                                                           UUID characteristicUUID, int writeType, PacketProfile cmdCode,
                                                           ResponseType responseType) {
        BPSyncWorker.DataPackageA6 dataPackage =
                new BPSyncWorker.DataPackageA6(session, serviceUUID, characteristicUUID, writeType, cmdCode, responseType);
        if (!characteristicUUID.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) {
            if (commandCacheQueue.size() == 0) {
                super.addResponsePacketWithBytes(session, serviceUUID, characteristicUUID, writeType, cmdCode, responseType);
            }
            // Every data command is cached, including the one just sent, because the head entry is
            // what a fail ACK or the resend timer sends again.
            this.commandCacheQueue.add(dataPackage);
        } else {
            super.addResponsePacketWithBytes(session, serviceUUID, characteristicUUID, writeType, cmdCode, responseType);
        }

    }

    /**
     * Resets the notification flag for the new connection and recomputes isBind from the step
     * queue.
     */
    private void initParameters() {
        isSetNotifyDone = false;
        isSetNotifyDone = false;
        isBind = isBind();
    }

    /**
     * Reports the given failure only while a pairing session is active, then cancels timers and,
     * unless the status is REQUEST, disconnects GATT.
     */
    private void cancelDeviceConnected(DisconnectStatus disconnectStatus, CallbackState callbackState) {
        if (BusinessCentreStatus.PAIRING == this.mWorkingStatus) {
            printLogMessage(getPrintLogInfo("failed to pair device,status error >>" + getCurrentStatus(), 1));
            callbackDevicePairedResults(mDeviceInfo, callbackState);
        }
        cancelDeviceConnected(disconnectStatus);
    }

    /**
     * Stops all pending handler work, the resend timer and the pair timeout, and resets the
     * reconnect count. REQUEST skips disconnectGatt because its callers either close the link
     * through requestCancelConnection or run after the link has already dropped.
     */
    private void cancelDeviceConnected(DisconnectStatus disconnectStatus) {
        super.clearAllHandlerRunnable();
        cancelResendTimer();
        cancelDevicePairTimesout();
        reconnectCount = 0;
        if (DisconnectStatus.REQUEST != disconnectStatus) {
            disconnectGatt(disconnectStatus);
        }
    }

    /**
     * Removes both the overall pair timeout and any scheduled reconnect. Without a handler nothing
     * is scheduled, so nothing needs removing.
     */
    private void cancelDevicePairTimesout() {
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacks(this.devicePairTimesoutRunnable);
            mWorkerHandler.removeCallbacks(this.reconnectRunnable);
        }
    }

    /**
     * Receives connection and GATT events from the base worker and turns each into the next
     * protocol step or a teardown.
     */
    private IBaseDeviceWorkerListener mProtocolHandlerListener = new IBaseDeviceWorkerListener() {

        @Override
        public void onConnectionStateChange(String bluetoothAddress, DeviceConnectState curConnectState) {
            updateDeviceConnectState(curConnectState);
            switch (curConnectState) {
                case CONNECTED_FAILED:
                case CONNECTED_SUCCESS:
                    break;
                // After a disconnect requested by this side, the session ends as a user cancel. An
                // unexpected drop during pairing either counts as success (when at
                // WRITE_DISCONNECT), fails because Bluetooth is off, or schedules a reconnect.
                case DISCONNECTED:
                    getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
                    if (isProactiveDisconnect()) {
                        cancelDeviceConnected(DisconnectStatus.REQUEST, CallbackState.FAILED_USER_CANCEL);
                        clearWorkerHandler();
                    } else {
                        // No handler thread means the worker is already shut down, so there is
                        // nothing to reconnect or report.
                        if (null == mWorkerHandlerThread) {
                            return;
                        }
                        cancelReconnectTask();
                        if (BusinessCentreStatus.PAIRING != mWorkingStatus) {
                            return;
                        }
                        // 触发异常断开连接
                        BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Abnormal_Disconnect, true, getCurrentStatus(), null);
                        // At WRITE_DISCONNECT the device closing the link is the expected end of
                        // the session, so it is reported as SUCCESS.
                        switch (currentWorkingflow) {
                            case WRITE_DISCONNECT:
                                callbackDevicePairedResults(mDeviceInfo, CallbackState.SUCCESS);
                                break;
                            default:
                                if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                                    callbackDevicePairedResults(mDeviceInfo, CallbackState.FAILED_BLUETOOTH_CLOSE);
                                } else {
                                    initReconnectProcess();
                                }
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectionRequestNotify(String deviceAddress) {
            // The three-minute deadline (3 × 60 × 1000 = 180000 ms) is armed only on the first
            // attempt. Reconnects do not restart it, so all attempts share one deadline.
            if (mWorkerHandler != null && reconnectCount == 0) {
                mWorkerHandler.removeCallbacks(devicePairTimesoutRunnable);
                mWorkerHandler.postDelayed(devicePairTimesoutRunnable, 3 * 60 * 1000);
            }
        }

        // Service discovery marks the link as usable and starts the first protocol step from the
        // queue.
        @Override
        public void onServicesDiscover(LSDeviceGattService deviceGattService) {
            updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            handleProtocolWorkingflow(getNextWorkingflow());
        }

        // Device-information reads are parsed and the next queued read continues. Completion of
        // the whole batch arrives later as READ_DONE. A feature characteristic read is parsed into
        // deviceFeature and advances the flow directly.
        @Override
        public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] dataPackage) {
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
                parseCharacteristicReadResults(serviceUUID, characteristicUUID, dataPackage);
                handleNextBluetoothGattEvent();
            } else if (IDeviceServiceProfiles.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
                deviceFeature = BPDeviceFeature.getBPDeviceFeature(dataPackage);
                handleProtocolWorkingflow(getNextWorkingflow());
            }
        }

        // Every notification goes to the parser, which calls back onDataPackageHandlerListener
        // with login, data or ACK packages.
        @Override
        public void onCharacteristicChange(UUID parentUUID, UUID notifyCharacteristicUUID, byte[] dataPackage) {
            mDataDataPackageHandler.decodePackage(notifyCharacteristicUUID, dataPackage);
        }

        // READ_DONE advances only during READ_DEVICE_INFO. ENABLE_DONE records that notifications
        // are on, which RECEIVE_AUTH needs before it writes its ACK. Any other status just
        // continues the pending GATT queue.
        @Override
        public void onCharacteristicStatusChange(CharacteristicStatus characteristicStatus, boolean isEnable, UUID serviceUUID, UUID characteristicUUID) {
            if (CharacteristicStatus.READ_DONE == characteristicStatus
                    && ProtocolWorkflow.READ_DEVICE_INFO == currentWorkingflow) {
                String message = "Read device info complete, deviceInfo=" + mDeviceInfo;
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), message, ActionEvent.Warning_Message, null, true));
                handleProtocolWorkingflow(getNextWorkingflow());
            } else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "enable character complete", ActionEvent.Warning_Message, null, true));
                isSetNotifyDone = true;
                handleProtocolWorkingflow(getNextWorkingflow());
            } else {
                handleNextBluetoothGattEvent();
            }

        }

        // A finished write first lets handleCallbackEventsForCommandWriteSuccess continue queued
        // writes or act on a stored result.
        @Override
        public void onCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] dataPackage, ResponseType responseType) {
            handleCallbackEventsForCommandWriteSuccess();
            if (!characteristicUUID.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) {
                BPSyncWorker.DataPackageA6 currentDataPackage = commandCacheQueue.peek();
                // When the last part of the cached head command has been written, a 3000 ms resend
                // is armed. Any packet arriving from the device cancels it through
                // cancelResendTimer.
                if (currentDataPackage != null && currentDataPackage.isWriteAllCommandCompleted(dataPackage)) {
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "write command completed, 3s resend",
                            ActionEvent.Warning_Message, null, true));
                    mWorkerHandler.postDelayed(resendRunnable, 3000);
                }
            }
        }
    };

    /**
     * Queues the bytes with write type 1 and unknown profile and response type, then starts the
     * next GATT event. Data commands may only reach the cache here, as addResponsePacketWithBytes
     * decides.
     */
    @Override
    public void writeCommandToDevice(byte[] session, UUID serviceUUID, UUID characteristicUUID) {
        addResponsePacketWithBytes(session, serviceUUID, characteristicUUID
                , 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
    }

    /**
     * Fires when the pairing deadline passes. With Bluetooth off it only reports
     * FAILED_BLUETOOTH_CLOSE. Otherwise it reports TIMEOUT, blocks until GATT disconnects, and
     * then cancels the remaining work.
     */
    private Runnable devicePairTimesoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                callbackDevicePairedResults(mDeviceInfo, CallbackState.FAILED_BLUETOOTH_CLOSE);
            } else {
                callbackDevicePairedResults(mDeviceInfo, CallbackState.TIMEOUT);
                disconnectGattWithBlocking();
                cancelDeviceConnected(DisconnectStatus.CANCEL);
            }
        }
    };

    /**
     * Sends the cached head command again. If the cache is empty, handleDataPackage does nothing.
     */
    private Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "resend write command"
                    , ActionEvent.Warning_Message, null, true));
            handleDataPackage(commandCacheQueue.peek());
        }
    };

    /**
     * Called on every incoming packet and on teardown, so a device response always stops a pending
     * resend.
     */
    private void cancelResendTimer() {
        if (mWorkerHandler != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "cancel resend"
                    , ActionEvent.Warning_Message, null, true));
            mWorkerHandler.removeCallbacks(resendRunnable);
        }
    }

    /**
     * Retries with a one-second delay while under the limit. Example: counts 0 and 1 schedule a
     * retry; at 2 the session fails with FAIL and the worker returns to FREE.
     */
    private void initReconnectProcess() {
        if (reconnectCount < MAX_ENABLE_CONNECT_COUNT) {
            printLogMessage(getPrintLogInfo("reconnect device with count=" + reconnectCount, 1));
            // 重新打开连接
            mWorkerHandler.postDelayed(reconnectRunnable, 1000);
        } else {
            printLogMessage(getPrintLogInfo("failed to reconnect device with count=" + reconnectCount, 1));
            cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
            mWorkingStatus = BusinessCentreStatus.FREE;
        }
    }

    /**
     * Internal outcome of a session. callbackDevicePairedResults maps it to a numeric code.
     * DEFAULT means nothing has been reported yet.
     */
    private enum CallbackState {
        DEFAULT, REGISTER_FAIL, SUCCESS, FAIL, TIMEOUT,FAILED_USER_CANCEL, FAILED_BLUETOOTH_CLOSE
    }

    /**
     * Called after each characteristic write. While GATT writes are still queued it only continues
     * them. Otherwise it checks whether the awaited result has been stored. The usual chain is: a
     * result packet arrives, its value is stored, an ACK is written, and that ACK's write
     * completion reaches this method with the value set.
     */
    private void handleCallbackEventsForCommandWriteSuccess() {
        BluetoothGattMessage nextWriteCharacterRequest = getNextBluetoothGattEvent(false);
        if (nextWriteCharacterRequest != null) {
            handleNextBluetoothGattEvent();
        } else {
            switch (currentWorkingflow) {
                // A register result of 1 moves to the next step, 2 ends the session with
                // REGISTER_FAIL, and any other value leaves the flow where it is.
                case RECEIVE_REGISTER_RESULT:
                    if (resigiterResult != null) {
                        switch (resigiterResult) {
                            case 1:
                                handleProtocolWorkingflow(getNextWorkingflow());
                                break;
                            case 2:
                                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.REGISTER_FAIL);
                                break;
                            default:
                                break;
                        }
                    }else {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK"
                                , ActionEvent.Warning_Message, null, true));
                    }
                    break;
                // A bind result of 1 reports SUCCESS and 2 reports FAIL. Either way the flow then
                // advances, so for example WRITE_DISCONNECT can close the link.
                case RECEIVE_BIND_RESULT:
                    if (bindResult != null) {
                        switch (bindResult) {
                            case 1:
                                callbackDevicePairedResults(mDeviceInfo, CallbackState.SUCCESS);
                                break;
                            case 2:
                                callbackDevicePairedResults(mDeviceInfo, CallbackState.FAIL);
                                break;
                            default:
                                break;
                        }
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }else {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK"
                                , ActionEvent.Warning_Message, null, true));
                    }
                    break;
                case RECEIVE_UNBIND_RESULT:
                    if (unbindResult != null) {
                        switch (unbindResult) {
                            case 1:
                                callbackDevicePairedResults(mDeviceInfo, CallbackState.SUCCESS);
                                break;
                            case 2:
                                callbackDevicePairedResults(mDeviceInfo, CallbackState.FAIL);
                                break;
                            default:
                                break;
                        }
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }else {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK"
                                , ActionEvent.Warning_Message, null, true));
                    }
                    break;
                // Once the login request has been parsed, the step after RECEIVE_AUTH must be
                // WRITE_AUTH_RESPONSE. Any other step is only logged and the session stays where
                // it is.
                case RECEIVE_AUTH:
                    if (isCompletedOfReceiveAuthRequest) {
                        currentWorkingflow = getNextWorkingflow();
                        if (currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE) {
                            handleProtocolWorkingflow(currentWorkingflow);
                        } else {
                            String message = "receive auth flow err,currentWorkingflow:" + currentWorkingflow;
                            printLogMessage(getPrintLogInfo(message, 2));
                        }
                    }else {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK"
                                , ActionEvent.Warning_Message, null, true));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs one protocol step. Steps that need the device or the app start an operation and return.
     * The matching callback later calls this method again with the next step. Steps with nothing
     * to do fall through to the next step by recursion.
     */
    private void handleProtocolWorkingflow(ProtocolWorkflow operationState) {
        switch (operationState) {
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // reset the state of the previous connection before enabling notifications
                isCompletedOfReceiveAuthRequest = false;
                isSetNotifyDone = false;
                isReceiveRegisteResult = false;
                resigiterResult = null;
                bindResult = null;
                unbindResult = null;
                // Drops commands left over from an earlier connection, so the first command of
                // this connection is sent immediately.
                commandCacheQueue.clear();
                super.enableCharacteristic(null, mDeviceGattService.getEnableCharacteristics());
                break;
            case READ_DEVICE_INFO:
                // Reads device information once per worker instance. After that, or when the info
                // is not readable, the step passes straight on.
                if (isDeviceInfoReadable() && !isReadedDeviceInfo) {
                    super.readCharacteristic(DeviceProtocol.READ_DEVICE_INFO_CHARACTERISTIC);
                } else {
                    if (isReadedDeviceInfo) {
                        String message = "R<<cache deviceInfo=" + mDeviceInfo;
                        printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), message, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }else {
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;
            case READ_FEATURE_INFO:
                // Marks device info as read here, so reconnects skip READ_DEVICE_INFO even when
                // this feature read fails.
                isReadedDeviceInfo = true;
                // Requests the feature characteristic as a one-element list. The value arrives in
                // onCharacteristicRead. When it is cached or not readable, the step is skipped.
                if (isDeviceInfoReadable() && deviceFeature == null) {
                    List<String> characterUUIDList = new ArrayList<>();
                    characterUUIDList.add("A641");
                    super.readCharacteristic(characterUUIDList);
                } else {
                    if (deviceFeature != null) {
                        String message = "R<<cache feature=" + deviceFeature;
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }else {
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;
            case REQUEST_DEVICE_ID:
                // Asks the app for a device id only when none is stored. The flow is advanced
                // first, so setPairingDeviceId finds the step it expects.
                if (deviceId == null && registeDeviceState == null) {
                    currentWorkingflow = getNextWorkingflow();
                    String message = "call back request deviceId,next flow " + currentWorkingflow;
                    printLogMessage(getAdvancedLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
                    ((IDevicePairListener) getDeviceProcessListener()).onPairingRequest(mDeviceInfo.getMacAddress(), OperationCommand.CMD_DEVICE_ID);
                } else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;
            // Asks the app to confirm binding only when no choice is stored. Like
            // REQUEST_DEVICE_ID, it moves the flow on before calling the listener.
            case REQUEST_BIND_STATE:
                if (bindDeviceState == null && userNumber == null) {
                    currentWorkingflow = getNextWorkingflow();
                    String message = "call back request bind state,next flow " + currentWorkingflow;
                    printLogMessage(getAdvancedLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
                    ((IDevicePairListener) getDeviceProcessListener()).onPairingConfirm(mDeviceInfo.getMacAddress());
                } else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;
            // Always asks the app, with no cached answer. The flow is advanced so setUnbindState
            // can check it.
            case REQUEST_UNBIND_STATE:
                currentWorkingflow = getNextWorkingflow();
                String message = "call back request unbind state,next flow " + currentWorkingflow;
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, false));
                ((IDevicePairListener) getDeviceProcessListener()).onUnbindConfirm(mDeviceInfo.getMacAddress());
                break;
            case WRITE_AUTH_RESPONSE:

                // The auth response carries 1 when binding and 2 when unbinding. If the device
                // feature read earlier does not allow the operation, the link is closed and FAIL
                // is reported. A feature that was not read does not block the operation.
                if (isBind) {
                    if (deviceFeature == null || deviceFeature.isBind()) {
                        byte[] session = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, 1);
                        writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(session),
                                IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                    } else {
                        cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.FAIL);
                    }
                } else {
                    if (deviceFeature == null || deviceFeature.isUnbind()) {
                        byte[] session = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, 2);
                        writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(session),
                                IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                    } else {
                        cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.FAIL);
                    }
                }
                break;
            // Builds the UTC time command and writes it as a framed data command. It is cached
            // until the device ACKs it.
            case WRITE_UTC_TIME:
                byte[] session = ProtocolCommand.getUtcCommand();
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(session),
                        IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case RECEIVE_AUTH:
                // The ACK is written only when the login request has arrived and notifications are
                // on. Otherwise onLoginRequestDataPackage writes it when the request comes in
                // during RECEIVE_AUTH.
                if (isCompletedOfReceiveAuthRequest && isSetNotifyDone) {
                    writeAckCommand(true);
                }
                break;
            case RECEIVE_REGISTER_RESULT:
                if (isReceiveRegisteResult) {
                    operationState = getNextWorkingflow();
                    handleProtocolWorkingflow(operationState);
                }
                break;
            case WRITE_REGISTER:
                // Relies on registeDeviceState having been supplied, either by the app or by an
                // earlier pass on this instance.
                byte[] data = registeDeviceState.toBytes(deviceId);
                byte[] session1 = mDataDataPackageHandler.generateResponsePackage(data);
                writeCommandToDevice(session1, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP,
                        IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            // Encodes the stored bind choice and user number and writes it as a framed data
            // command.
            case WRITE_BIND_NOTICE:
                byte[] bindNotice = bindDeviceState.getBindNotice(userNumber);
                byte[] session2 = mDataDataPackageHandler.generateResponsePackage(bindNotice);
                writeCommandToDevice(session2, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP,
                        IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            // Unbinding always sends the GUEST user state as its notice.
            case WRITE_UNBIND_NOTICE:
                byte[] unbindNotice = BindUserState.GUEST.toBytes();
                byte[] session3 = mDataDataPackageHandler.generateResponsePackage(unbindNotice);
                writeCommandToDevice(session3, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP,
                        IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case RECEIVE_BIND_RESULT:
            case RECEIVE_UNBIND_RESULT:
                break;
            // Normal end of the session: the link is closed and SUCCESS is reported while still
            // pairing.
            case WRITE_DISCONNECT:
                cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.SUCCESS);
                break;
            // Any step this switch does not handle ends the session with FAIL.
            default:
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
                break;
        }
    }

    /**
     * ACKs go to the ACK characteristic, so addResponsePacketWithBytes sends them at once,
     * bypassing the command cache. False tells the device its last packet failed verification.
     */
    private void writeAckCommand(boolean state) {
        byte[] ackSession = mDataDataPackageHandler.getAckPacket(state);
        writeCommandToDevice(ackSession, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP,
                IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID);
    }

    /**
     * Stores the new state on the base worker. None of the cases here does anything else.
     */
    private void updateDeviceConnectState(DeviceConnectState curConnectState) {
        setDeviceConnectState(curConnectState);
        switch (curConnectState) {
            case CONNECTED_FAILED:
                break;
            case CONNECTED_SUCCESS:
                break;
            case DISCONNECTED:
                break;
            default:
                break;
        }
    }

    /**
     * Reports once per instance and always returns the worker to FREE. Bind sessions map
     * SUCCESS→0, FAIL and FAILED_USER_CANCEL→4, REGISTER_FAIL and TIMEOUT→9,
     * FAILED_BLUETOOTH_CLOSE→5. Unbind sessions map SUCCESS→0, FAIL→-1, FAILED_USER_CANCEL→4,
     * FAILED_BLUETOOTH_CLOSE→5, TIMEOUT→8. Anything else stays -2; for example REGISTER_FAIL
     * during an unbind gives -2.
     */
    private void callbackDevicePairedResults(LsDeviceInfo deviceInfo, CallbackState callbackState) {
        if (getDeviceProcessListener() != null && this.currentState == CallbackState.DEFAULT) {
            this.currentState = callbackState;
            int result = -2;
            if (isBind) {
                switch (callbackState) {
                    case SUCCESS:
                        result = 0;
                        break;
                    case FAIL:
                    case FAILED_USER_CANCEL:
                        result = 4;
                        break;
                    case REGISTER_FAIL:
                    case TIMEOUT:
                        result = 9;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        result = 5;
                        break;
                    default:
                        break;
                }
                String message = "call back paired results >> " + PairedResultsCode.getValue(result);
                printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Pair_Results, null, CallbackState.SUCCESS == callbackState));
                ((IDevicePairListener) getDeviceProcessListener()).onDevicePairedResult(deviceInfo, result);
            } else {
                switch (callbackState) {
                    case SUCCESS:
                        result = 0;
                        break;
                    case FAIL:
                        result = -1;
                        break;
                    case FAILED_USER_CANCEL:
                        result = 4;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        result = 5;
                        break;
                    case TIMEOUT:
                        result = 8;
                        break;
                    default:
                        break;
                }
                String message = "call back unbind results >> " + UnbindResultsStatus.getValue(result);
                printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Pair_Results, null, CallbackState.SUCCESS == callbackState));
                ((IDevicePairListener) getDeviceProcessListener()).onDeviceUnbindResult(deviceInfo, result);
            }
        }
        // This runs even when the report is skipped, so a second teardown still leaves the worker
        // FREE.
        mWorkingStatus = BusinessCentreStatus.FREE;
    }

    /**
     * Handles packets decoded by A6ProtocolParser: measured-data results, login requests and ACKs.
     */
    private OnDataPackageParseListener onDataPackageHandlerListener = new OnDataPackageParseListener() {

        @Override
        public void onUntreatedDataPackage(String adress, Collection<DeviceDataPackage> dataPackage) {
            if (dataPackage != null) {
                String message = "PedometerProtocolHandler Warning....receive untreated packet" + dataPackage.toString();
                BleDebugLogger.printMessage(this, message, 3);
            }
        }

        @Override
        public void onMeasuredDataDataPackage(String adress, DeviceDataPackage dataPackage) {
            if (dataPackage != null) {
                BleDebugLogger.printMessage(this, "receive data package=" + dataPackage.toString(), 3);
                // The incoming packet counts as the device's response, so any pending resend is
                // cancelled before the packet is examined.
                currentCmdVersion = dataPackage.getCommandVersion();
                String cmd = dataPackage.getPacketCommand();
                cancelResendTimer();
                if (dataPackage.isVerified()) {
                    // The command field is a hex string. For example, "0A" parses to 10, which is
                    // then compared with each PacketProfile command value.
                    int packetCmdCode = Integer.parseInt(cmd, 16);
                    if (packetCmdCode == PacketProfile.DEVICE_REGISTE_RESULT.getCommndValue()) {
                        // The register result is ACKed first. That ACK's write completion drives
                        // handleCallbackEventsForCommandWriteSuccess, which acts on the value
                        // stored below.
                        writeAckCommand(true);
                        if (currentWorkingflow == ProtocolWorkflow.RECEIVE_REGISTER_RESULT) {
                            // The payload is formatted to width 8 and read as an int. The value is
                            // stored while waiting for the result or still in the register step;
                            // handleCallbackEventsForCommandWriteSuccess reads it when the ACK
                            // write completes.
                            String deviceIdStr = DataFormatUtils.formatWithZero(dataPackage.getData(), 8);
                            resigiterResult = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(deviceIdStr));
                        }else if (currentWorkingflow == ProtocolWorkflow.WRITE_REGISTER) {
                            currentWorkingflow = getNextWorkingflow();
                            String deviceIdStr = DataFormatUtils.formatWithZero(dataPackage.getData(), 8);
                            resigiterResult = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(deviceIdStr));
                        }
                        else {
                            String message = "Error! failed to receive registe data err! reason currentWorkingflow err,"
                                    + currentWorkingflow;
                            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), message, ActionEvent.Warning_Message, null, true));
                        }
                    } else if (packetCmdCode == PacketProfile.DEVICE_A6_BIND_RESULT.getCommndValue()) {
                        String deviceIdStr = DataFormatUtils.formatWithZero(dataPackage.getData(), 8);
                        bindResult = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(deviceIdStr));
                        if (currentWorkingflow == ProtocolWorkflow.WRITE_BIND_NOTICE){
                            currentWorkingflow = getNextWorkingflow();
                        }
                        writeAckCommand(true);
                    }else if (packetCmdCode == PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()) {
                        String deviceIdStr = DataFormatUtils.formatWithZero(dataPackage.getData(), 8);
                        unbindResult = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(deviceIdStr));
                        if (currentWorkingflow == ProtocolWorkflow.WRITE_UNBIND_NOTICE){
                            currentWorkingflow = getNextWorkingflow();
                        }
                        writeAckCommand(true);
                    }
                } else {
                    BleDebugLogger.printMessage(this, "Error! failed to receive data packet...reason crc error.", 1);
                    writeAckCommand(false);
                }
            }
        }

        // A missing login package ends the session with FAIL. A package that fails verification
        // gets a negative ACK so the device can send it again.
        @Override
        public void onLoginRequestDataPackage(String adress, DeviceDataPackage dataPackage) {
            if (dataPackage == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + dataPackage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
            } else {
                currentDataPackage = dataPackage;
                currentCmdVersion = currentDataPackage.getCommandVersion();
                cancelResendTimer();
                if (dataPackage.isVerified()) {
                    BleDebugLogger.printMessage(this, "receive login request package=" + dataPackage.toString(), 3);

                    // Characters 4 to 15 of the hex payload, twelve in all, which matches the
                    // number of hex digits in a MAC without separators.
                    verificationCode = dataPackage.getData().substring(4, 16);
                    String deviceId = getDeviceId(verificationCode, mDeviceAddress);
                    mDeviceInfo.setDeviceId(deviceId);
                    isCompletedOfReceiveAuthRequest = true;
                    // During RECEIVE_AUTH the request is ACKed at once. If it arrives while still
                    // waiting for the register result, the flow moves on instead.
                    if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH) {
                        writeAckCommand(true);
                    } else if (currentWorkingflow == ProtocolWorkflow.RECEIVE_REGISTER_RESULT) {
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                } else {
                    BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                    writeAckCommand(false);
                }
            }
        }

        // ACKs are not expected while waiting for register, bind or unbind results, and are only
        // logged then. In every other step, a success ACK removes the acknowledged command, sends
        // the next cached one and advances one protocol step. A fail ACK sends the head command
        // again.
        @Override
        public void onReceiveAckDataPackage(String adress, DeviceDataPackage dataPackage) {
            cancelResendTimer();
            switch (currentWorkingflow) {
                case RECEIVE_REGISTER_RESULT:
                case RECEIVE_BIND_RESULT:
                case RECEIVE_UNBIND_RESULT:
                    BleDebugLogger.printMessage(this, "Error,receive flow , can not receive ack...", 1);
                    break;
                default:
                    String deviceIdStr = DataFormatUtils.formatWithZero(dataPackage.getData(), 8);
                    int val = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(deviceIdStr));
                    if (AckState.SUCCESS.getCommand() == val) {
                        commandCacheQueue.poll();
                        handleDataPackage(commandCacheQueue.peek());
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else if (AckState.FAIL.getCommand() == val){
                        handleDataPackage(commandCacheQueue.peek());
                        BleDebugLogger.printMessage(this, "Error,failed to ack packet...resend command", 1);
                    }else {
                        BleDebugLogger.printMessage(this, "Error,ack packet state ..." + val, 1);
                    }
                    break;
            }
        }
    };

    /**
     * Puts a cached command on the base write queue and starts sending it. A null package, meaning
     * an empty cache, is ignored.
     */
    private void handleDataPackage(BPSyncWorker.DataPackageA6 packageA6) {
        if (packageA6 != null) {
            super.addResponsePacketWithBytes(packageA6.getContent(),
                    packageA6.getService(),
                    packageA6.getCharacteristic(),
                    packageA6.getWriteMode(),
                    packageA6.getCmdCode(),
                    packageA6.getResponseType());
            handleNextBluetoothGattEvent();
        }
    }

    /**
     * Scans the step queue that connectWithAddress was given for a WRITE_BIND_NOTICE step. Finding
     * one makes the session a bind, otherwise it is an unbind.
     */
    private boolean isBind() {
        boolean isBind = false;
        for (ProtocolMessage protocolMessage : currentProtocolMessageQueue) {
            if (protocolMessage.getOperatingDirective() == ProtocolWorkflow.WRITE_BIND_NOTICE) {
                isBind = true;
                break;
            }
        }
        return isBind;
    }

    /**
     * Removes the colons from the address, reads both strings as hex numbers and XORs them, then
     * pads the hex result to 12 digits. Example: if the last digit of the MAC is 3 and the key's
     * is 5, that digit becomes 6. Leading zeros lost by toHexString come back through the padding.
     */
    private String getDeviceId(String verifyKey, String deviceAddress) {
        String mac = deviceAddress.replace(":", "");
        long macValue = Long.parseLong(mac, 16);
        long verifyValue = Long.parseLong(verifyKey, 16);
        long result = macValue ^ verifyValue;
        String resultHex = Long.toHexString(result);
        resultHex = DataFormatUtils.formatWithZero(resultHex, 12);
        return resultHex;
    }

    /**
     * Fails the session with FAILED_BLUETOOTH_CLOSE when Bluetooth is off. Otherwise it sets FREE
     * first because connectDevice refuses to start unless the worker is FREE, then counts the
     * attempt and reconnects with the saved steps.
     */
    @Override
    protected void postDeviceReconnectMessage() {
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            String message = "failed to reconnect device,bluetooth status error..";
            printLogMessage(getSupperLogInfo(mDeviceAddress, message, ActionEvent.Reconnect_Message, null, false));
            cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAILED_BLUETOOTH_CLOSE);
            return;
        }

        mWorkingStatus = BusinessCentreStatus.FREE;
        reconnectCount++;
        String msg = "reconnect device with count=" + reconnectCount;
        printLogMessage(getSupperLogInfo(mDeviceAddress, msg, ActionEvent.Reconnect_Message, null, true));
        connectDevice(mDeviceAddress, handleQueue, BusinessCentreStatus.PAIRING);
    }

    @Override
    protected void parseHandlerMessage(Message msg) {

    }

}
