package com.calrovia.android.bluetooth.core.bean.constant;

import com.calrovia.android.bluetooth.core.tools.DataUtils;

/**
 * The bind notice written to an A6 device: command, state byte, user number.
 */
public enum PairedConfirmState {
    PAIRING_SUCCESS(1), PAIRING_FAILED(0);

    private final int value;

    PairedConfirmState(int value) {
        this.value = value;
    }

    public byte[] getBindNotice(Integer userNumber) {
        byte[] head = DataUtils.to4Bytes((short) PacketProfile.DEVICE_A6_BIND_RESULT.getCommndValue());
        return new byte[]{head[0], head[1], (byte) value, (byte) (userNumber == null ? 1 : userNumber)};
    }
}
