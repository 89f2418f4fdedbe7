/*
 * Plain serializable holder for one summary report: an id, a report time kept as a string, a
 * numeric score with its text, and four health text fields. Every field is reached only through a
 * matching getter and setter, with no validation, defaults or derived values.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class XhxSpeedReportBean implements Serializable {

    private String hrEventHealthText;
    private String hrHealthText;
    private String id;
    /**
     * Kept as text, unlike the long report_time in XhxSpeedReportDetailBean.ReportBean; neither
     * class converts between the two forms.
     */
    private String reportTime;
    /**
     * Primitive double, so an unset score reads as 0.0 and cannot be told apart from a real score
     * of zero.
     */
    private double score;
    private String scoreText;
    private String siRiHealthText;
    private String spoHealthText;

    public String getHrEventHealthText() {
        return hrEventHealthText;
    }

    public void setHrEventHealthText(String hrEventHealthText) {
        this.hrEventHealthText = hrEventHealthText;
    }

    public String getHrHealthText() {
        return hrHealthText;
    }

    public void setHrHealthText(String hrHealthText) {
        this.hrHealthText = hrHealthText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getScoreText() {
        return scoreText;
    }

    public void setScoreText(String scoreText) {
        this.scoreText = scoreText;
    }

    public String getSiRiHealthText() {
        return siRiHealthText;
    }

    public void setSiRiHealthText(String siRiHealthText) {
        this.siRiHealthText = siRiHealthText;
    }

    public String getSpoHealthText() {
        return spoHealthText;
    }

    public void setSpoHealthText(String spoHealthText) {
        this.spoHealthText = spoHealthText;
    }
}
