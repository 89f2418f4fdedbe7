package com.calrovia.android.bluetooth.core.business.log;

import android.util.Log;

/**
 * Debug output with the caller's class as its tag; level 1 errors, 2 info, 3 detail.
 */
public class BleDebugLogger {
    private BleDebugLogger() {
    }

    public static void printMessage(Object caller, String msg, int level) {
        String tag = caller == null ? "LsBle" : caller.getClass().getSimpleName();
        if (level <= 1) {
            Log.w(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
