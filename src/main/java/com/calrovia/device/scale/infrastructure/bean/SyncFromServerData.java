package com.calrovia.device.scale.infrastructure.bean;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;

import java.util.List;

import lombok.Data;

/**
 * The user's devices and device settings as the server holds them, with the server time of the
 * sync (ts).
 */
@Data
public class SyncFromServerData {
    private long ts;
    private List<Device> devices;
    private List<DeviceSetting> deviceSettings;
}
