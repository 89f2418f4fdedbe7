/*
 * Numbers each kind of connection problem from 1 to 6 in declaration order; getCodeValue returns
 * that number.
 */
package com.calrovia.android.bluetooth.core.business.detect.common;

/**
 * Connection problems the exception detector tells apart.
 */
public enum ExceptionCode {
    CONNECT_FAILURE(1),
    CONNECT_FAILURE_WITH_SCAN_RESULT(2),
    CONNECT_FAILURE_WITHOUT_SCAN_RESULT(3),
    ABNORMAL_DISCONNECTED(4),
    FREQUENTLY_DISCONNECTED(5),
    GATT_RESOURCE_BLOCKING(6);

    private final int codeValue;

    ExceptionCode(int codeValue) {
        this.codeValue = codeValue;
    }

    public int getCodeValue() {
        return codeValue;
    }
}
