/*
 * Draws a 240-degree arc gauge: a grey track, a coloured progress arc and a dot at the arc's
 * leading end, animated between the previous and the new progress. init sets the default sizes and
 * colours and builds one animator. setProgress stores the old value and calls startAnim, which
 * raises isOpenAnim so that the next onDraw starts the animator. Animator updates write
 * currentProgress and redraw, and its end callback sets isEndAnim so that later draws use
 * mProgress directly. The remaining setters change a field and request a redraw.
 */
package com.tordania.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弧形进度条
 */
public class DKArcProgressBar extends View {

    private Paint mPaint;
    private RectF rectF;
    /**
     * 与圆点相关
     */
    private static final float DOT_RADIUS = 10;
    /**
     * 边距
     */
    private static final float PADDING = 30;
    /**
     * 起始角度
     */
    private static final float START_ANGLE = 150;
    /**
     * 最大角度
     */
    private static final float MAX_ANGLE = 240;
    /**
     * 控件的宽度，高度
     */
    private int width;
    private int height;
    /**
     * 进度条宽度
     */
    private float mProgressWidth;
    /**
     * 当前进度
     */
    private float mProgress;
    /**
     * 上一次的进度
     */
    private float mPreviousProgress;
    /**
     * 最大进度
     */
    private float mMaxProgress;
    /**
     * 圆弧的大小
     */
    private int size;
    /**
     * 宽高差
     */
    private int diffW;
    /**
     * The width and height left over beyond the square the arc fits in; onDraw halves them to
     * centre it.
     */
    private int diffH;
    /**
     * 进度条颜色
     */
    private int mProgressColor;
    private int mBackgroundProgressColor;
    /**
     * 圆点
     */
    private float dotRadius;
    private int dotColor;
    /**
     * 是否播放动画
     */
    private boolean isOpenAnim;
    /**
     * 是否动画结束
     */
    private boolean isEndAnim;

    private ValueAnimator animator;
    /**
     * 当前进度值
     */
    private float currentProgress;

    public DKArcProgressBar(Context context)
    {
        this(context,null);
    }

    public DKArcProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public DKArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        rectF = new RectF();
        // Because isOpenAnim starts true, the first draw runs the animator from mPreviousProgress,
        // which is 0, to mProgress.
        isOpenAnim = true;
        isEndAnim = false;

        mProgressWidth = 50;
        mProgress = 0;
        mMaxProgress = 100;
        dotRadius = 30;
        mProgressColor = Color.parseColor("#1296db");
        mBackgroundProgressColor = Color.parseColor("#ededed");
        dotColor = Color.WHITE;

        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentProgress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isEndAnim = true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(width <= 0)
        {
            width = getWidth();
        }
        if(height <= 0)
        {
            height = getHeight();
        }
        // The arc uses the largest centred square; for a 500x400 view, size is 400, diffW 100 and
        // diffH 0.
        size = Math.min(width, height);
        diffH = height - size;
        diffW = width - size;


        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBackgroundProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        //矩形的坐标
        rectF.top = (mProgressWidth + dotRadius)/2 + diffH/2;
        // An inset of (mProgressWidth + dotRadius)/2, which is 40 with the defaults, keeps the
        // stroke and the dot inside the square; for 500x400 the box is left 90, top 40, right 410,
        // bottom 360.
        rectF.left = (mProgressWidth + dotRadius)/2 + diffW/2;
        rectF.right = size - (mProgressWidth + dotRadius)/2 + diffW/2;
        rectF.bottom = size - (mProgressWidth + dotRadius)/2 + diffH/2;

        // The track is PADDING wider than the progress stroke, so it shows 15 pixels beyond each
        // side of it. Angles run clockwise from three o'clock: 150 plus 240 ends at 30, which
        // leaves a 120-degree opening at the bottom.
        mPaint.setStrokeWidth(mProgressWidth + PADDING  );
        //画背景色
        canvas.drawArc(rectF, START_ANGLE, MAX_ANGLE, false, mPaint);

        //画进度
        if(isOpenAnim)
        {
            // Clearing the flag before start keeps the frames the update callback triggers from
            // restarting the animation; isEndAnim stays false until onAnimationEnd.
            isOpenAnim = false;
            isEndAnim = false;
            //动画开始
            animator.setFloatValues(mPreviousProgress, mProgress);
            animator.setDuration(2000);
            animator.start();
        }else if(isEndAnim)
        {
            //动画结束后
            currentProgress = mProgress;
        }
        //画进度条 (240° / mMaxProgress) * currentProgress
        float sweepAngle = (MAX_ANGLE / mMaxProgress) * currentProgress;
        // Progress 50 of 100 gives 2.4*50 = 120 degrees; clamping to 0..240 keeps out-of-range
        // progress from drawing outside the track.
        if(sweepAngle < 0){
            sweepAngle = 0;
        }
        if(sweepAngle > MAX_ANGLE){
            sweepAngle = MAX_ANGLE;
        }
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setColor(mProgressColor);
        canvas.drawArc(rectF, START_ANGLE, sweepAngle, false, mPaint);

        //画进度条头部的圆点
        float diffAngle = START_ANGLE + sweepAngle;
        // The dot centre lies at angle START_ANGLE + sweepAngle on the box's ellipse, and the cos
        // and sin locals hold the box centre, not trig values. For 500x400 at 50%, the angle is
        // 270, the centre (250, 200) and the radius 160, which gives (250, 40) at the top of the
        // arc.
        float rad = (float) Math.toRadians(diffAngle);
        float cos = (size + diffW) / 2.0f;
        float sin = (size + diffH)/2.0f;
        float cosX = (float) (cos + Math.cos(rad) * (rectF.right - rectF.left)/2);
        float sinY = (float) (sin + Math.sin(rad) * (rectF.bottom - rectF.top)/2);

        mPaint.setColor(dotColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cosX, sinY, dotRadius, mPaint);

    }

    /**
     * Requests a redraw. The next onDraw sets the new range
     * and starts the animator.
     */
    private void startAnim()
    {
        isOpenAnim = true;
        isEndAnim = false;
        postInvalidate();
     }

    public void setProgressWidth(float progressWidth) {
        mProgressWidth = progressWidth;
        postInvalidate();
    }

    public void setProgress(float progress) {
        // The previous target, not the value on screen, becomes the start, so a call mid-animation
        // restarts from the old target.
        this.mPreviousProgress = mProgress;
        this.mProgress = progress;
        startAnim();
    }

    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
        postInvalidate();
    }

    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        postInvalidate();
    }

    public void setBackgroundProgressColor(int backgroundProgressColor) {
        mBackgroundProgressColor = backgroundProgressColor;
        postInvalidate();
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        postInvalidate();
    }
    /**
     * Passing true replays the animation from mPreviousProgress to mProgress on the next draw.
     */
    public void setOpenAnim(boolean openAnim)
    {
        isOpenAnim = openAnim;
        postInvalidate();
    }
}
