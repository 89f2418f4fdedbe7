/*
 * Stores one history entry: a date string, the int fields ecgMoodValue, heartRate and hrv, and
 * ecgValue held as a single String.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class EcgHistoryBean implements Serializable {

    private String date;
    private int ecgMoodValue;
    /**
     * EcgResultBean keeps its samples as a List<Float>, but this keeps the value as one string, so
     * turning it into numbers needs parsing outside this class.
     */
    private String ecgValue;
    private int heartRate;
    private int hrv;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEcgMoodValue() {
        return ecgMoodValue;
    }

    public void setEcgMoodValue(int ecgMoodValue) {
        this.ecgMoodValue = ecgMoodValue;
    }

    public String getEcgValue() {
        return ecgValue;
    }

    public void setEcgValue(String ecgValue) {
        this.ecgValue = ecgValue;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }
}
