package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * 为新设备申请设备ID
 */
public class ApplyDeviceIdRequest extends BaseRequest {

    /**
     * Sends what the search learned of the device; the server answers with the id to register.
     */
    public ApplyDeviceIdRequest(LsDeviceInfo deviceInfo) {
        setRequestMethod("POST");
        addStringValue("mac", deviceInfo.getMacAddress());
        addStringValue("broadcastId", deviceInfo.getBroadcastID());
        addStringValue("model", deviceInfo.getModelNumber());
        addStringValue("sn", deviceInfo.getSn());
        addStringValue("deviceType", deviceInfo.getDeviceType());
        addStringValue("name", deviceInfo.getDeviceName());
        addStringValue("hardwareVersion", deviceInfo.getHardwareVersion());
        addStringValue("softwareVersion", deviceInfo.getSoftwareVersion());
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
