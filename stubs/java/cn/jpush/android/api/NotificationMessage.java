// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.api;

import java.io.Serializable;

/** A notification shown, opened or dismissed; notificationExtras is the JSON of its extras. */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
