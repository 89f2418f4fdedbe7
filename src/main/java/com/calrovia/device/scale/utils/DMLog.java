package com.calrovia.device.scale.utils;

import android.util.Log;

/**
 * Log of the device manager layer.
 */
public class DMLog {
    private static final String TAG = "DeviceManager";

    private DMLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
