/*
 * Serializable record of one weight entry for a user, carrying age, height and sex with the
 * current weight and bfr, plus a record time string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestRecordWeightBean implements Serializable {

    private int age;
    /**
     * bfr and currentWeight are doubles while age, height and sex are ints, so a height of 172.5
     * must be rounded before it is set.
     */
    private double bfr;
    private double currentWeight;
    private int height;
    private String recordTime;
    /**
     * Int code with no range check; it reads 0 when unset, the same as a real code of 0.
     */
    private int sex;
    private long userId;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getBfr() {
        return bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(double currentWeight) {
        this.currentWeight = currentWeight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
