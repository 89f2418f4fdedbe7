/*
 * Draws a cup-shaped gauge whose inner fill rises with a progress value, and animates that fill
 * from the previous value to the new one. The three constructors funnel into init, which creates
 * the paint, the two paths and one reusable animator. setProgress records the old target and
 * raises isOpenAnim; the next onDraw consumes that flag and starts the animator. The animator's
 * update callback writes mProgressValue and requests redraws, and its end callback sets isEndAnim
 * so later draws show the target directly. All geometry is recomputed in onDraw from the view size
 * and the fixed stroke and slope widths.
 */
package com.tordania.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CupProgressView extends View{

    private Paint mPaint;

    /**
     * 背景
     */
    private Path mBgPath;

    /**
     * 根据 - 进度设置的path
     */
    private Path mProgressPath;

    /**
     * 描边宽度
     */
    private int mStrokeWidth = 26;

    /**
     * 斜杠的宽度
     */
    private int slopeWidth = 40;

    /**
     * Filled in onDraw from getWidth and getHeight while they are still zero or less.
     */
    private int width, height;

    /**
     * Starting at 70 with mPreviousProgress at 0 means the first draw animates the fill from 0 up
     * to 70 over animTime.
     */
    private float progress = 70;

    private float maxProgress = 100;

    /**
     * 动画时长
     */
    private int animTime = 2000;

    //上一次的进度
    private float mPreviousProgress;
    //当前进度
    private float mProgressValue;
    //每一份的高度系数
    private float scale;

    private ValueAnimator animator;

    /**
     * isOpenAnim is a one-shot request consumed by onDraw; isEndAnim stays false while the
     * animator runs, so onDraw leaves mProgressValue to the update callback.
     */
    private boolean isOpenAnim = true;

    private boolean isEndAnim = true;

    public CupProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();

    }

    public CupProgressView(Context context)
    {
        this(context, null);
    }

    public CupProgressView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private void init()
    {
        mPaint = new Paint();
        mBgPath = new Path();
        mProgressPath = new Path();
        initAnim();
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

        // Clears the stroke style, width and round cap left over from the previous draw's
        // highlight line before the fill is painted.
        mPaint.reset();

        // The animator starts from onDraw, so it runs only once the view is drawn; the frames it
        // triggers re-enter onDraw with the flag already cleared and do not restart it.
        if(isOpenAnim)
        {
            isOpenAnim = false;
            isEndAnim = false;
            //动画开始
            animator.setFloatValues(mPreviousProgress, progress);
            animator.start();
        }else if(isEndAnim)
        {
            //动画结束后
            mProgressValue = progress;
        }

        //区域
        mPaint.setColor(Color.parseColor("#d3e7fc"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        //剩余高度
        int surplusHeight = height - mStrokeWidth * 4;
        //得出的底部向内部缩进距离
        int upSlopeWidth = surplusHeight * slopeWidth/height;
        // The fill area excludes the bottom band of four stroke widths; with height 400,
        // surplusHeight is 296, upSlopeWidth is 296*40/400 = 29 by integer division, and scale is
        // 296/100 = 2.96 pixels per unit.
        if(scale <= 0)
        {
            scale = (surplusHeight/maxProgress);
        }
        // Fill height is clamped to surplusHeight and then turned into a y measured from the top;
        // progress 70 gives 207.2, so lineY becomes (int)(296 - 207.2) = 88.
        float lineY = mProgressValue*scale;
        if(lineY > surplusHeight)
        {
            //取最大值 超过的部分就取最大值
            lineY = surplusHeight;
        }
        //获取进度位置
        lineY = (int) (surplusHeight - (lineY < 0 ? 0 : lineY));
        // The wall's inset at lineY makes the fill's top edge follow the slanted walls: 40 - (400
        // - 88)*40/400 = 40 - 31 = 9, against 29 at the bottom edge.
        int downSlopeWidth = slopeWidth - (height-(int)lineY)*slopeWidth/height;
        //切换到进度位置
        mProgressPath.reset();
        // The trapezoid runs from the top right at the progress line down to the bottom edge at
        // surplusHeight, with each corner pulled in by one stroke width.
        mProgressPath.moveTo(width - downSlopeWidth - mStrokeWidth, lineY);
        mProgressPath.lineTo(width - upSlopeWidth - mStrokeWidth, surplusHeight);
        mProgressPath.lineTo(upSlopeWidth + mStrokeWidth, surplusHeight);
        mProgressPath.lineTo(downSlopeWidth + mStrokeWidth, lineY);
        mProgressPath.close();
        //绘制进度
        canvas.drawPath(mProgressPath, mPaint);


        //描边
        mPaint.setColor(Color.parseColor("#ddebfc"));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Each wall slants inward by slopeWidth from top to bottom, and the half-stroke offset
        // keeps the whole stroke inside the view.
        canvas.drawLine(mStrokeWidth/2, 0, mStrokeWidth/2 + slopeWidth, height, mPaint);//左斜线

        // Four strokes thick and centred two strokes above the bottom, this band covers the strip
        // left out of surplusHeight.
        mPaint.setStrokeWidth(mStrokeWidth* 4);
        canvas.drawLine(mStrokeWidth/2 + slopeWidth, height - mStrokeWidth * 2, width - slopeWidth, height - mStrokeWidth * 2, mPaint);//底线

        mPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawLine(width - mStrokeWidth/2 - slopeWidth, height, width - mStrokeWidth/2, 0, mPaint);//右斜线

        // A translucent quadrilateral is painted over the fill and the walls to tint the cup's
        // interior.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#40ddebfc"));
        mBgPath.reset();
        mBgPath.moveTo(mStrokeWidth, 0);
        mBgPath.lineTo(mStrokeWidth + slopeWidth, height);
        mBgPath.lineTo(width - slopeWidth, height - mStrokeWidth * 4);
        mBgPath.lineTo(width - mStrokeWidth, 0);
        mBgPath.close();
        canvas.drawPath(mBgPath, mPaint);


        //绘制高光条
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#90fdfeff"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // Each x offset comes from the same ratio as the left wall (y*slopeWidth/height), so the
        // highlight runs parallel to that wall, two and a half strokes in.
        int startY = mStrokeWidth* 6;
        int endY = height - mStrokeWidth * 12;

        int startX = startY * slopeWidth/height;
        int endX = endY * slopeWidth/height;
        canvas.drawLine(mStrokeWidth/2 + mStrokeWidth * 2 + startX, startY
                , mStrokeWidth/2 + mStrokeWidth * 2 +endX, endY, mPaint);


    }

    /**
     * setFloatValues before each start changes the range, so this single listener pair serves
     * every animation.
     */
    private void initAnim()
    {
        animator = new ValueAnimator();
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                mProgressValue = (float) animation.getAnimatedValue();
                // Setting the value alone does not repaint; each frame re-enters onDraw, which
                // reads mProgressValue.
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                isEndAnim = true;
            }
        });
    }

    /**
     * 更新动画结束后的进度
     */
    public void setProgress(int progress)
    {
        // The old target becomes the start value, so going from 70 to 30 animates downward from
        // 70.
        mPreviousProgress = this.progress;
        this.progress = progress;
        startAnim();
    }

    public void startAnim(){
        isOpenAnim = true;
        postInvalidate();
    }

    /**
     * onDraw computes scale only while it is still zero or less, so this value is used only if
     * that has not yet happened.
     */
    public void setMaxProgress(int maxProgress)
    {
        this.maxProgress = maxProgress;
    }
}
