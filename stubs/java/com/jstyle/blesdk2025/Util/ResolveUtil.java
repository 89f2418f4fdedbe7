// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.Util;

/** Byte helpers of the band protocol. */
public class ResolveUtil {

    /** A time field (hour, minute ...) goes on the wire as BCD: 23 becomes 0x23. */
    public static byte getTimeValue(int value) {
        return (byte) (((value / 10) << 4) | (value % 10));
    }

    /** The unsigned byte shifted to its place in a little-endian number: place 1 is the high byte of two. */
    public static int getValue(byte b, int place) {
        return (b & 0xff) << (8 * place);
    }
}
