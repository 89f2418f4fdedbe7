/*
 * Serializable history: a double avgWeight and a date string, plus a list of DetailListBean
 * entries, each carrying avg, weight and bodyFatRate doubles, date and recordTime strings, an int
 * viewType and a long weightId. Values are stored and returned unchanged, and avgWeight is not
 * computed from the entries.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class WeightHistoryBean implements Serializable {

    private double avgWeight;
    private String date;
    /**
     * Stored and returned by reference without copying; null until setDetailList is called.
     */
    private List<DetailListBean> detailList;

    public double getAvgWeight() {
        return avgWeight;
    }

    public void setAvgWeight(double avgWeight) {
        this.avgWeight = avgWeight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean implements Serializable {

        /**
         * Each entry has its own avg beside weight; setting one does not update the other or the
         * outer avgWeight.
         */
        private double avg;
        private double bodyFatRate;
        /**
         * date and recordTime are separate strings, and nothing here keeps them consistent with
         * each other or with the outer date.
         */
        private String date;
        private String recordTime;
        /**
         * An int whose values are not defined in this class.
         */
        private int viewType;
        private double weight;
        private long weightId;

        public double getAvg() {
            return avg;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        public double getBodyFatRate() {
            return bodyFatRate;
        }

        public void setBodyFatRate(double bodyFatRate) {
            this.bodyFatRate = bodyFatRate;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public long getWeightId() {
            return weightId;
        }

        public void setWeightId(long weightId) {
            this.weightId = weightId;
        }
    }
}
