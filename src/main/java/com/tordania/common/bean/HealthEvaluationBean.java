/*
 * Describes one evaluation entry: an id, a name and subName, a description, an icoUri string, a
 * count and a question count. Every field is stored as given.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthEvaluationBean implements Serializable {

    /**
     * count is a String while questionCount is an int, so the two can't be compared directly, and
     * parsing count is up to the caller.
     */
    private String count;
    private String description;
    private String icoUri;
    /**
     * id is a primitive long, so an unset bean reports 0 rather than null.
     */
    private long id;
    private String name;
    private int questionCount;
    private String subName;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public void setIcoUri(String icoUri) {
        this.icoUri = icoUri;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
