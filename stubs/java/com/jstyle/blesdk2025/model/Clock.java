// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.model;

/** An alarm of the band: its slot, switch, kind, time, week-day bits and text. */
public class Clock {
    private int number;
    private boolean enable;
    private int type;
    private int hour;
    private int minute;
    private byte week;
    private String content;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public byte getWeek() {
        return week;
    }

    public void setWeek(byte week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Clock{" + "number=" + number + ", " + "enable=" + enable + ", " + "type=" + type + ", " + "hour=" + hour + ", " + "minute=" + minute + ", " + "week=" + week + ", " + "content=" + content + "}";
    }
}
