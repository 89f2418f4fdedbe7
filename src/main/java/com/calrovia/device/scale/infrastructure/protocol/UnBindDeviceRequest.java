package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * 解绑设备
 */
public class UnBindDeviceRequest extends BaseRequest {

    public UnBindDeviceRequest(String deviceId) {
        setRequestMethod("POST");
        addStringValue("deviceId", deviceId);
    }

    @Override
    public String getResponseClassName() {
        return UnBindDeviceResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/device/unBindDevice";
    }
}
