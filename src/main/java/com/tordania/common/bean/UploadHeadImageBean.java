/*
 * Serializable holder for a single string id with plain accessors; null until set.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class UploadHeadImageBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
