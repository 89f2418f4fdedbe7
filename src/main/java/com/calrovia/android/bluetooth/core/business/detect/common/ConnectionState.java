/*
 * Lists connection outcomes grouped as request failures, post-connect failures, success,
 * upper-layer errors and Bluetooth repair actions, each tagged with an integer code also readable
 * as uppercase hex.
 */
package com.calrovia.android.bluetooth.core.business.detect.common;

public enum ConnectionState {
    //连接请求问题
    UNKNOWN(0XA0),
    CONNECTION_ERROR(0XA1),
    CONNECTION_TIMEOUTS(0XA2),
    CONNECTION_BLOCKING(0XA3),

    //连接成功问题
    DISCOVER_SERVICE_FAILURE(0XA4),
    INSTANT_DISCONNECT(0XA5),
    SHORT_DISCONNECT(0XA6),

    //连接成功
    CONNECTION_SUCCESS(0XA7),

    //上层业务
    PROGRAM_EXCEPTION(0XA8),

    //连接修复
    RESTART_BLUETOOTH_WITH_CODE(0XA9),
    RESTART_BLUETOOTH(0XA10),
    CLOSE_BLUETOOTH_WITH_CODE(0XA11),
    CLOSE_BLUETOOTH(0XA12),
    CONNECT_FAILURE(0XA13);

    private int actionValue;

    ConnectionState(int value) {
        this.actionValue = value;
    }

    public int getActionValue() {
        return actionValue;
    }

    public String getActionStringValue() {
        // 0XA10 is 2576, so its string is "A10"; 0XA7 gives "A7".
        return Integer.toHexString(actionValue).toUpperCase();
    }
}
