/*
 * Mutable pair of long bounds for one bar's span. Nothing enforces minX <= maxX. toString renders
 * it as BarEntry{minX=…, maxX=…}.
 */
package com.tordania.common.widget.xhx;

public class BarEntry {
    private long minX;
    private long maxX;

    public BarEntry(long minX, long maxX) {
        this.minX = minX;
        this.maxX = maxX;
    }

    public long getMinX() {
        return minX;
    }

    public long getMaxX() {
        return maxX;
    }

    public void setMinX(long minX) {
        this.minX = minX;
    }

    public void setMaxX(long maxX) {
        this.maxX = maxX;
    }

    @Override
    public String toString() {
        return "BarEntry{" +
                "minX=" + minX +
                ", maxX=" + maxX +
                '}';
    }
}
