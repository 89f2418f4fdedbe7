package com.tordania.fz_main.assess.model;

/**
 * The value typed for one exam item, as sent with an assessment.
 */
public class ExamitemParmModel {

    private String examitemId;
    private String code;
    private String value;

    public void setExamitemId(String examitemId) {
        this.examitemId = examitemId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
