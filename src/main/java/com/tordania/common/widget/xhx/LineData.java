/*
 * Mutable settings for one chart line: its points, colour and width, read by CustomCombinedChart
 * when it draws. A null entry list is skipped when drawing, when computing the range and when
 * selecting.
 */
package com.tordania.common.widget.xhx;

import java.util.List;

/**
 * 一条折线：点、颜色和线宽
 */
public class LineData {
    private List<Entry> entries;
    private int lineColor;
    /**
     * Multiplied by density when drawn, so the default 1 gives a one-dp line.
     */
    private float lineWidth = 1f;

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
