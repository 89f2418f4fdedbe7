/*
 * Pairs three double summaries (average, max, min) with a list of DetailListBean readings, each a
 * double currRature tagged with a recordTime string. The summaries and the list are set separately
 * and are not derived from each other here.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class BoOneDayBean implements Serializable {

    private double avgConcen;
    private double maxConcen;
    private double minConcen;
    private List<DetailListBean> detailList;

    public double getAvgConcen() {
        return avgConcen;
    }

    public void setAvgConcen(double avgConcen) {
        this.avgConcen = avgConcen;
    }

    public double getMaxConcen() {
        return maxConcen;
    }

    public void setMaxConcen(double maxConcen) {
        this.maxConcen = maxConcen;
    }

    public double getMinConcen() {
        return minConcen;
    }

    public void setMinConcen(double minConcen) {
        this.minConcen = minConcen;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean implements Serializable {

        /**
         * Held as a double, unlike the float entries in BoMoreDayBean.DetailListBean, so the two
         * detail types cannot be swapped for each other.
         */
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
