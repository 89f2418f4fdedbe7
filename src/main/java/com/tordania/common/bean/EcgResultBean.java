/*
 * Holds one result: a date, the int fields heartRate, hrv, eCGBreathValue and eCGMoodValue, and
 * the ecgData list of Float values.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class EcgResultBean implements Serializable {

    private String date;
    /**
     * The field names begin with a lowercase e, but the accessors are getECGBreathValue and
     * setECGBreathValue. By the JavaBeans naming rule the property is therefore ECGBreathValue,
     * which matters to any tool that maps data by property name.
     */
    private int eCGBreathValue;
    private int eCGMoodValue;
    /**
     * Elements are boxed Float objects, so a null element throws NullPointerException when it is
     * unboxed to a float.
     */
    private List<Float> ecgData;
    private int heartRate;
    private int hrv;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getECGBreathValue() {
        return eCGBreathValue;
    }

    public void setECGBreathValue(int eCGBreathValue) {
        this.eCGBreathValue = eCGBreathValue;
    }

    public int getECGMoodValue() {
        return eCGMoodValue;
    }

    public void setECGMoodValue(int eCGMoodValue) {
        this.eCGMoodValue = eCGMoodValue;
    }

    public List<Float> getEcgData() {
        return ecgData;
    }

    public void setEcgData(List<Float> ecgData) {
        this.ecgData = ecgData;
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
