package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * 为新设备申请设备ID
 */
public class ApplyDeviceIdRequest extends BaseRequest {

    /**
     * Sends what the search learned of the device, under the names of the device record the
     * server keeps and returns on bind and sync; the server answers with the id to register.
     */
    public ApplyDeviceIdRequest(LsDeviceInfo deviceInfo) {
        setRequestMethod("POST");
        DeviceType type = DeviceType.getDeviceType(deviceInfo.getDeviceType());
        addStringValue("mac", deviceInfo.getBroadcastID());
        addStringValue("macConvert", deviceInfo.getMacAddress());
        addStringValue("name", deviceInfo.getDeviceName());
        addStringValue("model", deviceInfo.getModelNumber());
        addStringValue("sn", deviceInfo.getSn());
        addStringValue("hardwareVersion", deviceInfo.getHardwareVersion());
        addStringValue("otaVersion", deviceInfo.getFirmwareVersion());
        addStringValue("venderId", deviceInfo.getManufactureId());
        addStringValue("productTypeCode", deviceInfo.getDeviceType());
        addStringValue("deviceType", type == null ? null : type.name());
    }

    @Override
    public String getResponseClassName() {
        return ApplyDeviceIdResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/device/applyDeviceId";
    }
}
