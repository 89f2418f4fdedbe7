/*
 * Maps a firmware-lookup reply's JSON onto a FirmwareInfo bean held for getFirmwareInfo; a null
 * JSON object returns early and leaves it null.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.application.device.dto.device.FirmwareInfo;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class GetLastFirmwareResponse extends JsonResponse {

    /**
     * Package-private, so classes in this package can also read it directly.
     */
    FirmwareInfo info;

    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {
        if(json == null){
            return;
        }
        info = JSON.parseObject(json.toString(),FirmwareInfo.class);

    }

    public FirmwareInfo getFirmwareInfo(){
        return info;
    }
}
