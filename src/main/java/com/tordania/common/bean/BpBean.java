/*
 * Carries a date, a dataComment string, two int averages (avgDbp, avgSbp), two float readings
 * (dbp, sbp) and an untyped detail list. Each of these is set on its own through its setter.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class BpBean implements Serializable {

    /**
     * The averages are int while dbp and sbp are float, so the averages cannot hold a fractional
     * part but the single readings can.
     */
    private int avgDbp;
    private int avgSbp;
    private String dataComment;
    private String date;
    private float dbp;
    private float sbp;
    /**
     * Typed as List<Object>, so elements need a cast or an instanceof check when read. The bean
     * places no limit on what they are.
     */
    private List<Object> detailList;

    public int getAvgDbp() {
        return avgDbp;
    }

    public void setAvgDbp(int avgDbp) {
        this.avgDbp = avgDbp;
    }

    public int getAvgSbp() {
        return avgSbp;
    }

    public void setAvgSbp(int avgSbp) {
        this.avgSbp = avgSbp;
    }

    public String getDataComment() {
        return dataComment;
    }

    public void setDataComment(String dataComment) {
        this.dataComment = dataComment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getDbp() {
        return dbp;
    }

    public void setDbp(float dbp) {
        this.dbp = dbp;
    }

    public float getSbp() {
        return sbp;
    }

    public void setSbp(float sbp) {
        this.sbp = sbp;
    }

    public List<Object> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<Object> detailList) {
        this.detailList = detailList;
    }
}
