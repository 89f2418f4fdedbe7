/*
 * Nests history records two levels deep. The outer list holds one ListBean per recordDate with
 * double averages avgDbp and avgSbp, and each ListBean holds DetailListBean entries with an id,
 * dbp, sbp and recordTime. A separate nested type, Bp, has a flatter shape: highBp and lowBp,
 * their averages, a date, a time, an id and an int type. No field links Bp to the list, so the two
 * shapes are filled and read independently.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class BpHistoryBean implements Serializable {

    /**
     * The getter hands back the stored reference itself. Callers that iterate it must handle null,
     * which is its value before setList runs.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * These averages are stored values, not computed from detailList, so they can disagree
         * with the entries if only one side is updated.
         */
        private double avgDbp;
        private double avgSbp;
        private String recordDate;
        /**
         * Java serialization of the whole history succeeds only if the list implementation stored
         * here is itself Serializable, as ArrayList is. The element types already implement
         * Serializable.
         */
        private List<DetailListBean> detailList;

        public double getAvgDbp() {
            return avgDbp;
        }

        public void setAvgDbp(double avgDbp) {
            this.avgDbp = avgDbp;
        }

        public double getAvgSbp() {
            return avgSbp;
        }

        public void setAvgSbp(double avgSbp) {
            this.avgSbp = avgSbp;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public static class DetailListBean implements Serializable {

            /**
             * Defaults to 0 when never set, so this field alone cannot tell 0 apart from a missing
             * id.
             */
            private long id;
            private double dbp;
            private double sbp;
            private String recordTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public double getDbp() {
                return dbp;
            }

            public void setDbp(double dbp) {
                this.dbp = dbp;
            }

            public double getSbp() {
                return sbp;
            }

            public void setSbp(double sbp) {
                this.sbp = sbp;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }
        }
    }

    public static class Bp implements Serializable {

        /**
         * The averages sit beside the single highBp and lowBp readings in the same object, whereas
         * ListBean keeps its averages in the parent of the detail entries.
         */
        private double avgHighBp;
        private double avgLowBp;
        private String date;
        private double highBp;
        private long id;
        private double lowBp;
        private String time;
        /**
         * An int that defaults to 0. This class does not define what each value means.
         */
        private int type;

        public double getAvgHighBp() {
            return avgHighBp;
        }

        public void setAvgHighBp(double avgHighBp) {
            this.avgHighBp = avgHighBp;
        }

        public double getAvgLowBp() {
            return avgLowBp;
        }

        public void setAvgLowBp(double avgLowBp) {
            this.avgLowBp = avgLowBp;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getHighBp() {
            return highBp;
        }

        public void setHighBp(double highBp) {
            this.highBp = highBp;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getLowBp() {
            return lowBp;
        }

        public void setLowBp(double lowBp) {
            this.lowBp = lowBp;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
