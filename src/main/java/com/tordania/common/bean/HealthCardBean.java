/*
 * Holds the values for one card: a name, a latest time, a source, a type, a showed number, and a
 * value with its unit. Each field has a plain getter and setter pair, and nothing checks the
 * values.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class HealthCardBean implements Serializable {

    private String cardName;
    private String latestTime;
    private String source;
    /**
     * type and showed are bare ints, and no named values are defined here. An unset bean reports 0
     * for both.
     */
    private int type;
    private int showed;
    private String unit;
    /**
     * value is held as text, not as a number, so combining it with unit or doing arithmetic on it
     * is left to callers.
     */
    private String value;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowed() {
        return showed;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
