package com.calrovia.device.scale.application.device.dto.device;

import lombok.Data;

/**
 * Latest firmware for a device model, as the server returns it.
 */
@Data
public class FirmwareInfo {
    private String model;
    private String version;
    private String fileUrl;
    private String description;
}
