package com.calrovia.android.bluetooth.core.business.detect.common;

/**
 * The groups exception codes fall into.
 */
public enum ExceptionCategoryCode {
    BLUETOOTH_EXCEPTION, BLUETOOTH_UNAVAILIABLE, CONNECT_EXCEPTION, ABNORMAL_DISCONNECT_EXCEPTION, FREQUENTLY_DISCONNECT_EXCEPTION
}
