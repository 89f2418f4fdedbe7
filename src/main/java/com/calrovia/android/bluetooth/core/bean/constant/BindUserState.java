/*
 * Maps user slots 0 to 8 onto constants and builds the 3-byte unbind notice: the two command
 * bytes, then the slot number.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

import com.calrovia.android.bluetooth.core.tools.DataUtils;

/**
 * The user slot on an A6 device; GUEST is written to unbind.
 */
public enum BindUserState {
    GUEST(0), USER_1(1), USER_2(2), USER_3(3), USER_4(4), USER_5(5), USER_6(6), USER_7(7), USER_8(8);

    private final int command;

    BindUserState(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public byte[] toBytes() {
        // The 16-bit command is narrowed to a short, and the first two of the returned bytes lead
        // the notice.
        byte[] head = DataUtils.to4Bytes((short) PacketProfile.DEVICE_A6_UNBIND_NOTICE.getCommndValue());
        return new byte[]{head[0], head[1], (byte) command};
    }

    /**
     * Numbers outside 0 to 8 fall back to USER_1, not GUEST; for example, 9 gives USER_1.
     */
    public static BindUserState fromNumber(int number) {
        for (BindUserState state : values()) {
            if (state.command == number) {
                return state;
            }
        }
        return USER_1;
    }
}
