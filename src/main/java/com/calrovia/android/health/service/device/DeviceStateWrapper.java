/*
 * Pairs a device with a connection flag; the device reference is fixed at construction, while the
 * flag can be changed afterwards through setConnected.
 */
package com.calrovia.android.health.service.device;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;

/**
 * A bound device with whether it is connected now.
 */
public class DeviceStateWrapper {
    private final Device device;
    /**
     * The only field with a setter, so it can change after construction while device cannot.
     */
    private boolean connected;

    public DeviceStateWrapper(Device device, boolean connected) {
        this.device = device;
        this.connected = connected;
    }

    public Device getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
