/*
 * Serializable weight-plan request for one user, holding birthday, sex, height, current and target
 * weight, a work type, an int period and an int hasGlycuresis value. The class only stores these
 * values and computes no plan.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestSaveWeightPlanBean implements Serializable {

    /**
     * birthday is a string, unlike the int age in RequestRecordWeightBean, so no age is derived
     * here.
     */
    private String birthday;
    private double currentWeight;
    /**
     * Int rather than boolean, so values other than 0 and 1 are accepted.
     */
    private int hasGlycuresis;
    /**
     * height is a double here but an int in RequestRecordWeightBean and PeopleArchBean, so a
     * height of 172.5 is kept as is in this bean.
     */
    private double height;
    private int period;
    private int sex;
    /**
     * targetWeight is never compared with currentWeight, so a target above, below or equal to it
     * is stored unchanged.
     */
    private double targetWeight;
    private String workType;
    private long userId;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public double getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(double currentWeight) {
        this.currentWeight = currentWeight;
    }

    public int getHasGlycuresis() {
        return hasGlycuresis;
    }

    public void setHasGlycuresis(int hasGlycuresis) {
        this.hasGlycuresis = hasGlycuresis;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
