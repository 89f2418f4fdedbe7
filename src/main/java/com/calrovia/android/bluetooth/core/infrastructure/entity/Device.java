package com.calrovia.android.bluetooth.core.infrastructure.entity;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;

import lombok.Data;

/**
 * A bound device as the server hands it over and the SDK stores it (table DEVICE).
 */
@Data
public class Device {
    private String id;
    private String userId;
    private String name;
    private String mac;
    private String macConvert;
    private String model;
    private String sn;
    private String hardwareVersion;
    private String otaVersion;
    private String venderId;
    private String imageUrl;
    private String productTypeCode;
    private String productProperties;
    private DeviceType deviceType;
}
