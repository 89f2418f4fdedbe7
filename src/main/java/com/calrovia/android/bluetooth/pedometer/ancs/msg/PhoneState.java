/*
 * Call states, each with a fixed integer value read back through getValue().
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

/**
 * 电话状态枚举
 */
public enum PhoneState {

    RINGING(0),
    OFFHOOK(2),
    IDLE(3);
    private int value;

    private PhoneState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
