// Stand-in for the vivo push SDK, not served here.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/** A notification the user tapped: its skip content and custom params. */
public class UPSNotificationMessage {
    private String skipContent;
    private Map<String, String> params = new HashMap<>();

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{skipContent='" + skipContent + "', params=" + params + "}";
    }
}
