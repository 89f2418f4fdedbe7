/*
 * Draws the white background grid for a heart trace, fitting screenWaveLineTime seconds across the
 * width. Each bold cell stands for 0.2 seconds and holds five thin steps, and the same step size
 * is used vertically so cells stay square.
 */
package com.tordania.common.widget.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 心电图背景网格：横向铺满 screenWaveLineTime 秒，每个大格0.2秒，大格内5个小格
 */
public class HeartGridView extends View {

    private final Paint paint = new Paint();
    private final int lineColor = Color.parseColor("#f5a093");
    private final int boldLineColor = Color.parseColor("#ff7361");
    private float screenWaveLineTime = 10;

    public HeartGridView(Context context) {
        this(context, null);
    }

    public HeartGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public void setScreenWaveLineTime(float screenWaveLineTime) {
        this.screenWaveLineTime = screenWaveLineTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: 10 s across a 1000 px width gives 50 cells of 20 px, and small steps of 4 px.
        float cell = getWidth() / (screenWaveLineTime / 0.2f);
        // Skips drawing before the view has a width, when the step would be zero and the loops
        // below would never advance.
        if (cell <= 0) {
            return;
        }
        float small = cell / 5;
        for (int i = 0; i * small <= getWidth(); i++) {
            // Every fifth line is a cell edge, drawn darker and twice as thick.
            paint.setColor(i % 5 == 0 ? boldLineColor : lineColor);
            paint.setStrokeWidth(i % 5 == 0 ? 2 : 1);
            canvas.drawLine(i * small, 0, i * small, getHeight(), paint);
        }
        for (int i = 0; i * small <= getHeight(); i++) {
            paint.setColor(i % 5 == 0 ? boldLineColor : lineColor);
            paint.setStrokeWidth(i % 5 == 0 ? 2 : 1);
            canvas.drawLine(0, i * small, getWidth(), i * small, paint);
        }
    }
}
