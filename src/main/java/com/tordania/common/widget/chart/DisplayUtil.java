/*
 * Static helpers that convert between dp, sp and pixels and read display and theme sizes; each
 * takes a Context or Activity and keeps no state.
 */
package com.tordania.common.widget.chart;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to nearest: 9dp at density 1.5 is 13.5, which
        // becomes 14.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        // Inverse of sp2px using the font-scaled density, rounded the same way.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics; the result is in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Resolves actionBarSize from the context's theme and gives 0 when the theme does not
        // define it; recycle must come after the read.
        int height = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return height;
    }

    /** 是否有虚拟导航栏 */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Treats the absence of a hardware menu key as a sign of an on-screen navigation bar.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
