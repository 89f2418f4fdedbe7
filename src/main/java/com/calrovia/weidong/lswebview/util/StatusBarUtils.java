/*
 * Switches an activity's status-bar icons between dark and light, and hands the transparent-bar
 * setup to QMUIStatusBarHelper.
 */
package com.calrovia.weidong.lswebview.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * Dark status-bar icons (for a light header) or light ones.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is ORed in or masked out, so other bits already set, such
        // as the fullscreen-layout ones from translucent, are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setViewTranslucentStatus(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }
}
