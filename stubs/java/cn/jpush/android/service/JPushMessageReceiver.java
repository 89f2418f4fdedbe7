// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives the push service's broadcasts (action JPushInterface.ACTION_RECEIVE) and hands each
 * event to the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        Serializable data = intent.getSerializableExtra(JPushInterface.EXTRA_DATA);
        if (event == null) {
            return;
        }
        switch (event) {
            case "connected":
                onConnected(context, Boolean.TRUE.equals(data));
                break;
            case "register":
                onRegister(context, (String) data);
                break;
            case "alias":
                onAliasOperatorResult(context, (JPushMessage) data);
                break;
            case "command":
                onCommandResult(context, (CmdMessage) data);
                break;
            case "message":
                onMessage(context, (CustomMessage) data);
                break;
            case "notification_arrived":
                onNotifyMessageArrived(context, (NotificationMessage) data);
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, (NotificationMessage) data);
                break;
            case "notification_dismissed":
                onNotifyMessageDismiss(context, (NotificationMessage) data);
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
