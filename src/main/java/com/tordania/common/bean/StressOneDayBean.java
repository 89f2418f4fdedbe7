/*
 * Serializable record of one day's stress: double avgStress, maxStress and minStress, plus a list
 * of StressListBean points, each pairing a recordTime string with an int stress. Nothing is
 * computed here, and the summary values are independent of the list.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class StressOneDayBean implements Serializable {

    private double avgStress;
    private double maxStress;
    private double minStress;
    /**
     * Kept and returned by reference, not copied; null until setStressList is called.
     */
    private List<StressListBean> stressList;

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

    public List<StressListBean> getStressList() {
        return stressList;
    }

    public void setStressList(List<StressListBean> stressList) {
        this.stressList = stressList;
    }

    public static class StressListBean implements Serializable {

        private String recordTime;
        /**
         * An int, so each point holds whole values only, while the day summaries above are
         * doubles.
         */
        private int stress;

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getStress() {
            return stress;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }
    }
}
