package com.calrovia.android.bluetooth.scale.enums;

/**
 * Weight units with the flag byte a scale uses for them.
 */
public enum UnitType {
    UNIT_KG((byte) 0x00), UNIT_LB((byte) 0x01), UNIT_ST((byte) 0x02), UNIT_JIN((byte) 0x03);

    private final byte command;

    UnitType(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }
}
