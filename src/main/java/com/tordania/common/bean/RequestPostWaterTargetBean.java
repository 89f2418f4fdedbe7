/*
 * Serializable request setting a user's water target together with the capacity of one glass, both
 * as ints.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class RequestPostWaterTargetBean implements Serializable {

    /**
     * glassCapacity and target are independent. A glassCapacity of 0 is stored as is, and no glass
     * count is derived from target here.
     */
    private int glassCapacity;
    private int target;
    private long userId;

    public int getGlassCapacity() {
        return glassCapacity;
    }

    public void setGlassCapacity(int glassCapacity) {
        this.glassCapacity = glassCapacity;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
