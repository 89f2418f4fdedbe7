/*
 * Serializable upload of per-record readings for one user, sent with device brand, device type and
 * source codes. Each ListBean entry holds a record time string and five integer measures:
 * heartrate, hrv, a max value, a min value and stress. Unlike the record types in the Bo, heart
 * and Tem upload beans, ListBean here does not implement ComparatorByDate.Dated.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestPostBpBean implements Serializable {

    /**
     * Same header layout as the other device upload beans: three int codes plus a long userId, all
     * 0 when unset.
     */
    private int deviceBrand;
    private int deviceType;
    private int source;
    private long userId;
    /**
     * Null until setList is called; the caller's list is stored by reference.
     */
    private List<ListBean> list;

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every measure is a primitive int, so a reading that was never set is indistinguishable from
     * a recorded 0.
     */
    public static class ListBean implements Serializable {

        /**
         * Kept as an unparsed string.
         */
        private String recordTime;
        private int heartrate;
        private int hrv;
        /**
         * maxValue and minValue are set independently; this class does not enforce minValue <=
         * maxValue.
         */
        private int maxValue;
        private int minValue;
        private int stress;

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(int heartrate) {
            this.heartrate = heartrate;
        }

        public int getHrv() {
            return hrv;
        }

        public void setHrv(int hrv) {
            this.hrv = hrv;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public int getStress() {
            return stress;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }
    }
}
