/*
 * Holds a questionnaire in two parts. categoryQuestionList groups QuestionListBean items by
 * category, and examitemList lists ExamitemListBean items, each with a code, name, inputType,
 * range and unit. Questions sit two levels deep, so reaching one means iterating the category list
 * and then each category's questionList. Every leaf field is a String, including range and answer,
 * so any numeric use needs parsing.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HealthAssessmentQuestionBean implements Serializable {

    /**
     * Callers that iterate must null-check each level, because both this list and each inner
     * questionList are null until set.
     */
    private List<CategoryQuestionListBean> categoryQuestionList;
    private List<ExamitemListBean> examitemList;

    public List<CategoryQuestionListBean> getCategoryQuestionList() {
        return categoryQuestionList;
    }

    public void setCategoryQuestionList(List<CategoryQuestionListBean> categoryQuestionList) {
        this.categoryQuestionList = categoryQuestionList;
    }

    public List<ExamitemListBean> getExamitemList() {
        return examitemList;
    }

    public void setExamitemList(List<ExamitemListBean> examitemList) {
        this.examitemList = examitemList;
    }

    public static class CategoryQuestionListBean implements Serializable {

        /**
         * This is the category's only field, so a category has no name or id here and is known
         * only by its position in the outer list.
         */
        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public static class QuestionListBean implements Serializable {

            /**
             * Whatever answerType holds, the stored answer is always one string.
             */
            private String answer;
            private String answerType;
            private String code;
            private String id;
            private String topic;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswerType() {
                return answerType;
            }

            public void setAnswerType(String answerType) {
                this.answerType = answerType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }
        }
    }

    public static class ExamitemListBean implements Serializable {

        private String code;
        private String id;
        /**
         * Also a plain string, with no set of allowed values defined here.
         */
        private String inputType;
        private String name;
        /**
         * Text, not a numeric pair, so checking an input against it requires parsing outside this
         * class.
         */
        private String range;
        private String unit;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInputType() {
            return inputType;
        }

        public void setInputType(String inputType) {
            this.inputType = inputType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
