/*
 * Serializable record of one day of sleep: three duration-and-label pairs (cleaDuration with
 * clearLabel, deepSleepDuration with deepSleepLabel, lightSleepDuration with lightSleepLabel), a
 * sleepComment, an int sleepLevel, an int sleepTotalTime and a list of DetailListBean segments.
 * The class only stores and returns what it is given. sleepTotalTime is not summed from the
 * durations, and the durations are not derived from the segments. Ints start at 0; strings and the
 * list start at null.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class SleepOneDayBean implements Serializable {

    private int cleaDuration;
    private String clearLabel;
    private int deepSleepDuration;
    private String deepSleepLabel;
    private int lightSleepDuration;
    private String lightSleepLabel;
    private String sleepComment;
    private int sleepLevel;
    /**
     * Set on its own: for example, setting deepSleepDuration to 120 leaves sleepTotalTime
     * unchanged, so callers have to keep the two consistent themselves.
     */
    private int sleepTotalTime;
    /**
     * The given list is stored and returned by reference, not copied, and stays null until
     * setDetailList is called.
     */
    private List<DetailListBean> detailList;

    public int getCleaDuration() {
        return cleaDuration;
    }

    public void setCleaDuration(int cleaDuration) {
        this.cleaDuration = cleaDuration;
    }

    public String getClearLabel() {
        return clearLabel;
    }

    public void setClearLabel(String clearLabel) {
        this.clearLabel = clearLabel;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }

    public String getDeepSleepLabel() {
        return deepSleepLabel;
    }

    public void setDeepSleepLabel(String deepSleepLabel) {
        this.deepSleepLabel = deepSleepLabel;
    }

    public int getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public String getLightSleepLabel() {
        return lightSleepLabel;
    }

    public void setLightSleepLabel(String lightSleepLabel) {
        this.lightSleepLabel = lightSleepLabel;
    }

    public String getSleepComment() {
        return sleepComment;
    }

    public void setSleepComment(String sleepComment) {
        this.sleepComment = sleepComment;
    }

    public int getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(int sleepLevel) {
        this.sleepLevel = sleepLevel;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * One segment with start and end time strings and an int sleepType whose values are not
     * defined in this class. The segment does not check that its start comes before its end.
     */
    public static class DetailListBean implements Serializable {

        private String endTime;
        private int sleepType;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getSleepType() {
            return sleepType;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
