/*
 * Runs one scale's Bluetooth LE session as a sequence of protocol workflow steps. These are
 * optional device-info and feature reads, enabling notifications, answering the scale's auth and
 * init requests, requesting measurement, then waiting for data. GATT callbacks in
 * mProtocolHandlerListener advance the steps, and every notification is decoded by an
 * A6ProtocolParser whose callbacks in onDataPackageHandlerListener acknowledge packets and post
 * results to the worker handler. Non-ACK writes are serialized through commandCacheQueue, so one
 * command stays outstanding until the scale acknowledges it, with a 3-second resend. After an
 * unrequested disconnect, reconnects are scheduled with delays that depend on whether the app is
 * in the foreground.
 */
package com.calrovia.android.bluetooth.scale.worker.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.bean.AuthInitForA6;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.DeviceFeature;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.VoltageState;
import com.calrovia.android.bluetooth.core.bean.WifiInfo;
import com.calrovia.android.bluetooth.core.bean.constant.ApplicationStatus;
import com.calrovia.android.bluetooth.core.bean.constant.BindUserState;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.enums.AckState;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.enums.WifiState;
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
import com.calrovia.android.bluetooth.core.tools.DataParseUtils;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;
import com.calrovia.android.bluetooth.core.tools.PermissionUtils;
import com.calrovia.android.bluetooth.scale.bean.WeightDataParser;
import com.calrovia.android.bluetooth.scale.bean.WeightData_A3;
import com.calrovia.android.bluetooth.bp.worker.sync.BPSyncWorker.DataPackageA6;
import com.calrovia.android.bluetooth.scale.interfaces.FatScaleDeviceListener;
import com.calrovia.android.bluetooth.scale.parser.A6ProtocolParser;
import com.calrovia.android.log.LSLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Keeps per-connection handshake state on top of BaseDeviceWorker: the auth and init flags, the
 * verification code and the pending write queue. The handshake flags are reset at the
 * SET_INDICATE_FOR_CHARACTERISTICS step, while the cached device info and feature are never
 * cleared in this class and so survive reconnects.
 */
public class FatScaleWorker extends BaseDeviceWorker {

    private boolean isRemoveReconnectTask;
    /**
     * Set when services are discovered and asked by writePushMessage whether a push may be
     * written; pushes only reach that check once the state is CONNECTED_SUCCESS.
     */
    private ProtocolType currentProtocolType;
    /**
     * Becomes true when the READ_FEATURE_INFO step runs and is never cleared here, so later
     * connections skip the device-info read and only log the cached info.
     */
    private boolean isReadedDeviceInfo = false;
    /**
     * Listener of the pending voltage read; cleared after a value is delivered, after a read
     * timeout on the voltage characteristic, or when the connection is cancelled.
     */
    private OnDeviceReadListener mReadListener;
    /**
     * True once a CRC-valid auth request has been parsed; with isSetNotifyDone it decides whether
     * RECEIVE_AUTH can ACK at once, and the write callback needs it to leave RECEIVE_AUTH.
     */
    private boolean isCompletedOfReceiveAuthRequest;

    /**
     * device application current application status .
     */
    private ApplicationStatus lastApplication;

    /**
     * User slot placed in the start-measure command; the constructor sets it to the entry for user
     * number 0 and nothing in this class changes it.
     */
    private BindUserState mCurrentUserNumber;

    /**
     * Whether the system already held the link when connectBluetoothDevice was called; a later
     * reconnect passes the same value on again.
     */
    private boolean isSystemConnected;


    /**
     * Twelve hex characters taken from the auth request data; echoed in the auth response and
     * XOR-ed with the MAC address to form the device id.
     */
    private String verificationCode = "";
    /**
     * Feature read once from the feature characteristic and then reused, so READ_FEATURE_INFO only
     * reads while this is still null.
     */
    private DeviceFeature deviceFeature;
    private DeviceDataPackage currentDataPackage;
    /**
     * Init request from the scale; non-null means the init request has arrived, which both
     * WRITE_INIT_RESPONSE and the write callback for RECEIVE_INIT depend on.
     */
    private AuthInitForA6 deviceAuthInitForA6 = null;
    /**
     * FIFO of non-ACK writes whose head is the command in flight. Later entries wait until the
     * head is removed by a success ACK, by an init request during WRITE_AUTH_RESPONSE, or by a
     * completed write on CHARACTERISTIC_TX_UUID. resendRunnable and a failure ACK send the head
     * again.
     */
    private Queue<DataPackageA6> commandCacheQueue = new LinkedList<DataPackageA6>();

    /**
     * Instantiates a new device bluetoothGatt worker.
     *
     * @param macAddress the mac address
     */
    public FatScaleWorker(String macAddress, LsDeviceInfo mBindInfo, Context context) {

        super(macAddress);
        super.initialize(macAddress, mBindInfo, context);
        // A zero count makes the first reconnect wait the shortest delay, 8 seconds in both
        // foreground and background.
        reconnectCount = 0;
        isSystemConnected = false;
        currentProtocolMessageQueue = null;
        currentProtocolMessage = null;
        mCurrentUserNumber = ProtocolCommand.getUserNumberByUserNo(0);
    }


    // ----------------------- handler message parser
    private IBaseDeviceWorkerListener mProtocolHandlerListener = new IBaseDeviceWorkerListener() {
        @Override
        public void onConnectionRequestNotify(String macAddress) {
            // Each connection request starts the connection timer; if it fires before
            // CONNECTED_SUCCESS, postConnectionTimeoutMessage closes the link and posts a
            // reconnect.
            initConnectionTimeout();
        }

        @Override
        public void onConnectionStateChange(String macAddress, DeviceConnectState connectState) {
            // The state is stored and reported first; a disconnect then notifies the push centre
            // and schedules a reconnect, which initializeReconnect skips when the disconnect was
            // proactive.
            updateDeviceConnectState(connectState);
            if (DeviceConnectState.DISCONNECTED == connectState) {
                Log.i("BLUETOOTH","Start Initialize Reconnect");
                getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
                initializeReconnect();
            }
        }

        @Override
        public void onServicesDiscover(LSDeviceGattService deviceProfileBuilder) {
            // The protocol type chosen from the discovered services governs later push
            // permissions; discovery then moves the handshake to its next step.
            currentProtocolType = ProtocolType.getProtocolTypeByServices(deviceProfileBuilder.getGattServices());
            handleProtocolWorkingflow(getNextWorkingflow());
        }

        @Override
        public void onCharacteristicStatusChange(CharacteristicStatus characteristicStatus, boolean enableOrDisable,
                                                 UUID serviceUuid, UUID characteristicUuid) {
            // Device-info reads finish as a whole with READ_DONE, so only then, and only in
            // READ_DEVICE_INFO, does the workflow advance; single values arrive through
            // onCharacteristicRead.
            if (CharacteristicStatus.READ_DONE == characteristicStatus
                    && ProtocolWorkflow.READ_DEVICE_INFO == currentWorkingflow) {
                String logMessage = "Read device info complete, deviceInfo=" + mDeviceInfo;
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, true));
                handleProtocolWorkingflow(getNextWorkingflow());
            } else {
                if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
                    printLogMessage(
                            getSupperLogInfo(mDeviceInfo.getMacAddress(), "enable character complete", ActionEvent.Warning_Message, null, true));
                    // RECEIVE_AUTH ACKs at once only when this flag and an already parsed auth
                    // request are both set.
                    isSetNotifyDone = true;
                    if (currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS) {
                        ProtocolWorkflow protocolWorkflow = getNextWorkingflow();
                        handleProtocolWorkingflow(protocolWorkflow);
                    } else {
                        String logMessage = "currentWorkingflow err, Workingflow=" + currentWorkingflow;
                        printLogMessage(getSupperLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, true));
                    }
                } else {
                    // Any other status only hands control back through
                    // handleNextBluetoothGattEvent.
                    handleNextBluetoothGattEvent();
                }
            }
        }

        @Override
        public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] content) {
            // Device-info values are parsed one by one here; the step itself advances on
            // READ_DONE, not on each value.
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
                parseCharacteristicReadResults(serviceUuid, characteristicUuid, content);
                handleNextBluetoothGattEvent();
            } else if (IDeviceServiceProfiles.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
                String logMessage = "";
                // Caching the parsed feature in deviceFeature lets later connections skip this
                // read in READ_FEATURE_INFO.
                deviceFeature = BluetoothUtils.getDeviceFeature(content);
                logMessage = "R<<feature<< " + DataUtils.byte2hex(content) + ",feature=" + deviceFeature;
                printLogMessage(getGeneralLogInfo(mDeviceAddress, logMessage, ActionEvent.Read_Character, BluetoothUtils.getSimpleUUID(characteristicUuid), true));
                handleProtocolWorkingflow(getNextWorkingflow());
            } else if (IDeviceServiceProfiles.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
                String logMessage = "R<<voltage<< " + DataUtils.byte2hex(content);
                BleDebugLogger.printMessage(this, logMessage, 2);
                BleReportCentre.getInstance()
                        .addActionEventLog(mDeviceAddress, ActionEvent.Read_Response, true, logMessage, null);
                // The raw voltage bytes go to the worker handler with arg1 3, where
                // parseHandlerMessage converts them and answers mReadListener.
                handleNextBluetoothGattEvent();
                Message msg = mWorkerHandler.obtainMessage();
                msg.arg1 = 3;
                msg.obj = content;
                mWorkerHandler.sendMessage(msg);
            }
        }

        @Override
        public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] content, ResponseType responseType) {

            String logMessage = "write complete workflow:" + currentWorkingflow + ",serice uuid:" + BluetoothUtils.getSimpleUUID(serviceUuid) + ",characteristic uuid:"
                    + BluetoothUtils.getSimpleUUID(characteristicUuid);
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMessage, ActionEvent.Warning_Message, null, true));

            // Leaving RECEIVE_AUTH or RECEIVE_INIT needs both a completed write and the matching
            // request already parsed; this branch covers the request being known when the write
            // completes.
            if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH && isCompletedOfReceiveAuthRequest
                    || currentWorkingflow == ProtocolWorkflow.RECEIVE_INIT && deviceAuthInitForA6 != null) {
                currentWorkingflow = getNextWorkingflow();
                handleProtocolWorkingflow(currentWorkingflow);
            } else if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH || currentWorkingflow == ProtocolWorkflow.RECEIVE_INIT) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
            }
            handleNextBluetoothGattEvent();

            // Writes on CHARACTERISTIC_TX_UUID count as done once written: the head is dropped
            // and, if more commands wait, the new head is sent by the resend timer after 3
            // seconds.
            if (characteristicUuid.equals(IDeviceServiceProfiles.CHARACTERISTIC_TX_UUID)) {
                if (!commandCacheQueue.isEmpty()) {
                    commandCacheQueue.remove();
                    if (!commandCacheQueue.isEmpty()) {
                        mWorkerHandler.postDelayed(resendRunnable, 3000);
                    }
                }
            } else {
                // For other non-ACK writes the head stays queued until the scale answers. Once
                // isWriteAllCommandCompleted reports the head fully written, a 3-second resend is
                // armed, and an incoming ACK, init or setting packet cancels it.
                if (!characteristicUuid.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) {
                    DataPackageA6 current = commandCacheQueue.peek();

                    if (current != null && current.isWriteAllCommandCompleted(content)) {
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, "write command completed, 3s resend", ActionEvent.Warning_Message, null, true));
                        mWorkerHandler.postDelayed(resendRunnable, 3000);
                    }
                }
            }

        }

        @Override
        public void onCharacteristicChange(UUID serviceUuid, UUID characteristicUuid, byte[] content) {
            // Every notification goes to the parser, which answers through
            // onDataPackageHandlerListener.
            mDataDataPackageHandler.decodePackage(characteristicUuid, content);
        }

    };

    /**
     * Parser callbacks for decoded packets. Each CRC-checked packet is answered with an ACK (true)
     * or a failure ACK (false) on DEVICE_A6_WRITE_ACK_UUID. Data that needs parsing or listener
     * calls is posted to the worker handler under an arg1 code.
     */
    private OnDataPackageParseListener onDataPackageHandlerListener = new OnDataPackageParseListener() {

        @Override
        public void onUntreatedDataPackage(String deviceAddress, Collection<DeviceDataPackage> unTreatedPackage) {
            if (unTreatedPackage != null) {
                String logMessage = "PedometerProtocolHandler Warning....receive untreated packet" + unTreatedPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
            }
        }

        @Override
        public void onMeasuredDataDataPackage(String deviceAddress, DeviceDataPackage dataPackage) {

            if (dataPackage != null) {
                String logMessage = "receive data package=" + dataPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                currentCmdVersion = dataPackage.getCommandVersion();
                if (dataPackage.isVerified()) {
                    // A verified data package during START_MEASURE_DATA moves the workflow on
                    // before the package is acknowledged.
                    if (currentWorkingflow == ProtocolWorkflow.START_MEASURE_DATA) {
                        ProtocolWorkflow next = getNextWorkingflow();
                        handleProtocolWorkingflow(next);
                    }
                    writeAckCommand(true);
                    // The packet command is hex. An unbind result is reported to the push centre
                    // as a successful unbind notice instead of being treated as data; everything
                    // else goes to the handler as arg1 1.
                    if (Integer.parseInt(dataPackage.getPacketCommand(), 16) == PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()) {
                        getPushCentreCallback().onWriteSuccess(deviceAddress, PacketProfile.DEVICE_A6_UNBIND_NOTICE);
                    } else {
                        Message msg = mWorkerHandler.obtainMessage();
                        msg.arg1 = 1;
                        msg.obj = dataPackage;
                        mWorkerHandler.sendMessage(msg);
                    }
                } else {
                    // A CRC failure gets a failure ACK and the package is dropped.
                    BleDebugLogger.printMessage(this, "Error! failed to receive data packet...reason crc error.", 1);
                    writeAckCommand(false);
                }
            }
        }

        @Override
        public void onLoginRequestDataPackage(String deviceAddress, DeviceDataPackage loginRequestPackage) {
            // A null package ends the connection with CANCEL, since the handshake cannot continue
            // without it.
            if (loginRequestPackage == null) {
                String logMessage = "Error ,failed to parse login request package=" + loginRequestPackage;
                BleDebugLogger.printMessage(this, logMessage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = loginRequestPackage;
            currentCmdVersion = currentDataPackage.getCommandVersion();
            if (loginRequestPackage.isVerified()) {
                String logMessage = "receive login request package=" + loginRequestPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                // Needs at least 16 hex characters of data, else substring throws; characters 4 to
                // 15 form the code, so data "0000AABBCCDDEEFF" gives "AABBCCDDEEFF".
                String code = loginRequestPackage.getData().substring(4, 16);
                verificationCode = code;
                String deviceId = getDeviceId(verificationCode, mDeviceAddress);
                Log.d("scaletag","onLoginRequestDataPackage:deviceId: "+deviceId);
                mDeviceInfo.setDeviceId(deviceId);
                ((FatScaleDeviceListener) getDeviceProcessListener()).onDeviceInformationNotify(mDeviceInfo);
                // The ACK is written here only when the workflow already waits in RECEIVE_AUTH;
                // otherwise the RECEIVE_AUTH step writes it once notifications are confirmed.
                isCompletedOfReceiveAuthRequest = true;
                if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH)
                    writeAckCommand(true);
            } else {
                String logMessage = "Error,failed to receive auth request packet...reason crc error";
                BleDebugLogger.printMessage(this, logMessage, 1);
                writeAckCommand(false);
            }
        }

        @Override
        public void onInitRequestDataPackage(String deviceAddress, DeviceDataPackage initRequestPackage) {
            if (initRequestPackage == null) {
                String logMessage = "Error ,failed to parse login request package=" + initRequestPackage;
                BleDebugLogger.printMessage(this, logMessage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = initRequestPackage;
            currentCmdVersion = currentDataPackage.getCommandVersion();
            // An init request counts as the reply to the pending write, so the 3-second resend is
            // cancelled.
            cancelResendTimer();
            if (initRequestPackage.isVerified()) {
                String logMessage = "receive init request package=" + initRequestPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                // The whole data field is decoded into the init flags that WRITE_INIT_RESPONSE
                // reads.
                byte[] code = DataUtils.hexStringToBytes(initRequestPackage.getData());
                AuthInitForA6 initBean = AuthInitForA6.initFromData(code);
                deviceAuthInitForA6 = initBean;
                // Still in WRITE_AUTH_RESPONSE, the init request takes the place of the auth
                // response's ACK. The auth response leaves the queue, the next cached command (if
                // any) is sent, and currentWorkingflow advances without running the new step. If
                // that step is RECEIVE_INIT, completion of the ACK below advances again.
                if (currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE) {
                    commandCacheQueue.poll();
                    handleDataPackage(commandCacheQueue.peek());
                    currentWorkingflow = getNextWorkingflow();
                }
                writeAckCommand(true);
            } else {
                String logMessage = "Error,failed to receive auth request packet...reason crc error";
                BleDebugLogger.printMessage(this, logMessage, 1);
                writeAckCommand(false);
            }
        }

        @Override
        public void onReceiveAckDataPackage(String deviceAddress, DeviceDataPackage ackPackage) {
            // Any ACK stops the resend timer first.
            cancelResendTimer();
            // No ACK is expected in RECEIVE_INIT, so one arriving there is only logged and the
            // queue is left as it is.
            if (currentWorkingflow == ProtocolWorkflow.RECEIVE_INIT) {
                BleDebugLogger.printMessage(
                        this, "Error,receive flow , can not receive ack..." + currentWorkingflow,
                        1);
            } else {
                String logMessage = "receive ack request package=" + ackPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                // The data is padded by formatWithZero to 8 hex characters, turned into bytes and
                // read with DataUtils.toInt before it is compared with the AckState codes.
                String code = ackPackage.getData();
                code = DataUtils.formatWithZero(code, 8);
                byte[] bytes = DataUtils.hexStringToBytes(code);
                int ack = DataUtils.toInt(bytes);
                if (AckState.SUCCESS.getCommand() == ack) {
                    // Success retires the head and sends the next cached command. The workflow
                    // advances unless it is already in WAITING_TO_RECEIVE_DATA, so ACKs of later
                    // pushed commands leave the final step in place.
                    commandCacheQueue.poll();
                    handleDataPackage(commandCacheQueue.peek());
                    if (currentWorkingflow != ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
                        ProtocolWorkflow protocolWorkflow = getNextWorkingflow();
                        handleProtocolWorkingflow(protocolWorkflow);
                    }

                } else if (AckState.FAIL.getCommand() == ack) {
                    // A failure ACK sends the same head again at once; the head is not removed.
                    handleDataPackage(commandCacheQueue.peek());
                    BleDebugLogger.printMessage(this, "Error,failed to ack packet...", 1);
                } else {
                    // Any other ACK value is only logged, leaving the head queued with no resend
                    // pending.
                    BleDebugLogger.printMessage(this, "Error,ack packet state ..." + ack, 1);
                }
            }
        }

        @Override
        public void onReceiveSettingDataPackage(String deviceAddress, DeviceDataPackage loginRequestPackage) {
            if (loginRequestPackage == null) {

                String logMessage = "Error ,failed to parse login request package=" + loginRequestPackage;
                BleDebugLogger.printMessage(this, logMessage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            cancelResendTimer();
            if (loginRequestPackage.isVerified()) {
                String logMessage = "receive setting request package=" + loginRequestPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                String code = loginRequestPackage.getData();
                // Characters 4 to 7 hold the command code being answered and 8 to 9 its result;
                // data "0000001001" gives code 0x0010 = 16 and state 1, so success is reported for
                // whatever profile BluetoothUtils maps 16 to.
                int packetCode = Integer.parseInt(code.substring(4, 8), 16);
                writeAckCommand(true);
                PacketProfile cmdCode = BluetoothUtils.getCommandCode(packetCode);
                int state = Integer.parseInt(code.substring(8, 10), 16);
                // State 0 is reported as DEVICE_RETRUN_FAIL and 1 as success; any other value
                // produces no push-centre callback.
                switch (state) {
                    case 0:
                        getPushCentreCallback().onWriteFailure(deviceAddress, cmdCode, ErrorCode.DEVICE_RETRUN_FAIL);
                        break;
                    case 1:
                        getPushCentreCallback().onWriteSuccess(deviceAddress, cmdCode);
                        break;
                    default:
                        break;
                }
            } else {
                String logMessage = "Error,failed to receive auth request packet...reason crc error";
                BleDebugLogger.printMessage(this, logMessage, 1);
                writeAckCommand(false);
            }
        }

        @Override
        public void onReceiveWifiConnectStatePackage(int wifiScanStatus) {
            // Status 0 maps to CONNECTED and every other value to DISCONNECTED; nothing is
            // delivered while DeviceSyncCentre has no receive-data callback.
            if (DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null) {
                DeviceSyncCentre.getInstance().getmReceiveDataCallback()
                        .onReceiveWifiConnectState(wifiScanStatus == 0 ? WifiState.CONNECTED : WifiState.DISCONNECTED);
            }
        }

        @Override
        public void onReceiveWifiScanEndPackage() {
            if (DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null) {
                DeviceSyncCentre.getInstance().getmReceiveDataCallback().onReceiveWifiScanEnd();
            }
        }

        @Override
        public void onReceiveWifiScanPackage(String ssid, byte[] bssid, int length, int rssi, int flag) {
            // The parser's length argument is stored as the auth mode of the scan result.
            WifiInfo wifiInfo = new WifiInfo();
            wifiInfo.setSsid(ssid);
            wifiInfo.setBssid(bssid);
            wifiInfo.setAuthMode(length);
            wifiInfo.setRssi(rssi);
            wifiInfo.setStatus(flag);
            if (DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null) {
                DeviceSyncCentre.getInstance().getmReceiveDataCallback().onReceiveWifiScanResult(wifiInfo);
            }
        }

        @Override
        public void onReceiveWifiConfigInfo(int wifiType, String value) {
            if (DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null) {
                DeviceSyncCentre.getInstance().getmReceiveDataCallback().onReceiveWifiConfigInfo(wifiType, value);
            }
        }

        @Override
        public void onReceiveUserInfoDataPackage(String deviceAddress, DeviceDataPackage dataPackage) {
            if (dataPackage == null) {
                String logMessage = "Error ,failed to parse login request package=" + dataPackage;
                BleDebugLogger.printMessage(this, logMessage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            if (dataPackage.isVerified()) {
                String logMessage = "receive user info request package=" + dataPackage.toString();
                BleDebugLogger.printMessage(this, logMessage, 3);
                // User info or settings are acknowledged right away and parsed later on the
                // handler as arg1 4.
                writeAckCommand(true);
                Message message = mWorkerHandler.obtainMessage();
                message.arg1 = 4;
                message.obj = dataPackage;
                mWorkerHandler.sendMessage(message);
            } else {
                String logMessage = "Error,failed to receive user info or settings packet...reason crc error";
                BleDebugLogger.printMessage(this, logMessage, 1);
                writeAckCommand(false);
            }
        }
    };

    /**
     * Gets source mac address.
     *
     * @return the source mac address
     */
    public String getSourceMacAddress() {
        return mDeviceAddress;
    }

    /**
     * Gets device connect count.
     *
     * @return device connect count
     */
    public int getDeviceConnectCount() {
        // Besides this count, reconnectCount sets the next reconnect delay; it rises per attempt
        // and is reset on cancel or on a foreground/background change.
        return reconnectCount;
    }

    /**
     * update device Connect State.
     *
     * @param connectState device Connect State
     */
    private void updateDeviceConnectState(DeviceConnectState connectState) {
        setDeviceConnectState(connectState);
        // A failure or disconnect while SYNCING in CONNECT_DEVICE or
        // SET_INDICATE_FOR_CHARACTERISTICS is stored but not reported to the listener.
        if (DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.DISCONNECTED == connectState) {
            if (mWorkingStatus == BusinessCentreStatus.SYNCING) {
                if (currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS
                        || currentWorkingflow == ProtocolWorkflow.CONNECT_DEVICE) {
                    // failed to connect gatt or operator gatt services
                    return;
                }
            }
        }
        // Only CONNECTED_SUCCESS, DISCONNECTED and CONNECTED_FAILED reach the listener; other
        // states are stored without a callback.
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState
                || DeviceConnectState.CONNECTED_FAILED == connectState) {
            if (getDeviceProcessListener() != null) {
                ((FatScaleDeviceListener) getDeviceProcessListener()).onDeviceConnectStateChange(getDeviceBroadcastId(), connectState, this);
            }
        }
    }

    /**
     * Cancel device connected.
     */
    private void cancelDeviceConnected(DisconnectStatus status) {
        // Clears base runnables and the resend timer, resets the backoff count and drops any
        // pending voltage listener without answering it.
        super.clearAllHandlerRunnable();
        cancelResendTimer();
        reconnectCount = 0;
        mReadListener = null;
        // REQUEST means the caller has already asked the base worker to cancel, as disconnect
        // does, so the GATT link is not disconnected again here.
        if (status != DisconnectStatus.REQUEST) {
            disconnectGatt(status);
        }
    }

    /**
     * Cancel resend timer.
     */

    private void cancelResendTimer() {
        // Does nothing once the worker handler is gone.
        if (mWorkerHandler != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "cancel resend", ActionEvent.Warning_Message, null, true));
            mWorkerHandler.removeCallbacks(resendRunnable);
        }
    }

    /**
     * Sends the queue head again, or nothing if the queue is empty; armed 3 seconds after a write
     * completes and cancelled by incoming ACK, init and setting packets.
     */
    private Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "resend write command", ActionEvent.Warning_Message, null, true));
            handleDataPackage(commandCacheQueue.peek());
        }
    };

    /**
     * Write command to a6 device.
     *
     * @param message the message
     */
    private synchronized void writePushMessage(BasePushMessage message) {
        // Push data is wrapped by the parser into a response package; a config query expects
        // RESPONSE_QUERY_MESSAGE, every other push RESPONSE_PUSH_COMMAND.
        PacketProfile pushType = message.getPushType();
        if (currentProtocolType.checkPushPermission(this.enableGattService, pushType)) {
            byte[] mPushCommand = mDataDataPackageHandler.generateResponsePackage(message.getPushData());
            ResponseType requestDevicePush = ResponseType.RESPONSE_PUSH_COMMAND;
            if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == pushType) {
                requestDevicePush = ResponseType.RESPONSE_QUERY_MESSAGE;
            }
            writeCommandToDevice(mPushCommand, pushType, requestDevicePush);
        } else {
            // A push the protocol type does not permit fails at once with DEVICE_UNSUPPORTED.
            printLogMessage(getPrintLogInfo("no permission to write push command to device with protocol =" + this.currentProtocolType, 1));
            getPushCentreCallback().onWriteFailure(mDeviceAddress, pushType, ErrorCode.DEVICE_UNSUPPORTED);
        }
    }

    /**
     * Push path: write type 2 on the A6 data characteristic, carrying the push's profile and
     * expected response type.
     */
    private synchronized void writeCommandToDevice(byte[] command, PacketProfile profile, ResponseType responseType) {
        addResponsePacketWithBytes(command, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID, 2, profile, responseType);
        handleNextBluetoothGattEvent();
    }

    /**
     * General path with write type 1 and UNKNOWN profile, used for ACKs and handshake replies.
     * Both paths enter the overridden addResponsePacketWithBytes, so writes to any characteristic
     * but the ACK one are cached.
     */
    public void writeCommandToDevice(byte[] value, UUID serviceUuid, UUID characteristicUuid) {
        addResponsePacketWithBytes(value, serviceUuid, characteristicUuid, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
    }

    /**
     * Handle next bluetoothGatt operator of current working status.
     *
     * @param protocolWorkflow the protocol workingflow
     */
    private void handleProtocolWorkingflow(ProtocolWorkflow protocolWorkflow) {
        // A null step is ignored.
        if (protocolWorkflow == null) {
            return;
        }
        switch (protocolWorkflow) {
            case READ_DEVICE_INFO:
                // Device info is read only when readable and not read by an earlier connection;
                // otherwise the step passes straight to the next one.
                if (isDeviceInfoReadable() && !isReadedDeviceInfo) {
                    super.readCharacteristic(DeviceProtocol.READ_DEVICE_INFO_CHARACTERISTIC);
                } else {
                    // next workingflow
                    if (isReadedDeviceInfo) {
                        String str = "R<<cache deviceInfo=" + mDeviceInfo;
                        printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), str, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else {
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;
            case READ_FEATURE_INFO:
                // Reaching this step marks device info as read, so reconnects skip the
                // READ_DEVICE_INFO read.
                isReadedDeviceInfo = true;
                if (isDeviceInfoReadable() && deviceFeature == null) {
                    List<String> list = new ArrayList<String>();
                    // The feature value is handled in onCharacteristicRead, which parses it and
                    // advances the workflow.
                    list.add("A641");
                    readCharacteristic(list);
                } else {
                    if (deviceFeature != null) {
                        String str = "R<<cache feature=" + deviceFeature;
                        printLogMessage(getGeneralLogInfo(mDeviceAddress, str, ActionEvent.Warning_Message, null, false));
                        handleProtocolWorkingflow(getNextWorkingflow());
                    } else {
                        handleProtocolWorkingflow(getNextWorkingflow());
                    }
                }
                break;
            // Each connection starts the handshake clean: command version, cached writes, auth and
            // init state and the notify flag are cleared before notifications are enabled, and
            // ENABLE_DONE then advances.
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // reset settings
                currentCmdVersion=null;
                commandCacheQueue.clear();
                isCompletedOfReceiveAuthRequest = false;
                deviceAuthInitForA6 = null;
                isSetNotifyDone = false;
                // setnotify
                boolean ok = super.enableCharacteristic(null, mDeviceGattService.getEnableCharacteristics());
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "enable characteristic >>" + ok, ActionEvent.Warning_Message, null, true));
                break;
            case RECEIVE_AUTH:
                // ACK the auth request now only if it was parsed and notifications are confirmed;
                // otherwise onLoginRequestDataPackage writes the ACK when the request arrives in
                // this step.
                if (isCompletedOfReceiveAuthRequest && isSetNotifyDone) {
                    writeAckCommand(true);
                }
                break;
            case WRITE_AUTH_RESPONSE:
                String logMessage = "Reply logon request..........";
                BleDebugLogger.printMessage(this, logMessage, 3);
                // The auth response carries the verification code from the auth request; it is
                // cached like any non-ACK write and stays at the head until an ACK or the init
                // request retires it.
                byte[] authorizeResponseCommand = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, 0);
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(authorizeResponseCommand), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case RECEIVE_INIT:
                // Nothing is written here; this step waits for the init request and for the
                // completion of its ACK write.
                break;
            case WRITE_INIT_RESPONSE:
                // The init reply sets only what the scale's init request asked for: MTU 20,
                // current UTC seconds, time zone code and the local date and time fields.
                if (deviceAuthInitForA6 != null) {
                    // init
                    AuthInitForA6 initBean = new AuthInitForA6();
                    if (deviceAuthInitForA6.isMtu()) {
                        initBean.setMtu(20);
                    }
                    if (deviceAuthInitForA6.isSettingUtc()) {
                        // Milliseconds divided by 1000 and cast to int, e.g. 12,345 ms gives 12.
                        initBean.setUtc((int) (System.currentTimeMillis() / 1000));
                    }
                    if (deviceAuthInitForA6.isSettingTimeZone()) {
                        // The time zone code string is parsed as hex, so a code "1A" would become
                        // 26.
                        int timeOffset = DateUtils.getCurrentTimezoneOffset();
                        String timeZoneCode = DateUtils.getTimezoneCode(timeOffset);
                        initBean.setTimeZone(Integer.parseInt(timeZoneCode, 16));
                    }
                    if (deviceAuthInitForA6.isSettingTimeStamp()) {
                        initBean.setTimeStamp(DateUtils.getCurrentYear(),
                                DateUtils.getCurrentMonth(),
                                DateUtils.getCurrentDay(),
                                DateUtils.getCurrentHour(),
                                DateUtils.getCurrentMin(),
                                DateUtils.getCurrentSecond());
                    }
                    byte[] initCommand = initBean.toBytes();
                    writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(initCommand), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                } else {
                    // Without an init request nothing is written and the step does not advance
                    // here.
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "device init info ? null", ActionEvent.Warning_Message, null, true));
                }
                break;
            case START_MEASURE_DATA:
                String startMeasureMsg = "start measure data request..........";
                BleDebugLogger.printMessage(this, startMeasureMsg, 3);
                // Uses the user slot from mCurrentUserNumber; the workflow moves on when the scale
                // ACKs this command or sends a verified data package during this step.
                byte[] startMeasureCommand = ProtocolCommand.getStartMeasureForA6Command(mCurrentUserNumber.getCommand(), true, PacketProfile.DEVICE_A6_MEASURE_SETTING);
                writeCommandToDevice(mDataDataPackageHandler.generateResponsePackage(startMeasureCommand), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            case WAITING_TO_RECEIVE_DATA:
                // Handshake done: pending reconnects are cancelled and CONNECTED_SUCCESS is
                // reported, which voltage reads and push writes both require.
                cancelReconnectTask();
                updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                BleDebugLogger.printMessage(this, "waiting to receive the measure data ...", 2);
                // connect success
                break;
            default:
                // Any step this worker does not handle cancels the connection.
                BleDebugLogger.printMessage(
                        this, "Error,failed to handle next working flow..." + getCurrentStatus(),
                        3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                break;
        }
    }

    /**
     * Initialize reconnect after an abnormal disconnect.
     */
    private synchronized void initializeReconnect() {
        // A disconnect the app asked for is not retried; the worker handler is cleared instead.
        if (isProactiveDisconnect()) {
            cancelDeviceConnected(DisconnectStatus.REQUEST);
            clearWorkerHandler();
        } else if (mWorkerHandlerThread != null) {
            // Earlier reconnect and resend tasks are cancelled and the status is set to FREE,
            // which connectDevice and connectBluetoothDevice require before connecting.
            cancelReconnectTask();
            cancelResendTimer();
            BleReportCentre.getInstance()
                    .addActionEventLog(mDeviceAddress, ActionEvent.Abnormal_Disconnect, true, getCurrentStatus(), null);
            mWorkingStatus = BusinessCentreStatus.FREE;
            isRemoveReconnectTask = false;
            if (mWorkerHandlerThread != null && !isRemoveReconnectTask) {
                // A switch between foreground and background resets the count, so the next delay
                // falls back to 8 seconds.
                ApplicationStatus applicationStatus = PermissionUtils.isAppOnForeground(appContext);
                // restart the backoff when the app moves between foreground and background
                if (lastApplication != applicationStatus) {
                    reconnectCount = 0;
                    lastApplication = applicationStatus;
                }
                if (applicationStatus == ApplicationStatus.BACKGROUND) {
                    // background: doubling delay, capped at 96 seconds
                    int delaySeconds = Math.min(8 << Math.min(reconnectCount, 4), 96);
                    LSLog.i("app\u6b63\u5728\u540e\u53f0\u8fd0\u884c\uff0c" + delaySeconds
                                    + "\u79d2\u540e\u8fdb\u884c\u91cd\u8fde\uff0cmac\u5730\u5740\u4e3a\uff1a" + mDeviceAddress,
                            LSLog.LogType.CODE_LEVEL);
                    // reconnectCount itself is raised in postDeviceReconnectMessage on each
                    // attempt, which lengthens the next delay.
                    mWorkerHandler.postDelayed(reconnectRunnable, delaySeconds * 1000);
                } else {
                    // foreground: delay grows by one second per attempt, capped at 30 seconds
                    int delaySeconds = Math.min(reconnectCount + 8, 30);
                    LSLog.i("app\u6b63\u5728\u524d\u53f0\u8fd0\u884c\uff0c" + delaySeconds
                                    + "\u79d2\u540e\u8fdb\u884c\u91cd\u8fde\uff0cmac\u5730\u5740\u4e3a\uff1a" + mDeviceAddress,
                            LSLog.LogType.CODE_LEVEL);
                    mWorkerHandler.postDelayed(reconnectRunnable, delaySeconds * 1000);
                }
            }
        }
    }


    /**
     * Call back data package.
     *
     * @param deviceDataPackage
     */
    private void callbackDataPackage(DeviceDataPackage deviceDataPackage) {
        if (deviceDataPackage == null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,is null...", ActionEvent.Warning_Message, null, true));
        } else {
            // Only weight packages are parsed, with mDeviceInfo, and passed to DeviceSyncCentre's
            // callback; other commands are dropped without a callback.
            PacketProfile command = PacketProfile.fromCommand(deviceDataPackage.getPacketCommand());
            if (command == PacketProfile.EXCEPTION) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,has exception...", ActionEvent.Warning_Message, null, true));
            } else if (PacketProfile.DEVICE_A6_WEIGHT_DATA == command) {
                WeightData_A3 bean = WeightData_A3.formBytes(DataUtils.hexStringToBytes(deviceDataPackage.getData()), mDeviceInfo);
                if (DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null) {
                    DeviceSyncCentre.getInstance().getmReceiveDataCallback().onReceiveDeviceMeasureData(bean);
                }
            }
        }
    }

    /**
     * Write ack command.
     */
    private void writeAckCommand(boolean status) {
        // ACKs go to DEVICE_A6_WRITE_ACK_UUID and so bypass commandCacheQueue; true writes the
        // parser's success packet, false its failure packet.
        final String logMessage = "write ack";
        BleDebugLogger.printMessage(this, logMessage, 3);
        writeCommandToDevice(mDataDataPackageHandler.getAckPacket(status), IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID);
    }

    @Override
    protected synchronized void addResponsePacketWithBytes(byte[] command, UUID serviceUuid, UUID characteristicUuid, int writeType, PacketProfile packetProfile, ResponseType responseType) {
        DataPackageA6 writeCommand = new DataPackageA6(command, serviceUuid, characteristicUuid, writeType, packetProfile, responseType);
        // A non-ACK write goes to the base worker at once only when nothing is cached, but every
        // one is cached; e.g. with the auth response pending, a push waits until that head is
        // removed.
        if (!characteristicUuid.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID)) {
            if (commandCacheQueue.size() == 0) {
                super.addResponsePacketWithBytes(command, serviceUuid, characteristicUuid, writeType, packetProfile, responseType);
            } else {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "Current command queue has task.Added command to cache queue", ActionEvent.Warning_Message, null, false));
            }
            commandCacheQueue.add(writeCommand);
        } else {
            // ACKs never wait in the cache, so they cannot be held up behind a pending command.
            super.addResponsePacketWithBytes(command, serviceUuid, characteristicUuid, writeType, packetProfile, responseType);
        }
    }

    /**
     * Calls the base method directly, so a cached command is sent again without being cached a
     * second time; a null head does nothing.
     */
    private void handleDataPackage(DataPackageA6 writeCommand) {
        if (writeCommand != null) {
            super.addResponsePacketWithBytes(writeCommand.getContent(), writeCommand.getService(), writeCommand.getCharacteristic(),
                    writeCommand.getWriteMode(), writeCommand.getCmdCode(), writeCommand.getResponseType());
            handleNextBluetoothGattEvent();
        }
    }

    /**
     * Device id is the verification code XOR the mac address, as 12 hex digits.
     */
    private String getDeviceId(String code10, String address) {
        // Address "AA:BB:CC:DD:EE:FF" XOR code "000000000001" gives "aabbccddeefe" (lower case
        // from toHexString); formatWithZero brings shorter results to 12 digits, and non-hex input
        // throws NumberFormatException.
        String reName = address.replace(":", "");
        long reNameLong = Long.parseLong(reName, 16);

        long userIdLong = Long.parseLong(code10, 16);
        long resultLong = reNameLong ^ userIdLong;
        String resultHexString = Long.toHexString(resultLong);
        resultHexString = DataUtils.formatWithZero(resultHexString, 12);
        return resultHexString;
    }

    /**
     * Read device voltage.
     */
    public void readDeviceVoltage(OnDeviceReadListener readListener) {
        // A null listener is ignored; reads are only allowed when connected and in
        // WAITING_TO_RECEIVE_DATA, and other cases answer null with UNKNOWN_ERROR codes at once.
        if (readListener == null) {
            return;
        }
        if (getDeviceConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            String logMessage = "failed to read device voltage,status error >> " + getDeviceConnectState();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMessage, ActionEvent.Read_Character, null, false));
            readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
        } else if (currentWorkingflow != ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            String logMessage = "failed to read device voltage,flow >> " + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logMessage, ActionEvent.Read_Character, null, false));
            readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
        } else {
            List<String> list = new ArrayList<String>();
            // Stored before the read so the handler (arg1 3) or the read timeout can answer it
            // later.
            mReadListener = readListener;
            list.add("A640");
            boolean isSupport = readCharacteristic(list);
            // When readCharacteristic reports false, the caller is answered at once with
            // UNKNOWN_ERROR codes.
            if (!isSupport) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to read device voltage,unsupported...", ActionEvent.Read_Character, null, false));
                readListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            } else {
                handleNextBluetoothGattEvent();
            }
        }
    }

    /**
     * Handles results posted by the GATT and parser callbacks: arg1 3 carries raw voltage bytes, 1
     * a verified data package and 4 a user-info or settings package; messages without obj are
     * ignored.
     */
    protected void parseHandlerMessage(Message msg) {
        if (msg != null && msg.obj != null) {
            // A640 current voltage
            if (3 == msg.arg1) {
                byte[] b = (byte[]) msg.obj;
                // The parsed voltage is given with status 0 to the pending listener, which is then
                // cleared; with no listener the value is dropped.
                int voltage = DataParseUtils.parseWeightScaleVoltage(b);
                if (mReadListener != null) {
                    String logMessage = "call back voltage value >> " + voltage + ", flag=" + VoltageState.toString(0);
                    BleReportCentre.getInstance()
                            .addActionEventLog(mDeviceAddress, ActionEvent.Data_Parse, true, logMessage, null);
                    mReadListener.onDeviceVoltageValue(b, 0, voltage);
                    mReadListener = null;
                }
            } else if (1 == msg.arg1) {
                DeviceDataPackage bean = (DeviceDataPackage) msg.obj;
                callbackDataPackage(bean);
            } else if (4 == msg.arg1) {
                DeviceDataPackage bean = (DeviceDataPackage) msg.obj;
                // The hex command is mapped to a PacketProfile, which selects how the data bytes
                // are parsed into a device property.
                PacketProfile packetProfile = BluetoothUtils.getCommandCode(Integer.parseInt(bean.getPacketCommand(), 16));
                BaseDeviceProperty property = WeightDataParser.parseDeviceSettingForA6(packetProfile, DataUtils.hexStringToBytes(bean.getData()), mDeviceInfo);
                ((FatScaleDeviceListener) getDeviceProcessListener()).onDeviceUserInfoNotify(mDeviceInfo, property, packetProfile);
            }
        }
    }

    @Override
    protected void postDeviceReconnectMessage() {
        // Nothing to do when already connected.
        if (getDeviceConnectState() == DeviceConnectState.CONNECTED_SUCCESS) {
            return;
        }
        try {
            if (SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                // Each attempt restarts the connection timeout and raises reconnectCount,
                // lengthening the next background or foreground delay.
                initConnectionTimeout();
                reconnectCount++;
                String log = "reconnect syncing device[" + mDeviceAddress + "]; count" + reconnectCount;
                BleDebugLogger.printMessage(this, log, 1);
                // add report
                BleReportCentre.getInstance()
                        .addActionEventLog(mDeviceAddress, ActionEvent.Reconnect_Message, true, log, null);

                String dataProfile = mDeviceInfo.getProtocolType();

                // The protocol stack is rebuilt from the stored protocol type name on every
                // attempt.
                Queue<ProtocolMessage> protocolStack = ProtocolType.getProtocolByName(dataProfile).getDataSyncProtocolStack(mDeviceInfo);
                // A device the system reports as connected is reused with the stored
                // system-connected flag; otherwise the address is connected afresh in SYNCING
                // status. Both routes need mWorkingStatus FREE, set by initializeReconnect or the
                // timeout handler.
                BluetoothDevice device = SystemBluetoothlayer.getInstance().checkDeviceConnectStateFromSystem(mDeviceAddress);
                if (device != null) {
                    connectBluetoothDevice(device, protocolStack, isSystemConnected, mWorkingStatus);
                } else {
                    Log.i("BLUETOOTH", "RECONNECT_START");
                    connectDevice(mDeviceAddress, protocolStack, BusinessCentreStatus.SYNCING);
                }
            } else {

                // With Bluetooth off, a state value of 255 schedules another reconnect; the
                // failure is logged in either case.
                if (LsBleManager.currentBluetoothState == 255) {
                    String log = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + mDeviceAddress + "]";
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, log, ActionEvent.Reconnect_Message, null, true));
                    initializeReconnect();
                }
                String log = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
                printLogMessage(getSupperLogInfo(mDeviceAddress, log, ActionEvent.Reconnect_Message, null, false));
            }
        } catch (Exception e) {
            // Exceptions are reported to BleReportCentre rather than thrown to the caller.
            e.printStackTrace();
            BleReportCentre.getInstance()
                    .addActionEventLog(mDeviceAddress, ActionEvent.Warning_Message, false,
                            "failed to reconnect device,has exception...", null);
        }
    }


    @Override
    protected void postConnectionTimeoutMessage() {
        try {
            // A timeout firing after the connection succeeded is only logged.
            if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
                String logMessage = "no permission to cancel device connection,state=" + mDeviceConnectState;
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, logMessage, ActionEvent.Warning_Message, null, true));
            } else {
                if (SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                    // Otherwise the link is closed with blocking, the status freed and a reconnect
                    // posted with no delay.
                    disconnectGattWithBlocking();
                    cancelReconnectTask();
                    mWorkingStatus = BusinessCentreStatus.FREE;
                    if (mWorkerHandlerThread != null) {
                        mWorkerHandler.post(reconnectRunnable);
                    }
                } else {
                    // With Bluetooth off no retry is scheduled from here.
                    printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle connection request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
                }
            }
        } catch (Exception e) {
            printLogMessage(getAdvancedLogInfo(mDeviceAddress, "faield to handle connection time out,has exception...",
                    ActionEvent.Warning_Message, null, false));
            e.printStackTrace();
        }
    }


    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage currentEvent) {

        // A read timeout answers a pending voltage read, found by "A640" in the timed-out
        // characteristic's UUID, with UNKNOWN_ERROR; only while Bluetooth is on is the connection
        // also cancelled.
        printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to read character,times out....", ActionEvent.Read_Character, null, false));
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle read character request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
            if (mReadListener != null && currentEvent.getCharacteristic().getUuid().toString().toUpperCase().contains("A640")) {
                mReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
                mReadListener = null;
            }

        } else {
            if (mReadListener != null && currentEvent.getCharacteristic().getUuid().toString().toUpperCase().contains("A640")) {
                mReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
                mReadListener = null;
            }
            cancelDeviceConnected(DisconnectStatus.CANCEL);

        }
    }

    /**
     * An enable timeout takes no action here, so SET_INDICATE_FOR_CHARACTERISTICS advances only on
     * ENABLE_DONE.
     */
    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage currentEvent) {

    }

    /**
     * A disable timeout takes no action here.
     */
    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage currentEvent) {

    }

    /**
     * Connect device.
     *
     * @param macAddress           the mac address
     * @param protocolStack        the protocol stack
     * @param currentWorkingStatus the current working status
     */
    public void connectDevice(String macAddress, Queue<ProtocolMessage> protocolStack, BusinessCentreStatus currentWorkingStatus) {
        // Refused unless the worker is FREE, so an ongoing session must end first.
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            String logMessage = "failed to send connect device request,status error=" + mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, false));
            return;
        }
        // The address must pass BluetoothAdapter.checkBluetoothAddress, which expects upper-case
        // colon-separated form, and a stack must be given; each connection gets a new parser bound
        // to onDataPackageHandlerListener.
        if (BluetoothAdapter.checkBluetoothAddress(macAddress) && protocolStack != null) {
            this.mDataDataPackageHandler = new A6ProtocolParser(macAddress, onDataPackageHandlerListener);
            currentCmdVersion=null;
            isSetNotifyDone = false;
            super.connectWithAddress(macAddress, protocolStack, mProtocolHandlerListener, currentWorkingStatus);
        } else {
            String logMessage = "failed to send connect device request with address=" + macAddress;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, false));
        }
    }

    /**
     * Connect bluetooth device.
     *
     * @param bluetoothDevice      the bluetooth device
     * @param protocolStack        the protocol stack
     * @param systemConnected      whether the device is connected by the system
     * @param currentWorkingStatus the current working status
     */
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice, Queue<ProtocolMessage> protocolStack, boolean systemConnected, BusinessCentreStatus currentWorkingStatus) {
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            String logMessage = "failed to send connect device request,status error=" + mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, false));
            return;
        }
        if (bluetoothDevice == null || bluetoothDevice.getAddress() == null || protocolStack == null) {
            String logMessage = "failed to send connect device request with BluetoothDevice=" + bluetoothDevice;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logMessage, ActionEvent.Warning_Message, null, false));
        } else {
            // Unlike connectDevice, this path also enables all GATT services and records whether
            // the system held the link, which later reconnects reuse.
            this.enableGattService = GattServiceType.ALL;
            this.mDataDataPackageHandler = new A6ProtocolParser(bluetoothDevice.getAddress(), onDataPackageHandlerListener);
            this.isSystemConnected = systemConnected;
            currentCmdVersion=null;
            isSetNotifyDone = false;
            super.connectWithAddress(bluetoothDevice.getAddress(), protocolStack, mProtocolHandlerListener, currentWorkingStatus);
        }
    }


    public void disconnect() {
        // The order clears runnables and the resend timer, drops the worker handler and asks the
        // base worker to cancel. cancelDeviceConnected then gets REQUEST, so the GATT link is not
        // disconnected a second time.
        super.clearAllHandlerRunnable();
        cancelResendTimer();
        clearWorkerHandler();
        super.requestCancelConnection();
        cancelDeviceConnected(DisconnectStatus.REQUEST);
    }

    public DeviceConnectState getDeviceConnectState() {
        return mDeviceConnectState;
    }


    public void onPushMessageNotify(BasePushMessage message) {
        // Every rejected push is answered through the push centre: a null message with UNKNOWN
        // profile, and a null type or a connection not in CONNECTED_SUCCESS with
        // DEVICE_NOT_CONNECTED.
        if (message == null) {
            getPushCentreCallback().onWriteFailure(mDeviceAddress, PacketProfile.UNKNOWN, ErrorCode.DEVICE_NOT_CONNECTED);
            return;
        }
        if (message.getPushType() == null) {
            getPushCentreCallback().onWriteFailure(mDeviceAddress, message.getPushType(), ErrorCode.DEVICE_NOT_CONNECTED);
        } else {
            printLogMessage(getPrintLogInfo("on push command notify with obj >>" + message.toString(), 3));
            if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
                writePushMessage(message);
            } else {
                getPushCentreCallback().onWriteFailure(mDeviceAddress, message.getPushType(), ErrorCode.DEVICE_NOT_CONNECTED);
            }
        }
    }


}
