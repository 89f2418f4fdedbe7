package com.calrovia.android.bluetooth.core.protocol;

import com.calrovia.android.bluetooth.core.bean.constant.BindUserState;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

/**
 * The commands the phone writes that are not settings beans.
 * A6: [command: 2 bytes][fields]; A5: [command: 1 byte][fields].
 */
public class ProtocolCommand {
    /** A6 commands of the log-in handshake. */
    public static final int A6_AUTH_RESPONSE = 0x0002;
    public static final int A6_INIT_RESPONSE = 0x0003;
    public static final int A6_UTC = 0x0004;
    /** A5 answer to the band's log-in request. */
    public static final int A5_AUTH_RESPONSE = 0x22;

    private ProtocolCommand() {
    }

    /** A5: [22][status] where status "01" accepts and "00" refuses. */
    public static byte[] getAuthResponseCommand(String status, String cmdVersion) {
        return new byte[]{(byte) A5_AUTH_RESPONSE, (byte) Integer.parseInt(status, 16)};
    }

    /** A5: [01][answered command][status]. */
    public static byte[] getNormalResponsePackage(String status, String command) {
        return new byte[]{(byte) PacketProfile.PACKET_RESPONSE_COMMAND.getCommndValue(), (byte) Integer.parseInt(command, 16),
                (byte) Integer.parseInt(status, 16)};
    }

    /** A6: [0002][accepted][purpose: 0 sync, 1 bind, 2 unbind]. */
    public static byte[] getAuthResponseForA6Command(boolean accepted, String verificationCode, int purpose) {
        byte[] head = DataFormatUtils.to4Bytes((short) A6_AUTH_RESPONSE);
        return new byte[]{head[0], head[1], (byte) (accepted ? 1 : 0), (byte) purpose};
    }

    /** A6: [2005][user number][start]. */
    public static byte[] getStartMeasureForA6Command(int userNumber, boolean start, PacketProfile profile) {
        byte[] head = DataFormatUtils.to4Bytes((short) profile.getCommndValue());
        return new byte[]{head[0], head[1], (byte) userNumber, (byte) (start ? 1 : 0)};
    }

    /** A6: [0004][UTC seconds: 4 bytes]. */
    public static byte[] getUtcCommand() {
        byte[] head = DataFormatUtils.to4Bytes((short) A6_UTC);
        byte[] utc = DataFormatUtils.to4Bytes((int) (System.currentTimeMillis() / 1000));
        return new byte[]{head[0], head[1], utc[0], utc[1], utc[2], utc[3]};
    }

    public static BindUserState getUserNumberByUserNo(int userNo) {
        return BindUserState.fromNumber(userNo);
    }

    /** "HH:mm" → hour; 0 when unreadable. */
    public static int getTimeHourValue(String time) {
        return timePart(time, 0);
    }

    public static int getTimeMinuteValue(String time) {
        return timePart(time, 1);
    }

    private static int timePart(String time, int index) {
        try {
            return Integer.parseInt(time.split(":")[index].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Minutes from start to end, across midnight when end comes first. */
    public static int getMaxTimeValue(String start, String end) {
        int from = getTimeHourValue(start) * 60 + getTimeMinuteValue(start);
        int to = getTimeHourValue(end) * 60 + getTimeMinuteValue(end);
        return to >= from ? to - from : to + 24 * 60 - from;
    }
}
