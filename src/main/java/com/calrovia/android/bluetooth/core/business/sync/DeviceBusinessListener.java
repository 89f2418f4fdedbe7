/*
 * Turns worker callbacks into messages that each carry a HandlerMessage, so the sync centre
 * handles them on its own handler thread rather than on the worker's thread. Reports made before
 * setDeviceCentreHandler are dropped, and the scan callbacks do nothing.
 */
package com.calrovia.android.bluetooth.core.business.sync;

import android.os.Handler;
import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.HandlerMessage;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.IDeviceBusinessListener;
import com.calrovia.android.bluetooth.core.business.IDeviceConnectStateListener;
import com.calrovia.android.bluetooth.core.protocol.worker.IBaseDeviceWorker;

/**
 * What a sync worker reports to the sync centre. Every report becomes a message on the centre's
 * handler (arg1: 1 measured data, 3 connect state, 5 device information).
 */
public class DeviceBusinessListener implements IDeviceBusinessListener, IDeviceConnectStateListener {

    /** The sync centre's handler; set when data sync starts. */
    protected Handler deviceCentreHandler;

    /**
     * DeviceSyncCentre.connect calls this before the worker starts; until then send discards every
     * report.
     */
    public void setDeviceCentreHandler(Handler handler) {
        this.deviceCentreHandler = handler;
    }

    @Override
    public void onNewDeviceMeasureDataNotify(LsDeviceInfo lsDeviceInfo, String data, PacketProfile packetProfile) {
        // The raw hex data is packed with its device and packet profile; decoding happens later on
        // the centre's thread.
        HandlerMessage handlerMessage = new HandlerMessage();
        handlerMessage.setLsDevice(lsDeviceInfo);
        handlerMessage.setData(data);
        handlerMessage.setPacketType(packetProfile);
        send(1, handlerMessage);
    }

    @Override
    public void onDeviceConnectStateChange(String macAddress, DeviceConnectState connectState, IBaseDeviceWorker deviceWork) {
        HandlerMessage handlerMessage = new HandlerMessage();
        handlerMessage.setMacAddress(macAddress);
        handlerMessage.setConnectState(connectState);
        // The worker is passed along so that the centre can prefer the worker's source MAC over
        // the one given here.
        handlerMessage.setProtocolHandler(deviceWork);
        send(3, handlerMessage);
    }

    @Override
    public void onDeviceInformationNotify(LsDeviceInfo lsDeviceInfo) {
        HandlerMessage handlerMessage = new HandlerMessage();
        handlerMessage.setLsDevice(lsDeviceInfo);
        send(5, handlerMessage);
    }

    public void onBleScanResults(BleScanResults scanResults) {
    }

    public void onScanTimeout() {
    }

    /**
     * obtainMessage takes a pooled Message bound to this handler, and sendMessage only queues it,
     * so this returns before the app sees the report.
     */
    private void send(int type, HandlerMessage handlerMessage) {
        if (deviceCentreHandler == null) {
            return;
        }
        Message msg = deviceCentreHandler.obtainMessage();
        msg.arg1 = type;
        msg.obj = handlerMessage;
        deviceCentreHandler.sendMessage(msg);
    }
}
