/*
 * Holds eight double values of a weight plan as a mutable serializable bean with one getter and
 * one setter per field. It has no logic, validation or derived values, and every field starts at
 * 0.0 until its setter runs.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class WeightPlanBean implements Serializable {

    /**
     * The fields are independent. Setting currentWeight or targetWeight does not recompute
     * adviceHeat, bmr or the nutrient fields, so a caller that changes one must set the others
     * itself.
     */
    private double adviceHeat;
    private double bmr;
    private double carbohydrate;
    private double currentWeight;
    private double fat;
    /**
     * period is a double, so a fractional value such as 2.5 is kept exactly as given.
     */
    private double period;
    private double protein;
    private double targetWeight;

    public double getAdviceHeat() {
        return adviceHeat;
    }

    public void setAdviceHeat(double adviceHeat) {
        this.adviceHeat = adviceHeat;
    }

    public double getBmr() {
        return bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public double getCarbohydrate() {
        return carbohydrate;
    }

    public void setCarbohydrate(double carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public double getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(double currentWeight) {
        this.currentWeight = currentWeight;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getPeriod() {
        return period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }
}
