/*
 * Callback receiving a device MAC as raw bytes plus two integer readings.
 */
package com.calrovia.android.bluetooth.core;

public interface OnDeviceReadListener {

    void onDeviceVoltageValue(byte[] macByte,int value1,int value2);
}
