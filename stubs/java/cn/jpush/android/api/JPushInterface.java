// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Keeps the registration and the alias in memory and hands each result to the app's
 * JPushMessageReceiver through a broadcast, as the push service would.
 */
public class JPushInterface {
    public static final String ACTION_RECEIVE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_DATA = "cn.jpush.android.DATA";

    private static boolean debugMode;
    private static String registrationId;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        boolean first = registrationId == null;
        if (first) {
            // The registration ID is made here from a random UUID cut to 18 characters, unlike the
            // JPush SDK, whose ID comes from its server.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
        send(context, "connected", Boolean.TRUE);
        if (first) {
            send(context, "register", registrationId);
        }
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        send(context, "alias", new JPushMessage(newAlias, sequence, registrationId == null ? 6022 : 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        send(context, "alias", new JPushMessage(null, sequence, 0));
    }

    static void send(Context context, String event, java.io.Serializable data) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        intent.putExtra(EXTRA_DATA, data);
        context.sendBroadcast(intent);
    }
}
