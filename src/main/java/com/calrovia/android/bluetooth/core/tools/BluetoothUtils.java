/*
 * Reads Bluetooth LE advertising records, a chain of [length][type][payload] structures, to get
 * the device name, the service UUIDs and the manufacturer id and status byte. It also turns UUIDs
 * into short text. The private field scan finds the first structure of a type, and the name and
 * manufacturer readers all go through it. The service reader walks the chain itself because it has
 * to collect every 16-bit and 128-bit service structure, not only the first one. A structure whose
 * length is zero or runs past the end of the record ends the walk.
 */
package com.calrovia.android.bluetooth.core.tools;

import com.calrovia.android.bluetooth.core.bean.DeviceFeature;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.enums.ProtocolType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Reads advertising records (length-type-value structures) and other Bluetooth values.
 */
public class BluetoothUtils {
    private static final int AD_SHORT_NAME = 0x08;
    private static final int AD_COMPLETE_NAME = 0x09;
    private static final int AD_MANUFACTURER = 0xFF;
    /**
     * This is the tail of the Bluetooth base UUID in lower case, the same case UUID.toString()
     * uses, so the endsWith test in getSimpleUUID can match it.
     */
    private static final String BASE_UUID = "-0000-1000-8000-00805f9b34fb";

    private BluetoothUtils() {
    }

    /** The payload of the first structure of the given type, or null. */
    private static byte[] field(byte[] record, int type) {
        int index = 0;
        while (record != null && index < record.length) {
            int length = record[index] & 0xFF;
            // The length byte counts the type byte plus the payload, so the structure's last byte
            // is at index + length. If that is outside the record, or the length is 0 (padding),
            // the scan stops and returns what it has found so far.
            if (length == 0 || index + length >= record.length) {
                break;
            }
            if ((record[index + 1] & 0xFF) == type) {
                // The payload runs from after the type byte up to, but not including, index + 1 +
                // length. A structure with length 1 gives an empty array.
                return DataFormatUtils.subByte(record, index + 2, Math.min(record.length, index + 1 + length));
            }
            // Skips the length byte and the length bytes it counts.
            index += length + 1;
        }
        return null;
    }

    public static String parseCompleteLocalName(byte[] record) {
        byte[] name = field(record, AD_COMPLETE_NAME);
        return name == null ? null : new String(name, StandardCharsets.UTF_8);
    }

    /** The advertised name (complete, else shortened). */
    public static String parseBroadcastName(byte[] record, ProtocolType protocolType, String macAddress) {
        String name = parseCompleteLocalName(record);
        // The shortened name is used only when no complete name is present.
        if (name == null) {
            byte[] shortName = field(record, AD_SHORT_NAME);
            name = shortName == null ? null : new String(shortName, StandardCharsets.UTF_8);
        }
        return name;
    }

    /** Advertised services, 16-bit (types 02/03) and 128-bit (06/07). */
    public static List<UUID> parseGattServicesUUID(byte[] record) {
        List<UUID> list = new ArrayList<>();
        int index = 0;
        while (record != null && index < record.length) {
            int length = record[index] & 0xFF;
            if (length == 0 || index + length >= record.length) {
                break;
            }
            int type = record[index + 1] & 0xFF;
            int start = index + 2;
            int end = index + 1 + length;
            if (type == 0x02 || type == 0x03) {
                // Reads two bytes at a time. An odd last byte is skipped because the i + 2 <= end
                // test fails for it.
                for (int i = start; i + 1 < end + 1 && i + 2 <= end; i += 2) {
                    // The value is little-endian: the bytes 0D 18 give 0x180D, which becomes
                    // 0000180d-0000-1000-8000-00805f9b34fb.
                    int value = (record[i] & 0xFF) | ((record[i + 1] & 0xFF) << 8);
                    list.add(UUID.fromString(String.format(Locale.US, "%08x", value) + BASE_UUID));
                }
            } else if (type == 0x06 || type == 0x07) {
                for (int i = start; i + 16 <= end; i += 16) {
                    long lsb = 0;
                    long msb = 0;
                    // The 16 bytes are little-endian. Bytes i..i+7 form the low half, and byte i+7
                    // is its most significant byte. Bytes i+8..i+15 form the high half.
                    for (int b = 7; b >= 0; b--) {
                        lsb = (lsb << 8) | (record[i + b] & 0xFF);
                        msb = (msb << 8) | (record[i + 8 + b] & 0xFF);
                    }
                    list.add(new UUID(msb, lsb));
                }
            }
            index += length + 1;
        }
        return list;
    }

    /** Manufacturer id: the first two manufacturer-data bytes (little-endian), as 4 hex. */
    public static String parseManufactureId(byte[] record) {
        byte[] data = field(record, AD_MANUFACTURER);
        if (data == null || data.length < 2) {
            return null;
        }
        // The two bytes are swapped to put the id in big-endian order: manufacturer data 34 12 ...
        // gives "1234".
        return DataFormatUtils.byte2hexString(new byte[]{data[1], data[0]});
    }

    /** Register status: the manufacturer-data byte after the id (0 when absent). */
    public static int parseRegisterStatus(byte[] record) {
        byte[] data = field(record, AD_MANUFACTURER);
        // Returns the third manufacturer byte as 0..255. It returns 0 when there is no
        // manufacturer structure or it has fewer than three bytes.
        return data == null || data.length < 3 ? 0 : data[2] & 0xFF;
    }

    public static String getDeviceServices(List<UUID> services) {
        StringBuilder sb = new StringBuilder();
        if (services != null) {
            for (UUID uuid : services) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Joins the short forms with commas, for example "180D,A600". A null or empty list
                // gives "".
                sb.append(getSimpleUUID(uuid));
            }
        }
        return sb.toString();
    }

    /** "A600" for 0000a600-0000-1000-8000-00805f9b34fb; the full form for others. */
    public static String getSimpleUUID(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        String text = uuid.toString();
        // Only a UUID in the base range whose first four hex digits are 0000 is shortened.
        // Characters 4 to 8 of the text are the 16-bit part.
        return text.endsWith(BASE_UUID) && text.startsWith("0000") ? text.substring(4, 8).toUpperCase() : text;
    }

    public static PacketProfile getCommandCode(int command) {
        return PacketProfile.fromValue(command);
    }

    public static DeviceFeature getDeviceFeature(byte[] value) {
        return DeviceFeature.fromBytes(value);
    }
}
