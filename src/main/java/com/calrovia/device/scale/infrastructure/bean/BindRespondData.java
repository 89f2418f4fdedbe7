package com.calrovia.device.scale.infrastructure.bean;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;

import java.util.List;

import lombok.Data;

/**
 * What the server returns for a bind: the bound device and the settings it keeps for it.
 */
@Data
public class BindRespondData {
    private Device device;
    private List<DeviceSetting> deviceSettings;
}
