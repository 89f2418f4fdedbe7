package com.calrovia.android.bluetooth.core.infrastructure.entity;

import lombok.Data;

/**
 * One stored device setting: the JSON of a config class, keyed by device and class name.
 */
@Data
public class DeviceSetting {
    private String id;
    private String deviceId;
    private String userId;
    private String settingClass;
    private String content;
    private long updateTime;
    private boolean uploadFlag;

    /**
     * Takes new content; it is not uploaded yet.
     */
    public void update(String content) {
        this.content = content;
        this.updateTime = System.currentTimeMillis();
        this.uploadFlag = false;
    }
}
