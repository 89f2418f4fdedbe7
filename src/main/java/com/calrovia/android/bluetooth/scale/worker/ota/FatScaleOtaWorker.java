/*
 * Handles firmware upgrade for fat scales without ever opening a connection. connectDevice only
 * logs, the status is fixed at UPGRADE_FAILURE, and every push is refused as unsupported. With no
 * connection, the timeout, reconnect and handler hooks have nothing to react to and are left
 * empty.
 */
package com.calrovia.android.bluetooth.scale.worker.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceUpgradeStatus;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.business.BusinessCentreStatus;
import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.worker.BaseDeviceWorker;
import com.calrovia.android.bluetooth.core.system.gatt.common.BluetoothGattMessage;

import java.util.Queue;

/**
 * The scale's firmware-upgrade worker. The scales served here offer no upgrade service, so an
 * upgrade never starts: the worker stays at UPGRADE_FAILURE and refuses pushes.
 */
public class FatScaleOtaWorker extends BaseDeviceWorker {

    public FatScaleOtaWorker(String macAddress, LsDeviceInfo deviceInfo, Context context) {
        super(macAddress);
        initialize(macAddress, deviceInfo, context);
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        // Constant, so callers see a failure whether or not connectDevice was called.
        return DeviceUpgradeStatus.UPGRADE_FAILURE;
    }

    @Override
    public void connectDevice(String macAddress, Queue<ProtocolMessage> protocolStack, BusinessCentreStatus workingStatus) {
        // Nothing is connected and no listener is told; this log line is the only effect.
        printLogMessage(getPrintLogInfo("no firmware upgrade service on " + macAddress, 1));
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device, Queue<ProtocolMessage> protocolStack, boolean autoConnect,
                                       BusinessCentreStatus workingStatus) {
        // autoConnect is ignored, and the call ends in the same log line.
        connectDevice(device.getAddress(), protocolStack, workingStatus);
    }

    @Override
    public void disconnect() {
        requestCancelConnection();
    }

    @Override
    public void onPushMessageNotify(BasePushMessage pushMessage) {
        // Each push fails at once with DEVICE_UNSUPPORTED.
        getPushCentreCallback().onWriteFailure(mDeviceAddress, pushMessage.getPushType(), ErrorCode.DEVICE_UNSUPPORTED);
    }

    @Override
    protected void parseHandlerMessage(Message msg) {
    }

    @Override
    protected void postConnectionTimeoutMessage() {
    }

    @Override
    protected void postDeviceReconnectMessage() {
    }

    @Override
    protected void postReadCharacteristicTimeout(BluetoothGattMessage gattMessage) {
    }

    @Override
    protected void postEnableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
    }

    @Override
    protected void postDisableCharacteristicTimeout(BluetoothGattMessage gattMessage) {
    }
}
