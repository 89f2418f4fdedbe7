/*
 * Holds only an on/off flag for realtime heart-rate monitoring; it reports no packet profile and
 * serializes to an empty array without storing anything.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;

import lombok.Data;

/**
 * 实时心率监测开关
 */
@Data
@Deprecated
public class PedometerRealtimeHeartRateSwitch extends BaseDeviceConfig {
    /**
     * switch state:open:true close:false
     */
    private boolean enable;

    @Override
    public PacketProfile getPacketProfile() {
        return null;
    }

    @Override
    public byte[] serializeToBytes(String deviceId, String encryptValue) throws DeviceSettingException {
        // A zero-length array, not null, is returned, and enable is not read.
        return new byte[0];
    }
}
