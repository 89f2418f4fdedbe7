/*
 * Serializable upload of daily activity records for one user, with the device brand, device type
 * and source header shared by the other upload beans. Each ListBean is keyed by a date string and
 * holds calories, distance, duration and a step count. ListBean here does not implement
 * ComparatorByDate.Dated, so these records cannot be used where that type is required.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestPostStepBean implements Serializable {

    private int deviceBrand;
    private int deviceType;
    private int source;
    private long userId;
    /**
     * Null until setList runs; the caller's list is kept by reference.
     */
    private List<ListBean> list;

    public int getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(int deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * All five fields are set independently; nothing derives calories or distance from step.
     */
    public static class ListBean implements Serializable {

        /**
         * Uses a date string rather than the recordTime field found in the other upload record
         * types.
         */
        private String date;
        /**
         * calories is a String while distance is a double and duration and step are ints, so a
         * number such as 120.5 must be converted to text before it is set.
         */
        private String calories;
        private double distance;
        private int duration;
        private int step;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCalories() {
            return calories;
        }

        public void setCalories(String calories) {
            this.calories = calories;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
