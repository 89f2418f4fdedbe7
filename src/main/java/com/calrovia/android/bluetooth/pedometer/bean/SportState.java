package com.calrovia.android.bluetooth.pedometer.bean;

import lombok.Data;

/**
 * One start / pause period of a sport record.
 */
@Data
public class SportState {
    private long startTime;
    private long endTime;
    private int status;
}
