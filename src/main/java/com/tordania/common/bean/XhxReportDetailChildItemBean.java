/*
 * Holds one named item as a serializable bean with plain accessors and no logic: a String value, a
 * String health text and three ints.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class XhxReportDetailChildItemBean implements Serializable {

    private String health;
    private int level;
    /**
     * level, levelColor and type are plain ints that default to 0. The bean checks no range, so
     * any int value is kept.
     */
    private int levelColor;
    private String name;
    private int type;
    private String value;

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
