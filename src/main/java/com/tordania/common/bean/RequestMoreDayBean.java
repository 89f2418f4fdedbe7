/*
 * Serializable query for one user over a time range given as start and end strings.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestMoreDayBean implements Serializable {

    private long userId;
    /**
     * endTime and startTime are free strings; this bean neither parses them nor checks that the
     * start comes before the end.
     */
    private String endTime;
    private String startTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
