/*
 * Turns the login reply JSON into a LoginEntity holding the access token, the user id and a
 * needInfo flag. It also carries a User that callers set on their own.
 */
package com.calrovia.device.scale.login;

import android.text.TextUtils;

import com.calrovia.weidong.lzsimplenetlibs.net.exception.ProtocolException;
import com.calrovia.weidong.lzsimplenetlibs.net.invoker.JsonResponse;

import org.json.JSONObject;

public class LoginResponse extends JsonResponse {

    private LoginEntity loginEntity = null;

    @Override
    protected void parseJsonData(JSONObject jsonObject) throws ProtocolException {
        if (jsonObject == null) {
            return;
        }

        String userId = jsonObject.optString("userId");
        // A missing or empty userId leaves loginEntity null, so callers of getLoginEntity must
        // check for null even after a successful parse.
        if (!TextUtils.isEmpty(userId)) {
            loginEntity = new LoginEntity();
            loginEntity.setAccessToken(jsonObject.optString("accessToken"));
            loginEntity.setUserId(jsonObject.optString("userId"));
            loginEntity.setNeedInfo(jsonObject.optBoolean("needInfo"));
        }
    }

    public LoginEntity getLoginEntity() {
        return loginEntity;
    }

    private User user = null;

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
