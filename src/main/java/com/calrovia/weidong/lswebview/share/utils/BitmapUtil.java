/*
 * Saves a share bitmap to a PNG file on a Bolts background thread and hands back the absolute path
 * as the task result, for platforms whose SDK takes an image path.
 */
package com.calrovia.weidong.lswebview.share.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.param.ShareError;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import bolts.Task;

public class BitmapUtil {

    /**
     * Writes the bitmap as a PNG under the app's pictures folder in the background; the task's
     * result is the file path.
     */
    public static Task<String> saveBitMap(final Bitmap bitmap) {
        return Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A null or recycled bitmap faults the task with CODE_SAVE_FAIL, which
                // SaveBitmapTask passes on unchanged.
                if (bitmap == null || bitmap.isRecycled()) {
                    throw ShareError.make(ShareError.CODE_SAVE_FAIL, "bitmap is empty");
                }
                Context context = ShareApp.getInstance().getConfig().getContext();
                File dir = new File(context.getExternalFilesDir(null), "share");
                if (!dir.exists() && !dir.mkdirs()) {
                    throw ShareError.make(ShareError.CODE_SAVE_FAIL, "can not create " + dir);
                }
                // The time in milliseconds plus the bitmap's hash keeps file names apart, for
                // example share_<millis>_<hash>.png.
                File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + bitmap.hashCode() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality value of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // The stream is closed even when compress throws, and the exception still
                    // faults the task.
                    out.close();
                }
                return file.getAbsolutePath();
            }
        });
    }
}
