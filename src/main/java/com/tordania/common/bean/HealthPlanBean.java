/*
 * Holds one plan item: its name, a time kept as an unparsed string, and an int type with no named
 * values here, which is 0 when unset.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthPlanBean implements Serializable {

    private String itemName;
    private String time;
    private int type;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
