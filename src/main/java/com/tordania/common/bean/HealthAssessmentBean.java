/*
 * Holds one assessment record as six string fields: finishTime, id, packageId, packageName, pdfUrl
 * and status.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthAssessmentBean implements Serializable {

    /**
     * Kept as a string and never parsed, so sorting records by it gives time order only if the
     * string format sorts that way as text.
     */
    private String finishTime;
    private String id;
    private String packageId;
    private String packageName;
    private String pdfUrl;
    /**
     * Free text rather than an enum, so comparisons must match the exact string. No set of allowed
     * values is enforced here.
     */
    private String status;

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
