/*
 * Carries the values used to bind a device: deviceId and userId as longs and a deviceMac string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestBindDeviceBean implements Serializable {

    private long deviceId;
    private String deviceMac;
    /**
     * userId is a long here but a String in RequestEcgBean, so the same user id needs conversion
     * between the two.
     */
    private long userId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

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
