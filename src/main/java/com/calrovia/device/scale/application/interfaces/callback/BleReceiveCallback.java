/*
 * A plain holder with no behavior: an app sets either or both listeners and passes it to
 * registerDataReceiveCallBack. Nothing checks the values, so an unset listener reads back as null.
 */
package com.calrovia.device.scale.application.interfaces.callback;

import com.calrovia.android.bluetooth.core.interfaces.OnDeviceMeasureDataListener;
import com.calrovia.device.scale.application.interfaces.listener.OnDeviceConnectStateListener;

/**
 * The pair of listeners an app registers for data receiving: measured data and connection state.
 */
public class BleReceiveCallback {
    /**
     * Measured-data listener; null until set.
     */
    private OnDeviceMeasureDataListener receiveListener;
    /**
     * Connection-state and scale Wi-Fi listener; null until set.
     */
    private OnDeviceConnectStateListener connectStateListener;

    public OnDeviceMeasureDataListener getReceiveListener() {
        return receiveListener;
    }

    public void setReceiveListener(OnDeviceMeasureDataListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public OnDeviceConnectStateListener getConnectStateListener() {
        return connectStateListener;
    }

    public void setConnectStateListener(OnDeviceConnectStateListener connectStateListener) {
        this.connectStateListener = connectStateListener;
    }
}
