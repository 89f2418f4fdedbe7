/*
 * Holds multi-day Hrv statistics: average, maximum and minimum as doubles, plus a list of
 * HrvListBean entries. Each entry has its own avgHrv, maxHrv, minHrv and recordTime.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HrvMoreDayBean implements Serializable {

    private double avgHrv;
    private double maxHrv;
    private double minHrv;
    private List<HrvListBean> hrvList;

    public double getAvgHrv() {
        return avgHrv;
    }

    public void setAvgHrv(double avgHrv) {
        this.avgHrv = avgHrv;
    }

    public double getMaxHrv() {
        return maxHrv;
    }

    public void setMaxHrv(double maxHrv) {
        this.maxHrv = maxHrv;
    }

    public double getMinHrv() {
        return minHrv;
    }

    public void setMinHrv(double minHrv) {
        this.minHrv = minHrv;
    }

    public List<HrvListBean> getHrvList() {
        return hrvList;
    }

    public void setHrvList(List<HrvListBean> hrvList) {
        this.hrvList = hrvList;
    }

    /**
     * This HrvListBean is a different type from HrvOneDayBean.HrvListBean despite the shared name,
     * so a list of one can't be assigned to a field expecting the other.
     */
    public static class HrvListBean implements Serializable {

        /**
         * The nested avgHrv is an int while maxHrv and minHrv are floats, so a fractional average
         * must be cast before setAvgHrv. For example, (int) 42.7 stores 42. The float values widen
         * to double when copied into the outer fields.
         */
        private int avgHrv;
        private float maxHrv;
        private float minHrv;
        private String recordTime;

        public int getAvgHrv() {
            return avgHrv;
        }

        public void setAvgHrv(int avgHrv) {
            this.avgHrv = avgHrv;
        }

        public float getMaxHrv() {
            return maxHrv;
        }

        public void setMaxHrv(float maxHrv) {
            this.maxHrv = maxHrv;
        }

        public float getMinHrv() {
            return minHrv;
        }

        public void setMinHrv(float minHrv) {
            this.minHrv = minHrv;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
