package com.calrovia.android.health.service.devicedetails.model;

import android.content.Context;

/**
 * Length units of the user's profile, keyed by the server's length unit code.
 */
public enum HeightUnit implements Unit {
    CM(1, "厘米"),
    INCH(2, "英寸");

    private final int netUnitType;
    private final String unitName;

    HeightUnit(int netUnitType, String unitName) {
        this.netUnitType = netUnitType;
        this.unitName = unitName;
    }

    @Override
    public String getUnitName(Context context) {
        return unitName;
    }

    /**
     * An unknown code gives CM.
     */
    public static HeightUnit getUnitByNetUnitType(int netUnitType) {
        for (HeightUnit unit : values()) {
            if (unit.netUnitType == netUnitType) {
                return unit;
            }
        }
        return CM;
    }
}
