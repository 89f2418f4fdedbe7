/*
 * Reads which settings an A6 device asks for and builds the phone's 16-byte answer. The is*
 * queries read the flag byte taken from the request. Each setter stores its value and also sets
 * its own bit, so the answer's flags say which fields were filled. toBytes writes every field
 * whatever the flags say, and unset fields go out as zero.
 */
package com.calrovia.android.bluetooth.core.bean;

import com.calrovia.android.bluetooth.core.protocol.ProtocolCommand;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

/**
 * The A6 init step. The device's request (data: 2 reserved bytes, then a flag byte: bit 0 MTU,
 * bit 1 UTC, bit 2 time zone, bit 3 time stamp) says what it wants; the phone's answer is
 * [0003][flags][MTU][UTC: 4][zone][year: 2][month][day][hour][minute][second].
 */
public class AuthInitForA6 {
    private static final int MTU = 1;
    private static final int UTC = 1 << 1;
    private static final int TIME_ZONE = 1 << 2;
    private static final int TIME_STAMP = 1 << 3;

    private int flags;
    private int mtu;
    private int utc;
    private int timeZone;
    private int[] timeStamp = new int[6];

    public static AuthInitForA6 initFromData(byte[] data) {
        AuthInitForA6 init = new AuthInitForA6();
        if (data != null && data.length > 2) {
            // Only the byte at index 2 is read; data of two bytes or fewer leaves the flags at 0,
            // so every is* query returns false.
            init.flags = data[2] & 0xFF;
        }
        return init;
    }

    public boolean isMtu() {
        return (flags & MTU) != 0;
    }

    public boolean isSettingUtc() {
        return (flags & UTC) != 0;
    }

    public boolean isSettingTimeZone() {
        return (flags & TIME_ZONE) != 0;
    }

    public boolean isSettingTimeStamp() {
        return (flags & TIME_STAMP) != 0;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
        flags |= MTU;
    }

    public void setUtc(int utc) {
        this.utc = utc;
        flags |= UTC;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        flags |= TIME_ZONE;
    }

    public void setTimeStamp(int year, int month, int day, int hour, int minute, int second) {
        this.timeStamp = new int[]{year, month, day, hour, minute, second};
        flags |= TIME_STAMP;
    }

    /**
     * The casts keep only the low byte of each value: an MTU of 512 goes out as 0 and 185 as 0xB9.
     */
    public byte[] toBytes() {
        byte[] head = DataFormatUtils.to4Bytes((short) ProtocolCommand.A6_INIT_RESPONSE);
        byte[] utcBytes = DataFormatUtils.to4Bytes(utc);
        // The year is narrowed to a short, and only the first two of the four returned bytes are
        // copied.
        byte[] year = DataFormatUtils.to4Bytes((short) timeStamp[0]);
        return new byte[]{head[0], head[1], (byte) flags, (byte) mtu, utcBytes[0], utcBytes[1], utcBytes[2], utcBytes[3],
                (byte) timeZone, year[0], year[1], (byte) timeStamp[1], (byte) timeStamp[2], (byte) timeStamp[3],
                (byte) timeStamp[4], (byte) timeStamp[5]};
    }
}
