/*
 * Collects the crop settings as extras on one intent with fluent calls, then starts
 * CropImageActivity for a result through the given fragment. The output goes into the destination
 * Uri, and the result intent carries only the result code.
 */
package com.calrovia.weidong.lswebview.selectorphotolibrary.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Crop request: source picture, destination file, largest size, square or not. The result comes
 * back to the fragment with request code {@link #REQUEST_CROP}.
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";
    static final String EXTRA_SQUARE = "square";

    /**
     * Every builder call adds extras to this same intent; start only sets its target class.
     */
    private final Intent cropIntent = new Intent();

    private Crop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_SOURCE, source);
        // CropImageActivity reads the destination back under this standard MediaStore key.
        cropIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destination);
    }

    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /**
     * Both values must be above 0 for CropImageActivity to scale; otherwise the size is kept.
     */
    public Crop withMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_SQUARE, true);
        return this;
    }

    public void start(Activity activity, Fragment fragment) {
        cropIntent.setClass(activity, CropImageActivity.class);
        // It is started through the fragment, so the result arrives in the fragment's
        // onActivityResult, not the activity's.
        fragment.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
