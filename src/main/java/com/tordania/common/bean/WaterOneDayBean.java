/*
 * Serializable holder for one int capacity with plain accessors; it starts at 0.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class WaterOneDayBean implements Serializable {

    private int capacity;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
