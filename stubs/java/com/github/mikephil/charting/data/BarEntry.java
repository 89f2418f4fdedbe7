// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

/** A stacked bar: y is the sum of the stack values. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float s = 0;
        for (float v : vals) {
            s += v;
        }
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }
}
