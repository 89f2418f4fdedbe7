/*
 * Collects the parts of an incoming SMS into one AppMessage of type SMS and passes it, wrapped in
 * a NotifyMessage, to the listener set through setPhoneListener. Registration is kept to one
 * static receiver. The listener is a separate static field, so registering and setting the
 * listener can happen in either order. When no listener is set, SMS broadcasts are ignored.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.OnNewMessageListener;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

/**
 * Turns a received SMS into a NotifyMessage for the message centre.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static SmsBroadcastReceiver receiver;
    /**
     * This listener is static and kept apart from the registered receiver instance.
     */
    private static OnNewMessageListener phoneListener;
    private final Handler handler;

    private SmsBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    public static synchronized void registerReceiver(Context context, Handler handler) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new SmsBroadcastReceiver(handler);
        // Passing the handler makes onReceive run on that handler's thread.
        context.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), null, handler);
    }

    public static synchronized void unRegisterReceiver(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }

    public static void setPhoneListener(OnNewMessageListener listener) {
        phoneListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The static field is read once, so that a concurrent setPhoneListener(null) cannot clear
        // it between the null check and the call.
        OnNewMessageListener listener = phoneListener;
        if (listener == null) {
            return;
        }
        SmsMessage first = null;
        StringBuilder body = new StringBuilder();
        // A long SMS arrives as several parts. Their bodies are joined in order, and the sender is
        // taken from the first part.
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (first == null) {
                first = sms;
            }
            if (sms.getMessageBody() != null) {
                body.append(sms.getMessageBody());
            }
        }
        // An intent with no message parts produces nothing.
        if (first == null) {
            return;
        }
        AppMessage appMessage = new AppMessage();
        appMessage.setType(PedometerMessageRemind.MessageType.SMS);
        appMessage.setTitle(first.getOriginatingAddress());
        appMessage.setContent(body.toString());
        NotifyMessage message = new NotifyMessage();
        message.setAppMsg(appMessage);
        listener.onNewMessageChanges(this, message);
    }
}
