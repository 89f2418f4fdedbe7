/*
 * Decodes one scale weighing record from its bytes into a bean. formBytes builds a new bean and
 * attaches the device's identity. decodeFromData parses hex text through formBytes and copies the
 * measurement into this instance. Each two-byte field is read by unsigned and scaled to its unit.
 */
package com.calrovia.android.bluetooth.scale.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.util.Collections;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A weighing with body composition. Data after the 2 reserved bytes: [user][UTC: 4]
 * [weight: 0.01 kg, 2][impedance: ohm, 2][body fat, water, muscle, bone, visceral fat: 0.1, 2 each]
 * [basal metabolism: kcal, 2].
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightData_A3 extends BaseDeviceData {
    private int userNo;
    private double weight;
    private int impedance;
    private double bodyFatRatio;
    private double bodyWaterRatio;
    private double muscleMass;
    private double boneDensity;
    private double visceralFatLevel;
    private int basalMetabolism;
    private String macAddress;

    public static WeightData_A3 formBytes(byte[] data, LsDeviceInfo deviceInfo) {
        // 23 bytes are needed to hold the last field, basal metabolism at offsets 21 and 22;
        // anything shorter gives null.
        if (data == null || data.length < 23) {
            return null;
        }
        WeightData_A3 bean = new WeightData_A3();
        bean.userNo = data[2] & 0xFF;
        // Bytes 3 to 6 as an int, widened with the mask so a time beyond the int range stays
        // positive instead of turning negative.
        bean.measurementTime = DataFormatUtils.toInt(DataFormatUtils.subByte(data, 3, 7)) & 0xFFFFFFFFL;
        // A raw 6543 becomes 65.43 kg; the 0.1-step fields divide by 10, so a raw 215 becomes
        // 21.5.
        bean.weight = unsigned(data, 7) / 100.0;
        bean.impedance = unsigned(data, 9);
        bean.bodyFatRatio = unsigned(data, 11) / 10.0;
        bean.bodyWaterRatio = unsigned(data, 13) / 10.0;
        bean.muscleMass = unsigned(data, 15) / 10.0;
        bean.boneDensity = unsigned(data, 17) / 10.0;
        bean.visceralFatLevel = unsigned(data, 19) / 10.0;
        bean.basalMetabolism = unsigned(data, 21);
        // Without device info the identity fields stay unset, which is the case when called from
        // decodeFromData.
        if (deviceInfo != null) {
            bean.deviceId = deviceInfo.getDeviceId();
            bean.broadcastId = deviceInfo.getBroadcastID();
            bean.macAddress = deviceInfo.getMacAddress();
            bean.model = deviceInfo.getModelNumber();
        }
        return bean;
    }

    private static int unsigned(byte[] data, int offset) {
        // The two bytes at offset and offset + 1 read as one int by DataFormatUtils.toInt.
        return DataFormatUtils.toInt(DataFormatUtils.subByte(data, offset, offset + 2));
    }

    @Override
    public void decodeFromData(String data) {
        WeightData_A3 decoded = formBytes(DataFormatUtils.hexStringToBytes(data), null);
        // Hex that does not decode, or is too short, leaves this instance unchanged; only
        // measurement fields are copied, not identity.
        if (decoded != null) {
            userNo = decoded.userNo;
            measurementTime = decoded.measurementTime;
            weight = decoded.weight;
            impedance = decoded.impedance;
            bodyFatRatio = decoded.bodyFatRatio;
            bodyWaterRatio = decoded.bodyWaterRatio;
            muscleMass = decoded.muscleMass;
            boneDensity = decoded.boneDensity;
            visceralFatLevel = decoded.visceralFatLevel;
            basalMetabolism = decoded.basalMetabolism;
        }
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        decodeFromData(data);
        // Returns a one-element list holding this instance, whether or not decoding changed it.
        return Collections.<BaseDeviceData>singletonList(this);
    }
}
