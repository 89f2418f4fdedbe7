package com.tordania.common.ui.diseasehistory.bean;

import java.io.Serializable;
import java.util.List;

public class DocumentHealthHistoryQuestionBean implements Serializable {

    private String answer;
    private String answerId;
    private int answerType;
    private int order;
    private String question;
    private String questionId;
    private String value;
    private List<DocumentBaseDataOptionBean> optionBeans;
    private List<String> pickValues;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<DocumentBaseDataOptionBean> getOptionBeans() {
        return optionBeans;
    }

    public void setOptionBeans(List<DocumentBaseDataOptionBean> optionBeans) {
        this.optionBeans = optionBeans;
    }

    public List<String> getPickValues() {
        return pickValues;
    }

    public void setPickValues(List<String> pickValues) {
        this.pickValues = pickValues;
    }
}
