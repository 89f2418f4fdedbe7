/*
 * Groups maxValue and minValue, each a RecordConciseBean with a createTime string and a double
 * value1, together with a list of RangesBean name/size buckets and the recordConcise list. The two
 * extremes are separate objects, not indexes into recordConcise, and nothing here derives them
 * from the list, so they keep whatever values were set.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class FoodMoreDayBean implements Serializable {

    /**
     * Null until set, so reading getMaxValue().getValue1() throws NullPointerException before
     * setMaxValue has been called.
     */
    private RecordConciseBean maxValue;
    private RecordConciseBean minValue;
    private List<RangesBean> ranges;
    private List<RecordConciseBean> recordConcise;

    public RecordConciseBean getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(RecordConciseBean maxValue) {
        this.maxValue = maxValue;
    }

    public RecordConciseBean getMinValue() {
        return minValue;
    }

    public void setMinValue(RecordConciseBean minValue) {
        this.minValue = minValue;
    }

    public List<RangesBean> getRanges() {
        return ranges;
    }

    public void setRanges(List<RangesBean> ranges) {
        this.ranges = ranges;
    }

    public List<RecordConciseBean> getRecordConcise() {
        return recordConcise;
    }

    public void setRecordConcise(List<RecordConciseBean> recordConcise) {
        this.recordConcise = recordConcise;
    }

    public static class RangesBean implements Serializable {

        private String name;
        /**
         * An int stored exactly as given. Nothing here relates it to recordConcise or to the other
         * ranges.
         */
        private int size;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    public static class RecordConciseBean implements Serializable {

        private String createTime;
        private double value1;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getValue1() {
            return value1;
        }

        public void setValue1(double value1) {
            this.value1 = value1;
        }
    }
}
