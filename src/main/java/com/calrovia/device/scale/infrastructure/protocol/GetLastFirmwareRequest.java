/*
 * GET request that sends a device model and its current firmware version to getLastFirmware, with
 * the reply parsed as GetLastFirmwareResponse.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * 查询设备型号的最新固件
 */
public class GetLastFirmwareRequest extends BaseRequest {

    public GetLastFirmwareRequest(String model, String currentVersion) {
        setRequestMethod("GET");
        addStringValue("model", model);
        // DeviceOTAService fills this value from the stored device's otaVersion.
        addStringValue("version", currentVersion);
    }

    @Override
    public String getResponseClassName() {
        return GetLastFirmwareResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/firmware/getLastFirmware";
    }
}
