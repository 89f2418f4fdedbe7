// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    protected final String mLabel;
    protected int[] mColors = {Color.rgb(140, 234, 255)};
    protected boolean mDrawValues = true;

    public DataSet(List<T> entries, String label) {
        // MPAndroidChart swaps a null list for an empty one here; this stub keeps it null.
        mEntries = entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
