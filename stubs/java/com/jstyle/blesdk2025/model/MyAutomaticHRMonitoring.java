// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.model;

/** Automatic measuring window: on/off, start and end time, week-day bits, interval in minutes. */
public class MyAutomaticHRMonitoring {
    private int open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int week;
    private int time;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
