/*
 * Serializable single water-intake record for one user: an int capacity and a record time string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestPostWaterBean implements Serializable {

    /**
     * Int, so a fractional amount must be rounded by the caller; 0 when unset. Each request
     * carries one record, not a list.
     */
    private int capacity;
    private String recordTime;
    private long userId;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
