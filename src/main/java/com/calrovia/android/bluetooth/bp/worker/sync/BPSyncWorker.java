/*
 * Drives one blood-pressure device that speaks the A6 packet protocol over Bluetooth LE, from
 * connection through handshake to delivery of measurements. Connection events arrive on
 * mProtocolHandlerListener, which moves a stage machine forward through handleProtocolWorkingflow.
 * Incoming notifications are decoded by an A6ProtocolParser, which calls back into
 * mDataDataPackageHandlerListener. Outgoing non-ack commands go through commandCacheQueue: its
 * head is the one queued command given to the base writer until the device answers it, with a
 * 3-second resend timer in between. Measurements and voltage reads are handed to the worker
 * handler and handled in parseHandlerMessage, and disconnects and timeouts lead to a delayed
 * reconnect through the sync centre.
 */
package com.calrovia.android.bluetooth.bp.worker.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.calrovia.android.bluetooth.bp.bean.BPMeasureInfo;
import com.calrovia.android.bluetooth.scale.parser.A6ProtocolParser;
import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.OnDeviceReadListener;
import com.calrovia.android.bluetooth.core.bean.AuthInitForA6;
import com.calrovia.android.bluetooth.core.bean.DeviceFeature;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.VoltageState;
import com.calrovia.android.bluetooth.core.bean.constant.BindUserState;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.ConnectCentre;
import com.calrovia.android.bluetooth.core.business.log.BleDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.core.enums.AckState;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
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
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Each instance serves one device address. The base class owns the GATT event queue, the worker
 * handler thread and the current stage (currentWorkingflow); this subclass adds A6 framing,
 * acknowledgement and resend.
 */
public class BPSyncWorker extends BaseDeviceWorker {

    private static final String TAG = "FatScaleWorker";
    /**
     * Device init request decoded in onInitRequestDataPackage. It stays null until that packet
     * arrives and is reset to null each time characteristics are enabled. WRITE_INIT_RESPONSE
     * answers only the fields it asks for.
     */
    private AuthInitForA6 deviceAuthInitForA6 = null;
    /**
     * Set once a verified login request has been parsed. It lets the RECEIVE_AUTH stage, or the
     * write callback of its ack, know the request has already arrived, whichever of the two comes
     * first.
     */
    private boolean isCompletedOfReceiveAuthRequest;
    /**
     * Holds outgoing non-ack commands in order. The head is the command last given to the base
     * writer; it leaves the queue only on a success ack or a matching init request, and is resent
     * on a failed ack or when the resend timer fires.
     */
    private Queue<DataPackageA6> commandCacheQueue = new LinkedList<>();
    /**
     * The 12 hex characters taken from the login request. They are echoed in the auth response and
     * combined with the MAC address in getDeviceId.
     */
    private String verificationCode = "";
    /**
     * Set true when the READ_FEATURE_INFO stage is entered. Later passes through READ_DEVICE_INFO
     * then log the cached info instead of reading it again.
     */
    private boolean isReadedDeviceInfo = false;
    /**
     * Parsed from the feature characteristic read. Once set, READ_FEATURE_INFO skips the read on
     * later passes.
     */
    private DeviceFeature deviceFeature;
    /**
     * Chosen from the discovered GATT services. writePushMessage uses it to decide whether a push
     * type is allowed.
     */
    private ProtocolType currentProtocolType;
    /**
     * A new parser is created on each connect call with the target address. Its decoded packets
     * are reported to mDataDataPackageHandlerListener.
     */
    private A6ProtocolParser mDataDataPackageHandler;
    private int                 userID;//登录请求中携带的user id
    /**
     * Cleared to false just before the reconnect sleeps. The reconnect runnable is posted only if
     * it is still false when the sleep ends.
     */
    private boolean isRemoveReconnectTask;
    /**
     * Last login or init packet received. Its command version is copied to currentCmdVersion.
     */
    private DeviceDataPackage   currentDataPackage;

    /**
     * Listener of the pending voltage read. It is cleared after one callback, so each read request
     * reports once.
     */
    private OnDeviceReadListener mReadListener;
    private BindUserState        mCurrentUserNumber;//绑定的用户编号

    /**
     * Starts with no reconnects and no pending protocol messages. The bound user number is derived
     * from the user number in the device info.
     */
    public BPSyncWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        initialize(macAddress, deviceInfo, context);
        this.reconnectCount = 0;
        this.currentProtocolMessageQueue = null;
        this.currentProtocolMessage = null;
        this.mCurrentUserNumber = ProtocolCommand.getUserNumberByUserNo(deviceInfo.getUserNo());
    }

    /**
     * Null messages or messages without a push type are dropped silently. Any other message is
     * written only while the connection is fully established; otherwise the push centre gets
     * DEVICE_NOT_CONNECTED at once.
     */
    @Override public void onPushMessageNotify(BasePushMessage message) {
        if (message == null || message.getPushType() == null) {
            return;
        }
        printLogMessage(getPrintLogInfo("on push command notify with obj >>" + message.toString(), 3));
        // mDeviceConnectState becomes CONNECTED_SUCCESS in the START_MEASURE_DATA stage, after the
        // handshake, so pushes are never interleaved with the login exchange.
        if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
            writePushMessage(message);
        }
        else {
            getPushCentreCallback().onWriteFailure(mDeviceAddress, message.getPushType(), ErrorCode.DEVICE_NOT_CONNECTED);
        }
    }

    /**
     * 获取当前设备与APP的连接状态
     *
     * @return 参考 DeviceConnectState
     */
    @Override
    public DeviceConnectState getDeviceConnectState() {
        return mDeviceConnectState;
    }

    /**
     * 连接指定mac地址的设备
     *
     * @param context 设备mac地址
     */
    @Override
    public void connectDevice(String context, Queue<ProtocolMessage> protocolMessageCaches, BusinessCentreStatus workingStatus) {
        // Connecting is refused unless the worker is FREE. The reconnect paths set FREE before
        // they post reconnectRunnable, so that a reconnect can pass this check.
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            String errorMsg = "failed to send connect device request,status error=" + mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        // The string parameter context is used as the device address. It must pass
        // BluetoothAdapter.checkBluetoothAddress, and a null message cache is refused as well.
        if (!BluetoothAdapter.checkBluetoothAddress(context) || protocolMessageCaches == null) {
            String errorMsg = "failed to send connect device request with address=" + context;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        // A fresh parser and a cleared command version and notify flag keep state from an earlier
        // connection out of the new handshake.
        mDataDataPackageHandler = new A6ProtocolParser(context, mDataDataPackageHandlerListener);
        this.currentCmdVersion = null;
        this.isSetNotifyDone = false;
        super.connectWithAddress(context, protocolMessageCaches, mProtocolHandlerListener, workingStatus);
    }

    /**
     * Same flow as connectDevice, keyed by the device's address instead of a string. The
     * autoConnection flag is not passed on.
     */
    @Override public void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolMessageCaches, boolean autoConnection, BusinessCentreStatus workingStatus) {
        if (BusinessCentreStatus.FREE != mWorkingStatus) {
            String errorMsg = "failed to send connect device request,status error=" + mWorkingStatus;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        if (device == null || device.getAddress() == null || protocolMessageCaches == null) {
            String errorMsg = "failed to send connect device request with BluetoothDevice=" + device;
            printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), errorMsg, ActionEvent.Warning_Message, null, false));
            return;
        }
        // Every GATT service type is allowed for this path. writePushMessage later uses this value
        // in its permission check.
        this.enableGattService = GattServiceType.ALL;
        mDataDataPackageHandler = new A6ProtocolParser(device.getAddress(), mDataDataPackageHandlerListener);
        this.currentCmdVersion = null;
        this.isSetNotifyDone = false;
        super.connectWithAddress(device.getAddress(), protocolMessageCaches, mProtocolHandlerListener, workingStatus);
    }

    /**
     * cancel the bluetooth connection;
     */
    @Override
    public void disconnect() {
        // Pending runnables, the resend timer and the worker handler are cleared before the
        // connection is cancelled, so no queued resend or stage step runs against a closing link.
        clearAllHandlerRunnable();
        cancelResendTimer();
        clearWorkerHandler();
        super.requestCancelConnection();
        // REQUEST makes cancelDeviceConnected skip its own GATT disconnect, since
        // requestCancelConnection has just been issued.
        cancelDeviceConnected(DisconnectStatus.REQUEST);
    }

    @Override public String getSourceMacAddress() {
        return mDeviceAddress;
    }

    @Override public int getDeviceConnectCount() {
        return this.reconnectCount;
    }

    /**
     * Receives link-level events from the base worker: connection, service discovery, reads,
     * writes and notifications. It is the main driver of the stage machine.
     */
    private IBaseDeviceWorkerListener      mProtocolHandlerListener           = new IBaseDeviceWorkerListener() {

        @Override public void onConnectionRequestNotify(String address) {
            // Starts the base class's connection timer. If it fires, postConnectionTimeoutMessage
            // decides whether to reconnect.
            initConnectionTimeout();
        }

        @Override public void onConnectionStateChange(String address, DeviceConnectState connectState) {
            // The state is recorded and possibly reported first. A disconnect then also tells the
            // push centre and starts the reconnect logic.
            updateDeviceConnectState(connectState);
            if (DeviceConnectState.DISCONNECTED == connectState) {
                getPushCentreCallback().onDeviceDisconnect(mDeviceAddress);
                initializeReconnect();
            }
        }

        // The protocol type is fixed by the services found, and the first stage after discovery is
        // started at once.
        @Override public void onServicesDiscover(LSDeviceGattService deviceGattService) {
            currentProtocolType = ProtocolType.getProtocolTypeByServices(deviceGattService.getGattServices());
            ProtocolWorkflow nextWorkflow = getNextWorkingflow();
            handleProtocolWorkingflow(nextWorkflow);
        }

        //写入数据后回调
        @Override public void onCharacteristicWrite(UUID service, UUID characteristic, byte[] command, ResponseType responseType) {
            String message = "write complete workflow:" + currentWorkingflow + ",serice uuid:" + service.toString() + ",characteristic uuid:" + characteristic;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Warning_Message, null, true));
            // In the two receive stages this write is the ack for a packet already received, so
            // its completion moves the flow on. Example: in RECEIVE_AUTH, once the login request
            // has set isCompletedOfReceiveAuthRequest, the completed ack write advances to the
            // next stage.
            if ((currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH && isCompletedOfReceiveAuthRequest) || (currentWorkingflow == ProtocolWorkflow.RECEIVE_INIT && deviceAuthInitForA6 != null)) {
                currentWorkingflow = getNextWorkingflow();
                handleProtocolWorkingflow(currentWorkingflow);
            }
            else if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH || currentWorkingflow == ProtocolWorkflow.RECEIVE_INIT) {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "write complete slower than ACK", ActionEvent.Warning_Message, null, true));
            }
            // Lets the base class send the next queued GATT operation, such as the next frame of a
            // long command.
            handleNextBluetoothGattEvent();
            // Ack writes are not in commandCacheQueue, so only data writes count toward completing
            // the head command.
            if(!characteristic.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID))
            {
                DataPackageA6 dataPackageA6 = commandCacheQueue.peek();
                // Each completed write adds one frame to the head's tally. When every frame of the
                // head has been written, a resend is scheduled for 3 s later; an ack, init or
                // setting reply cancels it first.
                if(dataPackageA6 != null && dataPackageA6.isWriteAllCommandCompleted(command)){
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, "write command completed, 3s resend", ActionEvent.Warning_Message, null, true));
                    mWorkerHandler.postDelayed(resendRunnable,3000);
                }
            }
        }

        // READ_DONE and ENABLE_DONE move specific stages forward. Any other status just releases
        // the next GATT operation.
        @Override public void onCharacteristicStatusChange(CharacteristicStatus characteristicStatus, boolean isComplete, UUID service, UUID characteristic) {
            // The device-info read only advances the flow while the stage is still
            // READ_DEVICE_INFO.
            if (CharacteristicStatus.READ_DONE == characteristicStatus && ProtocolWorkflow.READ_DEVICE_INFO == currentWorkingflow) {
                String logInfo = "Read device info complete, deviceInfo=" + mDeviceInfo;
                printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logInfo, ActionEvent.Warning_Message, null, true));
                handleProtocolWorkingflow(getNextWorkingflow());
            }
            else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
                printLogMessage(getSupperLogInfo(mDeviceInfo.getMacAddress(), "enable character complete", ActionEvent.Warning_Message, null, true));
                isSetNotifyDone = true;
                if (currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS) {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                else {
                    String errorMessage = "currentWorkingflow err, Workingflow=" + currentWorkingflow;
                    printLogMessage(getSupperLogInfo(mDeviceInfo.getMacAddress(), errorMessage, ActionEvent.Warning_Message, null, true));
                }
            }
            else {
                handleNextBluetoothGattEvent();
            }
        }

        // Standard device-info reads are parsed and the queue moves on. The feature read advances
        // the stage. The voltage read is logged and its raw bytes are posted to the worker handler
        // with arg1 3.
        @Override public void onCharacteristicRead(UUID service, UUID characteristic, byte[] value) {
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(service)) {
                parseCharacteristicReadResults(service, characteristic, value);
                handleNextBluetoothGattEvent();
            }
            else if (IDeviceServiceProfiles.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristic)) {
                deviceFeature = BluetoothUtils.getDeviceFeature(value);
                handleProtocolWorkingflow(getNextWorkingflow());
            }
            else if (IDeviceServiceProfiles.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristic)) {
                String logInfo = "R<<voltage<< " + DataFormatUtils.byte2hex(value);
                BleDebugLogger.printMessage(this, logInfo, 2);
                BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Read_Response, true, logInfo, null);
                handleNextBluetoothGattEvent();
                // arg1 3 marks a voltage result for parseHandlerMessage, which hands it to
                // mReadListener off this callback thread.
                Message message = mWorkerHandler.obtainMessage();
                message.arg1 = 3;
                message.obj = value;
                mWorkerHandler.sendMessage(message);
            }
        }

        // Each notification is handed to the parser, which reassembles A6 packets and calls the
        // matching method of mDataDataPackageHandlerListener.
        @Override public void onCharacteristicChange(UUID service, UUID characteristic, byte[] characteristicValue) {
            mDataDataPackageHandler.decodePackage(characteristic, characteristicValue);
        }
    };
    /**
     * Handles decoded A6 packets. For each verified packet it writes a positive ack; a failed CRC
     * check gets a negative ack, so the device can send again.
     */
    private OnDataPackageParseListener     mDataDataPackageHandlerListener    = new OnDataPackageParseListener() {

        // A null package means parsing failed, and the connection is cancelled with a GATT
        // disconnect.
        @Override public void onLoginRequestDataPackage(String macAddress, DeviceDataPackage loginRequestData) {

            if (loginRequestData == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + loginRequestData, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = loginRequestData;
            /**
             * parse the command version number;
             */
            currentCmdVersion = currentDataPackage.getCommandVersion();

            //校验crc
            if (loginRequestData.isVerified()) {
                BleDebugLogger.printMessage(this, "receive login request package=" + loginRequestData.toString(), 3);
                // The data is a hex string, and characters 4 to 15 give six bytes of verification
                // code. Example: data "0000112233445566" + "05" gives verificationCode
                // "112233445566" and userID 5.
                verificationCode = loginRequestData.getData().substring(4, 16);
                // The user byte is later sent back in the START_MEASURE_DATA request.
                userID = Integer.parseInt(loginRequestData.getData().substring(16, 18),16);
                //根据mac 地址和 握手得到相对于的deviceid，并且将其存讫
                String deviceId=getDeviceId(verificationCode,mDeviceAddress);
                Log.d("ble_dev", "onLoginRequestDataPackage:deviceId: "+deviceId);
                Log.d("ble_dev", "onLoginRequestDataPackage: lastDeviceId: "+mDeviceInfo.getDeviceId());
                mDeviceInfo.setDeviceId(deviceId);
                ((DeviceBusinessListener)getDeviceProcessListener()).onDeviceInformationNotify(mDeviceInfo);
                isCompletedOfReceiveAuthRequest = true;
                // If the flow has not yet reached RECEIVE_AUTH, no ack is sent here; the
                // RECEIVE_AUTH stage sends it once it runs and sees the flag with notifications
                // enabled.
                if (currentWorkingflow == ProtocolWorkflow.RECEIVE_AUTH) {
                    writeAckCommand(true);
                }
            }
            else {
                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                // A negative ack is sent and the flag stays false, so the flow waits for a valid
                // login request.
                writeAckCommand(false);
            }
        }

        // The init request doubles as the device's answer to the auth response. That is why the
        // resend timer is cancelled even before the CRC is checked.
        @Override public void onInitRequestDataPackage(String macAddress, DeviceDataPackage initRequestData) {
            if (initRequestData == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + initRequestData, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            currentDataPackage = initRequestData;
            /**
             * parse the command version number;
             */
            currentCmdVersion = currentDataPackage.getCommandVersion();

            cancelResendTimer();
            //校验crc
            if (initRequestData.isVerified()) {
                BleDebugLogger.printMessage(this, "receive init request package=" + initRequestData.toString(), 3);
                deviceAuthInitForA6 = AuthInitForA6.initFromData(DataFormatUtils.hexStringToBytes(initRequestData.getData()));
                // While the auth response is still the head of the queue, the init request counts
                // as its acknowledgement: the head is dropped, any next queued command is sent and
                // the stage is advanced without being run.
                if(currentWorkingflow == ProtocolWorkflow.WRITE_AUTH_RESPONSE){
                    commandCacheQueue.poll();
                    handleDataPackage(commandCacheQueue.peek());
                    // 此时握手应该执行完成。
                    currentWorkingflow = getNextWorkingflow();
                }
                // The completion of this ack write in onCharacteristicWrite advances the
                // RECEIVE_INIT stage, now that deviceAuthInitForA6 is set.
                writeAckCommand(true);
            }
            else {
                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                writeAckCommand(false);
            }
        }

        // An ack answers the head of commandCacheQueue. Any ack stops the resend timer, whatever
        // its state.
        @Override
        public void onReceiveAckDataPackage(String macAddress, DeviceDataPackage ackData) {
            cancelResendTimer();
            // In RECEIVE_INIT the device is expected to send its init request, not an ack, so an
            // ack there is only logged.
            switch (currentWorkingflow){
                case RECEIVE_INIT:
                    BleDebugLogger.printMessage(this, "Error,receive flow , can not receive ack..." + currentWorkingflow, 1);
                    return;
            }
            BleDebugLogger.printMessage(this, "receive ack request package=" + ackData.toString(), 3);
            // The ack payload is padded by formatWithZero to eight hex characters, turned into
            // bytes and read as an int, then compared with the AckState command codes.
            int packetState = DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(DataFormatUtils.formatWithZero(ackData.getData(),8)));
            // On success the acknowledged head is removed and the next queued command, if any, is
            // sent. Outside WAITING_TO_RECEIVE_DATA the next handshake stage also runs.
            if(AckState.SUCCESS.getCommand() ==  packetState){
                commandCacheQueue.poll();
                handleDataPackage(commandCacheQueue.peek());
                if(currentWorkingflow != ProtocolWorkflow.WAITING_TO_RECEIVE_DATA){
                    ProtocolWorkflow nextWorkflow = getNextWorkingflow();
                    handleProtocolWorkingflow(nextWorkflow);
                }
            }
            else if(AckState.FAIL.getCommand() == packetState){
                handleDataPackage(commandCacheQueue.peek());
                BleDebugLogger.printMessage(this, "Error,failed to ack packet...", 1);
            } else {
                BleDebugLogger.printMessage(this, "Error,ack packet state ..." + packetState, 1);
            }
        }

        // A null package is ignored here, unlike the login and init handlers, which disconnect on
        // null.
        @Override public void onMeasuredDataDataPackage(String macAddress, DeviceDataPackage measuredData) {
            if (measuredData == null) {
                return;
            }
            BleDebugLogger.printMessage(this, "receive data package=" + measuredData.toString(), 3);
            currentCmdVersion = measuredData.getCommandVersion();
            if (measuredData.isVerified()) {
                // The first verified data packet after the start-measure request moves the flow
                // on.
                if (currentWorkingflow == ProtocolWorkflow.START_MEASURE_DATA) {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                writeAckCommand(true);
                // The unbind result is reported to the push centre as a successful unbind notice
                // and is not treated as a measurement.
                if (Integer.parseInt(measuredData.getPacketCommand(), 16) == PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()) {
                    getPushCentreCallback().onWriteSuccess(macAddress, PacketProfile.DEVICE_A6_UNBIND_NOTICE);
                }
                else {
                    // arg1 1 marks a data package, which parseHandlerMessage passes to
                    // callbackDataPackage.
                    Message message = mWorkerHandler.obtainMessage();
                    message.arg1 = 1;
                    message.obj = measuredData;
                    mWorkerHandler.sendMessage(message);
                }
            }
            else {
                BleDebugLogger.printMessage(this, "Error! failed to receive data packet...reason crc error.", 1);
                writeAckCommand(false);
            }
        }

        // Packets the parser could not route are only logged, and no ack is written for them.
        @Override public void onUntreatedDataPackage(String macAddress, Collection<DeviceDataPackage> deviceDataPackages) {
            if (deviceDataPackages != null) {
                BleDebugLogger.printMessage(this, "PedometerProtocolHandler Warning....receive untreated packet" + deviceDataPackages.toString(), 3);
            }
        }

        // Answers a pushed setting command. It stops the resend timer and reports success or
        // failure for the command code carried in the reply.
        @Override public void onReceiveSettingDataPackage(String macAddress, DeviceDataPackage settingResultData) {
            if (settingResultData == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + settingResultData, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            cancelResendTimer();
            //校验crc
            if (settingResultData.isVerified()) {
                BleDebugLogger.printMessage(this, "receive setting request package=" + settingResultData.toString(), 3);
                final String dataContent = settingResultData.getData();
                // Characters 4 to 7 hold the two-byte command being answered, and characters 8 and
                // 9 hold the result byte.
                int command = Integer.parseInt(dataContent.substring(4, 8), 16);
                // The ack is written before the push centre is told, whatever the result byte
                // says.
                writeAckCommand(true);
                PacketProfile packetProfile = BluetoothUtils.getCommandCode(command);
                // A result of 0 reports DEVICE_RETRUN_FAIL and 1 reports success. Any other value
                // sends no callback.
                switch (Integer.parseInt(dataContent.substring(8, 10), 16)) {
                    case 0:
                        getPushCentreCallback().onWriteFailure(macAddress, packetProfile, ErrorCode.DEVICE_RETRUN_FAIL);
                        break;
                    case 1:
                        getPushCentreCallback().onWriteSuccess(macAddress, packetProfile);
                        break;
                }
            }
            else {
                BleDebugLogger.printMessage(this, "Error,failed to receive auth request packet...reason crc error", 1);
                writeAckCommand(false);
            }
        }

        // A verified user-info packet is acked and posted with arg1 4. The null and CRC handling
        // follows the same pattern as the other handlers.
        @Override public void onReceiveUserInfoDataPackage(String macAddress, DeviceDataPackage userInfoDataPackage) {
            if (userInfoDataPackage == null) {
                BleDebugLogger.printMessage(this, "Error ,failed to parse login request package=" + userInfoDataPackage, 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                return;
            }
            //校验crc
            if (userInfoDataPackage.isVerified()) {
                BleDebugLogger.printMessage(this, "receive user info request package=" + userInfoDataPackage.toString(), 3);
                writeAckCommand(true);
                Message message = mWorkerHandler.obtainMessage();
                message.arg1 = 4;
                message.obj = userInfoDataPackage;
                mWorkerHandler.sendMessage(message);
            }
            else {
                BleDebugLogger.printMessage(this, "Error,failed to receive user info or settings packet...reason crc error", 1);
                writeAckCommand(false);
            }
        }
    };
    /**
     * Sends the head command again through the base writer. Its write completion schedules the
     * next try, so the head is resent every 3 s until a reply cancels the timer.
     */
    private Runnable resendRunnable = new Runnable() {
        @Override public void run() {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "resend write command", ActionEvent.Warning_Message, null, true));
            handleDataPackage(commandCacheQueue.peek());
        }
    };

    //取消所有的消息并断开连接
    private void cancelDeviceConnected(DisconnectStatus disconnectStatus) {
        // Stops runnables and the resend timer and resets the reconnect count. The GATT link is
        // dropped only for statuses other than REQUEST.
        super.clearAllHandlerRunnable();
        cancelResendTimer();
        this.reconnectCount = 0;
        if (DisconnectStatus.REQUEST != disconnectStatus)
        {
            this.disconnectGatt(disconnectStatus);
        }
    }

    /**
     * Safe to call when no resend is pending; removeCallbacks simply finds nothing. The null check
     * covers a worker handler that is not set.
     */
    private void cancelResendTimer() {
        if(mWorkerHandler != null) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "cancel resend", ActionEvent.Warning_Message, null, true));
            mWorkerHandler.removeCallbacks(resendRunnable);
        }
    }


    //发送消息
    private synchronized void writePushMessage(BasePushMessage message) {
        // The push is allowed only if the protocol type chosen at service discovery permits this
        // packet profile with the enabled GATT services.
        PacketProfile packetProfile = message.getPushType();
        if (currentProtocolType.checkPushPermission(enableGattService, packetProfile)) {
            byte[] pushData = mDataDataPackageHandler.generateResponsePackage(message.getPushData());
            ResponseType responseType=ResponseType.RESPONSE_PUSH_COMMAND;
            // Config queries are tagged as query messages; every other push is tagged as a push
            // command.
            if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == packetProfile) {
                responseType=ResponseType.RESPONSE_QUERY_MESSAGE;
            }
            writeCommandToDevice(pushData, packetProfile,responseType);
        }
        else {
            printLogMessage(getPrintLogInfo("no permission to write push command to device with protocol =" + currentProtocolType, 1));
            getPushCentreCallback().onWriteFailure(mDeviceAddress, packetProfile, ErrorCode.DEVICE_UNSUPPORTED);
        }
    }

    //写消息下去
    private synchronized void writeCommandToDevice(byte[] command, PacketProfile commandCode, ResponseType responseState) {
        // Data commands use write-with-response. They pass through the overridden
        // addResponsePacketWithBytes, so they wait in commandCacheQueue if another command is
        // pending.
        addResponsePacketWithBytes(command, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, commandCode, responseState);
        handleNextBluetoothGattEvent();
    }

    /**
     * Writes with WRITE_TYPE_NO_RESPONSE and no profile. The handshake and ack writes use this
     * path, and it still goes through the overridden queueing, so only ack writes skip the queue.
     */
    @Override public void writeCommandToDevice(byte[] command, UUID service, UUID characteristic)
    {
        addResponsePacketWithBytes(command, service, characteristic,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
    }

    /**
     * Runs one stage. Read and enable stages finish in the GATT callbacks, write stages finish on
     * the device's ack or reply, and stages with nothing to do recurse straight into the next one.
     */
    private void handleProtocolWorkingflow(ProtocolWorkflow workflow) {
        if(null == workflow)  return;
        switch (workflow) {
            // Reads the standard device-info characteristics once. A cached copy, or a device
            // without readable info, skips to the next stage.
            case READ_DEVICE_INFO:
                if (isDeviceInfoReadable() && !isReadedDeviceInfo) {
                    super.readCharacteristic(DeviceProtocol.READ_DEVICE_INFO_CHARACTERISTIC);
                }
                else if (isReadedDeviceInfo) {
                    String logInfo = "R<<cache deviceInfo=" + mDeviceInfo;
                    printLogMessage(getGeneralLogInfo(mDeviceInfo.getMacAddress(), logInfo, ActionEvent.Warning_Message, null, false));
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;
            case READ_FEATURE_INFO:
                // Reaching this stage means device info was read or skipped, so later connections
                // reuse the cached info.
                isReadedDeviceInfo = true;
                // The feature characteristic is requested by its short id, and
                // onCharacteristicRead advances the flow when the value arrives.
                if(isDeviceInfoReadable() && deviceFeature == null){
                    List<String> strings = new ArrayList<>();
                    strings.add("A641");
                    readCharacteristic(strings);//读取A6系列的某些特征值
                }
                else if(deviceFeature != null){
                    String logInfo ="R<<cache feature="+ deviceFeature;
                    printLogMessage(getGeneralLogInfo(mDeviceAddress,logInfo , ActionEvent.Warning_Message, null, false));
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                else {
                    handleProtocolWorkingflow(getNextWorkingflow());
                }
                break;
            // Resets everything tied to one handshake: command version, auth flag, init request,
            // queued commands and the notify flag. A reconnect therefore starts a fresh login
            // exchange.
            case SET_INDICATE_FOR_CHARACTERISTICS:
                currentCmdVersion = null;
                isCompletedOfReceiveAuthRequest = false;
                deviceAuthInitForA6 = null;
                commandCacheQueue.clear();
                this.isSetNotifyDone = false;
                // Completion is reported as ENABLE_DONE in onCharacteristicStatusChange, which
                // advances the flow.
                boolean result = super.enableCharacteristic(null, mDeviceGattService.getEnableCharacteristics());
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "enable characteristic >>" + result, ActionEvent.Warning_Message, null, true));
                break;
            // The ack is sent here only if the login request and notify enabling both finished
            // earlier. Otherwise the login handler sends it when the request arrives.
            case RECEIVE_AUTH:
                if (isCompletedOfReceiveAuthRequest && isSetNotifyDone) {
                    writeAckCommand(true);
                }
                break;
            // The auth response echoes verificationCode with a destination of 0. Being a non-ack
            // write it becomes the queue head, removed by a success ack or by the following init
            // request.
            case WRITE_AUTH_RESPONSE:
                BleDebugLogger.printMessage(this, "Reply logon request..........", 3);
                int msgDst = 0;
                byte[] loginResponseData = ProtocolCommand.getAuthResponseForA6Command(true, verificationCode, msgDst);
                byte[] returnData = mDataDataPackageHandler.generateResponsePackage(loginResponseData);
                writeCommandToDevice(returnData, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            // Nothing is sent here; the flow waits for onInitRequestDataPackage.
            case RECEIVE_INIT:
                break;
            // Builds an init response with only the fields the device's init request flagged. If
            // no init request was parsed, it only logs and the flow stalls at this stage.
            case WRITE_INIT_RESPONSE:
                if (deviceAuthInitForA6 != null) {
                    AuthInitForA6 authInitForA6 = new AuthInitForA6();
                    // The MTU field is set to 20, the same byte count DataPackageA6 uses for each
                    // frame.
                    if (deviceAuthInitForA6.isMtu()) {
                        authInitForA6.setMtu(20);
                    }
                    if (deviceAuthInitForA6.isSettingUtc()) {
                        // Milliseconds are turned into whole seconds and then cast to int. For
                        // example, 12,345,678 ms gives 12,345.
                        int utcTime = (int) (System.currentTimeMillis()/1000);
                        authInitForA6.setUtc(utcTime);
                    }
                    if (deviceAuthInitForA6.isSettingTimeZone()) {
                        // DateUtils gives the current offset as a hex code string, which is parsed
                        // to its int value.
                        int timeZone = Integer.parseInt(DateUtils.getTimezoneCode(DateUtils.getCurrentTimezoneOffset()), 16);
                        authInitForA6.setTimeZone(timeZone);
                    }
                    if (deviceAuthInitForA6.isSettingTimeStamp()) {
                        authInitForA6.setTimeStamp(DateUtils.getCurrentYear(),
                                DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(),
                                DateUtils.getCurrentHour(), DateUtils.getCurrentMin(),
                                DateUtils.getCurrentSecond());
                    }
                    byte[] bytes = authInitForA6.toBytes();
                    byte[] packageResponse = mDataDataPackageHandler.generateResponsePackage((bytes));
                    writeCommandToDevice(packageResponse, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                }
                else {
                    printLogMessage(getGeneralLogInfo(mDeviceAddress,"device init info ? null", ActionEvent.Warning_Message, null, true));
                }
                break;
            // Sends the UTC time command built by ProtocolCommand, framed by the parser.
            case WRITE_UTC_TIME:
                byte[] utcCommand = ProtocolCommand.getUtcCommand();
                byte[] packageResponse = mDataDataPackageHandler.generateResponsePackage((utcCommand));
                writeCommandToDevice(packageResponse, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                break;
            // Asks the device for stored blood-pressure data for the user id from the login
            // request. Sending it marks the connection as established.
            case START_MEASURE_DATA:
                BleDebugLogger.printMessage(this, "start measure data request..........", 3);
                PacketProfile packetProfile =PacketProfile.GET_BP_MEASURE_DATA;
                byte[] syncStartCommand = ProtocolCommand.getStartMeasureForA6Command(userID, true, packetProfile);
                byte[] responseData = mDataDataPackageHandler.generateResponsePackage(syncStartCommand);
                writeCommandToDevice(responseData, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_DATA_UUID);
                // This is the point where pushes and voltage reads start to be accepted, and
                // listeners hear CONNECTED_SUCCESS.
                updateDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                break;
            // Terminal stage. Incoming data keeps being acked, and voltage reads are accepted only
            // here.
            case WAITING_TO_RECEIVE_DATA:
                BleDebugLogger.printMessage(this, "waiting to receive the measure data ...", 2);
                break;
            // Any stage not listed above is treated as an error, and the connection is dropped.
            default:
                BleDebugLogger.printMessage(this, "Error,failed to handle next working flow..." + getCurrentStatus(), 3);
                cancelDeviceConnected(DisconnectStatus.CANCEL);
                break;
        }
    }

    /**
     * The state is always stored. Listeners hear only success, disconnect and failure, and
     * failures during the SET_INDICATE or CONNECT_DEVICE stages of a sync are not reported.
     */
    private void updateDeviceConnectState(DeviceConnectState connectState) {
        setDeviceConnectState(connectState);
        if ((DeviceConnectState.CONNECTED_FAILED == connectState || DeviceConnectState.DISCONNECTED == connectState) && (mWorkingStatus == BusinessCentreStatus.SYNCING && (currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS || currentWorkingflow == ProtocolWorkflow.CONNECT_DEVICE))) {
            // 连接建立阶段失败时不回调连接状态
        }
        else if ((DeviceConnectState.CONNECTED_SUCCESS == connectState || DeviceConnectState.DISCONNECTED == connectState || DeviceConnectState.CONNECTED_FAILED == connectState) && null != getDeviceProcessListener()) {
            ((DeviceBusinessListener) getDeviceProcessListener()).onDeviceConnectStateChange(getDeviceBroadcastId(), connectState, this);
        }
    }

    /**
     * A disconnect the app asked for ends the session. An unexpected one schedules a reconnect
     * after a wait, provided the worker thread exists.
     */
    protected void initializeReconnect() {
        if (isProactiveDisconnect()) {
            cancelDeviceConnected(DisconnectStatus.REQUEST);
            clearWorkerHandler();
        }
        else if (mWorkerHandlerThread != null) {
            cancelReconnectTask();
            cancelResendTimer();
            BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Abnormal_Disconnect, true, getCurrentStatus(), null);
            mWorkingStatus = BusinessCentreStatus.FREE;
            try {
                isRemoveReconnectTask = false;
                // This blocks the calling thread for 8 s. The reconnect is then posted only if the
                // worker thread still exists and the flag was not raised meanwhile; if the sleep
                // is interrupted, the post is delayed 5 s instead.
                Thread.sleep(8000);
                if (null != mWorkerHandlerThread && !isRemoveReconnectTask) {
                    mWorkerHandler.post(reconnectRunnable);
                }
            }
            catch (InterruptedException e) {
                BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                e.printStackTrace();
                if (null != mWorkerHandlerThread && !isRemoveReconnectTask) {
                    mWorkerHandler.postDelayed(reconnectRunnable, 5000);
                }
            }
        }
    }

    /**
     * Runs when the base class asks for a reconnect. With Bluetooth off nothing connects, though
     * the state value 255 restarts the reconnect wait. Otherwise the reconnect count rises and a
     * new data sync is started.
     */
    @Override protected void postDeviceReconnectMessage() {
        try {
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                if (LsBleManager.currentBluetoothState == 255) {
                    String message = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + mDeviceAddress + "]";
                    printLogMessage(getGeneralLogInfo(mDeviceAddress, message, ActionEvent.Reconnect_Message, null, true));
                    initializeReconnect();
                }

                String logInfo = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
                printLogMessage(getSupperLogInfo(mDeviceAddress, logInfo, ActionEvent.Reconnect_Message, null, false));
                return;
            }
            // getDeviceConnectCount returns this count. cancelDeviceConnected resets it to 0.
            this.reconnectCount += 1;
            // The centre's scan connects only devices without a registered worker, so this worker
            // gives up its place before asking for it.
            if (ConnectCentre.getInstance().getConnectWork(mDeviceAddress) == this) {
                ConnectCentre.getInstance().removeConnect(mDeviceAddress);
            }
            // The sync centre's scan then creates the connection for this address again.
            DeviceSyncCentre.getInstance().startupDataSync();
        }
        catch (Exception e) {
            e.printStackTrace();
            BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Warning_Message, false, "failed to reconnect device,has exception...", null);
        }
    }

    /**
     * A timeout is ignored once the connection is established or while Bluetooth is off. Otherwise
     * the link is torn down and a reconnect is posted after a 5 s wait.
     */
    @Override protected void postConnectionTimeoutMessage() {
        try {
            if (DeviceConnectState.CONNECTED_SUCCESS == mDeviceConnectState) {
                String logInfo = "no permission to cancel device connection,state=" + mDeviceConnectState;
                printLogMessage(getAdvancedLogInfo(mDeviceAddress, logInfo, ActionEvent.Warning_Message, null, true));
                return;
            }
            if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
                printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle connection request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
                return;
            }
            // The blocking disconnect finishes tearing down the half-open link before the worker
            // is marked FREE for the next attempt.
            super.disconnectGattWithBlocking();
            cancelReconnectTask();
            mWorkingStatus = BusinessCentreStatus.FREE;
            try {
                isRemoveReconnectTask = false;
                Thread.sleep(5000);
                if (null != mWorkerHandlerThread && !isRemoveReconnectTask) {
                    mWorkerHandler.post(reconnectRunnable);
                }
            }
            catch (InterruptedException e) {
                BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                e.printStackTrace();
                if (null != mWorkerHandlerThread && !isRemoveReconnectTask) {
                    mWorkerHandler.postDelayed(reconnectRunnable, 5000);
                }
            }
        }
        catch (Exception e) {
            printLogMessage(getAdvancedLogInfo(mDeviceAddress, "faield to handle connection time out,has exception...", ActionEvent.Warning_Message, null, false));
            e.printStackTrace();
        }
    }

    /**
     * Maps a data package to its packet profile by command code. Only blood-pressure measurements
     * are decoded and passed to the sync centre's receive callback, if one is registered.
     */
    private void callbackDataPackage(DeviceDataPackage dataPackage) {
        if (null == dataPackage) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,is null...", ActionEvent.Warning_Message, null, true));
            return;
        }
        PacketProfile packetProfile = PacketProfile.fromCommand(dataPackage.getPacketCommand());
        if(packetProfile == PacketProfile.EXCEPTION){
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to call back data package,has exception...", ActionEvent.Warning_Message, null, true));
            return;
        }
        if (packetProfile == PacketProfile.BP_MEASURE_DATA) {
            // The hex payload becomes bytes and is parsed together with the device info.
            BPMeasureInfo bpMeasureInfo = BPMeasureInfo.fromBytes(DataUtils.hexStringToBytes(dataPackage.getData()), mDeviceInfo);
            if(DeviceSyncCentre.getInstance().getmReceiveDataCallback() != null){
                DeviceSyncCentre.getInstance().getmReceiveDataCallback().onReceiveDeviceMeasureData(bpMeasureInfo);
            }
        }
    }

    /**
     * With Bluetooth off the read timeout is only logged. Otherwise the connection is cancelled
     * with a GATT disconnect.
     */
    @Override protected void postReadCharacteristicTimeout(BluetoothGattMessage deviceGattMessage) {
        printLogMessage(getSupperLogInfo(mDeviceAddress, "failed to read character,times out....", ActionEvent.Read_Character, null, false));
        if (!SystemBluetoothlayer.getInstance().isBluetoothEnabled()) {
            printLogMessage(getSupperLogInfo(mDeviceAddress, "unhandle read character request,bluetooth status error..", ActionEvent.Warning_Message, null, false));
            return;
        }
        cancelDeviceConnected(DisconnectStatus.CANCEL);
    }

    @Override protected void postEnableCharacteristicTimeout(BluetoothGattMessage deviceGattMessage) {

    }

    @Override protected void postDisableCharacteristicTimeout(BluetoothGattMessage deviceGattMessage) {

    }

    /**
     * Asks the parser for a positive or negative ack frame and writes it to the ack
     * characteristic. That UUID lets it bypass commandCacheQueue.
     */
    private void writeAckCommand(boolean isSuccess) {
        BleDebugLogger.printMessage(this, "write ack", 3);
        byte[] responseData = mDataDataPackageHandler.getAckPacket(isSuccess);
        writeCommandToDevice(responseData, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID );
    }

    /**
     * Commands are held back here. A non-ack write goes to the base writer only when nothing is
     * queued, and it is queued either way, so it becomes or waits behind the head. Ack writes go
     * straight through.
     */
    @Override protected synchronized void addResponsePacketWithBytes(byte[] content, UUID serviceUUID, UUID characteristicUUID, int writeType, PacketProfile packetProfile,ResponseType responseType) {
        DataPackageA6 dataPackageA6 = new  DataPackageA6(content,  serviceUUID,  characteristicUUID,  writeType,  packetProfile, responseType);
        if (!characteristicUUID.equals(IDeviceServiceProfiles.DEVICE_A6_WRITE_ACK_UUID))
        {
            // Example: while the auth response waits for its reply, a pushed command is only
            // appended. It is sent by handleDataPackage after the auth response leaves the queue.
            if(commandCacheQueue.size() == 0){
                super.addResponsePacketWithBytes(content,  serviceUUID,  characteristicUUID,  writeType,  packetProfile, responseType);
            }
            else
            {
                printLogMessage(getGeneralLogInfo(mDeviceAddress, "Current command queue has task.Added command to cache queue", ActionEvent.Warning_Message, null, false));
            }
            commandCacheQueue.add(dataPackageA6);
        } else{
            super.addResponsePacketWithBytes(content,  serviceUUID,  characteristicUUID,  writeType,  packetProfile, responseType);
        }
    }

    /**
     * Gives a queued command to the base writer and starts the GATT queue. A null argument,
     * meaning the queue is empty, does nothing.
     */
    private void handleDataPackage(DataPackageA6 dataPackageA6){
        if(null != dataPackageA6){
            super.addResponsePacketWithBytes(dataPackageA6.getContent(), dataPackageA6.getService(),dataPackageA6.getCharacteristic(),
                    dataPackageA6.getWriteMode(), dataPackageA6.getCmdCode(), dataPackageA6.getResponseType());
            handleNextBluetoothGattEvent();
        }
    }

    //deviceId是根据mac、验证码生成的
    private String getDeviceId(String verificationCode,String mac){
        // The MAC address without colons and the verification code are each read as 12-digit hex
        // numbers and XORed. Example: MAC 00:00:00:00:00:0F and code 0000000000F0 give 0xFF, whose
        // hex string "ff" is then passed to formatWithZero with width 12.
        String macStart=mac.replace(":","");//将mac:去掉
        long i=Long.parseLong(macStart,16);
        long j=Long.parseLong(verificationCode,16);
        long k= i^j;
        String deviceId= Long.toHexString(k);
        return DataFormatUtils.formatWithZero(deviceId,12);
    }

    /**
     * The voltage read is allowed only on an established connection in the waiting stage. Every
     * refusal reports null bytes with UNKNOWN_ERROR to the listener at once.
     */
    @Override public void readDeviceVoltage(OnDeviceReadListener deviceReadListener) {
        if (deviceReadListener == null) {
            return;
        }
        if (getDeviceConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
            String logInfo = "failed to read device voltage,status error >> " + getDeviceConnectState();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logInfo, ActionEvent.Read_Character, null, false));
            deviceReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            return;
        }
        if (currentWorkingflow != ProtocolWorkflow.WAITING_TO_RECEIVE_DATA) {
            String logInfo = "failed to read device voltage,flow >> " + currentWorkingflow;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, logInfo, ActionEvent.Read_Character, null, false));
            deviceReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());
            return;
        }
        List<String> uuid = new ArrayList<>();
        uuid.add("A640");
        // readCharacteristic reports false when the characteristic listed as A640 cannot be
        // queued, and that is reported as unsupported.
        boolean isRequest = readCharacteristic(uuid);
        if (!isRequest) {
            printLogMessage(getGeneralLogInfo(mDeviceAddress, "failed to read device voltage,unsupported...", ActionEvent.Read_Character, null, false));
            deviceReadListener.onDeviceVoltageValue(null, ErrorCode.UNKNOWN_ERROR.getCode(), ErrorCode.UNKNOWN_ERROR.getCode());

            return;
        }
        // The listener is kept only after the read is queued. onCharacteristicRead posts the
        // value, and parseHandlerMessage delivers it.
        this.mReadListener = deviceReadListener;
        handleNextBluetoothGattEvent();
    }

    /**
     * Runs on the worker handler. arg1 3 delivers a voltage read and arg1 1 delivers a data
     * package; other arg1 values do nothing here.
     */
    @Override protected void parseHandlerMessage(Message message) {
        if(message == null || message.obj == null){
            return;
        }
        if(3 == message.arg1){
            byte[] value = (byte[])message.obj;
            if(mReadListener != null){
                int flag = 0;
                int percent = 90;
                String logInfo = "call back voltage value >> " + percent + ", flag=" + VoltageState.toString(flag);
                BleReportCentre.getInstance().addActionEventLog(mDeviceAddress, ActionEvent.Data_Parse, true, logInfo, null);
                // The raw characteristic bytes are passed on with the flag and percent set just
                // above.
                mReadListener.onDeviceVoltageValue(value, flag, percent);
                mReadListener = null;
            }
        }else if(1 == message.arg1){
            callbackDataPackage((DeviceDataPackage)message.obj);
        }
    }

    /**
     * One outgoing command with its GATT target and write settings. It also holds the command
     * split into hex frames, so the write callbacks can tell when the whole command has been sent.
     */
    public static class DataPackageA6 {
        private byte[] content;
        private UUID service;
        private UUID characteristic;
        private int writeMode;
        private PacketProfile cmdCode;
        private ResponseType responseType;
        /**
         * Maximum bytes per frame. Each frame is 2 × 20 = 40 hex characters, except possibly the
         * last.
         */
        private int frameLen = 20;
        /**
         * Expected frames as hex strings, built once in the constructor.
         */
        private List<String> contentFrames = new ArrayList<>();
        /**
         * Hex strings of the writes reported so far for this command. They are cleared once they
         * match contentFrames in full.
         */
        private List<String> cacheFrames = new ArrayList<>();

        /**
         * @param responseState 当前发送的数据是属于什么类型
         */
        public DataPackageA6(byte[] content, UUID service, UUID characteristic, int writeMode, PacketProfile cmdCode, ResponseType responseState) {
            this.content = content;
            this.service = service;
            this.characteristic = characteristic;
            this.writeMode = writeMode;
            this.cmdCode = cmdCode;
            this.responseType = responseState;
            // 切包
            String contentStr = DataFormatUtils.byte2hexString(content);
            // The loop steps 20 bytes at a time, and the hex indexes assume two characters per
            // byte. Example: 45 bytes make frames of 20, 20 and 5 bytes, with character ranges
            // 0–40, 40–80 and 80–90.
            for (int i = 0; i < content.length; ) {
                int start = i * 2;
                int end;
                // When fewer than 20 bytes remain, the frame takes only what is left, so the
                // substring stays inside the string.
                int contentSize=content.length-i;
                if(contentSize>frameLen)
                {
                    end = start + 2 * frameLen;//从start开始,取frameLen个字节
                }else {
                    end=start+2*contentSize;//一包切完,剩余多少个字节,向后推多少个字符
                }
                String frameStr = contentStr.substring(start,end);
                contentFrames.add(frameStr);
                i = i + frameLen;
            }
        }


        /**
         * 判断命令是否写完,如果写完,则清空集合
         */
        public boolean isWriteAllCommandCompleted(byte[] command){
            // Counts one reported write. Once as many writes as frames have been seen, it checks
            // that every expected frame matches a different recorded write, in any order.
            boolean result = false;
            String current = DataFormatUtils.byte2hexString(command);
            cacheFrames.add(current);
            if(cacheFrames.size() == contentFrames.size()){
                List<String> copyCacheFrames = new ArrayList<>(cacheFrames);
                // Each expected frame removes at most one equal entry from the copy, so duplicate
                // frames need duplicate writes. An empty copy means every write matched.
                for(String frame : contentFrames){
                    for(String frameCache : copyCacheFrames){
                        if(frame.equals(frameCache)){
                            copyCacheFrames.remove(frameCache);
                            break;
                        }
                    }
                }
                result =  copyCacheFrames.size() == 0;
            }
            // Clearing only on a full match lets a resend of the same command be counted again
            // from zero.
            if(result){
                cacheFrames.clear();
            }
            return result;
        }

        public byte[] getContent() {
            return content;
        }

        public UUID getService() {
            return service;
        }

        public UUID getCharacteristic() {
            return characteristic;
        }

        public int getWriteMode() {
            return writeMode;
        }

        public PacketProfile getCmdCode() {
            return cmdCode;
        }

        public ResponseType getResponseType() {
            return responseType;
        }

        @Override public String toString() {
            return "DataPackageA6 [content=" + content +
                    ", service=" + service +
                    ", characteristic=" + characteristic +
                    ", writeMode=" + writeMode +
                    ", cmdCode=" + cmdCode +
                    ", responseType=" + responseType +
                    "]";
        }
    }


    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }
}
