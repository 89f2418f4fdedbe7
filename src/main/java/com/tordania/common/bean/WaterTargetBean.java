/*
 * Serializable pair of ints, glassCapacity and target, with plain accessors. Both start at 0, and
 * any value, including zero or a negative number, is accepted.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class WaterTargetBean implements Serializable {

    private int glassCapacity;
    private int target;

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
}
