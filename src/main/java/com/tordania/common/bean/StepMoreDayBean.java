/*
 * Serializable summary of steps over several days. It holds avgStep, max and reachCount as
 * strings, calories and distance totals each kept as a double plus a text string, and a list of
 * LxDailyStepNumbersBean entries giving a date string and an int step per day. Values are stored
 * and returned unchanged; nothing here sums or averages the daily list.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class StepMoreDayBean implements Serializable {

    /**
     * These three are strings, not numbers, so any arithmetic or comparison on them needs parsing
     * first.
     */
    private String avgStep;
    private String max;
    private String reachCount;
    /**
     * Each double and its text form are set through separate setters and never derived from each
     * other, so changing one leaves the other stale.
     */
    private double totalCalories;
    private String totalCaloriesText;
    private double totalDistance;
    private String totalDistanceText;
    /**
     * Stored and returned by reference without copying; null until set.
     */
    private List<LxDailyStepNumbersBean> lxDailyStepNumbers;

    public String getAvgStep() {
        return avgStep;
    }

    public void setAvgStep(String avgStep) {
        this.avgStep = avgStep;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getReachCount() {
        return reachCount;
    }

    public void setReachCount(String reachCount) {
        this.reachCount = reachCount;
    }

    public double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getTotalCaloriesText() {
        return totalCaloriesText;
    }

    public void setTotalCaloriesText(String totalCaloriesText) {
        this.totalCaloriesText = totalCaloriesText;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalDistanceText() {
        return totalDistanceText;
    }

    public void setTotalDistanceText(String totalDistanceText) {
        this.totalDistanceText = totalDistanceText;
    }

    public List<LxDailyStepNumbersBean> getLxDailyStepNumbers() {
        return lxDailyStepNumbers;
    }

    public void setLxDailyStepNumbers(List<LxDailyStepNumbersBean> lxDailyStepNumbers) {
        this.lxDailyStepNumbers = lxDailyStepNumbers;
    }

    public static class LxDailyStepNumbersBean implements Serializable {

        private String measurementDate;
        private int step;

        public String getMeasurementDate() {
            return measurementDate;
        }

        public void setMeasurementDate(String measurementDate) {
            this.measurementDate = measurementDate;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
