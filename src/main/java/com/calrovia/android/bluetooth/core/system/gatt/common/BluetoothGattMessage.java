package com.calrovia.android.bluetooth.core.system.gatt.common;

import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.android.bluetooth.core.bean.constant.CharacteristicStatus;
import com.calrovia.android.bluetooth.core.protocol.frame.ResponsePacket;

import java.util.UUID;

import lombok.Data;

/**
 * One queued GATT operation: read, enable / disable notifications or write (with its packet).
 */
@Data
public class BluetoothGattMessage {
    private final CharacteristicStatus action;
    private final BluetoothGattCharacteristic characteristic;
    private ResponsePacket dataPacket;
    /** For a write: the bytes of this one chunk. */
    private byte[] chunk;

    public UUID getCharacteristicUUID() {
        return characteristic == null ? null : characteristic.getUuid();
    }

    public UUID getServiceUUID() {
        return characteristic == null || characteristic.getService() == null ? null : characteristic.getService().getUuid();
    }
}
