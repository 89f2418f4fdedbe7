/*
 * Serializable detail view: a riskList of strings, weithtComment and weithtType strings, and a
 * list of LabelListBean rows, each with label, levelName, unit and value strings and an int trend.
 * It only stores and returns values.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class WeightDetailBean implements Serializable {

    /**
     * Both lists are kept and returned by reference, not copied, and stay null until their setters
     * run.
     */
    private List<String> riskList;
    private String weithtComment;
    private String weithtType;
    private List<LabelListBean> labelList;

    public List<String> getRiskList() {
        return riskList;
    }

    public void setRiskList(List<String> riskList) {
        this.riskList = riskList;
    }

    public String getWeithtComment() {
        return weithtComment;
    }

    public void setWeithtComment(String weithtComment) {
        this.weithtComment = weithtComment;
    }

    public String getWeithtType() {
        return weithtType;
    }

    public void setWeithtType(String weithtType) {
        this.weithtType = weithtType;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /**
     * value is held as a string and unit is stored separately, so any arithmetic on value needs
     * parsing first.
     */
    public static class LabelListBean implements Serializable {

        private String label;
        private String levelName;
        /**
         * An int whose values are not defined in this class; it is set independently of value.
         */
        private int trend;
        private String unit;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getTrend() {
            return trend;
        }

        public void setTrend(int trend) {
            this.trend = trend;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
