/*
 * Runs one Bluetooth LE bind or unbind session with an A6-protocol fat scale as a step machine
 * over ProtocolWorkflow values. connectDevice copies the step queue and installs a fresh
 * A6ProtocolParser. After that, the GATT callbacks in FatScalePairWorkerListener and the parsed
 * packets in onDataPackageHandlerListener advance currentWorkingflow, mostly through
 * handleProtocolWorkingflow. Steps that need app input ask through IDevicePairListener and pause;
 * they resume when the matching setter is called while currentWorkingflow already names the write
 * step. Non-ACK commands wait in commandCacheQueue until the scale ACKs them, and are resent after
 * 3 s or on a failed ACK. A 180 s timer and up to two reconnects bound the session, and only the
 * first reported result per worker reaches the listener.
 */
package com.calrovia.android.bluetooth.scale.worker.pair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.AuthInitForA6;
import com.calrovia.android.bluetooth.core.bean.DeviceFeature;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BindUserState;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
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
import com.calrovia.android.bluetooth.core.tools.BluetoothUtils;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.bp.worker.sync.BPSyncWorker.DataPackageA6;
import com.calrovia.android.bluetooth.scale.parser.A6ProtocolParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 脂肪秤配对工作流
 *
 */
public class FatScalePairWorker extends BaseDeviceWorker {

    private static final String TAG = "FatScalePairWorker";
    /**
     * A reconnect is scheduled only while reconnectCount is 0 or 1. At 2 the session ends with
     * FAIL.
     */
    private static final int MAX_ENABLE_CONNECT_COUNT = 2;
    /**
     * Set only by setPairingDeviceId. REQUEST_DEVICE_ID asks the app only while both this and
     * registeDeviceState are still null.
     */
    private String deviceId = null;
    private DeviceRegisterState registeDeviceState = null;
    /**
     * Set together with userNumber by setPairingConfirm and used by WRITE_BIND_NOTICE to build the
     * bind notice.
     */
    private PairedConfirmState bindDeviceState;
    /**
     * Hold the int decoded from the scale's result packets, with null meaning not received yet.
     * Only the values 1 and 2 are acted on in handleCallbackEventsForCommandWriteSuccess, and all
     * three are reset to null when characteristics are enabled.
     */
    private Integer resigiterResult, unbindResult, bindResult;
    /**
     * Read by the RECEIVE_REGISTER_RESULT step to decide whether to advance at once. It is cleared
     * at SET_INDICATE_FOR_CHARACTERISTICS.
     */
    private boolean isReceiveRegisteResult = false;// 注册结果是否接收
    /**
     * Counts reconnect attempts. postDeviceReconnectMessage raises it and
     * cancelDeviceConnected(status) resets it to 0. While it is non-zero,
     * onConnectionRequestNotify does not restart the pair timeout.
     */
    private int reconnectCount;
    /**
     * Parsed from the feature characteristic read. Null means it was never read, and
     * WRITE_AUTH_RESPONSE then allows both bind and unbind.
     */
    private DeviceFeature deviceFeature;
    private DeviceDataPackage currentDataPackage;
    /**
     * Holds the 12 hex characters cut from the login packet. It feeds both the auth response and
     * the device ID derivation.
     */
    private String verificationCode = ""; //校验码
    /**
     * Set when a login packet passes its check. RECEIVE_AUTH needs it and enabled notifications
     * before it ACKs.
     */
    private boolean isCompletedOfReceiveAuthRequest;
    private Integer userNumber;
    /**
     * Decided once per connect by scanning the step queue for WRITE_BIND_NOTICE. It picks the auth
     * mode (1 or 2) and which result-code table callbackDevicePairedResults uses.
     */
    private boolean isBind = false;
    /**
     * Stays DEFAULT until the first result is reported. After that, callbackDevicePairedResults
     * drops every further report from this worker.
     */
    private CallbackState currentState = CallbackState.DEFAULT;
    /**
     * Set when the READ_FEATURE_INFO step runs. A reconnect then skips rereading device info and
     * logs the cached mDeviceInfo instead.
     */
    private boolean isReadedDeviceInfo = false;


    /**
     * Copy of the step queue that postDeviceReconnectMessage hands back to connectDevice, so every
     * reconnect restarts from the full list of steps.
     */
    private Queue<ProtocolMessage> handleQueue;// 缓存协议通信单元流
    /**
     * Its head is the command currently waiting for the scale's ACK. Later commands wait behind
     * it, and the queue is emptied when characteristics are enabled.
     */
    private Queue<DataPackageA6> commandCacheQueue = new LinkedList<>();// 通信命令缓存列表


    /**
     * ********************************************************************************
     * << constructor >>
     * ********************************************************************************
     */
    public FatScalePairWorker(String mDeviceAddress, LsDeviceInfo mDeviceInfo, Context context) {
        // The base class is set up with the address, device info and context before any field here
        // is used.
        super(mDeviceAddress);
        super.initialize(mDeviceAddress, mDeviceInfo, context);
        reconnectCount = 0;
        // initParameters later iterates currentProtocolMessageQueue, so connectWithAddress must
        // leave it non-null before that scan runs.
        currentProtocolMessageQueue = null;
        currentProtocolMessage = null;
    }

    /**
     * Returns the state last stored through updateDeviceConnectState.
     */
    @Override
    public DeviceConnectState getDeviceConnectState() {
        return mDeviceConnectState;
    }

    /**
     * connect device
     *
     * @param macAddress 设备地址
     * @param queue      操作流程
     */
    @Override
    public void connectDevice(String macAddress, Queue<ProtocolMessage> queue, BusinessCentreStatus businessStatus) {
        // Only a FREE worker starts a session. callbackDevicePairedResults, initReconnectProcess
        // and postDeviceReconnectMessage set it back to FREE.
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            String content = "failed to send connect device request,status error=" + mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), content, ActionEvent.Warning_Message, null, false));
            return;
        }
        // Android accepts only upper-case, colon-separated addresses such as 00:11:22:AA:BB:CC. A
        // null step queue is refused here as well.
        boolean flag = BluetoothAdapter.checkBluetoothAddress(macAddress);
        if (!flag || queue == null) {
            String content = "failed to send connect device request with address=" + macAddress;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), content, ActionEvent.Warning_Message, null, false));
            return;
        }
        // A new parser is made for every connect, reconnects included. It delivers decoded packets
        // to onDataPackageHandlerListener.
        mDataDataPackageHandler = new A6ProtocolParser(macAddress, onDataPackageHandlerListener);
        super.connectWithAddress(macAddress, queue, mProtocolHandlerListener, businessStatus);
        handleQueue = new LinkedList<>(queue);// 执行流程缓存
        // Must run after connectWithAddress, because isBind reads the queue that call installs.
        initParameters();//update parameter
    }

    /**
     * Resets the notification flag and recomputes the bind or unbind mode for this connection.
     */
    private void initParameters() {
        isSetNotifyDone = false;
        isSetNotifyDone = false;
        isBind = isBind();//检查是配对还是解绑
    }

    /**
     * 取消设备连接
     */
    @Override
    public void disconnect() {
        // Reports FAILED_USER_CANCEL only when pairing is in progress. The REQUEST status skips
        // disconnectGatt, because the link is closed by requestCancelConnection at the end of this
        // method.
        cancelDeviceConnected(DisconnectStatus.REQUEST, CallbackState.FAILED_USER_CANCEL);
        super.clearAllHandlerRunnable();
        cancelDevicePairTimesout();
        clearWorkerHandler();
        //disconnect gatt
        super.requestCancelConnection();
    }

    /**
     * get source Mac address.
     */
    @Override
    public String getSourceMacAddress() {
        return mDeviceAddress;
    }

    @Override
    public int getDeviceConnectCount() {
        return reconnectCount;
    }


    /**
     * 取消设备连接.
     */
    private void cancelDeviceConnected(DisconnectStatus status, CallbackState state) {
        // A result is reported only while PAIRING. Afterwards callbackDevicePairedResults leaves
        // the worker FREE, so a second call here just clears timers.
        if (BusinessCentreStatus.PAIRING == mWorkingStatus) {
            String info = "failed to pair device,status error >>" + getCurrentStatus();
            printLogMessage(getPrintLogInfo(info, 1));
            //report to service layer .
            callbackDevicePairedResults(mDeviceInfo, state);
        }
        cancelDeviceConnected(status);
    }

    /**
     * cancel device connect push worker
     */
    private void cancelDeviceConnected(DisconnectStatus status) {
        // Stops handler tasks, the resend timer, the pair timeout and the reconnect timer, and
        // resets reconnectCount.
        super.clearAllHandlerRunnable();
        //cancel resnd.
        cancelResendTimer();
        cancelDevicePairTimesout();
        reconnectCount = 0;
        //主动断开时不在此断开gatt.
        if (DisconnectStatus.REQUEST != status) {
            disconnectGatt(status);
        }
    }

    /**
     * cancel pair timers out.
     */
    private void cancelDevicePairTimesout() {
        // The handler can already be gone after clearWorkerHandler, hence the null check.
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacks(devicePairTimesoutRunnable);
            // remove reconnect timers.
            mWorkerHandler.removeCallbacks(reconnectRunnable);
        }
    }

    /**
     * cancel resend timer.
     */
    private void cancelResendTimer() {
        // Any packet from the scale cancels the pending resend, since the scale has answered.
        if (mWorkerHandler != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "cancel resend", ActionEvent.Warning_Message, null, true));
            mWorkerHandler.removeCallbacks(resendRunnable);
        }
    }

    /**
     * start reconnect device .
     */
    private void initReconnectProcess() {
        // Worked example: count 0 or 1 posts reconnectRunnable after 1000 ms. Count 2 reports
        // FAIL, closes the link with CANCEL and frees the worker even when it was not PAIRING.
        if (reconnectCount < MAX_ENABLE_CONNECT_COUNT) {
            printLogMessage(getPrintLogInfo("reconnect device with count=" + reconnectCount, 1));
            mWorkerHandler.postDelayed(reconnectRunnable, 1000);
        } else {
            printLogMessage(getPrintLogInfo("failed to reconnect device with count=" + reconnectCount, 1));
            cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
            mWorkingStatus = BusinessCentreStatus.FREE;
        }
    }

    /**
     * write command callback .
     */
    private void handleCallbackEventsForCommandWriteSuccess() {
        // Runs after each characteristic write. Queued GATT events are flushed first, and only
        // when none remain is the result of the current receive step examined. If the result
        // packet has not arrived yet, it logs and returns without advancing.
        if (getNextBluetoothGattEvent(false) != null) {
            handleNextBluetoothGattEvent(); // execute write operation event.
        } else {
            /**
             * 无待写入事件时,按当前流程处理写入结果
             */
            switch (currentWorkingflow) {
                case RECEIVE_REGISTER_RESULT:
                    if (resigiterResult == null) {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
                        return;
                    }
                    // 1 moves on to the next step. 2 ends the session with REGISTER_FAIL, which
                    // maps to code 9 when binding. Any other value leaves the step waiting.
                    switch (resigiterResult) {
                        case 1:
                            handleProtocolWorkingflow(getNextWorkingflow());
                            break;
                        case 2:
                            cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.REGISTER_FAIL);
                            break;
                    }
                    break;
                case RECEIVE_BIND_RESULT:
                    if (bindResult == null) {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
                        return;
                    }
                    // Example: bindResult 1 leads to onDevicePairedResult with code 0. The next
                    // step runs either way; currentState blocks any later result from being
                    // reported a second time.
                    switch (bindResult) {
                        case 1:
                            callbackDevicePairedResults(mDeviceInfo, CallbackState.SUCCESS);
                            break;
                        case 2:
                            //TODO:返回绑定失败码值
                            callbackDevicePairedResults(mDeviceInfo, CallbackState.FAIL);
                            break;
                    }
                    handleProtocolWorkingflow(getNextWorkingflow());
                    break;
                case RECEIVE_UNBIND_RESULT:
                    if (unbindResult == null) {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
                        return;
                    }
                    switch (unbindResult) {
                        case 1:
                            callbackDevicePairedResults(mDeviceInfo, CallbackState.SUCCESS);
                            break;
                        case 2:
                            //TODO:返回解绑失败码值
                            callbackDevicePairedResults(mDeviceInfo, CallbackState.FAIL);
                            break;
                    }
                    handleProtocolWorkingflow(getNextWorkingflow());
                    break;
                case RECEIVE_AUTH:
                    // The login packet's ACK has just been written, so the flow must now be at
                    // WRITE_AUTH_RESPONSE. Any other step is only logged.
                    if (isCompletedOfReceiveAuthRequest) {
                        currentWorkingflow = getNextWorkingflow();
                        if (currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE) {
                            handleProtocolWorkingflow(currentWorkingflow);
                        } else {
                            String info = "receive auth flow err,currentWorkingflow:" + currentWorkingflow;
                            printLogMessage(getPrintLogInfo(info, 2));
                        }
                    } else {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
                    }
                    break;
            }
        }

    }

    /**
     * Queued through the overridden addResponsePacketWithBytes, which may hold a non-ACK command
     * back while another awaits its ACK. The base write queue is then pumped.
     */
    @Override
    public void writeCommandToDevice(byte[] commandBytes, UUID service, UUID characteristic) {
        addResponsePacketWithBytes(commandBytes, service, characteristic, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
    }

    /**
     * Internal outcome of a session, translated to the listener's numeric codes in
     * callbackDevicePairedResults.
     */
    private enum CallbackState {
        DEFAULT, REGISTER_FAIL, SUCCESS, FAIL, TIMEOUT, FAILED_USER_CANCEL, FAILED_BLUETOOTH_CLOSE
    }

    /**
     * wrapper flow processes
     */
    private void handleProtocolWorkingflow(ProtocolWorkflow workflow) {
        // Each step either starts one GATT action and waits for its callback, or recurses straight
        // into the next step. A later listener callback resumes the chain. Steps that ask the app
        // move currentWorkingflow forward first, so the matching setter can recognise its write
        // step.
        switch (workflow) {
            case RECEIVE_REGISTER_RESULT://接收注册结果
                // Without the flag the step waits. The register-result packet or a login packet
                // arriving in this step moves it on.
                if (isReceiveRegisteResult) {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;
            // These steps wait for the result packet. The write-complete callback of its ACK then
            // runs handleCallbackEventsForCommandWriteSuccess.
            case RECEIVE_BIND_RESULT: //接收绑定结果
            case RECEIVE_UNBIND_RESULT: //接收解绑结果
                /**
                 * not do anything ....
                 */
                break;
            case RECEIVE_AUTH://接收授权
                // The login packet and the notification setup can finish in either order.
                // onLoginRequestDataPackage ACKs directly when this step is already current.
                if (isCompletedOfReceiveAuthRequest && isSetNotifyDone) {
                    /**
                     * 1. 成功收到秤包，
                     * 2. 成功连接
                     */
                    writeAckCommand(true);
                }
                break;

            // The read completes in onCharacteristicStatusChange with READ_DONE, which moves to
            // the next step.
            case READ_DEVICE_INFO://读取设备信息
                /*1.设备信息可读*/
                if (isDeviceInfoReadable() && !isReadedDeviceInfo) {
                    super.readCharacteristic(DeviceProtocol.READ_DEVICE_INFO_CHARACTERISTIC);
                } else {
                    if (isReadedDeviceInfo) {
                        String info = "R<<cache deviceInfo=" + mDeviceInfo;
                        printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), info, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else {
                        //TODO:设备不支持deviceInfo读取
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;

            case READ_FEATURE_INFO://读取特征信息
                // Marks device info as done, so a reconnect's READ_DEVICE_INFO step uses the
                // cache.
                isReadedDeviceInfo = true;
                // The one-entry list names the A641 characteristic. onCharacteristicRead stores
                // deviceFeature and advances when the feature characteristic answers.
                if (isDeviceInfoReadable() && deviceFeature == null) {
                    List<String> characters = new ArrayList<>();
                    characters.add("A641");
                    super.readCharacteristic(characters);
                } else {
                    if (deviceFeature != null) {
                        String info = "R<<cache feature=" + deviceFeature;
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else {
                        //TODO:设备不支持feature读取
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;


            // Clears all per-connection protocol state, so a reconnect runs login, results and the
            // command cache from the start. ENABLE_DONE then sets isSetNotifyDone and advances.
            case SET_INDICATE_FOR_CHARACTERISTICS://使能特征表
                isCompletedOfReceiveAuthRequest = false;
                isSetNotifyDone = false;
                isReceiveRegisteResult = false;
                resigiterResult = null;
                bindResult = null;
                unbindResult = null;
                commandCacheQueue.clear();
                super.enableCharacteristic(null, mDeviceGattService.getEnableCharacteristics());
                break;

            case REQUEST_DEVICE_ID://注册设备

                // The app is asked only once per worker. Values kept from an earlier connection
                // skip straight to WRITE_REGISTER.
                if (deviceId == null && registeDeviceState == null) {
                    currentWorkingflow = getNextWorkingflow();
                    String msg = "call back request deviceId,next flow " + currentWorkingflow;
                    printLogMessage(getAdvancedLogInfo(mDeviceAddress, msg, ActionEvent.Warning_Message, null, false));
                    ((IDevicePairListener) getDeviceProcessListener()).onPairingRequest(mDeviceInfo.getMacAddress(), OperationCommand.CMD_DEVICE_ID);
                } else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;

            case WRITE_REGISTER://注册ID
                // Uses the state and ID given to setPairingDeviceId, framed by the parser. The
                // scale answers with a register-result packet.
                byte[] registeResponse = registeDeviceState.toBytes(deviceId);
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(registeResponse), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case WRITE_AUTH_RESPONSE: //授权

                // Uses deviceFeature from READ_FEATURE_INFO when it was read. The last argument is
                // 1 for bind and 2 for unbind. Both use the code taken from the login packet.
                if (isBind) {
                    // Without a feature read, the operation is attempted. With a feature that
                    // forbids it, the session ends with FAIL and the GATT is closed.
                    if (deviceFeature == null || deviceFeature.isBind()) {
                        //绑定
                        byte[] authResponse = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, 1);
                        writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(authResponse), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                    } else {
                        //TODO:设备不可配对.
                        cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.FAIL);
                    }
                } else {
                    //解绑
                    if (deviceFeature == null || deviceFeature.isUnbind()) {
                        byte[] authResponse = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, 2);
                        writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(authResponse), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                    } else {
                        //TODO:设备不可解绑.
                        cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.FAIL);
                    }
                }
                break;
            case REQUEST_BIND_STATE: //请求配对相关状态
                // Skipped when either value is already known. Otherwise setPairingConfirm resumes
                // the flow at WRITE_BIND_NOTICE.
                if (bindDeviceState == null && userNumber == null) {
                    currentWorkingflow = getNextWorkingflow();
                    String msg = "call back request bind state,next flow " + currentWorkingflow;
                    printLogMessage(getAdvancedLogInfo(mDeviceAddress, msg, ActionEvent.Warning_Message, null, false));
                    ((IDevicePairListener) getDeviceProcessListener()).onPairingConfirm(mDeviceInfo.getMacAddress());
                } else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;

            case WRITE_BIND_NOTICE://写入配对通知
                byte[] bindNotices = bindDeviceState.getBindNotice(userNumber);
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(bindNotices), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case REQUEST_UNBIND_STATE: //请求解绑相关状态
                // Always asks the app. setUnbindState(true) runs WRITE_UNBIND_NOTICE, and false
                // ends the session with FAILED_USER_CANCEL.
                currentWorkingflow = getNextWorkingflow();
                String msg = "call back request unbind state,next flow " + currentWorkingflow;
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, msg, ActionEvent.Warning_Message, null, false));
                ((IDevicePairListener) getDeviceProcessListener()).onUnbindConfirm(mDeviceInfo.getMacAddress());
                break;
            case WRITE_UNBIND_NOTICE://写入解绑通知
                // The scale answers with an unbind-result packet, which is decoded into
                // unbindResult.
                byte[] unbindNotices = BindUserState.GUEST.toBytes();//解绑就是绑定游客.
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(unbindNotices), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;


            // CLOSE makes cancelDeviceConnected close the GATT. SUCCESS is reported only if
            // pairing is still in progress and nothing was reported before.
            case WRITE_DISCONNECT://写入断开命令
                // disconnect the current connection.
                cancelDeviceConnected(DisconnectStatus.CLOSE, CallbackState.SUCCESS);
                break;
            // Any step without its own case ends the session with FAIL.
            default:
                //取消配对流程
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
                break;
        }
    }

    /**
     * 发送确认包命令
     */
    private void writeAckCommand(boolean isVerified) {
        // ACKs go to the separate ACK characteristic and skip commandCacheQueue, so they are never
        // cached or resent. False is sent for a packet that fails its check.
        writeCommandToDevice(mDataDataPackageHandler.getAckPacket(isVerified), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID);
    }

    /**
     * 更新设备最新状态
     */
    private void updateDeviceConnectState(DeviceConnectState state) {
        // Stores the state through the base class; getDeviceConnectState returns it.
        setDeviceConnectState(state);
        if (DeviceConnectState.CONNECTED_SUCCESS != state && DeviceConnectState.DISCONNECTED != state) {
            DeviceConnectState failedState = DeviceConnectState.CONNECTED_FAILED;
        }
    }

    /**
     * 设备配对回调配对结果
     *
     * @param device 设备信息
     */
    private void callbackDevicePairedResults(LsDeviceInfo device, CallbackState callbackState) {
        // Bind codes: REGISTER_FAIL or TIMEOUT give 9, SUCCESS 0, FAIL or FAILED_USER_CANCEL 4,
        // FAILED_BLUETOOTH_CLOSE 5. Unbind codes: SUCCESS 0, FAIL -1, FAILED_USER_CANCEL 4,
        // FAILED_BLUETOOTH_CLOSE 5, TIMEOUT 8. Unmatched states keep -2. Nothing is sent without a
        // listener or after the first report.
        if (getDeviceProcessListener() != null && currentState == CallbackState.DEFAULT) {
            currentState = callbackState;
            if (isBind) {
                //配对
                int results = -2;
                switch (callbackState) {
                    case REGISTER_FAIL:
                    case TIMEOUT:
                        results = 9;
                        break;
                    case SUCCESS:
                        results = 0;
                        break;
                    case FAIL:
                    case FAILED_USER_CANCEL:
                        results = 4;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        results = 5;
                        break;
                }
                String msg = "call back paired results >> " + PairedResultsCode.getValue(results);
                printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, ActionEvent.Pair_Results, null, CallbackState.SUCCESS == callbackState));
                ((IDevicePairListener) getDeviceProcessListener()).onDevicePairedResult(device, results);
            } else {
                //解绑
                int results = -2;
                switch (callbackState) {
                    case SUCCESS:
                        results = 0;
                        break;
                    case FAIL:
                        results = -1;
                        break;
                    case FAILED_USER_CANCEL:
                        results = 4;
                        break;
                    case FAILED_BLUETOOTH_CLOSE:
                        results = 5;
                        break;
                    case TIMEOUT:
                        results = 8;
                        break;
                }
                String msg = "call back unbind results >> " + UnbindResultsStatus.getValue(results);
                printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, ActionEvent.Pair_Results, null, CallbackState.SUCCESS == callbackState));
                ((IDevicePairListener) getDeviceProcessListener()).onDeviceUnbindResult(device, results);
            }
        }
        // Runs even when the report is suppressed, so connectDevice will accept a new session.
        mWorkingStatus = BusinessCentreStatus.FREE;
    }

    /**
     * 绑定或者解绑.
     */
    private boolean isBind() {
        // Stops at the first WRITE_BIND_NOTICE step. A queue without one, including an empty
        // queue, means unbind.
        boolean bind = false;
        for (ProtocolMessage protocolMessage : currentProtocolMessageQueue) {
            if (protocolMessage.getOperatingDirective() == ProtocolWorkflow.WRITE_BIND_NOTICE) {
                bind = true;
                break;
            }
        }
        return bind;
    }


    //<editor-fold desc="device data packet." defaultstate="collapsed">

    /**
     * 数据包处理监听器
     */
    private OnDataPackageParseListener onDataPackageHandlerListener = new OnDataPackageParseListener() {

        /**
         * 未处理数据包.
         */
        @Override
        public void onUntreatedDataPackage(String macAddress, Collection<DeviceDataPackage> packets) {
            // Packets the parser could not classify are only logged.
            if (packets != null) {
                String msg = "PedometerProtocolHandler Warning....receive untreated packet" + packets.toString();
                BleDebugLogger.printMessage(this, msg, 3);
            }
        }

        // Handles register, bind and unbind result packets. Each stores the command version in the
        // shared currentCmdVersion and cancels the resend, since the scale has replied.
        @Override
        public void onMeasuredDataDataPackage(String macAddress, DeviceDataPackage packet) {
            if (packet == null) {
                return;
            }
            BleDebugLogger.printMessage(this, "receive data package=" + packet.toString(), 3);
            currentCmdVersion = packet.getCommandVersion();
            String commandValue = packet.getPacketCommand();
            cancelResendTimer();
            if (packet.isVerified()) {
                // The command arrives as hex text. For example, "1F" parses to 31 and is compared
                // with the profile command values.
                int cmdValue = Integer.parseInt(commandValue, 16);
                if (cmdValue == PacketProfile.DEVICE_REGISTE_RESULT.getCommndValue()) {
                    // The ACK is only queued here. Its write-complete callback reads
                    // resigiterResult later, after the assignment below has run.
                    writeAckCommand(true);
                    if (currentWorkingflow == ProtocolWorkflow.RECEIVE_REGISTER_RESULT) {
                        // The payload is brought to 8 hex digits, which is 4 bytes, and read as an
                        // int. Only 1 and 2 are acted on later.
                        String temp = DataUtils.formatWithZero(packet.getData(), 8);
                        resigiterResult = DataUtils.toInt(DataUtils.hexStringToBytes(temp));
                    } else if (currentWorkingflow == ProtocolWorkflow.WRITE_REGISTER) {
                        currentWorkingflow = getNextWorkingflow();//next workflow
                        String temp = DataUtils.formatWithZero(packet.getData(), 8);
                        resigiterResult = DataUtils.toInt(DataUtils.hexStringToBytes(temp));
                    } else {
                        String temp = "Error! failed to receive registe data err! reason currentWorkingflow err," + currentWorkingflow;
                        printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), temp, ActionEvent.Warning_Message, null, true));
                    }
                } else if (cmdValue == PacketProfile.DEVICE_A6_BIND_RESULT.getCommndValue()) {
                    String temp = DataUtils.formatWithZero(packet.getData(), 8);
                    bindResult = DataUtils.toInt(DataUtils.hexStringToBytes(temp));
                    // Same early-result case for binding. After this,
                    // handleCallbackEventsForCommandWriteSuccess sees RECEIVE_BIND_RESULT.
                    if (currentWorkingflow == ProtocolWorkflow.WRITE_BIND_NOTICE) {
                        currentWorkingflow = getNextWorkingflow();
                    }
                    writeAckCommand(true);
                } else if (cmdValue == PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()) {
                    String temp = DataUtils.formatWithZero(packet.getData(), 8);
                    unbindResult = DataUtils.toInt(DataUtils.hexStringToBytes(temp));
                    if (currentWorkingflow == ProtocolWorkflow.WRITE_UNBIND_NOTICE) {
                        currentWorkingflow = getNextWorkingflow();
                    }
                    writeAckCommand(true);
                }
            } else {//crc不通过
                BleDebugLogger.printMessage(this, "Error! failed to receive data packet...reason crc error.", 1);
                // A negative ACK for a packet that failed its check; no result is stored.
                writeAckCommand(false);
            }
        }

        // The login packet carries the code used for auth and the device ID. A null packet ends
        // the session with FAIL.
        @Override
        public void onLoginRequestDataPackage(String macAddress, DeviceDataPackage packet) {
            if (packet == null) {
                String temp = "Error ,failed to parse login request package=" + packet;
                BleDebugLogger.printMessage(this, temp, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAIL);
                return;
            }
            currentDataPackage = packet;
            currentCmdVersion = currentDataPackage.getCommandVersion();
            cancelResendTimer();
            if (packet.isVerified()) {
                BleDebugLogger.printMessage(this, "receive login request package=" + packet.toString(), 3);
                // Characters 4 to 15 of the hex payload (6 bytes). The payload must be at least 16
                // characters long.
                verificationCode = packet.getData().substring(4, 16);
                // A local value, not the deviceId field. It is derived from the code and the MAC
                // and stored on mDeviceInfo.
                String deviceId = getDeviceId(verificationCode, mDeviceAddress);
                mDeviceInfo.setDeviceId(deviceId);
                isCompletedOfReceiveAuthRequest = true;
                // In RECEIVE_AUTH the login is ACKed now, and that ACK's write completion leads to
                // WRITE_AUTH_RESPONSE. During RECEIVE_REGISTER_RESULT the flow moves on instead.
                if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH) {
                    writeAckCommand(true);
                } else if (currentWorkingflow == ProtocolWorkflow.RECEIVE_REGISTER_RESULT) {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
            } else {//crc不通过
                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                writeAckCommand(false);
            }

        }

        // For a verified init packet, the reply "000A" is queued on the data characteristic before
        // the ACK. A null packet closes the link without reporting a result.
        @Override
        public void onInitRequestDataPackage(String macAddress, DeviceDataPackage packet) {
            if (packet == null) {
                String temp = "Error ,failed to parse login request package=" + packet;
                BleDebugLogger.printMessage(this, temp, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = packet;
            currentCmdVersion = currentDataPackage.getCommandVersion();
            cancelResendTimer();
            if (packet.isVerified()) {
                BleDebugLogger.printMessage(this, "receive init request package=" + packet.toString(), 3);
                AuthInitForA6.initFromData(DataUtils.hexStringToBytes(packet.getData()));
                addResponsePacket("000A", IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
                writeAckCommand(true);

            } else {//crc err.
                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                writeAckCommand(false);
            }
        }


        // ACKs from the scale are ignored in the three receive steps. In other steps, the payload
        // is decoded like a result value and compared with the AckState commands.
        @Override
        public void onReceiveAckDataPackage(String deviceAddress, DeviceDataPackage dataPackage) {
            cancelResendTimer();
            switch (currentWorkingflow) {
                case RECEIVE_REGISTER_RESULT:
                case RECEIVE_BIND_RESULT:
                case RECEIVE_UNBIND_RESULT:
                    //ignore ack packet.
                    BleDebugLogger.printMessage(this, "Error,receive flow , can not receive ack...", 1);
                    break;
                default:
                    String dataStr = DataUtils.formatWithZero(dataPackage.getData(), 8);
                    byte[] data = DataUtils.hexStringToBytes(dataStr);
                    int status = DataUtils.toInt(data);
                    // On success, the acknowledged command is dropped, the next cached command (if
                    // any) is written and the step advances. Example: with [A, B] cached, the ACK
                    // removes A and writes B.
                    if (AckState.SUCCESS.getCommand() == status) {
                        commandCacheQueue.poll();
                        DataPackageA6 dataPackageA6 = commandCacheQueue.peek();
                        handleDataPackage(dataPackageA6);
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else if (AckState.FAIL.getCommand() == status) {
                        // On failure, the same head command is written again and the queue is left
                        // unchanged.
                        DataPackageA6 dataPackageA6 = commandCacheQueue.peek();
                        handleDataPackage(dataPackageA6);
                        BleDebugLogger.printMessage(this, "Error,failed to ack packet...resend command", 1);
                    } else {
                        BleDebugLogger.printMessage(this, "Error,ack packet state ..." + status, 1);
                    }
                    break;
            }

        }
    };

    /**
     * add response command into queue.
     */
    @Override
    protected synchronized void addResponsePacketWithBytes(byte[] data, UUID service, UUID characteristic, int writeType, PacketProfile cmd, ResponseType responseType) {
        // Non-ACK commands are always cached, but reach the base write queue only when nothing is
        // cached yet, so one command is in flight at a time. Example: with an empty cache, X is
        // written and cached. Y is then only cached until X's successful ACK forwards it.
        DataPackageA6 dataPackage = new DataPackageA6(data, service, characteristic, writeType, cmd, responseType);
        if (!characteristic.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) {
            if (commandCacheQueue.size() == 0) {//不重复添加
                super.addResponsePacketWithBytes(data, service, characteristic, writeType, cmd, responseType);
            }
            commandCacheQueue.add(dataPackage);
        } else {//直接添加.
            super.addResponsePacketWithBytes(data, service, characteristic, writeType, cmd, responseType);
        }
    }

    /**
     * handle current data package .
     */
    private void handleDataPackage(DataPackageA6 dp) {
        // Calls the base method directly so a resent or forwarded command is not cached a second
        // time. Null means nothing is pending, and nothing happens.
        if (dp != null) {
            //添加待写入队列.
            super.addResponsePacketWithBytes(dp.getContent(), dp.getService(), dp.getCharacteristic(), dp.getWriteMode(), dp.getCmdCode(), dp.getResponseType());
            handleNextBluetoothGattEvent();//处理下一个包
        }
    }

    /**
     * XORs the 12-hex-digit key with the MAC read as a 48-bit number, then pads to 12 digits
     * because Long.toHexString drops leading zeros. Example: key 000000000003 with MAC
     * 00:00:00:00:00:01 gives 2, returned as 000000000002.
     */
    private String getDeviceId(String key, String macAddress) {
        long address = Long.parseLong(macAddress.replace(":", ""), 16);
        long id = (Long.parseLong(key, 16)) ^ address;
        String value = Long.toHexString(id);
        value = DataUtils.formatWithZero(value, 12);
        return value;
    }
    //</editor-fold>

    private Runnable devicePairTimesoutRunnable = new Runnable() {
        // Fires 180 s after the first connection request. With Bluetooth off it only reports
        // FAILED_BLUETOOTH_CLOSE. Otherwise it reports TIMEOUT, disconnects and cancels every
        // timer.
        @Override
        public void run() {
            //取消设备连接.
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                callbackDevicePairedResults(mDeviceInfo, CallbackState.FAILED_BLUETOOTH_CLOSE);
            } else {
                callbackDevicePairedResults(mDeviceInfo, CallbackState.TIMEOUT);
                //和设备断开链接.
                disconnectGattWithBlocking();
                cancelDeviceConnected(DisconnectStatus.CANCEL);
            }
        }
    };


    /**
     * command resend
     */
    private Runnable resendRunnable = new Runnable() {
        // Posted 3 s after a command's final write and cancelled by any packet or ACK from the
        // scale. It rewrites the cached head command, and does nothing when the cache is empty.
        @Override
        public void run() {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "resend write command", ActionEvent.Warning_Message, null, true));
            DataPackageA6 dp = commandCacheQueue.peek();
            handleDataPackage(dp);
        }
    };


    /**
     * No handler messages are processed by this worker.
     */
    @Override
    protected void parseHandlerMessage(Message msg) {


    }

    /***********************************************************************************************
     * << override -- method separated lines >>
     ***********************************************************************************************/
    /**
     * 设备远程服务连接完成回调接口.
     */
    private class FatScalePairWorkerListener extends IBaseDeviceWorkerListener {

        /**
         * Receives GATT events from the base worker. The pair timeout is armed only on the first
         * connection, so reconnects share one 180 s deadline, and it is removed before posting so
         * only one copy is pending.
         */
        @Override
        public void onConnectionRequestNotify(String macAddress) {
            if (mWorkerHandler == null) {
                return;
            }
            if (reconnectCount != 0) {
                return;
            }
            // remove and start new.
            mWorkerHandler.removeCallbacks(devicePairTimesoutRunnable);
            int interval = 180 * 1000;//设备配对超时
            mWorkerHandler.postDelayed(devicePairTimesoutRunnable, interval);
        }

        /**
         * A proactive disconnect reports FAILED_USER_CANCEL and drops the handler. An unexpected
         * drop is handled only while the handler thread exists, and any pending reconnect task is
         * cancelled first.
         */
        @Override
        public void onConnectionStateChange(String deviceAddress, DeviceConnectState status) {
            updateDeviceConnectState(status);
            // 处理设备连接状态
            if (DeviceConnectState.DISCONNECTED == status) {
                getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
                if (isProactiveDisconnect()) { // 主动断开链接
                    cancelDeviceConnected(DisconnectStatus.REQUEST, CallbackState.FAILED_USER_CANCEL);
                    clearWorkerHandler();
                } else if (mWorkerHandlerThread != null) { // 异常断开重新初始化链接
                    cancelReconnectTask();
                    if (BusinessCentreStatus.PAIRING == mWorkingStatus) { // 配对状态
                        BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Abnormal_Disconnect, true, getCurrentStatus(), null);
                        // A drop at WRITE_DISCONNECT counts as success. At any other step,
                        // Bluetooth being off reports FAILED_BLUETOOTH_CLOSE, and otherwise a
                        // reconnect is tried.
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
                }
            }
        }

        /**
         * Service discovery marks the link connected and starts the first step of the queue.
         */
        @Override
        public void onServicesDiscover(LSDeviceGattService gattService) {
            updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            handleProtocolWorkingflow(getNextWorkingflow());
        }

        /**
         * Step handling runs first. After that, a non-ACK write for which the cached head packet's
         * isWriteAllCommandCompleted returns true arms the 3 s resend.
         */
        @Override
        public void onCharacteristicWrite(UUID service, UUID characteristic, byte[] commandBytes, ResponseType responseType) {
            String content = "onCharacteristicWrite workflow:" + currentWorkingflow + ",serice uuid:" + BluetoothUtils.getSimpleUUID(service) + ",characteristic uuid:" + BluetoothUtils.getSimpleUUID(characteristic);
            printLogMessage(getGeneralLogInfo(mDeviceAddress, content, ActionEvent.Warning_Message, null, true));
            handleCallbackEventsForCommandWriteSuccess(); // firstly
            if (!characteristic.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) { // command.
                DataPackageA6 packetA6 = commandCacheQueue.peek();
                if (packetA6 != null && packetA6.isWriteAllCommandCompleted(commandBytes)) {
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "write command completed, 3s resend", ActionEvent.Warning_Message, null, true));
                    mWorkerHandler.postDelayed(resendRunnable, 3 * 1000);
                }
            }
        }

        /**
         * READ_DONE advances only during READ_DEVICE_INFO. ENABLE_DONE sets isSetNotifyDone, which
         * RECEIVE_AUTH needs. Any other status just pumps the GATT queue.
         */
        @Override
        public void onCharacteristicStatusChange(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
            // read characteristic
            if (CharacteristicStatus.READ_DONE == status && ProtocolWorkflow.READ_DEVICE_INFO == currentWorkingflow) {
                String info = "Read device info complete, deviceInfo=" + mDeviceInfo;
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), info, ActionEvent.Warning_Message, null, true));
                //only call back one
                handleProtocolWorkingflow(getNextWorkingflow());
            } else if (CharacteristicStatus.ENABLE_DONE == status) {
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), "enable character complete", ActionEvent.Warning_Message, null, true));
                //callback
                isSetNotifyDone = true;
                handleProtocolWorkingflow(getNextWorkingflow());
            } else {
                // callback next command processing flow .
                handleNextBluetoothGattEvent();
            }

        }

        /**
         * Device-info service reads are parsed and the next queued read is sent; that step
         * advances on READ_DONE. A feature read stores deviceFeature and advances at once.
         */
        @Override
        public void onCharacteristicRead(UUID service, UUID characteristic, byte[] cmdBytes) {
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(service)) {
                parseCharacteristicReadResults(service, characteristic, cmdBytes);
                handleNextBluetoothGattEvent();
            } else if (IDeviceServiceProfiles.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristic)) {
                deviceFeature = BluetoothUtils.getDeviceFeature(cmdBytes);
                handleProtocolWorkingflow(getNextWorkingflow());
                String info = "R<<feature<< " + DataUtils.byte2hex(cmdBytes) + ",feature=" + deviceFeature;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Read_Character, BluetoothUtils.getSimpleUUID(characteristic), true));
            }
        }

        /**
         * Raw notifications go to the parser, which calls back into onDataPackageHandlerListener.
         */
        @Override
        public void onCharacteristicChange(UUID service, UUID characteristic, byte[] commandBytes) {
            // handle command.
            mDataDataPackageHandler.decodePackage(characteristic, commandBytes);
        }
    }

    /**
     * Passed to connectWithAddress on every connect and reconnect.
     */
    private IBaseDeviceWorkerListener mProtocolHandlerListener = new FatScalePairWorkerListener();

    /**
     * Sessions for this worker start through connectDevice instead; this entry point does nothing.
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice bleDevice, Queue<ProtocolMessage> queue, boolean isPartner, BusinessCentreStatus businessStatus) {


    }

    /**
     * With Bluetooth off, the timeout is only logged. Otherwise the link is closed with CANCEL,
     * which also clears the pair timeout, so no result is reported here.
     */
    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to read character,times out....", ActionEvent.Read_Character, null, false));
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle read character request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
            return;
        }
        cancelDeviceConnected(DisconnectStatus.CANCEL);
    }

    @Override
    protected void postConnectionTimeoutMessage() {

    }

    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage gattMessage) {

    }

    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage gattMessage) {

    }

    /**
     * Bluetooth being off ends the session with FAILED_BLUETOOTH_CLOSE. Otherwise the worker is
     * set to FREE, because connectDevice refuses any other status, and the count is raised before
     * the full step list restarts.
     */
    @Override
    protected void postDeviceReconnectMessage() {
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to reconnect device,bluetooth status error..", ActionEvent.Reconnect_Message, null, false));
            cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAILED_BLUETOOTH_CLOSE);
            return;
        }
        mWorkingStatus = BusinessCentreStatus.FREE;
        //重连次数加一
        reconnectCount++;
        String msg = "reconnect device with count=" + reconnectCount;
        printLogMessage(getSupperLogInfo(mDeviceAddress, msg, ActionEvent.Reconnect_Message, null, true));
        connectDevice(mDeviceAddress, handleQueue, BusinessCentreStatus.PAIRING);
    }

    /**
     * Accepted only while the flow waits at WRITE_REGISTER. The ID and state are stored, and the
     * register write then runs.
     */
    @Override
    public void setPairingDeviceId(String deviceId, DeviceRegisterState deviceState) {
        if (ProtocolWorkflow.WRITE_REGISTER == currentWorkingflow) {
            String info = "device pair,app input deviceId success";
            printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, "", true));
            this.deviceId = deviceId;
            registeDeviceState = deviceState;
            handleProtocolWorkingflow(currentWorkingflow);
        } else {
            String info = "input deviceId err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Accepted only at WRITE_BIND_NOTICE. The state and user number are stored, and the bind
     * notice is then written.
     */
    @Override
    public void setPairingConfirm(int userNumber, PairedConfirmState bindRequestState) {
        if (ProtocolWorkflow.WRITE_BIND_NOTICE == currentWorkingflow) {
            String info = "device pair,app input confirm, state=" + bindRequestState;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, "", true));
            bindDeviceState = bindRequestState;
            this.userNumber = userNumber;
            handleProtocolWorkingflow(currentWorkingflow);
        } else {
            String info = "input pairing state err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Accepted only at WRITE_UNBIND_NOTICE. True writes the guest notice, and false ends the
     * session with FAILED_USER_CANCEL.
     */
    @Override
    public void setUnbindState(boolean state) {
        //该解绑命令由 解绑 跳转过来.
        if (ProtocolWorkflow.WRITE_UNBIND_NOTICE == currentWorkingflow) {
            if (state) {
                handleProtocolWorkingflow(currentWorkingflow);
            } else {
                cancelDeviceConnected(DisconnectStatus.CANCEL, CallbackState.FAILED_USER_CANCEL);
            }
        } else {
            String info = "input unbind state err, flow err..." + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, info, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Push messages are ignored during pairing.
     */
    @Override
    public void onPushMessageNotify(BasePushMessage canPushMessage) {

    }


}
