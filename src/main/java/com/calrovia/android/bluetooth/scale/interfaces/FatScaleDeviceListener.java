/*
 * Receives user-information notices from a device and posts them as Android Messages to the
 * inherited deviceCentreHandler. The work then runs on that handler's looper, not in the caller.
 * The scan callbacks do nothing.
 */
package com.calrovia.android.bluetooth.scale.interfaces;

import android.os.Message;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceProperty;
import com.calrovia.android.bluetooth.core.bean.BleScanResults;
import com.calrovia.android.bluetooth.core.bean.HandlerMessage;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;

public class FatScaleDeviceListener extends DeviceBusinessListener implements IDeviceUserInfoListener {

    @Override
    public void onDeviceUserInfoNotify(LsDeviceInfo lsDevice, BaseDeviceProperty deviceProperty, PacketProfile type) {

        // The device, property and packet type travel together in one HandlerMessage in msg.obj,
        // and the Message is tagged with arg1 set to 16.
        HandlerMessage message = new HandlerMessage();
        message.setLsDevice(lsDevice);
        message.setData(deviceProperty);
        message.setPacketType(type);
        Message msg = deviceCentreHandler.obtainMessage();
        msg.arg1 = 16;
        msg.obj = message;
        deviceCentreHandler.sendMessage(msg);
    }

    @Override
    public void onBleScanResults(BleScanResults scanResults) {
    }

    @Override
    public void onScanTimeout() {

    }
}
