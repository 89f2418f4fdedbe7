/*
 * Draws x-axis labels that contain line breaks as stacked lines. Each label is split, and every
 * line is handed to the base renderer at a lower y.
 */
package com.tordania.device.xhx.model;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X-axis renderer for labels of several lines ("MM/dd\n周x"): each line is drawn under the one
 * before it.
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null) {
            return;
        }
        String[] lines = formattedLabel.split("\n");
        // Line spacing is 1.2 times the label paint's text size. With a 10-pixel text size, the
        // second line of "03/05\n周三" is drawn 12 pixels below the first, at the same x.
        float lineHeight = mAxisLabelPaint.getTextSize() * 1.2f;
        for (int i = 0; i < lines.length; i++) {
            super.drawLabel(c, lines[i], x, y + i * lineHeight, anchor, angleDegrees);
        }
    }
}
