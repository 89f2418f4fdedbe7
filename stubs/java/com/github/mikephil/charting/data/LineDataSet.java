// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    float lineWidth = 1f;
    int circleColor = Color.rgb(140, 234, 255);
    float circleHoleRadius = 4f;
    boolean drawCircles = true;
    boolean drawCircleHole = true;
    boolean drawVerticalHighlight = true;
    boolean drawHorizontalHighlight = true;
    int highLightColor = Color.rgb(255, 187, 115);
    Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * The formatter is dropped here; MPAndroidChart stores it to place the line's fill, using its
     * default formatter when given null.
     */
    public void setFillFormatter(IFillFormatter formatter) {
    }
}
