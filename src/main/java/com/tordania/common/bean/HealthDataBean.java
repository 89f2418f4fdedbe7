/*
 * Carries daily totals: three calorie figures as doubles and step and targetStep counts as ints.
 * It also holds a list of HealthCardBean entries and declares a nested EcgBean that holds a single
 * heart rate string.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HealthDataBean implements Serializable {

    private double consumeCalorie;
    private double intakeCalorie;
    private double remainCalorie;
    private int step;
    private int targetStep;
    /**
     * The list reference is stored and returned as given, with no copy, so edits made through
     * either side show up in this bean. It stays null until set.
     */
    private List<HealthCardBean> cardList;

    public double getConsumeCalorie() {
        return consumeCalorie;
    }

    public void setConsumeCalorie(double consumeCalorie) {
        this.consumeCalorie = consumeCalorie;
    }

    public double getIntakeCalorie() {
        return intakeCalorie;
    }

    public void setIntakeCalorie(double intakeCalorie) {
        this.intakeCalorie = intakeCalorie;
    }

    public double getRemainCalorie() {
        return remainCalorie;
    }

    public void setRemainCalorie(double remainCalorie) {
        this.remainCalorie = remainCalorie;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public List<HealthCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<HealthCardBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * This EcgBean is a separate type from RequestEcgBean.EcgBean. Here heartRate is a String,
     * while there it is an int, so values can't move between them without conversion.
     */
    public static class EcgBean implements Serializable {

        private String heartRate;

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }
    }
}
