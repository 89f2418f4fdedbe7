/*
 * Immutable value holder for one pie slice, pairing its float value with an int color, both set at
 * construction.
 */
package com.tordania.common.widget.chart.model;

/**
 * 饼图的一块：数值和颜色
 */
public class PieEntry {
    private float value;
    private int color;

    public PieEntry(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
