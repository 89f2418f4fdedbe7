/*
 * Holds three strings, address, name and phone, each null until its setter runs. No format check
 * is applied to any of them, including phone.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class ChatCardBean implements Serializable {

    private String address;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
