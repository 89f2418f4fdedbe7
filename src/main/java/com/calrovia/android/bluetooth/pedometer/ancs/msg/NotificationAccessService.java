/*
 * Provides a second route to other apps' notifications through the accessibility service. Each
 * notification-state event from another package becomes an AppMessage of type OTHER, carrying its
 * package name and first text line, and goes to the static listener. Events from this app's own
 * package are dropped, and so are all events while no listener is set.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

/**
 * The accessibility way to notifications, for phones where the listener service is off.
 */
public class NotificationAccessService extends AccessibilityService {
    /**
     * This listener is static and set from outside the service, because the system creates the
     * service instance.
     */
    private static OnNewMessageListener phoneMessageListener;

    public static void setPhoneMessageListener(OnNewMessageListener listener) {
        phoneMessageListener = listener;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        OnNewMessageListener listener = phoneMessageListener;
        // Only notification-state events are used. Events with no package, and the app's own
        // notifications, are skipped.
        if (listener == null || event == null || event.getEventType() != AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                || event.getPackageName() == null || getPackageName().equals(event.getPackageName().toString())) {
            return;
        }
        AppMessage appMessage = new AppMessage();
        appMessage.setPackageName(event.getPackageName().toString());
        appMessage.setType(PedometerMessageRemind.MessageType.OTHER);
        // Only the first text item is used, since the event carries no separate title. An event
        // without text gives null content.
        appMessage.setContent(event.getText().isEmpty() ? null : String.valueOf(event.getText().get(0)));
        NotifyMessage message = new NotifyMessage();
        message.setAppMsg(appMessage);
        listener.onNewMessageChanges(this, message);
    }

    @Override
    public void onInterrupt() {
    }
}
