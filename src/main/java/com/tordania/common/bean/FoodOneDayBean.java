/*
 * Holds one double value1 and a list of OptionsBean entries. Each entry has an optionName, a
 * double size and a double value, plus two int codes, type and viewType.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class FoodOneDayBean implements Serializable {

    private double value1;
    private List<OptionsBean> options;

    public double getValue1() {
        return value1;
    }

    public void setValue1(double value1) {
        this.value1 = value1;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class OptionsBean implements Serializable {

        private String optionName;
        /**
         * size and value are separate doubles. Neither is computed from the other or from the
         * outer value1.
         */
        private double size;
        private int type;
        private double value;
        /**
         * A separate int from type, so each entry carries two independent codes, and both are 0
         * when not set.
         */
        private int viewType;

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }
}
