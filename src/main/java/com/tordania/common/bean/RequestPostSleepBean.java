/*
 * Serializable upload of sleep data for one user, with the same device brand, device type and
 * source header as the other upload beans, but with a list named sleepBeans instead of list. Each
 * SleepBeansBean covers one date, with four int totals (deep, light, overall and sober) and three
 * lists of intervals, one per stage. The three interval classes have identical start and end long
 * fields but are distinct types, so a deep interval cannot be placed in the light or sober list.
 * Nothing here derives the totals from the intervals or checks that they agree.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestPostSleepBean implements Serializable {

    /**
     * Three int codes with no range check, each 0 when unset.
     */
    private int deviceBrand;
    private int deviceType;
    private int source;
    private long userId;
    /**
     * Null until set. Default serialization writes every SleepBeansBean and its interval lists,
     * which is why each nested class also implements Serializable; a non-serializable element
     * would make writing fail.
     */
    private List<SleepBeansBean> sleepBeans;

    public int getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(int deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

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

    public List<SleepBeansBean> getSleepBeans() {
        return sleepBeans;
    }

    public void setSleepBeans(List<SleepBeansBean> sleepBeans) {
        this.sleepBeans = sleepBeans;
    }

    /**
     * One day's sleep summary and the intervals behind it, all set independently by the caller.
     */
    public static class SleepBeansBean implements Serializable {

        /**
         * date is a string while the interval bounds are longs, so the day label and the interval
         * times use different representations.
         */
        private String date;
        /**
         * The int totals read 0 when unset.
         */
        private int deepSleepTime;
        private int lightSleepTime;
        /**
         * sleepTime is set on its own and is not computed from the other totals. With deep, light
         * and sober totals of 120, 200 and 30, whatever the caller sets here, such as 350, is sent
         * unchanged.
         */
        private int sleepTime;
        private int soberSleepTime;
        /**
         * Each of the three stage lists is null until its setter runs and is stored by reference.
         */
        private List<DeepSleepsBean> deepSleeps;
        private List<LightSleepsBean> lightSleeps;
        private List<SoberSleepsBean> soberSleeps;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDeepSleepTime() {
            return deepSleepTime;
        }

        public void setDeepSleepTime(int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public int getLightSleepTime() {
            return lightSleepTime;
        }

        public void setLightSleepTime(int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public int getSleepTime() {
            return sleepTime;
        }

        public void setSleepTime(int sleepTime) {
            this.sleepTime = sleepTime;
        }

        public int getSoberSleepTime() {
            return soberSleepTime;
        }

        public void setSoberSleepTime(int soberSleepTime) {
            this.soberSleepTime = soberSleepTime;
        }

        public List<DeepSleepsBean> getDeepSleeps() {
            return deepSleeps;
        }

        public void setDeepSleeps(List<DeepSleepsBean> deepSleeps) {
            this.deepSleeps = deepSleeps;
        }

        public List<LightSleepsBean> getLightSleeps() {
            return lightSleeps;
        }

        public void setLightSleeps(List<LightSleepsBean> lightSleeps) {
            this.lightSleeps = lightSleeps;
        }

        public List<SoberSleepsBean> getSoberSleeps() {
            return soberSleeps;
        }

        public void setSoberSleeps(List<SoberSleepsBean> soberSleeps) {
            this.soberSleeps = soberSleeps;
        }

        /**
         * Holds one interval as two longs, with no check that startTime <= endTime.
         */
        public static class DeepSleepsBean implements Serializable {

            private long endTime;
            private long startTime;

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Same two-field shape as DeepSleepsBean, but kept as a separate class.
         */
        public static class LightSleepsBean implements Serializable {

            private long endTime;
            private long startTime;

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Same shape again; this third class keeps the three stage lists type-distinct.
         */
        public static class SoberSleepsBean implements Serializable {

            private long endTime;
            private long startTime;

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }
        }
    }
}
