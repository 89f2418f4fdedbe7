package com.calrovia.weidong.lswebview.share.imgLoader;

import android.widget.ImageView;

/**
 * The app's image loader, used by the share UI for remote pictures.
 */
public interface LoadImgInterface {
    void loadImage(ImageView imageView, String imgUrl);
}
