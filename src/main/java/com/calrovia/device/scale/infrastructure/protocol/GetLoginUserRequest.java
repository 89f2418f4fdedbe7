/*
 * Describes a GET request for the logged-in user's base profile, giving its relative path and
 * naming GetLoginUserResponse as the class that parses the reply.
 */
package com.calrovia.device.scale.infrastructure.protocol;

import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

public class GetLoginUserRequest extends BaseRequest {

    public GetLoginUserRequest(){
        setRequestMethod("GET");
    }

    @Override
    public String getResponseClassName() {
        return GetLoginUserResponse.class.getName();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/user-rest/load/loadUserBaseInfo";
    }

}
