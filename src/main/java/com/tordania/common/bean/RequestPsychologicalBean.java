/*
 * Serializable submission of answers for one psychological test category, identified by an int id.
 * Each answer carries its value and a score rule, both as strings.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestPsychologicalBean implements Serializable {

    /**
     * 0 when unset, so a missing category cannot be told apart from an id of 0.
     */
    private int catetoryId;
    private List<AnswersBean> answers;

    public int getCatetoryId() {
        return catetoryId;
    }

    public void setCatetoryId(int catetoryId) {
        this.catetoryId = catetoryId;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    /**
     * The score rule travels with each answer as a string; nothing here applies it to the value.
     */
    public static class AnswersBean implements Serializable {

        private String scoreRule;
        private String value;

        public String getScoreRule() {
            return scoreRule;
        }

        public void setScoreRule(String scoreRule) {
            this.scoreRule = scoreRule;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
