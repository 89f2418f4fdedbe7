/*
 * Carries one hand-entered sleep record as a plain serializable bean: a source code, the user id
 * and the begin and end times, with no parsing or checks of its own.
 */
package com.tordania.health.bean;

import java.io.Serializable;

/** JSON body of POST /dailyapi/v1/sleeps/self/_upload: one sleep entered by hand ("yyyy-MM-dd HH:mm:ss" times). */
public class RecordSleepParm implements Serializable {

    private int source;
    private long userId;
    /**
     * Both times stay as unparsed strings, so nothing here checks their pattern or that the begin
     * time comes before the end time.
     */
    private String sleepBeginTime;
    private String sleepEndTime;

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

    public String getSleepBeginTime() {
        return sleepBeginTime;
    }

    public void setSleepBeginTime(String sleepBeginTime) {
        this.sleepBeginTime = sleepBeginTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }
}
