package com.calrovia.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading of the SDK screens through Universal Image Loader, set up on first use.
 */
public class ImageUtil {

    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static void displayImage(String url, ImageView imageView) {
        init(imageView.getContext());
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void load(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /**
     * Shows the placeholder while loading, and keeps it for an empty or failing URL.
     */
    public static void disableImage(String url, ImageView imageView, int placeholderRes) {
        init(imageView.getContext());
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Loads the picture without a view; the listener gets the bitmap.
     */
    public static void displayImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }
}
