/*
 * Holds heart rate figures over several days: an overall maxRate and minRate plus a list of
 * HeartrateStatDetailsBean entries. Each entry carries a recordDate string with its dailyMaxRate
 * and dailyMinRate.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HeartMoreDayBean implements Serializable {

    /**
     * The overall max and min are stored separately from the list. Nothing here derives them from
     * the daily entries or checks them against those entries.
     */
    private int maxRate;
    private int minRate;
    private List<HeartrateStatDetailsBean> heartrateStatDetails;

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public List<HeartrateStatDetailsBean> getHeartrateStatDetails() {
        return heartrateStatDetails;
    }

    public void setHeartrateStatDetails(List<HeartrateStatDetailsBean> heartrateStatDetails) {
        this.heartrateStatDetails = heartrateStatDetails;
    }

    public static class HeartrateStatDetailsBean implements Serializable {

        private int dailyMaxRate;
        private int dailyMinRate;
        /**
         * recordDate is a raw string, and this class neither parses it nor orders the list by it.
         */
        private String recordDate;

        public int getDailyMaxRate() {
            return dailyMaxRate;
        }

        public void setDailyMaxRate(int dailyMaxRate) {
            this.dailyMaxRate = dailyMaxRate;
        }

        public int getDailyMinRate() {
            return dailyMinRate;
        }

        public void setDailyMinRate(int dailyMinRate) {
            this.dailyMinRate = dailyMinRate;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }
    }
}
