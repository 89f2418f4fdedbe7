/*
 * Serializable record of one day: double avgRature, maxRature and minRature, plus a list of
 * DetailListBean readings, each a double currRature with a recordTime string. Nothing is computed
 * here; the summary values and the list are set independently.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class TemOneDayBean implements Serializable {

    private double avgRature;
    private double maxRature;
    private double minRature;
    /**
     * Stored and returned by reference without copying; null until setDetailList is called.
     */
    private List<DetailListBean> detailList;

    public double getAvgRature() {
        return avgRature;
    }

    public void setAvgRature(double avgRature) {
        this.avgRature = avgRature;
    }

    public double getMaxRature() {
        return maxRature;
    }

    public void setMaxRature(double maxRature) {
        this.maxRature = maxRature;
    }

    public double getMinRature() {
        return minRature;
    }

    public void setMinRature(double minRature) {
        this.minRature = minRature;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Unrelated to TemMoreDayBean.DetailListBean despite the same simple name; this one holds a
     * single reading per time instead of a max and min per date.
     */
    public static class DetailListBean implements Serializable {

        private double currRature;
        private String recordTime;

        public double getCurrRature() {
            return currRature;
        }

        public void setCurrRature(double currRature) {
            this.currRature = currRature;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
