/*
 * Holds the parameters of a chronic-disease assessment submission, which
 * AssessPresenter.commitChronicDiseaseAssess passes to the repository as built. It is a plain
 * mutable holder with no checks. Each field stays null until its setter is called.
 */
package com.tordania.fz_main.assess.model;

import java.util.List;

public class ChronicDiseaseAssessParamModel {

    private String diseaseId;
    private String userId;
    private String ecustomerId;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through here.
     */
    private List<QuestionListModel> questionList;
    private List<ExamitemParmModel> examitemList;

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEcustomerId() {
        return ecustomerId;
    }

    public void setEcustomerId(String ecustomerId) {
        this.ecustomerId = ecustomerId;
    }

    public List<QuestionListModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListModel> questionList) {
        this.questionList = questionList;
    }

    public List<ExamitemParmModel> getExamitemList() {
        return examitemList;
    }

    public void setExamitemList(List<ExamitemParmModel> examitemList) {
        this.examitemList = examitemList;
    }

    /**
     * Holds one answer as a question id and a string value. This type is separate from
     * HealthReportAssessParamModel.QuestionListModel, which names its id field quesitonId and adds
     * showValueText.
     */
    public static class QuestionListModel {

        private String questionId;
        private String value;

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
    }
}
