// Stand-in for the Huawei HMS Core push SDK, not served here.
package com.huawei.hms.push;

/** A message pushed to the app: its id and data. */
public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{messageId='" + messageId + "', data='" + data + "'}";
    }
}
