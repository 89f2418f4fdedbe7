package com.calrovia.weidong.lswebview.share.utils;

import android.view.Gravity;

import com.calrovia.weidong.lswebview.R;

public class PopAnimatorUitls {

    /**
     * Bottom pop views slide up in and down out; others fade.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        if (gravity == Gravity.BOTTOM) {
            return isInAnimation ? R.anim.lsweb_slide_in_bottom : R.anim.lsweb_slide_out_bottom;
        }
        return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
    }
}
