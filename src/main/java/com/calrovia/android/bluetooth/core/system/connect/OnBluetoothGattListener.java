/*
 * Callbacks for one GATT connection, with the platform's raw status codes and connection states.
 * SystemBluetoothlayer forwards each platform event to them.
 */
package com.calrovia.android.bluetooth.core.system.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * The GATT events of one connection, as the system layer hands them on.
 */
public interface OnBluetoothGattListener {
    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    /**
     * The value comes either from the platform callback or from the characteristic's cached value,
     * depending on which platform overload fired.
     */
    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
}
