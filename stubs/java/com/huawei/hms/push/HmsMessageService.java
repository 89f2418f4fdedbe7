// Stand-in for the Huawei HMS Core push SDK, not served here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service started with action "com.huawei.push.action.MESSAGING_EVENT"; the "event"
 * extra names the callback ("new_token", "message", "sent", "send_error", "deleted",
 * "token_error") that gets the start intent's data.
 */
public class HmsMessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra("event");
        if (event != null) {
            switch (event) {
                case "new_token":
                    onNewToken(intent.getStringExtra("token"));
                    break;
                case "message":
                    onMessageReceived(new RemoteMessage(intent.getStringExtra("message_id"), intent.getStringExtra("data")));
                    break;
                case "sent":
                    onMessageSent(intent.getStringExtra("message_id"));
                    break;
                case "send_error":
                    onSendError(intent.getStringExtra("message_id"), new Exception(intent.getStringExtra("error")));
                    break;
                case "deleted":
                    onDeletedMessages();
                    break;
                case "token_error":
                    onTokenError(new Exception(intent.getStringExtra("error")));
                    break;
                default:
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onDeletedMessages() {
    }
}
