package com.tordania.common.push.bean;

import lombok.Data;

/**
 * Body of POST /pushapi/v1/register: the push channel's token for this device, with the user it
 * belongs to once logged in.
 */
@Data
public class RequestSavePushTokenBean {
    private String channelCode;
    private String imei;
    private String token;
    private String userId;
    private String phone;
}
