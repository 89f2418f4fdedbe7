/*
 * Parses the applyDeviceId reply and keeps only its deviceId string.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class ApplyDeviceIdResponse extends JsonResponse {
    private String deviceId;

    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {
        // A null body leaves deviceId null.
        if (json == null) {
            return;
        }
        // optString with a null fallback leaves deviceId null when the key is missing, rather than
        // setting an empty string.
        deviceId = json.optString("deviceId", null);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
