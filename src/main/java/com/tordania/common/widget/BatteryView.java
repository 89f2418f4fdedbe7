/*
 * Draws a battery icon sized to the view: a gray outline, a small terminal nub on the right, and a
 * fill whose width follows a stored 0–100 level. setProgress clamps the level and requests a
 * redraw, and onDraw recomputes all geometry from the current width and height on every pass.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量图标：外框加按百分比填充的电量
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param progress 电量 0-100
     */
    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 stores 100 and -5 stores 0; onDraw relies on this to keep the
        // fill inside the outline.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The terminal nub takes 8% of the width; the stroke is a tenth of the height but never
        // less than 1px.
        float head = w * 0.08f;
        float stroke = Math.max(1, h / 10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // Inset by half the stroke so the whole stroke falls inside the view bounds.
        canvas.drawRect(stroke / 2, stroke / 2, w - head - stroke / 2, h - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - head, h * 0.3f, w, h * 0.7f, paint);
        // A level of 20 or below draws red, and anything above draws green.
        paint.setColor(progress <= 20 ? Color.RED : Color.rgb(0x4C, 0xAF, 0x50));
        // Example: w=100 and h=40 give head 8, stroke 4 and inner 84, so at 50% the fill spans x 6
        // to 48.
        float inner = w - head - stroke * 2;
        canvas.drawRect(stroke * 1.5f, stroke * 1.5f, stroke * 1.5f + inner * progress / 100f, h - stroke * 1.5f, paint);
    }
}
