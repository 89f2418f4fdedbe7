/*
 * Response for uploading device information that discards the reply body, as its parseJsonData
 * override is empty.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class UploadDeviceInformationResponse extends JsonResponse {
    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {

    }
}
