package com.calrovia.utils;

import android.content.Context;

import java.io.File;

public class FileUtilCommon {

    /**
     * The app's own folder on external storage (internal files when there is none), ending in "/".
     */
    public static String getAppFolderPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
