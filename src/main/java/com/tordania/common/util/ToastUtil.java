/*
 * Shows Toasts through the application context. The shorter overloads fetch that context
 * themselves.
 */
package com.tordania.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(ApplicationUtils.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(ApplicationUtils.getApplicationContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String msg, int duration) {
        // A null context or message is ignored instead of throwing.
        if (context == null || msg == null) {
            return;
        }
        // The application context keeps the Toast from holding a reference to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
