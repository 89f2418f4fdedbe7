/*
 * Callback that receives a share's Result together with an Activity.
 */
package com.calrovia.weidong.lswebview.share.listener;

import android.app.Activity;

import com.calrovia.weidong.lswebview.share.param.Result;

public interface OnShareStateListener {
    void onState(Activity activity, Result result);
}
