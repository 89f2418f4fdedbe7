package com.calrovia.weidong.lswebview.selectorphotolibrary.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * A new empty-named jpg file in the app's cache folder for a photo to be written to.
     */
    public static File createTmpFile(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
