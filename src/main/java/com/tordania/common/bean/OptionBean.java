/*
 * Holds one answer option: display text, a value string and a double score. value and score have
 * the same types as in HealthEvaluationQuestionBean.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class OptionBean implements Serializable {

    private double score;
    private String text;
    private String value;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
