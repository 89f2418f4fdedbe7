/*
 * A two-state flag for whether the adapter is enabled.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum BluetoothStatus {
    ENABLED, DISABLED
}
