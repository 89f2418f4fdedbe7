/*
 * Besides connected and disconnected, BLE_NOTCONNECTED marks the Bluetooth link as down.
 */
package com.calrovia.android.bluetooth.core.enums;

/**
 * Wifi连接的状态
 */
public enum WifiState {
    /**
     * 已连接
     */
    CONNECTED,

    /**
     * 未连接
     */
    DISCONNECTED,

    /**
     * 蓝牙未连接
     */
    BLE_NOTCONNECTED,

    ;
}
