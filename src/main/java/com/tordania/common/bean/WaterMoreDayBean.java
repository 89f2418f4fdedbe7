/*
 * Serializable summary over several days: int maxCapacity and minCapacity, int normalDays and
 * unormalDays, and a list of DetailListBean entries, each pairing an int capacity with a
 * recordDate string. Every value is stored and returned as given, and none is computed from the
 * list.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class WaterMoreDayBean implements Serializable {

    private int maxCapacity;
    private int minCapacity;
    /**
     * These counts are set on their own; nothing here checks them against the size or content of
     * detailList.
     */
    private int normalDays;
    private int unormalDays;
    /**
     * Stored and returned by reference without copying; null until set.
     */
    private List<DetailListBean> detailList;

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getMinCapacity() {
        return minCapacity;
    }

    public void setMinCapacity(int minCapacity) {
        this.minCapacity = minCapacity;
    }

    public int getNormalDays() {
        return normalDays;
    }

    public void setNormalDays(int normalDays) {
        this.normalDays = normalDays;
    }

    public int getUnormalDays() {
        return unormalDays;
    }

    public void setUnormalDays(int unormalDays) {
        this.unormalDays = unormalDays;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean implements Serializable {

        private int capacity;
        private String recordDate;

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
