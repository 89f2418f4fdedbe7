/*
 * Sets up the Universal-Image-Loader singleton with memory and disk caching. It then loads URLs
 * into ImageViews through it. init must run before either displayImage overload can load anything,
 * because both check isInited and otherwise do nothing with the URL.
 */
package com.tordania.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载（Universal-Image-Loader）
 */
public class CommonImageLoader {

    /**
     * These options become the defaults used by the two-argument displayImage.
     */
    public static void init(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void displayImage(String url, ImageView imageView) {
        // Before init, the call is skipped silently and the view keeps its current image.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }

    /**
     * Shows the local placeholder first and replaces it with the image at url once loaded; the
     * placeholder also stands when the url fails.
     */
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        // Set directly, so the placeholder shows even when the loader was never initialised.
        imageView.setImageResource(defaultRes);
        if (ImageLoader.getInstance().isInited()) {
            // Per-call options replace the defaults entirely, so caching is turned on again here
            // along with the placeholder.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(defaultRes)
                    .showImageForEmptyUri(defaultRes)
                    .showImageOnFail(defaultRes)
                    .build();
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }
}
