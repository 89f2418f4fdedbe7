package com.tordania.fz_main.assess.model;

import java.util.List;

/**
 * The exam values and questions of one disease's assessment.
 */
public class ChronicDiseaseQuestionModel {

    private List<ExamitemListBean> examitemBoList;
    private List<QuestionBoListModel> questionBoList;

    public List<ExamitemListBean> getExamitemBoList() {
        return examitemBoList;
    }

    public List<QuestionBoListModel> getQuestionBoList() {
        return questionBoList;
    }

    public static class QuestionBoListModel {

        private String id;
        private String topic;
        /** The options, a JSON array of AnswerBean (escaped). */
        private String answer;
        /** "1" single choice, "2" multiple choice. */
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
