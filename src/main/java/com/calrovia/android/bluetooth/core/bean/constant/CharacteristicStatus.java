/*
 * Enumerates characteristic operation stages; enable, disable and read each have a matching done
 * state.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum CharacteristicStatus {
    UNKNOWN,
    ENABLE_CHARACTERISTIC,
    ENABLE_DONE,
    DISABLE_CHARACTERISTIC,
    DISABLE_DONE,
    READ_CHARACTERISTIC,
    READ_DONE,
    WRITE_CHARACTERISTIC,
    READ_RSSI
}
