/*
 * Builds a user-update request whose parameters are the User's fields, serialized with fastjson
 * and copied key by key into the request.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.device.scale.login.User;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息请求
 */
public class UpdateUserRequest extends BaseRequest {

    public UpdateUserRequest(User user) {
        try {
            // fastjson writes the User as JSON text and org.json reparses it so its keys can be
            // walked; each top-level key becomes one request value, nested objects included as
            // they are.
            JSONObject object =new JSONObject(JSON.toJSONString(user));
            Iterator<String> itor = object.keys();
            while (itor.hasNext()){
                String key = itor.next();
                this.addValue(key,object.opt(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getResponseClassName() {
        return UpdateUserResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/user-rest/updateUser";
    }
}
