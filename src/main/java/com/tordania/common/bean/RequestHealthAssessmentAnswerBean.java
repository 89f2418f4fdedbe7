/*
 * Serializable request body carrying health-assessment answers as two independent lists: exam item
 * values keyed by examitemId, and question answers keyed by quesitonId with a score, display text
 * and value. The setters store the list references as passed, so a caller that changes a list
 * after setting it also changes what this bean carries.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class RequestHealthAssessmentAnswerBean implements Serializable {

    /**
     * Null until setExamitemList is called; nothing here replaces a missing list with an empty
     * one.
     */
    private List<ExamitemListBean> examitemList;
    private List<QuestionListBean> questionList;

    public List<ExamitemListBean> getExamitemList() {
        return examitemList;
    }

    public void setExamitemList(List<ExamitemListBean> examitemList) {
        this.examitemList = examitemList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean implements Serializable {

        private String quesitonId;
        /**
         * Primitive double, so an unset score reads 0.0 and cannot be told apart from a real score
         * of zero.
         */
        private double score;
        private String showValueText;
        private String value;

        public String getQuesitonId() {
            return quesitonId;
        }

        public void setQuesitonId(String quesitonId) {
            this.quesitonId = quesitonId;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShowValueText() {
            return showValueText;
        }

        public void setShowValueText(String showValueText) {
            this.showValueText = showValueText;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Each exam item pairs an id with a value held as a string, so a numeric reading must be
     * turned into text by the caller before it is set.
     */
    public static class ExamitemListBean implements Serializable {

        private String examitemId;
        private String value;

        public String getExamitemId() {
            return examitemId;
        }

        public void setExamitemId(String examitemId) {
            this.examitemId = examitemId;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
