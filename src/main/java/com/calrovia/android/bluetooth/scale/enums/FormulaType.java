/*
 * Gives each formula choice a one-byte code and turns it into a command for the scale: the
 * packet-type value from PacketProfile, followed by that code.
 */
package com.calrovia.android.bluetooth.scale.enums;

import com.calrovia.android.bluetooth.core.bean.Bytable;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

public enum FormulaType implements Bytable {

    /***
     * code=0x0000
     */
    CHINA(0),

    /***
     * code=0x0001
     */
    EXTERNAL(1);

    private int command;

    private FormulaType(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    @Override
    public byte[] toBytes() {
        // The buffer is fixed at three bytes, so the packet-type bytes from to4Bytes must fit in
        // two. The code byte goes right after them; EXTERNAL puts 0x01 there.
        byte[] code = new byte[3];
        byte[] cby = DataUtils.to4Bytes((short) PacketProfile.PUSH_FORMULA_TO_WEIGHT_FOR_A6.getCommndValue());
        byte cmdby = (byte) getCommand();
        System.arraycopy(cby, 0, code, 0, cby.length);
        code[0 + cby.length] = cmdby;
        return code;
    }

}
