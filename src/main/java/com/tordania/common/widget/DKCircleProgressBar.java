/*
 * Draws a circular progress ring: a full background circle, then a clockwise arc starting at 12
 * o'clock whose sweep is progress/maxProgress of a full turn. A value label, a unit label beside
 * it and a hint label below sit in the middle. setProgress raises a flag, and the next onDraw
 * starts a 2-second ValueAnimator running from 0 to 1. The animator's updates store animValue and
 * redraw, so the arc and the number grow from 0 to the target. One shared Paint is reset and
 * reconfigured for each piece, and the text-measuring helpers change its text size as they
 * measure. Sizes passed to setters are in sp or dp and are converted to pixels when set.
 */
package com.tordania.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DKCircleProgressBar extends View{

    /**
     * 进度条前景色
     */
    private int progressColor;
    /**
     * 进度条背景色
     */
    private int backgroundProgressColor;
    /**
     * 最大的进度值
     */
    private int maxProgress;
    /**
     * 当前的进度
     */
    private int progress;

    /**
     * 进度条宽度
     */
    private int progressWidth;

    /**
     * Vertical gap in pixels between the value text and the hint text, split half above and half
     * below the center; setTxtSpace takes it in dp.
     */
    private int txtSpace;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * Bounds of the progress arc, recomputed on each draw so the stroke stays inside the square
     * centered in the view.
     */
    private RectF rectF;

    private String hintTxt, unitTxt;

    private int progressTxtSize, progressTxtColor, unitTxtSize, unitTxtColor,
            hintTxtSize, hintTxtColor;

    private ValueAnimator animator;

    /**
     * Set by startAnim and consumed by the next onDraw, which clears it and starts the animator
     * once.
     */
    private boolean isAnimOpen;

    private boolean isAnimEnd;

    /**
     * Animation fraction from 0 to 1, multiplied into progress so both the arc and the number grow
     * from 0.
     */
    private float animValue;

    /**
     * Optional; when null, the label is the animated value rounded to an int.
     */
    private OnValueTxtFormat format;

    private int width, height;

    /**
     * Smaller of width and height; the ring is fitted into a square with this side.
     */
    private int viewSize;

    private boolean isDrawValueTxt = true,
            isDrawUnitTxt = true, isDrawHintTxt = true;

    public DKCircleProgressBar(Context context) {
        this(context, null);
    }

    public DKCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        rectF = new RectF();

        maxProgress = 100;
        progress = 80;

        unitTxt = "%";
        unitTxtSize = sp2px(16);

        progressColor = Color.parseColor("#1296db");
        backgroundProgressColor = Color.parseColor("#ededed");

        progressTxtSize = sp2px(30);
        progressTxtColor = unitTxtColor = hintTxtColor = progressColor;

        hintTxt = "正常";
        hintTxtSize = sp2px(16);

        progressWidth = 20;
        txtSpace = dip2px(14);
        isAnimOpen = true;
        isAnimEnd = false;

        // Updates only store the fraction and post a redraw, so onDraw reads animValue rather than
        // the animator; postInvalidate may also be called off the UI thread.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimEnd = false;
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Refreshed whenever the size differs, so later size changes are picked up.
        if (width != getWidth()) {
            width = getWidth();
        }
        if (height != getHeight()) {
            height = getHeight();
        }
        /*
         * 画圆弧
         */
        viewSize = Math.min(width, height);
        // 画背景圆
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(backgroundProgressColor);
        mPaint.setStrokeWidth(progressWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // The radius subtracts half the stroke because the stroke is centered on the outline; a
        // 300x200 view with width 20 gives radius 90, whose outer edge at 100 just fits the 200 px
        // height.
        canvas.drawCircle(width / 2f, height / 2f, viewSize / 2f - progressWidth / 2f, mPaint);
        // 画进度条
        if (isAnimOpen) {
            isAnimOpen = false;
            animator.start();
        } else{
            if(isAnimEnd){
                animValue = 1f;
            }
        }
        // Same square as the circle, inset by half the stroke; for 300x200 and width 20 this gives
        // left 60, top 10, right 240, bottom 190.
        rectF.top = (height - viewSize) / 2f + progressWidth / 2f;
        rectF.left = (width - viewSize) / 2f + progressWidth / 2f;
        rectF.bottom = (height - viewSize) / 2f + viewSize - progressWidth / 2f;
        rectF.right = (width - viewSize) / 2f + viewSize - progressWidth / 2f;
        // per is progress units per degree. For max 100, progress 80 and animValue 0.5: per ≈
        // 0.278, value 40, sweep 144 degrees, and the label is "40".
        float per = maxProgress / 360f;
        float value = progress * animValue;
        float sweep = value / per;
        // Clamping keeps the arc within one turn for negative progress or progress above
        // maxProgress.
        if(sweep < 0)
            sweep = 0;
        if(sweep > 360)
            sweep = 360;
        mPaint.setColor(progressColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // In Canvas angles, 0 is at 3 o'clock and positive sweeps run clockwise, so 270 starts at
        // the top; the round cap gives the arc rounded ends.
        canvas.drawArc(rectF, 270f, sweep, false, mPaint);
        String progressTxt;
        // The label uses the animated value, not progress, so the text counts up together with the
        // arc.
        if(format != null){
            progressTxt = format.onValueTxt(value);
        } else {
            // 四舍五入
            progressTxt = String.valueOf((int) (value + 0.5f));
        }
        // 计算文字位置
        float startX = width / 2f - (calculateTxtWidth(mPaint, progressTxtSize, progressTxt) / 2f)
                - (calculateTxtWidth(mPaint, unitTxtSize, unitTxt) / 2f);
        // Value and unit text share a baseline half of txtSpace above the center; startX centers
        // their combined width, starting at the center minus half of each width.
        float startY = height / 2f - txtSpace / 2f;
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if(isDrawValueTxt) {
            // 绘制进度文字
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setColor(progressTxtColor);
            mPaint.setTextSize(progressTxtSize);
            canvas.drawText(progressTxt, startX, startY, mPaint);
        }

        if(isDrawUnitTxt) {
            // The unit starts exactly where the value text ends: (center − valueWidth/2 −
            // unitWidth/2) + valueWidth.
            startX = width / 2f - (calculateTxtWidth(mPaint, unitTxtSize, unitTxt) / 2f)
                    + (calculateTxtWidth(mPaint, progressTxtSize, progressTxt) / 2f);
            // 绘制单位文字
            mPaint.setColor(unitTxtColor);
            mPaint.setTextSize(unitTxtSize);
            canvas.drawText(unitTxt, startX, startY, mPaint);
        }
        if(isDrawHintTxt) {
            // 绘制提示文字
            startX = width / 2f - calculateTxtWidth(mPaint, hintTxtSize, hintTxt) / 2f;
            // The baseline sits below the center by txtSpace/2 plus the hint's glyph height above
            // the baseline, so the hint's top lands txtSpace/2 below the center, mirroring the
            // value text above.
            startY = height / 2f + calculateTxtHeight(mPaint, hintTxtSize, hintTxt) + txtSpace / 2f;
            mPaint.setTextSize(hintTxtSize);
            mPaint.setColor(hintTxtColor);
            canvas.drawText(hintTxt, startX, startY, mPaint);
        }
    }

    /**
     * 计算文字高度
     */
    private float calculateTxtHeight(Paint paint, float size) {
        // Full line height from the font metrics; ascent is negative, so descent minus ascent is
        // positive.
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float calculateTxtHeight(Paint paint, float size, String txt) {
        paint.setTextSize(size);
        Rect r = new Rect();
        // Bounds are relative to the baseline, so top is negative and its absolute value is the
        // height of the actual glyphs above the baseline.
        paint.getTextBounds(txt, 0, txt.length(), r);
        return Math.abs(r.top);
    }

    private float calculateTxtBaseLine(Paint paint, float size) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Distance from the top of the line to the baseline.
        return 0 - fm.ascent;
    }

    /**
     * 计算文字宽度
     */
    private float calculateTxtWidth(Paint paint, float size, String txt) {
        // Changes the shared paint's text size as a side effect, so drawing code sets its own size
        // after measuring.
        paint.setTextSize(size);
		float width = mPaint.measureText(txt, 0, txt.length());
        return width;
    }

    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 14 dp at density 2.75 is 38.5, and 38.5 + 0.5 truncates to
        // 39.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Only sets flags and requests a redraw; the animator itself is started in onDraw.
     */
    private void startAnim() {
        isAnimOpen = true;
        isAnimEnd = false;
        postInvalidate();
    }

    /**
     * Lets callers render the animated value themselves, for example with decimals, instead of the
     * default rounded integer.
     */
    public interface OnValueTxtFormat{
        String onValueTxt(float value);
    }

    /**
     * No redraw is requested here; the new maximum shows on the next draw, for example after
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Each call restarts the grow animation from 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        startAnim();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Also overwrites all three text colors, so custom text colors must be set after this
        // call.
        unitTxtColor = progressTxtColor = hintTxtColor = progressColor;
    }

    public void setBackgroundProgressColor(int backgroundProgressColor) {
        this.backgroundProgressColor = backgroundProgressColor;
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
    }

    public void setHintTxtSize(int hintTxtSize) {
        // The argument is in sp and is converted to pixels immediately.
        this.hintTxtSize = sp2px(hintTxtSize);
    }

    public void setHintTxtColor(int hintTxtColor) {
        this.hintTxtColor = hintTxtColor;
    }

    public void setProgressTxtSize(int progressTxtSize) {
        this.progressTxtSize = sp2px(progressTxtSize);
    }

    public void setProgressTxtColor(int progressTxtColor) {
        this.progressTxtColor = progressTxtColor;
    }

    public void setUnitTxt(String unitTxt) {
        this.unitTxt = unitTxt;
    }

    public void setUnitTxtSize(int unitTxtSize) {
        this.unitTxtSize = sp2px(unitTxtSize);
    }

    public void setUnitTxtColor(int unitTxtColor) {
        this.unitTxtColor = unitTxtColor;
    }

    public void setTxtSpace(int txtSpace) {
        this.txtSpace = dip2px(txtSpace);
    }

    public void setDrawValueTxt(boolean drawValueTxt) {
        isDrawValueTxt = drawValueTxt;
    }

    public void setDrawUnitTxt(boolean drawUnitTxt) {
        isDrawUnitTxt = drawUnitTxt;
    }

    public void setDrawHintTxt(boolean drawHintTxt) {
        isDrawHintTxt = drawHintTxt;
    }

    public void setFormat(OnValueTxtFormat format) {
        this.format = format;
    }
}
