package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * A device as the SDK knows it: filled from a scan result or from a bound device record.
 */
@Data
public class LsDeviceInfo {
    private String deviceId;
    private String deviceName;
    private String broadcastID;
    /** DeviceType id */
    private String deviceType;
    private String macAddress;
    /** ProtocolType name */
    private String protocolType;
    private String modelNumber;
    private String hardwareVersion;
    private String firmwareVersion;
    private String softwareVersion;
    private String manufactureId;
    private String manufactureName;
    private String sn;
    private int registerStatus;
    private int rssi;
    private String serviceUuid;
    private int userNo;
}
