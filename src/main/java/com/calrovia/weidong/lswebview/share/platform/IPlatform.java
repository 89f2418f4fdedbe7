/*
 * Contract that LSShareManager drives for each share channel: check the app, choose where the
 * share runs, share, then recycle.
 */
package com.calrovia.weidong.lswebview.share.platform;

import android.app.Activity;
import android.content.Context;

import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.param.ShareParam;

/**
 * One share channel made by a {@link PlatformFactory}.
 */
public interface IPlatform {

    void share(Activity activity, int shareTarget, ShareParam param, OnShareStateListener listener);

    boolean isInstall(Context context);

    /**
     * Null means the share runs on the caller's activity; otherwise this is the activity class
     * that LSShareManager starts.
     */
    Class getUIKitClazz();

    void recycle();
}
