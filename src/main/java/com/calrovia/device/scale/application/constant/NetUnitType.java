package com.calrovia.device.scale.application.constant;

/**
 * Weight units as the server stores them. The command is the value kept in DeviceUnitCfg and sent
 * back by the unit setting screen.
 */
public enum NetUnitType {
    KG(1),
    LB(2),
    ST(3),
    JIN(4);

    private final int netUnitTypeCommand;

    NetUnitType(int command) {
        this.netUnitTypeCommand = command;
    }

    public int getNetUnitTypeCommand() {
        return netUnitTypeCommand;
    }

    /**
     * An unknown command falls back to KG.
     */
    public static NetUnitType fromCommand(int command) {
        for (NetUnitType type : values()) {
            if (type.netUnitTypeCommand == command) {
                return type;
            }
        }
        return KG;
    }
}
