/*
 * Data holder for one bar: a fixed long x position, a mutable y range and color, and an untyped
 * object carried along with them.
 */
package com.tordania.common.widget.chart.model;

/**
 * 柱状范围图的一个点：x位置上从minY到maxY的一根柱子；NaN表示该位置没有数据
 */
public class BarRangeEntry {
    /**
     * x has no setter, so it stays as constructed.
     */
    private long x;
    private float minY;
    private float maxY;
    private int color;
    /**
     * Untyped extra value, set through the five-argument constructor or setO and returned by getO.
     */
    private Object o;

    /**
     * With this constructor, color stays 0 and o stays null.
     */
    public BarRangeEntry(long x, float minY, float maxY) {
        this.x = x;
        this.minY = minY;
        this.maxY = maxY;
    }

    public BarRangeEntry(long x, float minY, float maxY, int color, Object o) {
        this(x, minY, maxY);
        this.color = color;
        this.o = o;
    }

    public long getX() {
        return x;
    }

    public float getMinY() {
        return minY;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Object getO() {
        return o;
    }

    public void setO(Object o) {
        this.o = o;
    }
}
