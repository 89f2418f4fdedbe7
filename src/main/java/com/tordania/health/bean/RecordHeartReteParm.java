/*
 * Bean holding one hand-entered heart rate: source, userId and heartRate. Because it is
 * Serializable, it can be put into a Bundle. The fields are not checked, so any value left unset
 * stays 0.
 */
package com.tordania.health.bean;

import java.io.Serializable;

/** JSON body of POST /dailyapi/v1/heartrates/_record: one heart rate entered by hand. */
public class RecordHeartReteParm implements Serializable {

    /**
     * An int code that callers set; this class defines no values for it.
     */
    private int source;
    private long userId;
    private int heartRate;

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

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
