/*
 * Small file helpers for existence checks, deletion and media scan notices, each returning quietly
 * on a null or empty path.
 */
package com.calrovia.weidong.lswebview.share.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean delete(String path) {
        // False when the path is empty, the file is absent or the delete fails.
        return isExist(path) && new File(path).delete();
    }

    /**
     * Tells the media scanner about a new picture so the gallery shows it.
     */
    public static void notifyPicUpdate(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Broadcasts a scan request for the file URI; a missing context or path sends nothing.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
