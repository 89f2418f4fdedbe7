/*
 * Converts dp to pixels using the screen density, and reads the status bar height.
 */
package com.calrovia.utils;

import android.content.Context;

public class UIUtil {

    public static int dipToPx(Context context, int dip) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, and then 24 dp is used
        // instead.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dipToPx(context, 24);
    }
}
