/*
 * Pill-shaped progress bar that animates toward each new value. progress holds the target and
 * shown holds the value currently drawn. setProgress cancels any running animation and starts a
 * new one from shown, so rapid updates continue from wherever the bar is. onDraw maps shown onto
 * the width as a fraction of maxProgress.
 */
package com.tordania.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向圆角进度条，进度变化时带动画
 */
public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressColor = Color.rgb(0x2E, 0x9B, 0xFF);
    private float maxProgress = 100;
    /**
     * The target value returned by getProgress; it can be ahead of what is drawn while an
     * animation runs.
     */
    private float progress;
    /**
     * The value being drawn; only the animator's update listener changes it.
     */
    private float shown;
    private int animDuration = 500;
    private ValueAnimator animator;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * Applies to the next setProgress call; a running animation keeps its own duration.
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (animator != null) {
            // Cancelling leaves shown at its last animated value, which becomes the start of the
            // new animation.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shown, progress);
        animator.setDuration(animDuration);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        // Clamped to 0..1, and a max of 0 or less draws no fill; shown 30 of max 120 fills a
        // quarter of the width.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0, Math.min(1, shown / maxProgress));
        paint.setColor(progressColor);
        canvas.drawRoundRect(0, 0, getWidth() * ratio, h, h / 2, h / 2, paint);
    }
}
