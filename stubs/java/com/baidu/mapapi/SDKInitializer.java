// Stand-in for the Baidu Map SDK, not served here.
package com.baidu.mapapi;

import android.content.Context;

/** Map SDK start-up: remembers the application context the map views use. */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
