/*
 * Tells which of the apps sharing this code is running. It does this by matching the running
 * package name against each SystemType. The app-specific answers are read from the matched type:
 * name resource, icon, systype header value and the per-app boolean checks. Also holds small
 * display helpers for alpha, dp conversion and opening notification settings.
 */
package com.tordania.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tordania.common.SystemType;

/**
 * 多应用共用代码：按运行包名区分当前是哪个应用（SystemType）
 */
public class CommonUtils {

    /** 当前运行的应用 */
    public static final SystemType SYSTEM_TYPE = getSystemType(ApplicationUtils.getApplicationContext());

    /**
     * Scans every SystemType for an equal package name. A null context or an unmatched package
     * falls back to TINTIN_HEALTH.
     */
    public static SystemType getSystemType(Context context) {
        if (context != null) {
            String packageName = context.getPackageName();
            for (SystemType type : SystemType.values()) {
                if (type.getPackageName().equals(packageName)) {
                    return type;
                }
            }
        }
        return SystemType.TINTIN_HEALTH;
    }

    /**
     * Also true for an unknown package, because of the fallback in getSystemType.
     */
    public static boolean isTinTinProject(Context context) {
        return getSystemType(context) == SystemType.TINTIN_HEALTH;
    }

    public static boolean isFzHospitalProject(Context context) {
        return getSystemType(context) == SystemType.FZ_TCM_HOSPITAL;
    }

    public static boolean isYueXiProject(Context context) {
        return getSystemType(context) == SystemType.HEALTH_E_ZHAN;
    }

    /** 请求头 systype 的值 */
    public static String getSysType(Context context) {
        return getSystemType(context).getType();
    }

    /**
     * Resolves the matched type's string resource through the context, so the context must not be
     * null here.
     */
    public static String getAppName(Context context) {
        return context.getString(getSystemType(context).getAppNameRes());
    }

    public static int getAppIcon(Context context) {
        return getSystemType(context).getIconRes();
    }

    public static int adjustAlpha(int color, float factor) {
        // Only alpha is scaled, and it is rounded: alpha 255 with factor 0.5 gives round(127.5) =
        // 128.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 打开本应用的通知设置页 */
    public static void goToNoticeSetting(Context context) {
        Intent intent = new Intent();
        // From Android O onward, the app's own notification settings page exists. Older versions
        // get the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed when context is not an Activity, since starting an activity from another context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
