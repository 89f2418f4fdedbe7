/*
 * Read-only holder for one scatter-range point: an x, a lower and an upper y, and an optional
 * attached object o. Both y bounds are stored exactly as passed, in the order given.
 */
package com.tordania.common.widget.chart.model;

/**
 * 散点范围图的一个点：x位置上的最小值和最大值（如舒张压、收缩压）
 */
public class ScatterRangeEntry {
    private long x;
    private float minY;
    private float maxY;
    private Object o;

    public ScatterRangeEntry(long x, float minY, float maxY) {
        this.x = x;
        this.minY = minY;
        this.maxY = maxY;
    }

    public ScatterRangeEntry(long x, float minY, float maxY, Object o) {
        this(x, minY, maxY);
        this.o = o;
    }

    public long getX() {
        return x;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public Object getO() {
        return o;
    }
}
