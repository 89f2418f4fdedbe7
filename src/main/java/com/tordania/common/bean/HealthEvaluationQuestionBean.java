/*
 * Holds one evaluation question: its text, answer, answerType and questionType, a code, an id, an
 * isAssessment marker, a range, a score and scoreRule, showText, a unit and a value. Every field
 * is set and read directly, with no parsing or validation between them.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthEvaluationQuestionBean implements Serializable {

    private String answer;
    /**
     * answerType, isAssessment and questionType are ints, and no named values are defined here.
     * Each defaults to 0 on a fresh bean.
     */
    private int answerType;
    private String code;
    private long id;
    private int isAssessment;
    private String question;
    private int questionType;
    /**
     * range and scoreRule are free text. Nothing in this class checks answer or value against
     * them.
     */
    private String range;
    /**
     * score is a double, the same type as OptionBean.score, so an option's score can be copied in
     * without conversion.
     */
    private double score;
    private String scoreRule;
    private String showText;
    private String unit;
    private String value;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsAssessment() {
        return isAssessment;
    }

    public void setIsAssessment(int isAssessment) {
        this.isAssessment = isAssessment;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getScoreRule() {
        return scoreRule;
    }

    public void setScoreRule(String scoreRule) {
        this.scoreRule = scoreRule;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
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
