/*
 * Serializable weight record: weight, targetWeight, bmi and bodyFatRate as doubles, bfrLevelName
 * and bmiLevelName as strings, a recordTime string, an int source and a long weightId. It only
 * stores and returns values; no figure is derived from another here.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class Weight7Bean implements Serializable {

    /**
     * Each level name is set apart from its number, so changing bmi leaves bmiLevelName as it was.
     */
    private String bfrLevelName;
    private double bmi;
    private String bmiLevelName;
    private double bodyFatRate;
    private String recordTime;
    /**
     * An int whose values are not defined in this class.
     */
    private int source;
    /**
     * Kept beside weight with no comparison here; both default to 0.0.
     */
    private double targetWeight;
    private double weight;
    private long weightId;

    public String getBfrLevelName() {
        return bfrLevelName;
    }

    public void setBfrLevelName(String bfrLevelName) {
        this.bfrLevelName = bfrLevelName;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public String getBmiLevelName() {
        return bmiLevelName;
    }

    public void setBmiLevelName(String bmiLevelName) {
        this.bmiLevelName = bmiLevelName;
    }

    public double getBodyFatRate() {
        return bodyFatRate;
    }

    public void setBodyFatRate(double bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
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
