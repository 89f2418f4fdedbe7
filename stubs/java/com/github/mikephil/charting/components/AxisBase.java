// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.LTGRAY;
    protected float mGridLineWidth = 1f;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected ValueFormatter mValueFormatter = new ValueFormatter();

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /**
     * Stores the width as given, whereas the library converts it from dp to pixels. The same holds
     * for setGridLineWidth.
     */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** the set minimum, or null when it follows the data */
    public Float getCustomMinimum() {
        return mAxisMinimum;
    }

    public Float getCustomMaximum() {
        return mAxisMaximum;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f == null ? new ValueFormatter() : f;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
