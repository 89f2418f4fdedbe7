/*
 * Returns the app's label from the package manager as a String.
 */
package com.calrovia.utils;

import android.content.Context;

public class AppUtil {

    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
