/*
 * Turns the JSON body of a bind-by-device-id reply into a BindRespondData bean that callers read
 * through the getter after parsing; a null JSON object leaves the bean null.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.infrastructure.bean.BindRespondData;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class BindByDeviceIdResponse extends JsonResponse {

    private BindRespondData mBindRespondData;

    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {
        if(json == null){
            return;
        }
        // The org.json object is turned back into text because fastjson parses from a String,
        // mapping its keys onto the bean's fields.
        mBindRespondData = JSON.parseObject(json.toString(),BindRespondData.class);
    }

    public BindRespondData getBindRespondData(){
        return mBindRespondData;
    }
}
