/*
 * Serializable request to unregister an account, carrying the phone and password as plain strings
 * that stay null until set.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestUnregisterAccountBean implements Serializable {

    /**
     * No hashing or checks happen in this bean.
     */
    private String password;
    private String phone;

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
}
