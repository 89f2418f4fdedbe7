/*
 * Animates concentric rings that spread from the view's center, each filled with a radial gradient
 * and fading as it grows. radiusList holds each ring's current radius. Each onDraw paints the
 * rings, drops those past maxRadius, grows the rest by 6 px, and schedules another frame 10 ms
 * later while started. Separately, the handler's message 6 adds a new ring at radius 1 every 500
 * ms while started. start, stop and the attach and detach callbacks add or remove that pending
 * message.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 波纹View
 */
public class DKWavesView extends View {
    /**
     * Delay in milliseconds before the next frame while started.
     */
    private static final int DELAY_TIME = 10;
    /**
     * Pixels each ring grows per frame, at most about 600 px per second at the 10 ms frame delay.
     */
    private static final float RADIUS_FACTOR = 6f;

    private Paint mPaint;
    /**
     * Starts with one ring, so something is drawn on the first frame.
     */
    private List<Float> radiusList;
    private float radius = 1f;
    /**
     * Zero until onDraw derives it from the view width.
     */
    private float maxRadius;
    private int[] colors;
    private float[] stops;

    private boolean isStart;

    /**
     * Adds a new ring every 500 ms while started. stop() cancels the pending message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message adds a fresh ring at the starting radius of 1.
            radiusList.add(radius);
            if (isStart) {
                handler.sendEmptyMessageDelayed(6, 500);
            } else {
                handler.removeMessages(6);
            }
        }
    };

    public DKWavesView(Context context) {
        this(context, null);
    }

    public DKWavesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKWavesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radiusList = new ArrayList<>();
        radiusList.add(radius);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#94d5f6"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2f);
        colors = new int[]{Color.parseColor("#f5f8fd"), Color.parseColor("#f4f3fc"), Color.parseColor("#d9eaf5")};
        stops = new float[]{0.2f, 0.8f, 1.0f};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed once, as three quarters of the width; if the width is still 0 at the first
        // draw, it stays 0 and is retried on the next draw.
        if (maxRadius <= 0) {
            maxRadius = getWidth() / 4f * 3;
        }
        // Alpha lost per pixel of radius: a 400 px width gives maxRadius 300, so a ring at r = 150
        // is drawn at alpha 127.
        float alpha = 255f / maxRadius;
        for (Iterator<Float> iterator = radiusList.iterator(); iterator.hasNext(); ) {
            float r = iterator.next();
            float currAlpha = 255 - r * alpha;
            if (currAlpha >= 255)
                currAlpha = 255f;
            else if (currAlpha <= 0) {
                currAlpha = 0f;
            }
            mPaint.setAlpha((int) currAlpha);
            RadialGradient rg = new RadialGradient(getWidth() / 2f, getHeight() / 2f,
                    r, colors, stops, Shader.TileMode.CLAMP);
            mPaint.setShader(rg);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
            // Removal comes after drawing, so a ring just past maxRadius is drawn once more at
            // alpha 0.
            if (r > maxRadius)
                iterator.remove();
        }
        // Only surviving rings grow, after this frame's drawing.
        for (int i = 0; i < radiusList.size(); i++) {
            radiusList.set(i, radiusList.get(i) + RADIUS_FACTOR);
        }
        // Once isStart is false this chain ends and the rings freeze at their current radii.
        if (isStart)
            postInvalidateDelayed(DELAY_TIME);
    }

    public void start() {
        // The guard keeps a second 500 ms message chain from starting.
        if (isStart)
            return;
        isStart = true;
        handler.sendEmptyMessageDelayed(6, 500);
        invalidate();
    }

    public void stop() {
        isStart = false;
        handler.removeMessages(6);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStart) {
            // Removing first ensures at most one pending ring message after reattaching.
            handler.removeMessages(6);
            handler.sendEmptyMessageDelayed(6, 500);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending ring message so no rings are added while detached.
        handler.removeMessages(6);
        super.onDetachedFromWindow();
    }

}
