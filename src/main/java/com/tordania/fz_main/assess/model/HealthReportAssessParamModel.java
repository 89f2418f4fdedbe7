/*
 * Holds the parameters of a health-report questionnaire submission, which
 * AssessPresenter.submitHealthReportQuestion passes to the repository as built. It is a plain
 * mutable holder: there are no checks, and fields stay null until set.
 */
package com.tordania.fz_main.assess.model;

import java.util.List;

public class HealthReportAssessParamModel {

    private String hreportId;
    private List<QuestionListModel> questionList;
    private List<ExamitemParmModel> examitemList;

    public String getHreportId() {
        return hreportId;
    }

    public void setHreportId(String hreportId) {
        this.hreportId = hreportId;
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
     * Holds one answer as the question id (field spelled quesitonId), the submitted value and
     * showValueText. The nested type in ChronicDiseaseAssessParamModel has no showValueText field.
     */
    public static class QuestionListModel {

        private String quesitonId;
        private String value;
        /**
         * Stored next to value as a second string; nothing here ties the two together or checks
         * that they match.
         */
        private String showValueText;

        public String getQuesitonId() {
            return quesitonId;
        }

        public void setQuesitonId(String quesitonId) {
            this.quesitonId = quesitonId;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getShowValueText() {
            return showValueText;
        }

        public void setShowValueText(String showValueText) {
            this.showValueText = showValueText;
        }
    }
}
