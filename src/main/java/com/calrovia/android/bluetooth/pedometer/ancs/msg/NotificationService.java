/*
 * Receives every notification posted by other apps, reads its title and text from the notification
 * extras, and passes them as an AppMessage of type OTHER, with the package name, to the static
 * listener. There is no de-duplication, so each post is reported, including each update of a
 * notification already shown.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

/**
 * Hands status-bar notifications of other apps to the message centre.
 */
public class NotificationService extends NotificationListenerService {
    /**
     * This listener is static because the system creates the service instance. While it is null,
     * posts are ignored.
     */
    private static OnNewMessageListener phoneMessageListener;

    public static void setPhoneMessageListener(OnNewMessageListener listener) {
        phoneMessageListener = listener;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        OnNewMessageListener listener = phoneMessageListener;
        // This app's own notifications are skipped.
        if (listener == null || sbn == null || getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        AppMessage appMessage = new AppMessage();
        appMessage.setPackageName(sbn.getPackageName());
        appMessage.setType(PedometerMessageRemind.MessageType.OTHER);
        // The title and text are read as CharSequence and turned into String. Each is null when
        // the extras or the value are missing.
        appMessage.setTitle(extras == null || extras.getCharSequence(Notification.EXTRA_TITLE) == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        appMessage.setContent(extras == null || extras.getCharSequence(Notification.EXTRA_TEXT) == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotifyMessage message = new NotifyMessage();
        message.setAppMsg(appMessage);
        listener.onNewMessageChanges(this, message);
    }
}
