/*
 * Draws a circular gauge: a full background ring, a progress arc running clockwise from twelve
 * o'clock, centred value and unit text with an optional name line below, and a thin dashed ring
 * inside the thick one. Sizes, colours, texts and the animation switch come from the
 * DK_CircleProgressBar styleable attributes read in the constructor, and the setters override
 * them. Progress changes go through one ValueAnimator: setProgress saves the previous value and
 * calls startAnimator, and the next onDraw starts the animator. Update callbacks convert each
 * interpolated progress into realSweepAngle through scale, and the end callback sets isAnimatorEnd
 * so that later draws use the target directly.
 */
package com.tordania.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.util.NumberUtil;

/**
 *  圆形虚线进度条
 */
public class DKCircleDashesProgressBar extends View {
    private Paint mPaint;
    private RectF mRectF, mDashRectF;
    /**
     * 线条宽度
     */
    private float mProgressWidth;
    /**
     * 线条颜色
     */
    private int mProgressColor;
    /**
     * 进度
     */
    private float mProgress;
    /**
     * The start value of the next animation; setProgress copies mProgress here, and it is 0 before
     * any call.
     */
    private float mPreviousProgress;
    /**
     * 最大进度
     */
    private float mMaxProgress;
    /**
     * 宽度
     */
    private float mWidth;
    /**
     * 高度
     */
    private float mHeight;
    /**
     * 进度背景颜色
     */
    private int mProgressBackgroundColor;
    /**
     * 进度的字体大小
     */
    private float mProgressTextSize;
    /**
     * 进度对应的实际角度
     */
    private float realSweepAngle;
    /**
     * 绘制用的角度, 限制在 0 到 360 之间
     */
    private float sweepAngle;
    /**
     * 进度值 字体颜色
     */
    private int mProgressTextColor;
    /**
     * 进度单位 字体大小
     */
    private float mUnitTextSize;
    /**
     * 进度单位 字体颜色
     */
    private int mUnitTextColor;
    /**
     * 上下间隔
     */
    private float verticalSpace = 20;
    /**
     * 动画执行时间
     */
    private int duration = 1000;
    /**
     * 名称 字体大小
     */
    private float mNameTextSize;
    /**
     * 名称 字体颜色
     */
    private int mNameTextColor;
    /**
     * 单位的文字
     */
    private String mUnitText;
    /**
     * 名称的文字
     */
    private String mNameText;
    /**
     * 虚线 宽度
     */
    private float mDashStrokeWidth;
    private Context context;

    /**
     * 缩放系数
     */
    private float scale;
    private ValueAnimator valueAnimator;
    /**
     * 是否开启动画
     */
    private boolean isOpenAnimator;

    /**
     * 动画结束
     */
    private boolean isAnimatorEnd;

    public DKCircleDashesProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Each read falls back to the default given beside it; the three text sizes default to -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DK_CircleProgressBar);

        mProgress = typedArray.getInteger(R.styleable.DK_CircleProgressBar_c_progress, 50);
        mMaxProgress = typedArray.getInteger(R.styleable.DK_CircleProgressBar_c_max_progress, 100);
        mProgressWidth = typedArray.getDimension(R.styleable.DK_CircleProgressBar_c_progress_width, 100);
        mProgressColor = typedArray.getColor(R.styleable.DK_CircleProgressBar_c_progress_color, Color.WHITE);
        mProgressTextColor = typedArray.getColor(R.styleable.DK_CircleProgressBar_c_progress_color, Color.WHITE);
        mUnitTextColor = typedArray.getColor(R.styleable.DK_CircleProgressBar_c_progress_unit_text_color, Color.WHITE);
        mNameTextColor = typedArray.getColor(R.styleable.DK_CircleProgressBar_c_progress_name_text_color, Color.WHITE);
        mProgressBackgroundColor = typedArray.getColor(R.styleable.DK_CircleProgressBar_c_progress_background_color, Color.WHITE);
        mProgressTextSize = typedArray.getDimension(R.styleable.DK_CircleProgressBar_c_progress_text_size, -1);
        mUnitTextSize = typedArray.getDimension(R.styleable.DK_CircleProgressBar_c_progress_unit_text_size, -1);
        mNameTextSize = typedArray.getDimension(R.styleable.DK_CircleProgressBar_c_progress_name_text_size, -1);

        mUnitText = typedArray.getString(R.styleable.DK_CircleProgressBar_c_progress_unit_text);
        mNameText = typedArray.getString(R.styleable.DK_CircleProgressBar_c_progress_name_text);

        // An attribute value of 0, which is also the default, turns the animation on; any other
        // value leaves isOpenAnimator false.
        isOpenAnimator = typedArray.getInt(R.styleable.DK_CircleProgressBar_c_is_open_animator, 0) == 0;
        // recycle hands the TypedArray back to the framework, so every attribute read must come
        // before it.
        typedArray.recycle();

        mDashStrokeWidth = 2;
        mPaint = new Paint();
        mRectF = new RectF();
        mDashRectF = new RectF();

        // The animator's duration comes from the duration field, which already holds 1000 at this
        // point.
        initAnimator();

        this.context = context;
    }



    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The size is taken from the first draw that sees a positive width and height.
        if(mWidth <= 0)
        {
            mWidth = getWidth();
        }
        if(mHeight <= 0)
        {
            mHeight = getHeight();
        }
        // Clears the dash path effect and the round cap set near the end of the previous draw;
        // without this the background ring would be drawn dashed.
        mPaint.reset();

        //设置背景圆环
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mProgressBackgroundColor);

        //画圆 -90 开始向右转
        mRectF.left = mProgressWidth/2;
        // Strokes are centred on the path, so insetting by half the stroke keeps the whole ring
        // inside the view; -90 puts the start at twelve o'clock.
        mRectF.top = mProgressWidth/2;
        mRectF.right = mWidth - mProgressWidth/2;
        mRectF.bottom = mHeight - mProgressWidth/2;
        canvas.drawArc(mRectF, -90, 360, false, mPaint);

        // scale is progress per degree: a maximum of 100 gives about 0.278, so progress 50 becomes
        // 50/0.278 = 180 degrees. It is set before the animator starts because the update callback
        // divides by it.
        scale = mMaxProgress / 360f;
        if(isOpenAnimator)
        {
            // Clearing the flag first means the redraws the animator requests do not restart it.
            isOpenAnimator = false;
            isAnimatorEnd = false;
            //动画开始
            valueAnimator.setFloatValues(mPreviousProgress, mProgress);
            valueAnimator.start();
        }else if(isAnimatorEnd)
        {
            //动画结束后
            realSweepAngle = mProgress / scale;
        }
        // realSweepAngle keeps the unclamped angle and only this drawn copy is limited to 0..360,
        // so progress 150 of 100 fills the ring while the text still shows 150.
        sweepAngle = realSweepAngle;
        //取最大值
        if(sweepAngle > 360)
        {
            sweepAngle = 360;
        }
        if(sweepAngle < 0)
        {
            sweepAngle = 0;
        }

        mPaint.setColor(mProgressColor);
        //设置 圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(mRectF, -90, sweepAngle, false, mPaint);

        //画文字
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(mProgressTextSize);
        //获取总体宽度
        String progressStr;
        // While the animator runs, realSweepAngle * scale undoes the division and the value is
        // shown truncated to an integer; after the animator ends, mProgress goes through
        // NumberUtil.formatOneDecimal. Until the first animation ends, the integer form is used.
        if(isAnimatorEnd)
        {
            //总进度
            progressStr = NumberUtil.formatOneDecimal(mProgress);
        }else
        {
            //由转动角度计算出的进度
            progressStr = String.valueOf((int)(realSweepAngle * scale));
        }

        // The value and the unit are centred as one run: with mWidth 300, a value 60 wide and a
        // unit 20 wide, the value starts at 150 - 40 = 110 and the unit at 170.
        float progressTextWidth = mPaint.measureText(progressStr, 0, progressStr.length());
        float unitTextWidth = 0;
        if(!TextUtils.isEmpty(mUnitText))
        {
            mPaint.setTextSize(mUnitTextSize);
            unitTextWidth = mPaint.measureText(mUnitText, 0, mUnitText.length());
        }
        // The unit width was measured at the unit size, so the paint is set back to the progress
        // size before the value is drawn.
        mPaint.setColor(mProgressTextColor);
        mPaint.setTextSize(mProgressTextSize);
        mPaint.setStrokeWidth(10);
        // Value and unit baselines sit verticalSpace/2 above the centre, and the name baseline
        // sits mProgressTextSize plus verticalSpace/2 below it.
        canvas.drawText(progressStr, mWidth / 2 - (progressTextWidth + unitTextWidth)/2, mHeight /2  - verticalSpace/2 , mPaint);

        if(!TextUtils.isEmpty(mUnitText))
        {
            //画单位
            mPaint.setColor(mUnitTextColor);
            mPaint.setTextSize(mUnitTextSize);
            //x左边开始的距离 + 数字占据的长度
            canvas.drawText(mUnitText, mWidth/2 - (progressTextWidth + unitTextWidth)/2 + progressTextWidth, mHeight/2 - verticalSpace/2, mPaint);
        }

        if(!TextUtils.isEmpty(mNameText))
        {
            //后面的文字
            mPaint.setColor(mNameTextColor);
            mPaint.setTextSize(mNameTextSize);
            // The name is measured at its own size so that it can be centred on its own.
            float nameTextWidth = mPaint.measureText(mNameText, 0, mNameText.length());
            canvas.drawText(mNameText, mWidth/2 - nameTextWidth/2, mHeight/2 + mProgressTextSize + verticalSpace/2, mPaint);
        }

        //绘制边框
        mPaint.setColor(mProgressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDashStrokeWidth);
        //设置 虚线效果
        PathEffect pathEffect = new DashPathEffect(new float[]{5, 5}, 0);
        // The dash pattern is 5 pixels drawn, then 5 skipped.
        mPaint.setPathEffect(pathEffect);
        // The thick ring's inner edge lies mProgressWidth in from each side; this box adds a
        // 10-pixel gap plus half the dash stroke, so the outer edge of the dashes sits 10 pixels
        // inside that edge.
        mDashRectF.left = mProgressWidth + 10 + mDashStrokeWidth/2;
        mDashRectF.top = mProgressWidth + 10 + mDashStrokeWidth/2;
        mDashRectF.right = mWidth - mProgressWidth - 10 - mDashStrokeWidth/2;
        mDashRectF.bottom = mHeight - mProgressWidth - 10 - mDashStrokeWidth/2;
        canvas.drawArc(mDashRectF, -90, 360, false, mPaint);
    }

    private void initAnimator()
    {
        valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float value = (float) animation.getAnimatedValue();
                // Animated values are progress units, not degrees; dividing by scale turns each
                // one into the angle that onDraw paints.
                realSweepAngle = value / scale;
                postInvalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // From here on, onDraw recomputes realSweepAngle from mProgress instead of taking
                // it from the animator, and the text switches to the formatted target.
                isAnimatorEnd = true;
            }
        });
    }

    /**
     * 更新动画结束后的进度
     */
    public void setProgress(float progress)
    {
        // The old target becomes the start, so a call mid-animation restarts from that target
        // rather than from the value on screen.
        mPreviousProgress = this.mProgress;
        this.mProgress = progress;
        startAnimator();
    }
    /**
     * 设置最大进度
     */
    public void setMaxProgress(float maxProgress)
    {
        // scale is recomputed from this value on every draw, so the next redraw already uses the
        // new angle per unit.
        this.mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * 设置 进度条的宽度
     */
    public void setProgressWidth(float portraitWidth)
    {
        this.mProgressWidth = portraitWidth;
        invalidate();
    }


    /**
     * 设置 进度条的颜色
     */
    public void setProgressColor(int progressColor)
    {
        this.mProgressColor = progressColor;
        invalidate();
    }

    public void setProgressBackgroundColor(int mProgressBackgroundColor)
    {
        this.mProgressBackgroundColor = mProgressBackgroundColor;
        invalidate();
    }

    /**
     * 设置 所有进度字的大小
     */
    public void setProgressTextSize(float progressTextSize)
    {
        this.mProgressTextSize = progressTextSize;
        invalidate();
    }

    /**
     * 设置 所有进度字的颜色
     */
    public void setProgressTextColor(int progressTextColor)
    {
        this.mProgressTextColor = progressTextColor;
        invalidate();
    }

    /**
     * 设置 单位文字
     */
    public void setUnitText(String unitText)
    {
        this.mUnitText = unitText;
        invalidate();
    }

    /**
     * 设置 单位文字大小
     */
    public void setUnitTextSize(float unitTextSize)
    {
        this.mUnitTextSize = unitTextSize;
        invalidate();
    }

    /**
     * 设置 单位文字颜色
     */
    public void setUnitTextColor(int unitTextColor)
    {
        this.mUnitTextColor = unitTextColor;
        invalidate();
    }

    /**
     * 设置 名字文字
     */
    public void setNameText(String nameText)
    {
        this.mNameText = nameText;
        invalidate();
    }

    /**
     * 设置 名字文字颜色
     */
    public void setNameTextColor(int nameTextColor)
    {
        this.mNameTextColor = nameTextColor;
        invalidate();
    }

    /**
     * 设置 名字文字大小
     */
    public void setNameTextSize(float nameTextSize)
    {
        this.mNameTextSize = nameTextSize;
        invalidate();
    }

    /**
     * 设置是否是开启动画
     */
    public void setOpenAnimator(boolean openAnimator)
    {
        // This only sets the flag; the animation starts when the view next draws.
        isOpenAnimator = openAnimator;
    }

    public void setVerticalSpace(float verticalSpace){
        // Read only in onDraw, and no redraw is requested here, so the new spacing shows on the
        // next draw.
        this.verticalSpace = verticalSpace;
    }

    /**
     * 开启动画
     */
    public void startAnimator()
    {
        // Replays from mPreviousProgress to mProgress; calling this without setProgress repeats
        // the last range.
        isOpenAnimator = true;
        postInvalidate();
    }
}
