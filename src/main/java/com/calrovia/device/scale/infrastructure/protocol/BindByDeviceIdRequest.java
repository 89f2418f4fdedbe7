/*
 * POST request that binds a device id to a user id at bindByDeviceId, with the reply parsed as
 * BindByDeviceIdResponse.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

/**
 * 绑定设备到用户
 */
public class BindByDeviceIdRequest extends BaseRequest {

    public BindByDeviceIdRequest(String deviceId, long userId) {
        setRequestMethod("POST");
        addStringValue("deviceId", deviceId);
        // The user id goes as a long value while the device id goes as a string.
        addLongValue("userId", userId);
    }

    @Override
    public String getResponseClassName() {
        return BindByDeviceIdResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/device/bindByDeviceId";
    }
}
