/*
 * Pairs an int deviceType with a list of DeviceListBean entries. Each entry carries its own config
 * string, brand, id, name, type and icon URI.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceAddBean implements Serializable {

    /**
     * Stored apart from each entry's own deviceType. Nothing here requires the two to match, so
     * code that filters by type must choose which of them it reads.
     */
    private int deviceType;
    private List<DeviceListBean> deviceList;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    public static class DeviceListBean implements Serializable {

        /**
         * An opaque string that this class neither parses nor validates.
         */
        private String config;
        private int deviceBrand;
        /**
         * A long, like DdDeviceBean.deviceId and unlike DeviceBean.deviceId, which is a String.
         */
        private long deviceId;
        private String deviceName;
        private int deviceType;
        private String icoUri;

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public int getDeviceBrand() {
            return deviceBrand;
        }

        public void setDeviceBrand(int deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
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
}
