/*
 * Maps the server's integer unit commands to the four weight units the app shows, each with a
 * fixed display name; any unmatched command resolves to KG.
 */
package com.calrovia.android.health.service.devicedetails.model;

import android.content.Context;

import com.calrovia.device.scale.application.constant.NetUnitType;

/**
 * Weight units the scale shows, keyed by the server's unit command (NetUnitType).
 */
public enum WeightUnit implements Unit {
    KG(NetUnitType.KG, "公斤"),
    LB(NetUnitType.LB, "磅"),
    ST(NetUnitType.ST, "英石"),
    JIN(NetUnitType.JIN, "斤");

    private final NetUnitType netUnitType;
    private final String unitName;

    WeightUnit(NetUnitType netUnitType, String unitName) {
        this.netUnitType = netUnitType;
        this.unitName = unitName;
    }

    public NetUnitType getNetUnitType() {
        return netUnitType;
    }

    @Override
    public String getUnitName(Context context) {
        return unitName;
    }

    /**
     * An unknown command gives KG.
     */
    public static WeightUnit getUnitByNetUnitType(int command) {
        // Two steps, each with a KG fallback: the int becomes a NetUnitType, then the WeightUnit
        // holding that type is found; e.g. 3 gives ST, and 9 gives KG.
        NetUnitType type = NetUnitType.fromCommand(command);
        for (WeightUnit unit : values()) {
            if (unit.netUnitType == type) {
                return unit;
            }
        }
        return KG;
    }
}
