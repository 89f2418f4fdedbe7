/*
 * Carries a batch of Ecg readings: deviceBrand, deviceType and source as ints, a userId string,
 * and a list of EcgBean entries. Each entry holds a date string, an ecgMoodValue, the ecgValue
 * text, a heartRate and an hrv.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestEcgBean implements Serializable {

    /**
     * deviceBrand, deviceType and source have no named values here, and each defaults to 0 if not
     * set.
     */
    private int deviceBrand;
    private int deviceType;
    private int source;
    private String userId;
    /**
     * A list that is never set stays null; this class does not replace it with an empty list, and
     * it keeps the caller's reference without copying.
     */
    private List<EcgBean> list;

    public int getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(int deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<EcgBean> getList() {
        return list;
    }

    public void setList(List<EcgBean> list) {
        this.list = list;
    }

    /**
     * This EcgBean is separate from HealthDataBean.EcgBean. Here heartRate is an int, so a heart
     * rate held there as a string must be parsed before it is set here.
     */
    public static class EcgBean implements Serializable {

        private String date;
        private int ecgMoodValue;
        /**
         * ecgValue is kept as one String, and this class does not parse its layout.
         */
        private String ecgValue;
        private int heartRate;
        private int hrv;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getEcgMoodValue() {
            return ecgMoodValue;
        }

        public void setEcgMoodValue(int ecgMoodValue) {
            this.ecgMoodValue = ecgMoodValue;
        }

        public String getEcgValue() {
            return ecgValue;
        }

        public void setEcgValue(String ecgValue) {
            this.ecgValue = ecgValue;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public int getHrv() {
            return hrv;
        }

        public void setHrv(int hrv) {
            this.hrv = hrv;
        }
    }
}
