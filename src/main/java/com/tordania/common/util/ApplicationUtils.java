package com.tordania.common.util;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application Context
 */
public class ApplicationUtils {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return context;
    }
}
