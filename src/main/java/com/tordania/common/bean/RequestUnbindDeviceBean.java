/*
 * Serializable request to unbind one device, identified by deviceMac, from a user id.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestUnbindDeviceBean implements Serializable {

    /**
     * String stored as given; no format or case check is done.
     */
    private String deviceMac;
    private long userId;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
