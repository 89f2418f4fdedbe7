/*
 * Builds an IPlatform for an integer target type and reports whether that type supports sharing or
 * login.
 */
package com.calrovia.weidong.lswebview.share.platform;

import android.content.Context;

public interface PlatformFactory {

    boolean checkShareTarget(int type);

    boolean checkLoginTarget(int type);

    int getPlatformTarget();

    IPlatform create(Context context, int type);

}
