package com.tordania.common.decorates;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.tordania.common.R;
import com.tordania.common.util.ApplicationUtils;

/**
 * 心电日历：有测量记录的日子下方画一个圆点
 */
public class EcgDayViewDotSpan implements LineBackgroundSpan {

    private final float radius;
    private final int color = Color.parseColor("#fc653a");

    public EcgDayViewDotSpan() {
        radius = ApplicationUtils.getApplicationContext().getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        int oldColor = p.getColor();
        p.setColor(color);
        c.drawCircle((left + right) / 2f, bottom + radius * 2, radius, p);
        p.setColor(oldColor);
    }
}
