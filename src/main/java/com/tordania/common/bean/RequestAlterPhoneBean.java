/*
 * Carries a phone number and a verification code as two strings with no format checks. Both stay
 * null until set.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestAlterPhoneBean implements Serializable {

    private String phone;
    private String verifyCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
