/*
 * Turns a battery flag into a label; any flag other than 0, 1 or 2 gives unknown(n), so 5 gives
 * unknown(5).
 */
package com.calrovia.android.bluetooth.core.bean;

/**
 * Names of a battery flag.
 */
public class VoltageState {
    private VoltageState() {
    }

    public static String toString(int flag) {
        switch (flag) {
            case 0:
                return "normal";
            case 1:
                return "low";
            case 2:
                return "charging";
            default:
                return "unknown(" + flag + ")";
        }
    }
}
