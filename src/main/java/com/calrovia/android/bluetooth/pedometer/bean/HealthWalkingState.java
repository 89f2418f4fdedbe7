/*
 * Holds one interval with start and end times and a status that defaults to HEALTH_WALKING (1),
 * the alternative being RESTING (0).
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class HealthWalkingState {

    public final static int HEALTH_WALKING =1;
    public final static int RESTING =0;

    @Getter
    private long startTime = 0;

    @Getter
    private long endTime = 0;

    @Getter
    private int status= HEALTH_WALKING;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Plain difference, e.g. 1000 to 4500 gives 3500, and it is negative if endTime precedes
     * startTime.
     */
    public long getDuration(){
        return  endTime - startTime;
    }
}
