/*
 * Serializable holder pairing a mobile string with a verifyCode string for a login request. The
 * plain accessors do no checking, and both fields stay null until set.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestVerifyCodeLoginBean implements Serializable {

    private String mobile;
    private String verifyCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
