package com.calrovia.android.bluetooth.core.tools;

import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;

/**
 * Small decoders of device answers.
 */
public class DataParseUtils {
    private DataParseUtils() {
    }

    /** A message-reminder answer (hex): the byte after command and type is the switch. */
    public static boolean isMessageEnable(String data) {
        String text = data != null && data.startsWith(DeviceDataPackage.A5_VERSION) ? data.substring(4) : data;
        return text != null && text.length() >= 6 && Integer.parseInt(text.substring(4, 6), 16) != 0;
    }

    /** A device in upgrade mode advertises a name starting with "OTA". */
    public static boolean isUpgradeModelDevice(String broadcastName) {
        return broadcastName != null && broadcastName.toUpperCase().startsWith("OTA");
    }

    /** A scale's voltage characteristic: millivolts in the first two bytes. */
    public static int parseWeightScaleVoltage(byte[] value) {
        return value == null || value.length < 2 ? 0 : DataFormatUtils.toInt(DataFormatUtils.subByte(value, 0, 2));
    }
}
