/*
 * Abstract callbacks through which a device worker passes on the GATT events of its connection:
 * the connect request, state changes, the discovered services, reads, writes, notifications and
 * characteristic status updates. A subclass must implement all seven.
 */
package com.calrovia.android.bluetooth.core.protocol.worker;

import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponseType;
import com.calrovia.android.bluetooth.core.system.gatt.common.LSDeviceGattService;

import java.util.UUID;

/**
 * The GATT events of a worker's connection, delivered on the worker's thread.
 */
public abstract class IBaseDeviceWorkerListener {
    public abstract void onConnectionRequestNotify(String macAddress);

    public abstract void onConnectionStateChange(String macAddress, DeviceConnectState connectState);

    /**
     * Receives the wrapper built from the discovered gatt, which snapshots its services and
     * notifiable characteristics.
     */
    public abstract void onServicesDiscover(LSDeviceGattService gattService);

    public abstract void onCharacteristicRead(UUID service, UUID characteristic, byte[] value);

    public abstract void onCharacteristicWrite(UUID service, UUID characteristic, byte[] value, ResponseType responseType);

    public abstract void onCharacteristicChange(UUID service, UUID characteristic, byte[] value);

    public abstract void onCharacteristicStatusChange(CharacteristicStatus status, boolean isComplete, UUID service, UUID characteristic);
}
