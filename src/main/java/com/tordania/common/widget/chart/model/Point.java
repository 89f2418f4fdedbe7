/*
 * Holds one chart item's bounds together with the entry it came from. Each constructor records
 * minX and maxX, plus minY and maxY where given, and exactly one entry reference, leaving the
 * other four entry fields null. Which entry getter returns non-null therefore tells what kind of
 * item the Point stands for. Values a constructor doesn't take stay at Java defaults: 0 for floats
 * and null for references.
 */
package com.tordania.common.widget.chart.model;

import com.tordania.common.widget.xhx.BarEntry;

/**
 * 图形点对象
 */
public class Point {
    /**
     * Stays 0 unless the six-argument LineEntry constructor or setX writes it; no other
     * constructor sets it.
     */
    private float x;
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;
    private BarEntry barEntry;
    private LineEntry lineEntry;
    private BarRangeEntry barRangeEntry;
    private ScatterRangeEntry scatterRangeEntry;
    private SleepDisEntry sleepEntry;

    public Point(float minX, float maxX, float minY, float maxY, ScatterRangeEntry scatterRangeEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.scatterRangeEntry = scatterRangeEntry;
    }

    public Point(float minX, float maxX, float minY, float maxY, BarRangeEntry barRangeEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.barRangeEntry = barRangeEntry;
    }

    /**
     * Sleep entries, and plain bar entries given only x bounds, leave minY and maxY at 0 rather
     * than NaN, so y bounds read from such a Point are 0.
     */
    public Point(float minX, float maxX, SleepDisEntry sleepEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.sleepEntry = sleepEntry;
    }

    public Point(float minX, float maxX, BarEntry barEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.barEntry = barEntry;
    }

    public Point(float minX, float maxX, float minY, float maxY, LineEntry lineEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.lineEntry = lineEntry;
    }

    /**
     * Same as the five-argument LineEntry form, and the only constructor that also fills x.
     */
    public Point(float x, float minX, float maxX, float minY, float maxY, LineEntry lineEntry) {
        this.x = x;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.lineEntry = lineEntry;
    }

    /**
     * BarEntry form that also carries y bounds, unlike the x-only BarEntry constructor above.
     */
    public Point(float minX, float maxX, float minY, float maxY, BarEntry barEntry) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.barEntry = barEntry;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getMinX() {
        return minX;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public float getMaxX() {
        return maxX;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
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

    public BarEntry getBarEntry() {
        return barEntry;
    }

    public void setBarEntry(BarEntry barEntry) {
        this.barEntry = barEntry;
    }

    public LineEntry getLineEntry() {
        return lineEntry;
    }

    public void setLineEntry(LineEntry lineEntry) {
        this.lineEntry = lineEntry;
    }

    public BarRangeEntry getBarRangeEntry() {
        return barRangeEntry;
    }

    public void setBarRangeEntry(BarRangeEntry barRangeEntry) {
        this.barRangeEntry = barRangeEntry;
    }

    public ScatterRangeEntry getScatterRangeEntry() {
        return scatterRangeEntry;
    }

    public void setScatterRangeEntry(ScatterRangeEntry scatterRangeEntry) {
        this.scatterRangeEntry = scatterRangeEntry;
    }

    public SleepDisEntry getSleepEntry() {
        return sleepEntry;
    }

    public void setSleepEntry(SleepDisEntry sleepEntry) {
        this.sleepEntry = sleepEntry;
    }

    /**
     * Prints only the four bounds; x and the entry references are left out.
     */
    @Override
    public String toString() {
        return "Point{" +
                "minX=" + minX +
                ", maxX=" + maxX +
                ", minY=" + minY +
                ", maxY=" + maxY +
                '}';
    }
}
