/*
 * Describes one device by a long deviceId, a MAC string, a name, an int deviceType and an icon URI
 * string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class DdDeviceBean implements Serializable {

    /**
     * A long here, whereas DeviceBean stores its deviceId as a String. Copying between the two
     * needs a conversion such as String.valueOf or Long.parseLong, and Long.parseLong throws
     * NumberFormatException on non-numeric text.
     */
    private long deviceId;
    private String deviceMac;
    private String deviceName;
    private int deviceType;
    private String icoUri;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public void setIcoUri(String icoUri) {
        this.icoUri = icoUri;
    }
}
