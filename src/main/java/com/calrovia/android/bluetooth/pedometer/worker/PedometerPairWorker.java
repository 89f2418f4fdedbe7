/*
 * Runs the pairing of a band over GATT as a chain of ProtocolWorkflow steps. Each step ends in a
 * callback that calls getNextWorkingflow and passes the new step to handleFlow; the callbacks are
 * service discovery, a characteristic read or enable, a parsed packet, or an app call such as
 * setPairingRandom. workerListener receives GATT events and hands A5-service notifications to the
 * A5ProtocolParser, whose parseListener reports the band's log-in and its answer to the number. A
 * bind answer, a mismatch, an unrequested drop and a connection or enable timeout all end in
 * reportResult. The flags randomNumber, resultReported and loginReceived last one connection and
 * are reset in connectDevice.
 */
package com.calrovia.android.bluetooth.pedometer.worker;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DisconnectStatus;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.bean.constant.PairedResultsCode;
import com.calrovia.android.bluetooth.core.bean.constant.PairingInputRandomStatus;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.IDevicePairListener;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.DeviceProtocol;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponseType;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorkerListener;
import com.calrovia.android.bluetooth.core.system.gatt.common.BluetoothGattMessage;
import com.calrovia.android.bluetooth.core.system.gatt.common.LSDeviceGattService;
import com.calrovia.android.bluetooth.pedometer.parser.A5ProtocolParser;

import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;

/**
 * Binds a band: its Device Information is read; once notifications are on, the band logs in and
 * shows a random number; the app passes the number the user typed (setPairingRandom), the worker
 * writes it ([23][ASCII code]) and the band answers [24][01 match / 00 no match]. On a match the
 * app is asked, as for a scale, for a device id (setPairingDeviceId) and then for the server's
 * bind (setPairingConfirm).
 */
public class PedometerPairWorker extends BaseDeviceWorker {
    /**
     * Command byte placed before the ASCII digits that setPairingRandom writes to the band.
     */
    public static final int CMD_RANDOM_NUMBER = 0x23;
    /**
     * Command of the band's answer; onMeasuredDataDataPackage ignores packets with any other
     * command.
     */
    public static final int CMD_RANDOM_RESULT = 0x24;
    /**
     * Only a code of exactly this many characters is written.
     */
    private static final int RANDOM_LENGTH = 6;

    /**
     * Set once a code is accepted, so a second call in the same connection is refused until
     * connectDevice clears it.
     */
    private String randomNumber;
    /**
     * Limits reportResult to one report and one GATT close per connection, even when a timeout, a
     * drop and a mismatch overlap.
     */
    private boolean resultReported;
    /**
     * Records a verified log-in, which may arrive before the workflow reaches
     * RECEIVE_RANDOM_NUMBER.
     */
    private boolean loginReceived;

    public PedometerPairWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        initialize(macAddress, deviceInfo, context);
    }

    @Override
    public void connectDevice(String macAddress, Queue<ProtocolMessage> protocolStack, BusinessCentreStatus workingStatus) {
        // Ignored while the worker is busy or has no protocol stack, so a running pairing is not
        // restarted.
        if (mWorkingStatus != BusinessCentreStatus.FREE || protocolStack == null) {
            return;
        }
        // A new parser for each connection, bound to this MAC and to parseListener.
        mDataDataPackageHandler = new A5ProtocolParser(macAddress, parseListener);
        randomNumber = null;
        resultReported = false;
        loginReceived = false;
        connectWithAddress(macAddress, protocolStack, workerListener, workingStatus);
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolStack, boolean autoConnect,
                                       BusinessCentreStatus workingStatus) {
        // autoConnect is not used; the device is connected by its address through connectDevice.
        connectDevice(device.getAddress(), protocolStack, workingStatus);
    }

    @Override
    public void disconnect() {
        clearAllHandlerRunnable();
        requestCancelConnection();
    }

    /**
     * The number the user typed; a PairingInputRandomStatus code.
     */
    public int setPairingRandom(String code) {
        // The checks run in this order: no request from the band yet, a code already given, then a
        // wrong length. Only a code that passes all three is written.
        if (currentWorkingflow != ProtocolWorkflow.WRITE_RANDOM_NUMBER_CHECK_RESULT) {
            return PairingInputRandomStatus.FAIL_DEVICE_UNRQUEST_RENDOM_CODE;
        }
        if (randomNumber != null) {
            return PairingInputRandomStatus.FAIL_REPEAT_INPUT_RANDOM_CODE;
        }
        if (code == null || code.length() != RANDOM_LENGTH) {
            return PairingInputRandomStatus.FAIL_CHECK_RANDOM_CODE_ERR;
        }
        // Stored before the write, so a second call is refused even if the band has not answered
        // yet.
        randomNumber = code;
        // US-ASCII gives one byte per digit. For "123456" the command is 0x23 followed by 0x31
        // 0x32 0x33 0x34 0x35 0x36, seven bytes in all.
        byte[] ascii = code.getBytes(StandardCharsets.US_ASCII);
        byte[] command = new byte[ascii.length + 1];
        command[0] = (byte) CMD_RANDOM_NUMBER;
        System.arraycopy(ascii, 0, command, 1, ascii.length);
        // Framed with the command version taken from the band's log-in and queued for the A5 write
        // characteristic; handleNextBluetoothGattEvent then sends it. The band's answer comes back
        // through onMeasuredDataDataPackage.
        addResponsePacketWithBytes(mDataDataPackageHandler.encodePackage("0001", command, currentCmdVersion),
                IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5, IDeviceServiceProfiles.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID, 2,
                PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
        handleNextBluetoothGattEvent();
        return PairingInputRandomStatus.SUCCESS;
    }

    @Override
    public void setPairingDeviceId(String deviceId, DeviceRegisterState state) {
        // Taken only while the app is being asked for an id, and state is not used. The id is
        // stored on the device info and the workflow moves on.
        if (currentWorkingflow == ProtocolWorkflow.REQUEST_DEVICE_ID) {
            mDeviceInfo.setDeviceId(deviceId);
            handleFlow(getNextWorkingflow());
        }
    }

    @Override
    public void setPairingConfirm(int userNumber, PairedConfirmState state) {
        // Moves the workflow past the bind step before reporting. Any state other than
        // PAIRING_SUCCESS is reported with the same code as a mismatch or a drop.
        if (currentWorkingflow == ProtocolWorkflow.REQUEST_BIND_STATE) {
            getNextWorkingflow();
            reportResult(state == PairedConfirmState.PAIRING_SUCCESS ? PairedResultsCode.PAIR_SUCCESSFULLY : 4);
        }
    }

    private void reportResult(int result) {
        // Later calls return here, so the listener hears one result per connection and GATT is
        // closed once.
        if (resultReported) {
            return;
        }
        resultReported = true;
        printLogMessage(getPrintLogInfo("pair result " + PairedResultsCode.getValue(result), 2));
        if (getDeviceProcessListener() instanceof IDevicePairListener) {
            ((IDevicePairListener) getDeviceProcessListener()).onDevicePairedResult(mDeviceInfo, result);
        }
        // The close comes after the report, and the flag is already set, so the drop it causes is
        // not reported again.
        disconnectGatt(DisconnectStatus.CLOSE);
    }

    private void handleFlow(ProtocolWorkflow flow) {
        // A null step, when getNextWorkingflow has nothing left, ends the chain with no action.
        if (flow == null) {
            return;
        }
        switch (flow) {
            case READ_DEVICE_INFO:
                // When the device info cannot be read, the step is skipped by recursing into the
                // next one.
                if (isDeviceInfoReadable()) {
                    readCharacteristic(DeviceProtocol.READ_DEVICE_INFO_CHARACTERISTIC);
                } else {
                    handleFlow(getNextWorkingflow());
                }
                break;
            case SET_INDICATE_FOR_CHARACTERISTICS:
                // Enables the A5 characteristics; ENABLE_DONE in onCharacteristicStatusChange
                // moves the workflow on.
                enableCharacteristic(null, mDeviceGattService.resetEnableCharacteristics(ProtocolType.A5));
                break;
            case RECEIVE_RANDOM_NUMBER:
                // the band's log-in may have come while notifications were still being switched on
                if (loginReceived) {
                    // Otherwise this step waits, and onLoginRequestDataPackage advances it when
                    // the log-in arrives. Either order of log-in and notify setup therefore passes
                    // this step.
                    handleFlow(getNextWorkingflow());
                }
                break;
            case WRITE_RANDOM_NUMBER_CHECK_RESULT:
                ((IDevicePairListener) getDeviceProcessListener()).onPairingRequest(mDeviceAddress, OperationCommand.CMD_RANDOM_NUMBER);
                break;
            case REQUEST_DEVICE_ID:
                ((IDevicePairListener) getDeviceProcessListener()).onPairingRequest(mDeviceAddress, OperationCommand.CMD_DEVICE_ID);
                break;
            case REQUEST_BIND_STATE:
                ((IDevicePairListener) getDeviceProcessListener()).onPairingConfirm(mDeviceAddress);
                break;
            default:
                break;
        }
    }

    private final IBaseDeviceWorkerListener workerListener = new IBaseDeviceWorkerListener() {
        @Override
        public void onConnectionRequestNotify(String macAddress) {
            initConnectionTimeout();
        }

        @Override
        public void onConnectionStateChange(String macAddress, DeviceConnectState connectState) {
            setDeviceConnectState(connectState);
            // A disconnect or failed connect that the worker did not start ends the pairing as
            // failed; resultReported prevents a second report.
            if ((connectState == DeviceConnectState.DISCONNECTED || connectState == DeviceConnectState.CONNECTED_FAILED)
                    && !isProactiveDisconnect()) {
                reportResult(4);
            }
        }

        @Override
        public void onServicesDiscover(LSDeviceGattService gattService) {
            // Discovery starts the workflow with its first step from getNextWorkingflow.
            handleFlow(getNextWorkingflow());
        }

        @Override
        public void onCharacteristicRead(UUID service, UUID characteristic, byte[] value) {
            // Only reads of the device-information service are parsed.
            if (IDeviceServiceProfiles.DEVICEINFO_SERVICE_UUID.equals(service)) {
                parseCharacteristicReadResults(service, characteristic, value);
            }
        }

        @Override
        public void onCharacteristicWrite(UUID service, UUID characteristic, byte[] value, ResponseType responseType) {
        }

        @Override
        public void onCharacteristicChange(UUID service, UUID characteristic, byte[] value) {
            if (IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5.equals(service)) {
                // Notifications on the A5 service are decoded as A5 packets, and the parser calls
                // back into parseListener.
                mDataDataPackageHandler.decodePackage(characteristic, value, DeviceDataPackage.A5_VERSION);
            }
        }

        @Override
        public void onCharacteristicStatusChange(CharacteristicStatus status, boolean isComplete, UUID service, UUID characteristic) {
            // A finished read advances the workflow only during READ_DEVICE_INFO, and a finished
            // enable only during SET_INDICATE_FOR_CHARACTERISTICS, so events from other steps do
            // not advance it.
            if (status == CharacteristicStatus.READ_DONE && currentWorkingflow == ProtocolWorkflow.READ_DEVICE_INFO) {
                handleFlow(getNextWorkingflow());
            } else if (status == CharacteristicStatus.ENABLE_DONE && currentWorkingflow == ProtocolWorkflow.SET_INDICATE_FOR_CHARACTERISTICS) {
                isSetNotifyDone = true;
                // Marking the connection successful here also stops postConnectionTimeoutMessage
                // from failing the pairing later.
                setDeviceConnectState(DeviceConnectState.CONNECTED_SUCCESS);
                handleFlow(getNextWorkingflow());
            }
        }
    };

    private final OnDataPackageParseListener parseListener = new OnDataPackageParseListener() {
        @Override
        public void onLoginRequestDataPackage(String macAddress, DeviceDataPackage dataPackage) {
            // The version is kept even from an unverified packet, and the random-number command is
            // framed with it.
            currentCmdVersion = dataPackage.getCommandVersion();
            if (!dataPackage.isVerified()) {
                return;
            }
            loginReceived = true;
            // If notifications are still being set up, handleFlow picks up loginReceived when it
            // reaches RECEIVE_RANDOM_NUMBER.
            if (currentWorkingflow == ProtocolWorkflow.RECEIVE_RANDOM_NUMBER) {
                handleFlow(getNextWorkingflow());
            }
        }

        @Override
        public void onMeasuredDataDataPackage(String macAddress, DeviceDataPackage dataPackage) {
            // getPacketCommand is hex text, so "24" parses to 0x24, the result command.
            if (!dataPackage.isVerified() || Integer.parseInt(dataPackage.getPacketCommand(), 16) != CMD_RANDOM_RESULT) {
                return;
            }
            // getData is hex text, so characters 6 and 7 are its fourth byte. "00000001" gives 1,
            // a match; "00000000", or data shorter than eight characters, is no match.
            boolean match = dataPackage.getData().length() >= 8 && Integer.parseInt(dataPackage.getData().substring(6, 8), 16) == 1;
            if (match) {
                handleFlow(getNextWorkingflow());
            } else {
                // A mismatch ends the pairing with the same failure code as an unrequested drop.
                reportResult(4);
            }
        }
    };

    @Override
    public void onPushMessageNotify(BasePushMessage pushMessage) {
        // Pushes are refused during pairing; each one is answered at once with
        // DEVICE_NOT_CONNECTED.
        getPushCentreCallback().onWriteFailure(mDeviceAddress, pushMessage.getPushType(),
                com.calrovia.android.bluetooth.core.bean.constant.ErrorCode.DEVICE_NOT_CONNECTED);
    }

    @Override
    protected void parseHandlerMessage(Message msg) {
    }

    @Override
    protected void postConnectionTimeoutMessage() {
        // Only a connection that never reached CONNECTED_SUCCESS times out here. After notify
        // setup, the wait for the user and the server has no timeout in this method.
        if (mDeviceConnectState != DeviceConnectState.CONNECTED_SUCCESS && !resultReported) {
            reportResult(PairedResultsCode.PAIR_TIMEOUT);
        }
    }

    @Override
    protected void postDeviceReconnectMessage() {
    }

    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        // A read timeout does not end the pairing; the next queued GATT event runs instead.
        handleNextBluetoothGattEvent();
    }

    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        // An enable timeout ends the pairing, because the band's log-in and answers come only as
        // notifications.
        reportResult(PairedResultsCode.PAIR_TIMEOUT);
    }

    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
        handleNextBluetoothGattEvent();
    }
}
