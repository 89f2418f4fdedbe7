/*
 * Holds the values from log-in in static fields for the rest of the SDK: a context, the app key
 * and secret, and the user id. init sets them, and the getters read them back. Until init is
 * called, the getters return null or 0.
 */
package com.calrovia.android.bluetooth.core.tools;

import android.content.Context;

/**
 * Holds what the SDK's log-in leaves behind: the context, the app key and secret and the user.
 */
public class LDAppHolder {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static long userId;

    private LDAppHolder() {
    }

    public static void init(Context ctx, String key, String secret, long user) {
        // The application context is kept when there is one. This way, a short-lived context such
        // as an Activity passed in is not held by the static field.
        context = ctx == null ? null : ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
        userId = user;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static long getUserId() {
        return userId;
    }
}
