/*
 * Carries a date-range query: startDate and endDate as strings, an int dataId, an int type and a
 * long userId.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestFoodMoreDayBean implements Serializable {

    private int dataId;
    /**
     * Nothing here checks that startDate comes before endDate or that either date is well formed.
     */
    private String endDate;
    private String startDate;
    private int type;
    private long userId;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
