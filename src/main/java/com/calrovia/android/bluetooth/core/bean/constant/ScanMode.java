/*
 * Selects the purpose of a Bluetooth scan: normal, sync, upgrade or message-service connection.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum ScanMode {
    //扫描普通设备
    SCAN_FOR_NORMAL,
    //扫描同步设备
    SCAN_FOR_SYNC,
    //扫描升级设备
    SCAN_FOR_UPGRADE,
    //扫描通知启动连接的设备
    SCAN_FOR_MESSAGE_SERVICE;

    private ScanMode() {
    }
}
