/*
 * Spinner that draws a 270-degree arc and turns it by redrawing itself: each onDraw advances the
 * start angle and schedules the next frame, so no animator or handler is kept. It defaults to 36dp
 * square with a 3dp blue stroke.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的转圈
 */
public class LoadProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float angle;

    public LoadProgressBar(Context context) {
        this(context, null);
    }

    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xFF));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = paint.getStrokeWidth();
        // Inset by the stroke width so the arc's stroke stays inside the bounds.
        rect.set(s, s, getWidth() - s, getHeight() - s);
        canvas.drawArc(rect, angle, 270, false, paint);
        // Frames are scheduled only while the view is visible and attached, so a hidden or
        // detached spinner stops looping; 10 degrees every 30 ms is roughly one turn per 1.1 s.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
