/*
 * Holds aggregate hr and spo values over a span of days, with per-day chart rows in a list of the
 * nested ChartsBean type, as a plain serializable bean. Each extreme is stored as a value plus a
 * separate String naming the day it occurred. Several rates are Strings with matching text fields.
 * Every accessor reads or replaces one field directly, so nothing ties dayCount to the size of
 * charts or an extreme to its day string.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class XhxMOWeekMonthYearBean implements Serializable {

    private double avgHr;
    /**
     * avgOverSlow and avgOverSpeed are Strings, not numbers. Converting one with
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * while the field is unset.
     */
    private String avgOverSlow;
    private String avgOverSlowText;
    private String avgOverSpeed;
    private String avgOverSpeedText;
    private double avgSpo;
    private String avgSpoText;
    /**
     * An int that defaults to 0. The bean never checks it against charts, and charts.size() gives
     * the row count independently.
     */
    private int dayCount;
    /**
     * maxHr pairs with maxHrDay, and likewise for the other min and max fields. Each pair is
     * written by two setters, so setting only one leaves the other at its old or default value.
     */
    private double maxHr;
    private String maxHrDay;
    private double maxSpo;
    private String maxSpoDay;
    private double minHr;
    private String minHrDay;
    private double minSpo;
    private String minSpoDay;
    /**
     * overSlow here is a String, while XhxMODayBean keeps overSlow as a double, so code copying
     * between the two must parse or format the value.
     */
    private String overSlow;
    private String overSlowDay;
    private String overSpeed;
    private String overSpeedDay;
    private double riMean;
    private String riMeanText;
    private double siMean;
    private String siMeanText;
    /**
     * Rows are of the nested ChartsBean type. The list is stored and returned by reference and
     * stays null until setCharts runs.
     */
    private List<ChartsBean> charts;

    public double getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(double avgHr) {
        this.avgHr = avgHr;
    }

    public String getAvgOverSlow() {
        return avgOverSlow;
    }

    public void setAvgOverSlow(String avgOverSlow) {
        this.avgOverSlow = avgOverSlow;
    }

    public String getAvgOverSlowText() {
        return avgOverSlowText;
    }

    public void setAvgOverSlowText(String avgOverSlowText) {
        this.avgOverSlowText = avgOverSlowText;
    }

    public String getAvgOverSpeed() {
        return avgOverSpeed;
    }

    public void setAvgOverSpeed(String avgOverSpeed) {
        this.avgOverSpeed = avgOverSpeed;
    }

    public String getAvgOverSpeedText() {
        return avgOverSpeedText;
    }

    public void setAvgOverSpeedText(String avgOverSpeedText) {
        this.avgOverSpeedText = avgOverSpeedText;
    }

    public double getAvgSpo() {
        return avgSpo;
    }

    public void setAvgSpo(double avgSpo) {
        this.avgSpo = avgSpo;
    }

    public String getAvgSpoText() {
        return avgSpoText;
    }

    public void setAvgSpoText(String avgSpoText) {
        this.avgSpoText = avgSpoText;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public double getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(double maxHr) {
        this.maxHr = maxHr;
    }

    public String getMaxHrDay() {
        return maxHrDay;
    }

    public void setMaxHrDay(String maxHrDay) {
        this.maxHrDay = maxHrDay;
    }

    public double getMaxSpo() {
        return maxSpo;
    }

    public void setMaxSpo(double maxSpo) {
        this.maxSpo = maxSpo;
    }

    public String getMaxSpoDay() {
        return maxSpoDay;
    }

    public void setMaxSpoDay(String maxSpoDay) {
        this.maxSpoDay = maxSpoDay;
    }

    public double getMinHr() {
        return minHr;
    }

    public void setMinHr(double minHr) {
        this.minHr = minHr;
    }

    public String getMinHrDay() {
        return minHrDay;
    }

    public void setMinHrDay(String minHrDay) {
        this.minHrDay = minHrDay;
    }

    public double getMinSpo() {
        return minSpo;
    }

    public void setMinSpo(double minSpo) {
        this.minSpo = minSpo;
    }

    public String getMinSpoDay() {
        return minSpoDay;
    }

    public void setMinSpoDay(String minSpoDay) {
        this.minSpoDay = minSpoDay;
    }

    public String getOverSlow() {
        return overSlow;
    }

    public void setOverSlow(String overSlow) {
        this.overSlow = overSlow;
    }

    public String getOverSlowDay() {
        return overSlowDay;
    }

    public void setOverSlowDay(String overSlowDay) {
        this.overSlowDay = overSlowDay;
    }

    public String getOverSpeed() {
        return overSpeed;
    }

    public void setOverSpeed(String overSpeed) {
        this.overSpeed = overSpeed;
    }

    public String getOverSpeedDay() {
        return overSpeedDay;
    }

    public void setOverSpeedDay(String overSpeedDay) {
        this.overSpeedDay = overSpeedDay;
    }

    public double getRiMean() {
        return riMean;
    }

    public void setRiMean(double riMean) {
        this.riMean = riMean;
    }

    public String getRiMeanText() {
        return riMeanText;
    }

    public void setRiMeanText(String riMeanText) {
        this.riMeanText = riMeanText;
    }

    public double getSiMean() {
        return siMean;
    }

    public void setSiMean(double siMean) {
        this.siMean = siMean;
    }

    public String getSiMeanText() {
        return siMeanText;
    }

    public void setSiMeanText(String siMeanText) {
        this.siMeanText = siMeanText;
    }

    /**
     * Returns the live list, so rows added through it become part of this bean.
     */
    public List<ChartsBean> getCharts() {
        return charts;
    }

    public void setCharts(List<ChartsBean> charts) {
        this.charts = charts;
    }

    /**
     * Implements Serializable because Java serialization of the outer bean writes each element of
     * charts. An element that is not Serializable would make that throw NotSerializableException.
     */
    public static class ChartsBean implements Serializable {

        private long asleepDuration;
        /**
         * day is a String and month an int, and each row carries both independently; the bean does
         * not derive one from the other.
         */
        private String day;
        private long deepSleepDuration;
        private long lightSleepDuration;
        /**
         * meanHr and meanSpo are floats, unlike the double avgHr and avgSpo of the outer bean, so
         * they keep about seven significant digits. Assigning a double to them needs an explicit
         * cast.
         */
        private float meanHr;
        private float meanSpo;
        private int month;
        private long sleepTotal;

        /**
         * These sleep durations are longs like those in XhxMODayBean, so values can move between
         * the two beans without conversion.
         */
        public long getAsleepDuration() {
            return asleepDuration;
        }

        public void setAsleepDuration(long asleepDuration) {
            this.asleepDuration = asleepDuration;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public long getDeepSleepDuration() {
            return deepSleepDuration;
        }

        public void setDeepSleepDuration(long deepSleepDuration) {
            this.deepSleepDuration = deepSleepDuration;
        }

        public long getLightSleepDuration() {
            return lightSleepDuration;
        }

        public void setLightSleepDuration(long lightSleepDuration) {
            this.lightSleepDuration = lightSleepDuration;
        }

        public float getMeanHr() {
            return meanHr;
        }

        public void setMeanHr(float meanHr) {
            this.meanHr = meanHr;
        }

        public float getMeanSpo() {
            return meanSpo;
        }

        public void setMeanSpo(float meanSpo) {
            this.meanSpo = meanSpo;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public long getSleepTotal() {
            return sleepTotal;
        }

        public void setSleepTotal(long sleepTotal) {
            this.sleepTotal = sleepTotal;
        }
    }
}
