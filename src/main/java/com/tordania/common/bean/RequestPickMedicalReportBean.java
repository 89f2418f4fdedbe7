/*
 * Serializable request carrying four string identifiers used to pick a medical report:
 * diseasePackageId, ecustomerId, peisInfoId and userId.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestPickMedicalReportBean implements Serializable {

    private String diseasePackageId;
    private String ecustomerId;
    private String peisInfoId;
    /**
     * Unlike the long userId in beans such as RequestPostWaterBean, this userId is a String, so an
     * unset value is null rather than 0 and a numeric id must be converted before it is set.
     */
    private String userId;

    public String getDiseasePackageId() {
        return diseasePackageId;
    }

    public void setDiseasePackageId(String diseasePackageId) {
        this.diseasePackageId = diseasePackageId;
    }

    public String getEcustomerId() {
        return ecustomerId;
    }

    public void setEcustomerId(String ecustomerId) {
        this.ecustomerId = ecustomerId;
    }

    public String getPeisInfoId() {
        return peisInfoId;
    }

    public void setPeisInfoId(String peisInfoId) {
        this.peisInfoId = peisInfoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
