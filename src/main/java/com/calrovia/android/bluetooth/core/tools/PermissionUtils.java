/*
 * Provides the Android checks the notification pushes rely on: whether a permission is granted,
 * the contact name for a phone number, and whether the app's process is in the foreground. Each
 * check falls back to a neutral answer instead of throwing: false, the number itself, or UNKOWN /
 * BACKGROUND.
 */
package com.calrovia.android.bluetooth.core.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calrovia.android.bluetooth.core.bean.constant.ApplicationStatus;

import java.util.List;

/**
 * Permission, contact and foreground checks the notification pushes need.
 */
public class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        // A null context counts as no permission.
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The contact's name for a number; the number itself when unknown or not readable. */
    public static String getContactNameByNumber(Context context, String number) {
        if (context == null || number == null || !checkPermission(context, android.Manifest.permission.READ_CONTACTS)) {
            return number;
        }
        // The number is URI-encoded and appended to the PhoneLookup filter URI, which looks the
        // number up in the contacts.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            // When several contacts match, only the name in the first row is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return number;
        } finally {
            // The cursor is closed on every path, including the early return inside the try block.
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    public static ApplicationStatus isAppOnForeground(Context context) {
        if (context == null) {
            return ApplicationStatus.UNKOWN;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If there is no ActivityManager or no process list, the state is UNKOWN.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return ApplicationStatus.UNKOWN;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name is checked, which is the app's
            // main process.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        ? ApplicationStatus.FOREGROUND : ApplicationStatus.BACKGROUND;
            }
        }
        // The app's process is not in the list.
        return ApplicationStatus.BACKGROUND;
    }
}
