/*
 * Holds a questionnaire in two parts: the exam items to fill in, and questions grouped by disease,
 * each group a disease name with its questions. Every getter returns its field as is, so any list
 * may be null.
 */
package com.tordania.fz_main.assess.model;

import java.util.List;

/**
 * The exam values and the per-disease question groups of a health report's questionnaire.
 */
public class HealthReportQuestionModel {

    private List<ExamitemListBean> examitemList;
    private List<DiseaseQuestionDetailBoListBean> diseaseQuestionDetailBoList;

    public List<ExamitemListBean> getExamitemList() {
        return examitemList;
    }

    public List<DiseaseQuestionDetailBoListBean> getDiseaseQuestionDetailBoList() {
        return diseaseQuestionDetailBoList;
    }

    public static class DiseaseQuestionDetailBoListBean {

        private String diseaseName;
        private List<QuestionListBean> questionList;

        public String getDiseaseName() {
            return diseaseName;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        /**
         * This type has the same four fields as ChronicDiseaseQuestionModel.QuestionBoListModel
         * but is a separate type, so one cannot be passed where the other is expected.
         */
        public static class QuestionListBean {

            private String id;
            private String topic;
            private String answer;
            private String answerType;

            public String getId() {
                return id;
            }

            public String getTopic() {
                return topic;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswerType() {
                return answerType;
            }
        }
    }
}
