/*
 * Carries a phone, a verification code and a password as three strings. None of them is checked
 * here, and any field left unset stays null.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestForgetBean implements Serializable {

    private String password;
    private String phone;
    private String verifyCode;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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
