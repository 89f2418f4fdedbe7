/*
 * Image view with 8 dp rounded corners and an optional border. Corner clipping comes from an
 * outline provider plus clipToOutline, and onDraw strokes a rounded rectangle of the same radius
 * over the image. The border starts transparent, so it shows only after setBorderColor.
 */
package com.tordania.common.widget.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，可加边框
 */
public class RoundedImageView extends AppCompatImageView {

    private final float radius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.TRANSPARENT);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is built, so the rounded shape follows
                // the view's current width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the whole 1 dp line inside the view; a stroke
        // centered on the edge would be half clipped away.
        float s = borderPaint.getStrokeWidth() / 2;
        canvas.drawRoundRect(s, s, getWidth() - s, getHeight() - s, radius, radius, borderPaint);
    }
}
