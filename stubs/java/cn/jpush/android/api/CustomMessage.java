// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.api;

import java.io.Serializable;

/** A pass-through (custom) message. */
public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
