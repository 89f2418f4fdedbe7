package com.calrovia.weidong.lzsimplenetlibs.common;

import android.content.Context;

/**
 * Holds the application context for the net library and its users.
 */
public class ApplicationHolder {

    private static Context mApplication;

    public static Context getmApplication() {
        return mApplication;
    }

    public static void setmApplication(Context context) {
        mApplication = context == null ? null : context.getApplicationContext();
    }
}
