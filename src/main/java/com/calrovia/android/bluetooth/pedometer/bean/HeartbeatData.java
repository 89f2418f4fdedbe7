package com.calrovia.android.bluetooth.pedometer.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One heartbeat reading: its offset in the record and the interval value.
 */
@Data
@AllArgsConstructor
public class HeartbeatData {
    private int index;
    private int value;
}
