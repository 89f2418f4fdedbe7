// Stand-in for the vivo push SDK, not served here.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Keeps the push switch, the registration id and the alias in memory; the new registration id
 * also goes to the app's OpenClientPushMessageReceiver through a broadcast.
 */
public class PushClient {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_EVENT = "vivo_event";
    /** State a call answers with before initialize(). */
    private static final int STATE_NOT_INITIALIZED = 101;

    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;
    private String alias;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(STATE_NOT_INITIALIZED);
            return;
        }
        if (regId == null) {
            // The id is a random UUID made on the device, not one issued by the vivo push server
            // as in the real client.
            regId = UUID.randomUUID().toString().replace("-", "");
            Intent intent = new Intent(ACTION_RECEIVE);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_EVENT, "reg_id");
            intent.putExtra("reg_id", regId);
            context.sendBroadcast(intent);
        }
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return regId;
    }

    public void bindAlias(String newAlias, IPushActionListener listener) {
        if (regId == null) {
            listener.onStateChanged(STATE_NOT_INITIALIZED);
            return;
        }
        alias = newAlias;
        listener.onStateChanged(0);
    }

    public void unBindAlias(String oldAlias, IPushActionListener listener) {
        if (alias == null || !alias.equals(oldAlias)) {
            listener.onStateChanged(STATE_NOT_INITIALIZED);
            return;
        }
        alias = null;
        listener.onStateChanged(0);
    }
}
