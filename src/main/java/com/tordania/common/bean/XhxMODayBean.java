/*
 * Carries sleep durations, sleep time lists, and hr and spo figures as a plain serializable bean,
 * with a getter that returns each field as stored and a setter that replaces it. Numeric fields
 * start at 0 and lists and texts at null, so an unset value looks the same as a real zero. Several
 * metrics come as a double beside a String text field, and the two are set separately with nothing
 * keeping them consistent.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class XhxMODayBean implements Serializable {

    /**
     * asleepDuration, deepSleepDuration, lightSleepDuration and sleepTotal are separate longs. The
     * bean does not require sleepTotal to equal any sum of the others, so each one must be set on
     * its own.
     */
    private long asleepDuration;
    /**
     * Each inner list is a group of boxed Long values whose length the bean does not fix. A null
     * element throws NullPointerException when it is unboxed to long.
     */
    private List<List<Long>> asleepTimes;
    private double avgHr;
    private double avgSpo;
    private String avgSpoText;
    private long deepSleepDuration;
    private List<List<Long>> deepSleepTimes;
    /**
     * Typed as Number, so the list may mix Integer, Long or Double values. Read them through
     * intValue or doubleValue rather than casting to one class.
     */
    private List<Number> hrOuts;
    private long lightSleepDuration;
    private List<List<Long>> lightSleepTimes;
    /**
     * A flat list of Long, unlike the nested asleepTimes, deepSleepTimes and lightSleepTimes
     * lists.
     */
    private List<Long> outTimes;
    /**
     * overSlow and overSpeed are doubles here, while XhxMOWeekMonthYearBean keeps fields of the
     * same names as Strings, so values moved between the two need conversion.
     */
    private double overSlow;
    private String overSlowText;
    private double overSpeed;
    private String overSpeedText;
    private double riMean;
    private String riMeanText;
    private double siMean;
    private String siMeanText;
    private long sleepTotal;
    private List<Number> spoOuts;

    public long getAsleepDuration() {
        return asleepDuration;
    }

    public void setAsleepDuration(long asleepDuration) {
        this.asleepDuration = asleepDuration;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this bean.
     */
    public List<List<Long>> getAsleepTimes() {
        return asleepTimes;
    }

    /**
     * Stores the caller's list by reference without copying it, and accepts null.
     */
    public void setAsleepTimes(List<List<Long>> asleepTimes) {
        this.asleepTimes = asleepTimes;
    }

    public double getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(double avgHr) {
        this.avgHr = avgHr;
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

    public long getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(long deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public List<List<Long>> getDeepSleepTimes() {
        return deepSleepTimes;
    }

    public void setDeepSleepTimes(List<List<Long>> deepSleepTimes) {
        this.deepSleepTimes = deepSleepTimes;
    }

    public List<Number> getHrOuts() {
        return hrOuts;
    }

    public void setHrOuts(List<Number> hrOuts) {
        this.hrOuts = hrOuts;
    }

    public long getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(long lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public List<List<Long>> getLightSleepTimes() {
        return lightSleepTimes;
    }

    public void setLightSleepTimes(List<List<Long>> lightSleepTimes) {
        this.lightSleepTimes = lightSleepTimes;
    }

    public List<Long> getOutTimes() {
        return outTimes;
    }

    public void setOutTimes(List<Long> outTimes) {
        this.outTimes = outTimes;
    }

    public double getOverSlow() {
        return overSlow;
    }

    public void setOverSlow(double overSlow) {
        this.overSlow = overSlow;
    }

    public String getOverSlowText() {
        return overSlowText;
    }

    public void setOverSlowText(String overSlowText) {
        this.overSlowText = overSlowText;
    }

    public double getOverSpeed() {
        return overSpeed;
    }

    public void setOverSpeed(double overSpeed) {
        this.overSpeed = overSpeed;
    }

    public String getOverSpeedText() {
        return overSpeedText;
    }

    public void setOverSpeedText(String overSpeedText) {
        this.overSpeedText = overSpeedText;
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

    public long getSleepTotal() {
        return sleepTotal;
    }

    public void setSleepTotal(long sleepTotal) {
        this.sleepTotal = sleepTotal;
    }

    public List<Number> getSpoOuts() {
        return spoOuts;
    }

    public void setSpoOuts(List<Number> spoOuts) {
        this.spoOuts = spoOuts;
    }
}
