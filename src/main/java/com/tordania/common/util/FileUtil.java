/*
 * File helpers: recursively empties a directory, and writes a Bitmap to disk as a JPEG. The write
 * creates parent directories as needed and returns the absolute path, or an empty string on
 * failure.
 */
package com.tordania.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /** 删除目录下所有文件（保留目录本身） */
    public static void deleteAllFile(String dir) {
        File file = new File(dir);
        File[] files = file.listFiles();
        // A missing path or a non-directory gives null here and is a no-op.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Recursing first empties a subdirectory, because File.delete only removes empty
                // directories.
                deleteAllFile(f.getAbsolutePath());
            }
            // The delete result is not checked, so a file that can't be removed is left silently.
            f.delete();
        }
    }

    public static String saveFile(String dir, String name, Bitmap bitmap) {
        // Joins dir and name into one path and delegates.
        return saveFile(new File(dir, name).getAbsolutePath(), bitmap);
    }

    /** 以 JPEG 写入 path，返回路径；失败返回空串 */
    public static String saveFile(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 100 whatever extension the name has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("saveFile: " + e.getMessage());
            return "";
        }
    }
}
