/*
 * Serializable container for sleep figures over several days: doubles named as day, night and work
 * averages, the night's longest and shortest values each with a date string, earliest and latest
 * sleep-time strings, an int idealDay, and a list of per-day SleepRecordsBean entries. It only
 * stores and returns values, and none of the summary fields is computed from sleepRecords, so they
 * agree only if whoever fills the bean makes them agree. Numbers start at 0; strings and the list
 * start at null.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class SleepMoreDayBean implements Serializable {

    private double dayAvgTime;
    private int idealDay;
    private double nightAvgTime;
    /**
     * Sleep times are held as raw strings with no format enforced here, so any parsing or ordering
     * of them is up to the reader.
     */
    private String nightEarliestSleepTime;
    private String nightLatestSleepTime;
    /**
     * Each extreme is split into a date string and a double time, set through separate setters;
     * updating one leaves the other unchanged.
     */
    private String nightLongestDate;
    private double nightLongestTime;
    private String nightShortestDate;
    private double nightShortestTime;
    private double workAvgTime;
    /**
     * The setter stores the given list reference without copying, and the getter hands back that
     * same reference, so changes made through either side show up in this bean.
     */
    private List<SleepRecordsBean> sleepRecords;

    public double getDayAvgTime() {
        return dayAvgTime;
    }

    public void setDayAvgTime(double dayAvgTime) {
        this.dayAvgTime = dayAvgTime;
    }

    public int getIdealDay() {
        return idealDay;
    }

    public void setIdealDay(int idealDay) {
        this.idealDay = idealDay;
    }

    public double getNightAvgTime() {
        return nightAvgTime;
    }

    public void setNightAvgTime(double nightAvgTime) {
        this.nightAvgTime = nightAvgTime;
    }

    public String getNightEarliestSleepTime() {
        return nightEarliestSleepTime;
    }

    public void setNightEarliestSleepTime(String nightEarliestSleepTime) {
        this.nightEarliestSleepTime = nightEarliestSleepTime;
    }

    public String getNightLatestSleepTime() {
        return nightLatestSleepTime;
    }

    public void setNightLatestSleepTime(String nightLatestSleepTime) {
        this.nightLatestSleepTime = nightLatestSleepTime;
    }

    public String getNightLongestDate() {
        return nightLongestDate;
    }

    public void setNightLongestDate(String nightLongestDate) {
        this.nightLongestDate = nightLongestDate;
    }

    public double getNightLongestTime() {
        return nightLongestTime;
    }

    public void setNightLongestTime(double nightLongestTime) {
        this.nightLongestTime = nightLongestTime;
    }

    public String getNightShortestDate() {
        return nightShortestDate;
    }

    public void setNightShortestDate(String nightShortestDate) {
        this.nightShortestDate = nightShortestDate;
    }

    public double getNightShortestTime() {
        return nightShortestTime;
    }

    public void setNightShortestTime(double nightShortestTime) {
        this.nightShortestTime = nightShortestTime;
    }

    public double getWorkAvgTime() {
        return workAvgTime;
    }

    public void setWorkAvgTime(double workAvgTime) {
        this.workAvgTime = workAvgTime;
    }

    public List<SleepRecordsBean> getSleepRecords() {
        return sleepRecords;
    }

    public void setSleepRecords(List<SleepRecordsBean> sleepRecords) {
        this.sleepRecords = sleepRecords;
    }

    /**
     * One day's record with date, start and wakeup strings; sleepTotalTime here is an int, unlike
     * the double times of the outer class.
     */
    public static class SleepRecordsBean implements Serializable {

        private String recordDate;
        private String sleepStartTime;
        private int sleepTotalTime;
        private String wakeupTime;

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getSleepStartTime() {
            return sleepStartTime;
        }

        public void setSleepStartTime(String sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public int getSleepTotalTime() {
            return sleepTotalTime;
        }

        public void setSleepTotalTime(int sleepTotalTime) {
            this.sleepTotalTime = sleepTotalTime;
        }

        public String getWakeupTime() {
            return wakeupTime;
        }

        public void setWakeupTime(String wakeupTime) {
            this.wakeupTime = wakeupTime;
        }
    }
}
