/*
 * Holds one day of Hrv readings: average, maximum and minimum as doubles alongside a list of
 * HrvListBean samples. Each sample is an int hrv paired with a recordTime string.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HrvOneDayBean implements Serializable {

    /**
     * The summary doubles are stored as given and are not derived from hrvList. An int sample such
     * as 55 widens to 55.0 if a caller passes it to setMaxHrv.
     */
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

    public static class HrvListBean implements Serializable {

        private int hrv;
        private String recordTime;

        public int getHrv() {
            return hrv;
        }

        public void setHrv(int hrv) {
            this.hrv = hrv;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
