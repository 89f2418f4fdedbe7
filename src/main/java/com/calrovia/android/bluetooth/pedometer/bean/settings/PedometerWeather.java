/*
 * Packs a weather forecast into a push packet whose size grows with the number of entries. The
 * packet holds the command byte taken from PUSH_WEATHER, the update time and an entry count. Each
 * entry then adds a state byte, two temperature bytes and the converted AQI. An empty list yields
 * only the command byte, and no saveSettings call is made.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerWeatherState;

import java.util.List;

import lombok.Data;

@Data
public class PedometerWeather extends BaseDeviceConfig {

    private int updateTime;

    private List<PedometerWeatherFuture> weatherFutures;

    @Override
    public byte[] serializeToBytes(String mac, String sdkUserId) throws DeviceSettingException {
        int pkgType = PacketProfile.PUSH_WEATHER.getCommndValue();
        byte[] bytesPkg = null;
        // weatherFutures must be non-null, since size() is called on it before any check.
        List<PedometerWeatherFuture> weatherFutures = getWeatherFutures();
        if (weatherFutures.size() > 0) {
            // The size is 6 fixed bytes plus 5 per entry, so two entries give a 16-byte packet.
            bytesPkg = new byte[6 + 5 * weatherFutures.size()];
            bytesPkg[0] = (byte) pkgType;
            int startIndex = 1;
            //更新标识
            byte[] update_time = DataFormatUtils.to4Bytes(getUpdateTime());
            System.arraycopy(update_time, 0, bytesPkg, startIndex, update_time.length);
            startIndex += update_time.length;
            // The count is a single byte, so more than 255 entries would wrap.
            bytesPkg[startIndex] = (byte) weatherFutures.size();
            startIndex += 1;
            for (int i = 0; i < weatherFutures.size(); i++) {
                PedometerWeatherFuture weatherFuture = weatherFutures.get(i);
                bytesPkg[startIndex] = (byte) weatherFuture.getWeatherState().getCommand();
                startIndex += 1;
                bytesPkg[startIndex] = (byte) weatherFuture.getTemperature1();
                startIndex += 1;
                bytesPkg[startIndex] = (byte) weatherFuture.getTemperature2();
                startIndex += 1;
                // AQI is narrowed to a short before conversion, so values outside the short range
                // wrap.
                byte[] aqi = DataFormatUtils.to4Bytes((short) weatherFuture.getAqi());
                System.arraycopy(aqi, 0, bytesPkg, startIndex, aqi.length);
                startIndex += aqi.length;
            }
        } else {
            bytesPkg = new byte[1];
            bytesPkg[0] = (byte) pkgType;
        }
        return bytesPkg;
    }

    @Override
    public PacketProfile getPacketProfile() {
        // Returns null; serializeToBytes reads its command byte from PUSH_WEATHER directly
        // instead.
        return null;
    }


    @Data
    public class PedometerWeatherFuture {

        private PedometerWeatherState weatherState;

        private int temperature1;

        private int temperature2;

        private int aqi;
    }
}
