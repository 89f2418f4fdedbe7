/*
 * POST request that uploads device records and device settings to uploadDeviceInformation, with
 * the reply parsed as UploadDeviceInformationResponse.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

import java.util.List;

/**
 * 上传设备信息及设备设置
 */
public class UploadDeviceInformationRequest extends BaseRequest {

    /**
     * Either list may be null; only the given ones are sent.
     */
    public UploadDeviceInformationRequest(List<Device> devices, List<DeviceSetting> deviceSettings) {
        setRequestMethod("POST");
        // A null list adds no key, so a settings-only upload such as DevicePushClient sends has no
        // devices entry, while an empty list is still added.
        if (devices != null) {
            addValue("devices", devices);
        }
        if (deviceSettings != null) {
            addValue("deviceSettings", deviceSettings);
        }
    }

    @Override
    public String getResponseClassName() {
        return UploadDeviceInformationResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/device-rest/device/uploadDeviceInformation";
    }
}
