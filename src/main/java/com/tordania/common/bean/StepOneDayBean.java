/*
 * Serializable record of one day's steps: an int step and an int targetValue, plus calories and
 * distance each held both as a double and as a separate text string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class StepOneDayBean implements Serializable {

    /**
     * Each double and its text string are set independently; this class never formats one into the
     * other.
     */
    private double calories;
    private String caloriesText;
    private double distance;
    private String distanceText;
    private int step;
    /**
     * Stored apart from step, so any comparison of the two is left to callers.
     */
    private int targetValue;

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public String getCaloriesText() {
        return caloriesText;
    }

    public void setCaloriesText(String caloriesText) {
        this.caloriesText = caloriesText;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public void setDistanceText(String distanceText) {
        this.distanceText = distanceText;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }
}
