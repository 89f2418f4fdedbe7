/*
 * Converts between byte arrays, hex text and numbers for the device protocols. It also zero-pads,
 * rounds and cuts text to a UTF-8 byte budget. All hex output uses the shared HEX table, so it is
 * upper case, and the number helpers write and read the most significant byte first. DataUtils and
 * BluetoothUtils build on these helpers.
 */
package com.calrovia.android.bluetooth.core.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * Byte and hex helpers of the device protocols. Multi-byte numbers are big-endian.
 */
public class DataFormatUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * The constructor is protected rather than private so that DataUtils can extend this class.
     */
    protected DataFormatUtils() {
    }

    /** Hex with a space between bytes, for logs. */
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // A byte is signed, so b >> 4 copies the sign bit in. The & 0x0F keeps only the high
            // nibble: (byte) 0xA5 >> 4 is -6, and -6 & 0x0F is 10, giving 'A'.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]).append(' ');
        }
        return sb.toString().trim();
    }

    /** Upper-case hex, two characters a byte. */
    public static String byte2hexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static byte[] decodeHex(char[] data) {
        // Each byte takes two hex digits, so an odd count cannot be decoded.
        if ((data.length & 1) != 0) {
            throw new IllegalArgumentException("odd number of hex characters");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // The first character of each pair is the high nibble: "A5" gives 0xA5.
            out[i] = (byte) ((Character.digit(data[i * 2], 16) << 4) | Character.digit(data[i * 2 + 1], 16));
        }
        return out;
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        // Null or empty input gives null. Otherwise, spaces at either end are trimmed before
        // decoding.
        return decodeHex(hex.trim().toUpperCase().toCharArray());
    }

    /** Left-pads with '0' to the given length. */
    public static String formatWithZero(String value, int length) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < length) {
            // A value already at or over the length is returned unchanged, not cut. A null value
            // gives a string of zeros only.
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    public static String roundFormat(float value, int digits) {
        // Float.toString gives the shortest decimal for the float, so 2.675f is read as 2.675 and
        // rounds to "2.68". Building the BigDecimal from the binary value would not give this.
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /** Bytes [begin, end). */
    public static byte[] subByte(byte[] src, int begin, int end) {
        // The end index is exclusive. When end < begin, or the range lies outside src, the call
        // throws.
        byte[] out = new byte[end - begin];
        System.arraycopy(src, begin, out, 0, out.length);
        return out;
    }

    /** Cuts a text so its UTF-8 form is at most maxBytes long, without splitting a character. */
    public static String subString(String text, int maxBytes) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = 0;
        for (int i = 0; i < text.length(); ) {
            // The text is walked by code point, so a surrogate pair is measured and kept as one
            // character.
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int len = ch.getBytes(StandardCharsets.UTF_8).length;
            // Stops at the first character that would go over the budget. For "aé" with maxBytes
            // 2, 'a' uses 1 byte and 'é' would bring the total to 3, so the result is "a".
            if (size + len > maxBytes) {
                break;
            }
            sb.append(ch);
            size += len;
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static byte[] to4Bytes(short value) {
        // Gives two bytes, high byte first: 6000 gives 17 70.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] to4Bytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] to4Bytes(long value) {
        // Only the low 32 bits are kept.
        return to4Bytes((int) value);
    }

    /** Big-endian value of up to four bytes. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each byte shifts the earlier ones up 8 bits. With more than four bytes, the first
            // ones are shifted out. An empty array gives 0.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    public static short toShort(byte[] bytes) {
        // Keeps the low 16 bits of the big-endian value.
        return (short) toInt(bytes);
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }
}
