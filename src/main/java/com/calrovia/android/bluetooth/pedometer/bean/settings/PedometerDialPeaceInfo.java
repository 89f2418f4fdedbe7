/*
 * Builds the two-byte watch-face packet and resolves a face style to its image URL.
 * serializeToBytes rejects a missing style, then writes the command and the style's code and saves
 * the settings. The nested enum maps six styles to codes 1 through 6. getImage parses the device's
 * product-properties JSON and keeps the entries whose key is 1. It returns the URL of the first
 * kept entry whose style equals the enum's code.
 */
package com.calrovia.android.bluetooth.pedometer.bean.settings;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceConfig;
import com.calrovia.android.bluetooth.core.bean.PdctProertyValue;
import com.calrovia.android.bluetooth.core.bean.ProductProperty;
import com.calrovia.android.bluetooth.core.bean.constant.ErrorCode;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.detect.DeviceSettingException;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 表盘
 */
@Data
public class PedometerDialPeaceInfo extends BaseDeviceConfig {

    /**
     * Null until it is set, and serializeToBytes refuses a null value.
     */
    private DialPeaceStyle dialPeace;

    public PedometerDialPeaceInfo() {
    }

    public PedometerDialPeaceInfo(DialPeaceStyle dialPeace) {
        this.dialPeace = dialPeace;
    }


    @Override
    public byte[] serializeToBytes(String userId, String macAddress) throws DeviceSettingException {

        // The exception is thrown before saveSettings, so a rejected call stores nothing.
        if (dialPeace == null) {

            throw new DeviceSettingException(ErrorCode.PARAMETER_ERROR_CODE.getCode(), ErrorCode.PARAMETER_ERROR_CODE.getMsg());
        }

        // Byte 1 is the style code, for example 0x03 for DialPeace3.
        byte[] data = new byte[2];
        data[0] = (byte) PacketProfile.PUSH_CLOCK_DIA_STYLE.getCommndValue();
        data[1] = (byte) dialPeace.getCommand();
        super.saveSettings(userId, macAddress);

        return data;
    }

    @Override
    public PacketProfile getPacketProfile() {
        return PacketProfile.PUSH_CLOCK_DIA_STYLE;
    }


    /**
     * The constant order carries no meaning; each face is identified only by the command value
     * stored with it.
     */
    public enum DialPeaceStyle {

        DialPeace1(0x01),
        DialPeace2(0x02),
        DialPeace3(0x03),
        DialPeace4(0x04),
        DialPeace5(0x05),
        DialPeace6(0x06);
        private int command;

        DialPeaceStyle(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }

        /**
         * For example, with a dial entry whose value parses to style 3, DialPeace3 returns that
         * entry's URL and DialPeace1 returns null. With no matching entry, or empty properties, it
         * also returns null.
         */
        public String getImage(Device device) {
            List<PdctProertyValue> pdctProertyValues = getDialProperties(device);
            // A null list means the properties string was empty. An empty list falls through the
            // loop to the same null result.
            if (pdctProertyValues == null) {
                return null;
            }
            for (PdctProertyValue pdctProertyValue : pdctProertyValues) {
                if (command == pdctProertyValue.getStyle()) {
                    return pdctProertyValue.getUrl();
                }
            }
            return null;
        }

        /**
         * 从设备里获取表盘信息
         */
        private List<PdctProertyValue> getDialProperties(Device device) {
            String properties = device.getProductProperties();
            if (TextUtils.isEmpty(properties)) {
                return null;
            }
            // Uses fastjson. Each item's value is itself a JSON string, which is parsed again
            // below.
            List<ProductProperty> properties2 = JSON.parseArray(properties, ProductProperty.class);
            List<PdctProertyValue> dials = new ArrayList<PdctProertyValue>();
            if (properties2 != null) {
                // Entries with any other key are skipped, and values that parse to null are
                // dropped.
                for (ProductProperty item : properties2) {
                    /*key 为 1 的属性是表盘*/
                    if (item.getKey() == 1) {
                        PdctProertyValue value = JSON.parseObject(item.getValue(), PdctProertyValue.class);
                        if (value != null) {
                            dials.add(value);
                        }
                    }
                }
            }
            return dials;
        }
    }

}
