/*
 * Picks how dark status bar text can be set on this device and returns one of four int codes. The
 * order of checks matters: the MIUI check counts only below API 23, Flyme wins over the API check,
 * and any other device from API 23 up counts as native; everything else is NA.
 */
package com.tordania.common.widget.statusbar;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 判断系统ROM，决定状态栏深色文字的设置方式
 */
public class RomUtils {

    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_NATIVE = 3;
    public static final int NA = 4;

    public static int getLightStatusBarAvailableRomType() {
        if (isMiUIV7OrAbove() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return MIUI;
        }
        if (isFlymeV4OrAbove()) {
            return FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ANDROID_NATIVE;
        }
        return NA;
    }

    public static boolean isMiUIV7OrAbove() {
        String version = getSystemProperty("ro.miui.ui.version.code");
        try {
            // A missing or non-numeric property yields false instead of throwing.
            return version != null && Integer.parseInt(version) >= 5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isFlymeV4OrAbove() {
        String display = Build.DISPLAY;
        if (display != null && display.contains("Flyme")) {
            for (String part : display.split(" ")) {
                if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure, and an empty value, yields null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
