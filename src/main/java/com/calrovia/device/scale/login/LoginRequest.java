/*
 * Describes a POST login call to a fixed tenant login path, and names LoginResponse as the class
 * that parses its reply.
 */
package com.calrovia.device.scale.login;

import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.weidong.lzsimplenetlibs.base.BaseRequest;

public class LoginRequest extends BaseRequest {

    public LoginRequest() {
        super();
        setRequestMethod("POST");
    }

    @Override
    public String getResponseClassName() {
        return LoginResponse.class.getName();
    }

    @Override
    public String getUrl() {
        // The full URL is the API domain constant followed by the relative path below.
        return Domain.API_DOMAIN + getUrlWithoutProtocol();
    }

    @Override
    public String getUrlWithoutProtocol() {
        return "/sessions-rest/associatedBusiness/loginTenant";
    }
}
