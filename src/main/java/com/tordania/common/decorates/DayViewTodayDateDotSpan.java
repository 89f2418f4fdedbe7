/*
 * Acts as a LineBackgroundSpan callback that draws a fixed label centred horizontally below a
 * day's line of text, using the hint colour and size. Both text sizes are converted from sp to
 * pixels once, in the constructor.
 */
package com.tordania.common.decorates;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.widget.chart.DisplayUtil;

public class DayViewTodayDateDotSpan implements LineBackgroundSpan {

    private int hintTxtColor = Color.parseColor("#fc653a");
    private int dateTxtColor = Color.parseColor("#fc653a");
    private float hintTxtSize;  // 提示文字大小
    private float dateTxtSize;  // 天数文字大小

    public DayViewTodayDateDotSpan() {
        // The label is 12sp and the date is 22sp, both converted to pixels for the current
        // display.
        hintTxtSize = DisplayUtil.sp2px(ApplicationUtils.getApplicationContext(), 12f);
        dateTxtSize = DisplayUtil.sp2px(ApplicationUtils.getApplicationContext(), 22f);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {

        int oldColor = p.getColor();
        float oldSize = p.getTextSize();
        p.setColor(hintTxtColor);
        p.setTextSize(hintTxtSize);

        float baseLineX = 0;
        float baseLineY = 0;

        // 文字垂直居中
        String text1 = "今天";
        float txtWidth1 = p.measureText(text1);
        // ascent is negative, so descent minus ascent is the full font height. For ascent -30 and
        // descent 8, the height is 38.
        float fontHeight = p.getFontMetrics().descent-p.getFontMetrics().ascent;
        // This is the offset from the vertical centre to the baseline; with the numbers above it
        // is 19 - 8 = 11.
        float baseline0 = fontHeight/2 - p.getFontMetrics().descent;
        // (right + left) / 2 is int division. For left 0, right 100 and a label 24 wide, x is 50 -
        // 12 = 38.
        baseLineX = (right + left) / 2 - txtWidth1 / 2;
        // The label's centre sits 20 pixels below bottom; with the numbers above, the baseline is
        // at bottom + 31.
        baseLineY = bottom + baseline0 + 20f;
        c.drawText(text1, baseLineX, baseLineY, p);
        p.setColor(dateTxtColor);
        // On return the paint is left with the date colour and size.
        p.setTextSize(dateTxtSize);

    }



}
