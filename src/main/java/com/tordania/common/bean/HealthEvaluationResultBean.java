/*
 * Wraps a single conclusion string, which is null until setConclusion is called.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthEvaluationResultBean implements Serializable {

    private String conclusion;

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }
}
