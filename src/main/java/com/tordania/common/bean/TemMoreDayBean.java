/*
 * Serializable summary over several days: double avgRature, maxRature and minRature, plus a list
 * of DetailListBean entries with a float maxRature and minRature for each recordDate string. The
 * class only stores and returns values, and the summaries are not derived from the list.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class TemMoreDayBean implements Serializable {

    private double avgRature;
    private double maxRature;
    private double minRature;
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
     * Holds floats, narrower than the outer doubles, and has no per-entry average. It shares its
     * simple name with TemOneDayBean.DetailListBean, so each reference must be qualified by the
     * right outer class.
     */
    public static class DetailListBean implements Serializable {

        private float maxRature;
        private float minRature;
        private String recordDate;

        public float getMaxRature() {
            return maxRature;
        }

        public void setMaxRature(float maxRature) {
            this.maxRature = maxRature;
        }

        public float getMinRature() {
            return minRature;
        }

        public void setMinRature(float minRature) {
            this.minRature = minRature;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
