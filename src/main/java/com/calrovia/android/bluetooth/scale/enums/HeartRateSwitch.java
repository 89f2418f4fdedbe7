/*
 * Maps the heart-rate on and off states to codes 1 and 2 and turns a received code back into a
 * state. A state is sent as the switch packet-type bytes followed by its code.
 */
package com.calrovia.android.bluetooth.scale.enums;

import com.calrovia.android.bluetooth.core.bean.Bytable;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

public enum HeartRateSwitch implements Bytable {

    /***
     * 01 开启
     */
    OPEN(1),

    /***
     * 02 关闭
     */
    CLOSE(2);

    private int command;

    private HeartRateSwitch(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    /**
     * Any code other than 1 or 2 falls back to CLOSE rather than null, so a code of 0 reads as
     * off.
     */
    public static HeartRateSwitch getHeartRateSwitchByCommand(int command) {
        for (HeartRateSwitch switchState : HeartRateSwitch.values()) {
            if (switchState.command == command) {
                return switchState;
            }
        }
        return CLOSE;
    }

    @Override
    public byte[] toBytes() {
        // Builds the result as hex text: the packet-type bytes, then the code formatted to two
        // digits. OPEN appends "01" before the text is decoded back to bytes.
        String temp = DataUtils.byte2hexString(
                DataUtils.to4Bytes((short) PacketProfile.PUSH_HEART_RATE_SWITCH_FOR_A6.getCommndValue()));
        return DataUtils.decodeHex(
                new StringBuffer().append(temp).append(DataUtils.formatWithZero(getCommand() + "", 2)).toString()
                        .toCharArray());
    }
}
