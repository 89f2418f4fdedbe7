/*
 * Serializable request holder carrying a long factor, a mobile string and a secretKey string
 * through plain getters and setters. Nothing is validated; factor starts at 0 and both strings at
 * null.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestVerifyCodeBean implements Serializable {

    private long factor;
    private String mobile;
    private String secretKey;

    public long getFactor() {
        return factor;
    }

    public void setFactor(long factor) {
        this.factor = factor;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
