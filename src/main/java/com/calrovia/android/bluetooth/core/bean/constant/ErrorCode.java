/*
 * Pairs each error with a numeric code and a short message for the callbacks.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * Error codes handed to the SDK's callbacks. BlLUETOOTH_DISABLE is spelt as its callers spell it.
 */
public enum ErrorCode {
    /**
     * Only UNKNOWN_ERROR is negative, and the rest run from 1 to 12 in order. Nothing here looks a
     * constant up by its code or checks that codes are unique.
     */
    UNKNOWN_ERROR(-1, "unknown error"),
    UNINITIALIZED(1, "sdk not initialized"),
    PARAMS_ERROR(2, "params error"),
    PARAMETER_ERROR_CODE(3, "parameter error"),
    NET_ERR(4, "network error"),
    BlLUETOOTH_DISABLE(5, "bluetooth disabled"),
    DEVICE_NOT_FOUND(6, "device not found"),
    DEVICE_NOT_CONNECTED(7, "device not connected"),
    DEVICE_NOT_SUPPORT(8, "device not support"),
    DEVICE_UNSUPPORTED(9, "device unsupported"),
    ABNORMAL_DISCONNECT(10, "abnormal disconnect"),
    SETTING_TIMEOUT(11, "setting timeout"),
    DEVICE_RETRUN_FAIL(12, "device returned failure");

    private final int code;
    private final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
