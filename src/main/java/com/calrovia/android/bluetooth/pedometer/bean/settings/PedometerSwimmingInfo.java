/*
 * Encodes the swimming pool length into a six-byte push packet. The packet holds the command byte,
 * then the constant 1 converted by DataFormatUtils starting at index 1, then one byte of pool
 * length, after which the settings are saved.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import lombok.Data;

@Data
public class PedometerSwimmingInfo extends BaseDeviceConfig {

    private int poolLength;

    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int pkgType = getPacketProfile().getCommndValue();
        byte[] bytesPkg = new byte[6];
        bytesPkg[0] = (byte) pkgType;
        int startIndex = 1;
        int lenghNumber = 1;
        byte[] lengthData = DataFormatUtils.to4Bytes(lenghNumber);
        System.arraycopy(lengthData, 0, bytesPkg, startIndex, lengthData.length);
        startIndex += lengthData.length;
        // Only the low eight bits are kept, so a pool length of 300 is sent as 44.
        bytesPkg[startIndex] = (byte) (getPoolLength() & 0xFF);
        saveSettings(mac, sdkUserId);
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_SWIMMING_INFO;
    }
}
