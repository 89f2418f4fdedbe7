/*
 * Watches the SMS inbox through the content resolver. On each change it reads only the newest row
 * and reports it as an SMS NotifyMessage. The id of the last reported row is kept in lastId, so
 * the repeated change calls for one message report it only once. One observer is registered at a
 * time through the static field, and unregisterContentObserver clears it.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.broadcast;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Telephony;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.OnNewMessageListener;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

/**
 * Watches the SMS inbox for messages the broadcast missed; reports each new one once.
 */
public class SmsObserver extends ContentObserver {
    private static SmsObserver observer;
    private final Context context;
    private final OnNewMessageListener listener;
    /**
     * This is the id of the newest row already reported. -1 means none has been reported yet.
     */
    private long lastId = -1;

    private SmsObserver(Context context, Handler handler, OnNewMessageListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    /**
     * A second call while an observer exists does nothing, even with a different listener.
     */
    public static synchronized void registerContentObserver(Context context, Handler handler, OnNewMessageListener listener) {
        if (context == null || observer != null) {
            return;
        }
        observer = new SmsObserver(context, handler, listener);
        // Passing true also reports changes under child URIs of the inbox.
        context.getContentResolver().registerContentObserver(Telephony.Sms.Inbox.CONTENT_URI, true, observer);
    }

    public static synchronized void unregisterContentObserver(Context context) {
        if (context != null && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor cursor = null;
        try {
            // Telephony.Sms.DEFAULT_SORT_ORDER sorts by date, newest first, so the first row is
            // the latest message.
            cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY}, null, null,
                    Telephony.Sms.DEFAULT_SORT_ORDER);
            // Stops when the inbox is empty or its newest row has already been reported. This also
            // covers a change that did not add a message, such as a message being marked read.
            if (cursor == null || !cursor.moveToFirst() || cursor.getLong(0) == lastId) {
                return;
            }
            lastId = cursor.getLong(0);
            AppMessage appMessage = new AppMessage();
            appMessage.setType(PedometerMessageRemind.MessageType.SMS);
            appMessage.setTitle(cursor.getString(1));
            appMessage.setContent(cursor.getString(2));
            NotifyMessage message = new NotifyMessage();
            message.setAppMsg(appMessage);
            // The observer itself is passed as the source of the message.
            listener.onNewMessageChanges(this, message);
        } catch (RuntimeException e) {
            // no SMS access
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
