/*
 * Implemented by values that can turn themselves into a byte array for writing to a device.
 */
package com.calrovia.android.bluetooth.core.bean;

public interface Bytable {
    byte[] toBytes();
}
