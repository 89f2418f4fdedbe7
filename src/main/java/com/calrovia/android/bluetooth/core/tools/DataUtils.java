package com.calrovia.android.bluetooth.core.tools;

import java.util.List;
import java.util.zip.CRC32;

/**
 * The A6 side's byte helpers: those of DataFormatUtils plus the CRC of a frame body.
 */
public class DataUtils extends DataFormatUtils {

    /** CRC32 of the bytes a hex text stands for, as 8 upper-case hex characters. */
    public static String get_crc32_string(String hex) {
        CRC32 crc = new CRC32();
        byte[] bytes = hexStringToBytes(hex);
        if (bytes != null) {
            crc.update(bytes);
        }
        return formatWithZero(Long.toHexString(crc.getValue()).toUpperCase(), 8);
    }

    /** Each value as one hex byte, joined. */
    public static String integerList2hexString(List<Integer> values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Integer value : values) {
                sb.append(formatWithZero(Integer.toHexString(value == null ? 0 : value & 0xFF), 2));
            }
        }
        return sb.toString().toUpperCase();
    }
}
