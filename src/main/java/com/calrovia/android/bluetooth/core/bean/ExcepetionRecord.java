package com.calrovia.android.bluetooth.core.bean;

import lombok.Data;

/**
 * One connection problem the exception detector noticed.
 */
@Data
public class ExcepetionRecord {
    private String macAddress;
    private int code;
    private String message;
    private long time;
}
