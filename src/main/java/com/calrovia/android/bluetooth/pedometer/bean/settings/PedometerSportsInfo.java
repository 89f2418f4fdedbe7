/*
 * Carries a speed and a distance and encodes them as a sports-info push packet. The packet holds
 * the command byte, a two-byte zeroed block, then speed and distance converted by DataFormatUtils,
 * after which the settings are saved.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import lombok.Data;

@Data
public class PedometerSportsInfo extends BaseDeviceConfig {


    private short speed;


    private int distance;


    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int pkgType = getPacketProfile().getCommndValue();
        // command, 2 zero bytes, 2-byte speed, 4-byte distance
        byte[] bytesPkg = new byte[3 + 6];
        bytesPkg[0] = (byte) pkgType;
        // A new array is all zeros, so this copy only leaves bytes 1 and 2 at zero.
        byte[] sport_type_data = new byte[2];
        System.arraycopy(sport_type_data, 0, bytesPkg, 1, sport_type_data.length);
        // startIndex advances by the length each DataFormatUtils conversion returns, so field
        // offsets follow those helpers rather than fixed positions.
        int startIndex = 1 + sport_type_data.length;
        byte[] speedData = DataFormatUtils.to4Bytes(getSpeed());
        System.arraycopy(speedData, 0, bytesPkg, startIndex, speedData.length);
        startIndex += speedData.length;
        byte[] distanceData = DataFormatUtils.to4Bytes(getDistance());
        System.arraycopy(distanceData, 0, bytesPkg, startIndex, distanceData.length);
        saveSettings(mac, sdkUserId);
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_SPORTS_INFO;
    }
}
