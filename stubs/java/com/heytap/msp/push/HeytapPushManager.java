// Stand-in for the HeyTap (OPPO) push SDK, not served here.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/** Keeps the registration in memory and answers through the callback the app registers. */
public class HeytapPushManager {
    /** Code the service answers with when the app key or secret is missing. */
    private static final int CODE_BAD_PARAMS = -2;

    private static Context context;
    private static String registerId;
    private static ICallBackResultService callback;
    private static boolean notificationPermissionRequested;

    public static void init(Context appContext, boolean debug) {
        context = appContext.getApplicationContext();
    }

    /** The service is present once init has run. */
    public static boolean isSupportPush() {
        return context != null;
    }

    public static void register(Context appContext, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            service.onRegister(CODE_BAD_PARAMS, null);
            return;
        }
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        service.onRegister(0, registerId);
    }

    public static void requestNotificationPermission() {
        notificationPermissionRequested = true;
        if (callback != null) {
            callback.onGetNotificationStatus(0, 0);
        }
    }
}
