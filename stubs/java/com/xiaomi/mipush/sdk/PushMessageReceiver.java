// Stand-in for the Xiaomi MiPush SDK, not served here.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's broadcasts (action MiPushClient.ACTION_RECEIVE) and hands each
 * event to the matching callback; a register result goes to onReceiveRegisterResult as well as
 * onCommandResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(MiPushClient.EXTRA_EVENT);
        Object payload = intent.getSerializableExtra(MiPushClient.EXTRA_PAYLOAD);
        if ("command".equals(event)) {
            MiPushCommandMessage message = (MiPushCommandMessage) payload;
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        } else if ("pass_through".equals(event)) {
            onReceivePassThroughMessage(context, (MiPushMessage) payload);
        } else if ("arrived".equals(event)) {
            onNotificationMessageArrived(context, (MiPushMessage) payload);
        } else if ("clicked".equals(event)) {
            onNotificationMessageClicked(context, (MiPushMessage) payload);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
