// Stand-in for the vivo push SDK, not served here.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

/**
 * Receives the push service's broadcasts (action PushClient.ACTION_RECEIVE): a new registration
 * id ("reg_id") or a tapped notification ("clicked" with "skip_content" and a "params" bundle).
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(PushClient.EXTRA_EVENT);
        if ("reg_id".equals(event)) {
            onReceiveRegId(context, intent.getStringExtra("reg_id"));
        } else if ("clicked".equals(event)) {
            UPSNotificationMessage message = new UPSNotificationMessage();
            message.setSkipContent(intent.getStringExtra("skip_content"));
            Bundle params = intent.getBundleExtra("params");
            if (params != null) {
                for (String key : params.keySet()) {
                    message.getParams().put(key, params.getString(key));
                }
            }
            onNotificationMessageClicked(context, message);
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
