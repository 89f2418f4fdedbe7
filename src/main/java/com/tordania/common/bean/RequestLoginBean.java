/*
 * Serializable login request holding a username and a password as plain strings, both null until
 * their setters run.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestLoginBean implements Serializable {

    /**
     * Stored as given; nothing in this bean hashes, trims or checks it.
     */
    private String password;
    private String username;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
