/*
 * Shows short or long toasts centred on screen; the three public methods differ only in duration,
 * and each goes through show.
 */
package com.calrovia.weidong.lswebview.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showCenterShowToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Behaves exactly like showCenterShowToast.
     */
    public static void showCustomCenterShowToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        // A null context or null text returns without showing anything.
        if (context == null || text == null) {
            return;
        }
        // The toast is built on the application context rather than the context passed in.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
