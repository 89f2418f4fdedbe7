/*
 * Holds one report entry: a date string, mecId and mecName, a pdfUrl and a peopleInfoId. All are
 * strings stored as given.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class MedicalReportBean implements Serializable {

    private String date;
    /**
     * Every id here is a String, so comparing ids needs equals rather than ==, and an unset id is
     * null.
     */
    private String mecId;
    private String mecName;
    private String pdfUrl;
    private String peopleInfoId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMecId() {
        return mecId;
    }

    public void setMecId(String mecId) {
        this.mecId = mecId;
    }

    public String getMecName() {
        return mecName;
    }

    public void setMecName(String mecName) {
        this.mecName = mecName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPeopleInfoId() {
        return peopleInfoId;
    }

    public void setPeopleInfoId(String peopleInfoId) {
        this.peopleInfoId = peopleInfoId;
    }
}
