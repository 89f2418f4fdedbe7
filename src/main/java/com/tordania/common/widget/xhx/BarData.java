/*
 * Plain holder for one bar style, a height and a color, plus the list of BarEntry spans it applies
 * to. The setters store references as given, with no checks or copies.
 */
package com.tordania.common.widget.xhx;

import java.util.List;

public class BarData {
    private float barHeight;
    private int barColor;
    private List<BarEntry> barEntries;

    public float getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(float barHeight) {
        this.barHeight = barHeight;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public List<BarEntry> getBarEntries() {
        return barEntries;
    }

    public void setBarEntries(List<BarEntry> barEntries) {
        this.barEntries = barEntries;
    }
}
