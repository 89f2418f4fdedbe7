/*
 * Image helpers built on BitmapFactory and ExifInterface. compressBitmap decodes a file at a
 * power-of-two sample size. easyBlur blurs a bitmap by scaling it down and back up.
 * readPictureDegree turns the EXIF orientation tag into an angle. rotatingImageView decodes a file
 * through compressBitmap, rotates it, and hands the result to FileUtil.saveFile, which writes a
 * JPEG next to the source.
 */
package com.tordania.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * 图片工具：压缩、模糊、按 EXIF 旋转
 */
public class BitmapUtil {

    /**
     * Longest side allowed after sampling, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /** 按采样率读入，长边不超过 1280 */
    public static Bitmap compressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample size doubles until the long side fits. For a 4000x3000 image: 4000 is over
        // 1280, 2000 is over 1280, 1000 fits, so the sample is 4 and the result is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 缩小再放大得到的模糊图，radius 越大越模糊 */
    public static Bitmap easyBlur(Context context, Bitmap bitmap, int radius) {
        // A radius below 1 is treated as 1, which leaves the image unchanged and avoids division
        // by zero.
        int r = Math.max(1, radius);
        // Example: a 1000x800 bitmap with radius 10 shrinks to 100x80, and bilinear upscaling back
        // to 1000x800 smears each pixel into roughly a 10-pixel block.
        int w = Math.max(1, bitmap.getWidth() / r);
        int h = Math.max(1, bitmap.getHeight() / r);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** 照片 EXIF 中的旋转角度 */
    public static int readPictureDegree(String path) {
        try {
            // A photo without an orientation tag reads as normal, so it yields 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file is treated as unrotated.
            return 0;
        }
    }

    /** 把 path 的图片旋转 degree 度，存为同目录下的 newName，返回新路径 */
    public static String rotatingImageView(int degree, String path, String newName) {
        // Rotates the downsampled image, so the saved copy's long side is at most 1280.
        Bitmap bitmap = compressBitmap(path);
        if (bitmap == null) {
            // If decoding fails, the original path comes back unchanged.
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String parent = new File(path).getParent();
        // Result is whatever saveFile returns, which is an empty string when writing fails.
        return FileUtil.saveFile(parent, newName, rotated);
    }
}
