/*
 * Snapshots a gatt's services and characteristics at construction, so it must be built after
 * service discovery has filled gatt.getServices(). Characteristics are handed out as fresh copies:
 * all of them, the readable ones, and the queue to enable notifications on. That queue starts as
 * every notify or indicate characteristic except the standard heart-rate measurement. It can be
 * narrowed to a protocol's services or replaced outright.
 */
package com.calrovia.android.bluetooth.core.system.gatt.common;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The services a connected device offers, with the characteristics the engine reads, writes and
 * listens to.
 */
public class LSDeviceGattService {
    private final BluetoothGatt gatt;
    private final List<UUID> gattServices = new ArrayList<>();
    private final List<BluetoothGattCharacteristic> allCharacteristics = new ArrayList<>();
    /**
     * Replaced by setEnableCharacteristics or by the ProtocolType reset, but not by the
     * GattServiceType reset.
     */
    private Queue<BluetoothGattCharacteristic> enableCharacteristics;

    public LSDeviceGattService(BluetoothGatt gatt) {
        this.gatt = gatt;
        for (BluetoothGattService service : gatt.getServices()) {
            gattServices.add(service.getUuid());
            allCharacteristics.addAll(service.getCharacteristics());
        }
        enableCharacteristics = notifiable(null);
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public List<UUID> getGattServices() {
        return gattServices;
    }

    public Queue<BluetoothGattCharacteristic> getAllCharacteristics() {
        // A new LinkedList on each call, so a caller may poll it empty without affecting later
        // calls.
        return new LinkedList<>(allCharacteristics);
    }

    public List<BluetoothGattCharacteristic> getReadCharacteristics() {
        List<BluetoothGattCharacteristic> list = new ArrayList<>();
        for (BluetoothGattCharacteristic c : allCharacteristics) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                list.add(c);
            }
        }
        return list;
    }

    public Queue<BluetoothGattCharacteristic> getEnableCharacteristics() {
        // A copy on each call; a null stored through setEnableCharacteristics yields an empty
        // queue.
        return enableCharacteristics == null ? new LinkedList<BluetoothGattCharacteristic>() : new LinkedList<>(enableCharacteristics);
    }

    public void setEnableCharacteristics(Queue<BluetoothGattCharacteristic> characteristics) {
        this.enableCharacteristics = characteristics;
    }

    public BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
        // With a known service the lookup stays inside it and may return null. Only a null or
        // unknown service falls back to the first characteristic with that UUID across all
        // services, in discovery order.
        BluetoothGattService s = service == null ? null : gatt.getService(service);
        if (s != null) {
            return s.getCharacteristic(characteristic);
        }
        for (BluetoothGattCharacteristic c : allCharacteristics) {
            if (c.getUuid().equals(characteristic)) {
                return c;
            }
        }
        return null;
    }

    /** Notify / indicate characteristics, of the given services only when services is not null. */
    private Queue<BluetoothGattCharacteristic> notifiable(List<UUID> services) {
        Queue<BluetoothGattCharacteristic> queue = new LinkedList<>();
        for (BluetoothGattCharacteristic c : allCharacteristics) {
            boolean canNotify = (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
            // The heart-rate measurement is always skipped, even when a service list is given.
            if (!canNotify || IDeviceServiceProfiles.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(c.getUuid())) {
                continue;
            }
            // E.g. with services [A], notifiable characteristics of A are queued and those of B
            // are skipped.
            if (services == null || services.contains(c.getService().getUuid())) {
                queue.add(c);
            }
        }
        return queue;
    }

    /** The characteristics a protocol listens to. */
    public Queue<BluetoothGattCharacteristic> resetEnableCharacteristics(ProtocolType protocolType) {
        // Stores the result, so later getEnableCharacteristics calls return it; a null protocol
        // restores the default set.
        enableCharacteristics = notifiable(protocolType == null ? null : protocolType.getServiceUuids());
        return enableCharacteristics;
    }

    /** CALL_SERVICE: the notification (ANCS) service only; otherwise every listened service. */
    public Queue<BluetoothGattCharacteristic> resetEnableCharacteristics(GattServiceType type) {
        if (type == GattServiceType.CALL_SERVICE) {
            List<UUID> ancs = new ArrayList<>();
            ancs.add(IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID);
            // Returned without being stored, so the enable queue itself stays unchanged.
            return notifiable(ancs);
        }
        return notifiable(null);
    }
}
