// Stand-in for the Xiaomi MiPush SDK, not served here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the registration and the aliases in memory; every command's result goes to the app's
 * PushMessageReceiver through a broadcast, as the push service would.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "mipush_event";
    public static final String EXTRA_PAYLOAD = "mipush_payload";

    private static String regId;
    private static final List<String> aliases = new ArrayList<>();

    public static void registerPush(Context context, String appId, String appKey) {
        boolean valid = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        if (valid && regId == null) {
            // The registration id is a random UUID made here and held only in process memory,
            // unlike the real SDK, where the push service issues it.
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        Logger.log("registerPush appId=" + appId);
        command(context, COMMAND_REGISTER, valid ? Arrays.asList(regId) : null, valid ? 0 : 70000001);
    }

    public static void setAlias(Context context, String alias, String category) {
        if (regId != null && !aliases.contains(alias)) {
            aliases.add(alias);
        }
        command(context, COMMAND_SET_ALIAS, Arrays.asList(alias, category), regId == null ? 70000004 : 0);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        boolean had = aliases.remove(alias);
        command(context, COMMAND_UNSET_ALIAS, Arrays.asList(alias, category), had ? 0 : 70000004);
    }

    private static void command(Context context, String command, List<String> args, long code) {
        send(context, "command", new MiPushCommandMessage(command, args == null ? null : new ArrayList<>(args), code));
    }

    static void send(Context context, String event, Serializable payload) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
