/*
 * Each family pairs a two-digit id with a fixed list of protocols. getDeviceType reverses the id
 * lookup without regard to case and falls back to UNKNOWN, so "03" or null gives UNKNOWN. Service
 * UUIDs are not stored here; they are asked of ProtocolType.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

import com.calrovia.android.bluetooth.core.enums.ProtocolType;

import java.util.Arrays;
import java.util.List;

/**
 * Device families, each with the id the SDK stores in LsDeviceInfo, its protocols and the service
 * UUIDs a scan filters on.
 */
public enum DeviceType {
    UNKNOWN("00", new ProtocolType[]{ProtocolType.UNKNOWN}),
    FAT_SCALE("02", new ProtocolType[]{ProtocolType.A6}),
    BLOOD_PRESSURE("08", new ProtocolType[]{ProtocolType.A6}),
    PEDOMETER("04", new ProtocolType[]{ProtocolType.A5});

    private final String id;
    private final List<ProtocolType> protocolTypes;

    DeviceType(String id, ProtocolType[] protocolTypes) {
        this.id = id;
        // Arrays.asList gives a fixed-size list, so callers of getProtocolTypeList cannot add or
        // remove protocols.
        this.protocolTypes = Arrays.asList(protocolTypes);
    }

    public String getId() {
        return id;
    }

    public List<ProtocolType> getProtocolTypeList() {
        return protocolTypes;
    }

    public List<String> getServiceUUIDStringList() {
        // Each call returns whatever ProtocolType supplies for this family.
        return ProtocolType.serviceUuidsOf(this);
    }

    public static DeviceType getDeviceType(String id) {
        for (DeviceType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
