/*
 * Groups three double summaries (avgConcen, maxConcen, minConcen) with a list of per-date
 * DetailListBean entries, each holding its own max, min and recordDate. The summaries are stored
 * apart from the list and are never computed from its entries, so setting one side leaves the
 * other unchanged.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class BoMoreDayBean implements Serializable {

    private double avgConcen;
    private double maxConcen;
    private double minConcen;
    /**
     * The getter returns this same list reference, so changes made through it change the bean. It
     * is null until setDetailList runs.
     */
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
         * Entry values are float while the summaries above are double. Reading them into a double
         * widens them without loss, but storing a double here needs an explicit cast.
         */
        private float maxConcen;
        private float minConcen;
        private String recordDate;

        public float getMaxConcen() {
            return maxConcen;
        }

        public void setMaxConcen(float maxConcen) {
            this.maxConcen = maxConcen;
        }

        public float getMinConcen() {
            return minConcen;
        }

        public void setMinConcen(float minConcen) {
            this.minConcen = minConcen;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
