/*
 * Serializable manual record of one reading for a user: dbp and sbp as doubles, an int heartrate,
 * a record time string and an int source code.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestRecordBpBean implements Serializable {

    /**
     * dbp and sbp are doubles while heartrate is an int, so a value like 80.5 is kept for dbp but
     * a heart rate must be a whole number.
     */
    private double dbp;
    private int heartrate;
    private String recordTime;
    private double sbp;
    /**
     * source is not paired with device brand or type fields here, unlike the upload beans.
     */
    private int source;
    private long userId;

    public double getDbp() {
        return dbp;
    }

    public void setDbp(double dbp) {
        this.dbp = dbp;
    }

    public int getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public double getSbp() {
        return sbp;
    }

    public void setSbp(double sbp) {
        this.sbp = sbp;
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
}
