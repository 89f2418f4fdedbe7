/*
 * Reports a device's connection state, keyed by MAC. The two-argument constructor leaves brand and
 * deviceType at 0.
 */
package com.tordania.common.event;

/**
 * @desc 蓝牙连接状态eventBus
 */
public class BleConnectEvent {

    public String mac;
    public int connectState;
    public int deviceType;
    public int brand;

    public BleConnectEvent(String mac, int connectState) {
        this.mac = mac;
        this.connectState = connectState;
    }

    /**
     * brand comes before deviceType here, the reverse of the field order, and swapped int
     * arguments still compile.
     */
    public BleConnectEvent(String mac, int connectState, int brand, int deviceType) {
        this.mac = mac;
        this.connectState = connectState;
        this.deviceType = deviceType;
        this.brand = brand;
    }

    @Override
    public String toString() {
        // Only mac and connectState are printed; brand and deviceType are left out.
        return "BleConnectEvent{" +
                "mac='" + mac + '\'' +
                ", connectState=" + connectState +
                '}';
    }

}
