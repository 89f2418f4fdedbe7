package com.calrovia.device.scale.login;

import lombok.Data;

/**
 * The session a login returns: the SDK user's id, its access token and whether the server still
 * wants profile data.
 */
@Data
public class LoginEntity {
    private String userId;
    private String accessToken;
    private boolean needInfo;
}
