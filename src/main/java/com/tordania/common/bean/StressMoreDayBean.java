/*
 * Serializable summary of stress over several days: double avgStress, maxStress and minStress,
 * plus a list of HrvListBean entries, each with its own stress figures and a recordTime string.
 * Values are stored and returned as given, and the outer figures are not computed from hrvList.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class StressMoreDayBean implements Serializable {

    private double avgStress;
    private double maxStress;
    private double minStress;
    /**
     * The list reference is kept and returned without copying, and it stays null until setHrvList
     * is called.
     */
    private List<HrvListBean> hrvList;

    public double getAvgStress() {
        return avgStress;
    }

    public void setAvgStress(double avgStress) {
        this.avgStress = avgStress;
    }

    public double getMaxStress() {
        return maxStress;
    }

    public void setMaxStress(double maxStress) {
        this.maxStress = maxStress;
    }

    public double getMinStress() {
        return minStress;
    }

    public void setMinStress(double minStress) {
        this.minStress = minStress;
    }

    public List<HrvListBean> getHrvList() {
        return hrvList;
    }

    public void setHrvList(List<HrvListBean> hrvList) {
        this.hrvList = hrvList;
    }

    public static class HrvListBean implements Serializable {

        /**
         * Per-entry avgStress is an int while maxStress and minStress are floats, so an entry
         * cannot hold a fractional average even though the outer avgStress is a double.
         */
        private int avgStress;
        private float maxStress;
        private float minStress;
        private String recordTime;

        public int getAvgStress() {
            return avgStress;
        }

        public void setAvgStress(int avgStress) {
            this.avgStress = avgStress;
        }

        public float getMaxStress() {
            return maxStress;
        }

        public void setMaxStress(float maxStress) {
            this.maxStress = maxStress;
        }

        public float getMinStress() {
            return minStress;
        }

        public void setMinStress(float minStress) {
            this.minStress = minStress;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
