package com.tordania.fz_main.assess.model;

/**
 * One exam value the user types in before an assessment.
 */
public class ExamitemListBean {

    private String id;
    private String code;
    private String name;
    private String unit;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
