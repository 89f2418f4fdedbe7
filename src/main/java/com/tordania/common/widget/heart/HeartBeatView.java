/*
 * Draws a filled red heart path and pulses it with a scale animation whose speed follows a heart
 * rate. setDurationBasedOnBPM turns beats per minute into a full beat time, and start runs the
 * animator for half of that per direction, so one shrink plus one grow-back equals one beat.
 * heartBeating records whether start or stop ran last, which lets a rate change restart a running
 * animation.
 */
package com.tordania.common.widget.heart;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 跳动的心：按心率（次/分）缩放跳动
 */
public class HeartBeatView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ObjectAnimator animator;
    /**
     * Full beat time in milliseconds; 500 matches 120 bpm until a rate is set.
     */
    private long duration = 500;
    private boolean heartBeating;

    public HeartBeatView(Context context) {
        this(context, null);
    }

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#ff4747"));
    }

    /**
     * 一次跳动（放大再缩回）用时 60000/bpm 毫秒
     */
    public void setDurationBasedOnBPM(int bpm) {
        // Zero or negative rates are ignored, which also keeps the division below from dividing by
        // zero.
        if (bpm > 0) {
            // Example: 75 bpm gives 60000 / 75 = 800 ms per beat.
            duration = 60000L / bpm;
            // A running animator only picks up the new duration through a restart.
            if (heartBeating) {
                stop();
                start();
            }
        }
    }

    public void start() {
        if (animator == null) {
            // The animator is created once and reused; it scales this view itself from full size
            // down to 80%.
            animator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.8f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.8f));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // REVERSE mode plays each direction as its own repeat, so halving makes one shrink and one
        // grow take the full beat time.
        animator.setDuration(duration / 2);
        animator.start();
        heartBeating = true;
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        // Cancel leaves the scale wherever it stopped, so the view is reset to full size.
        setScaleX(1f);
        setScaleY(1f);
        heartBeating = false;
    }

    public boolean isHeartBeating() {
        return heartBeating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // Two cubic curves run from the bottom tip at 90% height up to the notch at 25% height to
        // form the left and right lobes; control points lie outside the view bounds so the lobes
        // bulge wide.
        path.moveTo(w / 2, h * 0.9f);
        path.cubicTo(-w * 0.2f, h * 0.4f, w * 0.25f, -h * 0.1f, w / 2, h * 0.25f);
        path.cubicTo(w * 0.75f, -h * 0.1f, w * 1.2f, h * 0.4f, w / 2, h * 0.9f);
        canvas.drawPath(path, paint);
    }
}
