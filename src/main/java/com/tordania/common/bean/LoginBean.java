/*
 * Holds an access token and a refresh token as a pair of strings. It has the same fields as
 * RefreshTokenBean but is a separate type, so one can't stand in for the other.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
