/*
 * Parses the logged-in user's profile JSON into a User that getUser returns afterwards.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.login.User;
import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class GetLoginUserResponse extends JsonResponse {

    private User user;

    @Override
    protected void parseJsonData(JSONObject json) throws ProtocolException {
        // Every exception is swallowed, including the NullPointerException a null json raises on
        // toString, so a bad or missing body leaves user null rather than throwing.
        try {
            user = JSON.parseObject(json.toString(),User.class);
        } catch (Exception e) {

        }
    }

    public User getUser(){
        return user;
    }
}
