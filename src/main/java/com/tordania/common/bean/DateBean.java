/*
 * Stores a single date, a startDate/endDate range and a txt label, all as plain strings. Nothing
 * here parses them or checks that startDate comes before endDate, so callers must agree on the
 * string format.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class DateBean implements Serializable {

    private String date;
    private String endDate;
    private String startDate;
    private String txt;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
