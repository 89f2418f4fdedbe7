/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.tordania.common.util;

import android.os.Environment;

/**
 * 外部存储
 */
public class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
