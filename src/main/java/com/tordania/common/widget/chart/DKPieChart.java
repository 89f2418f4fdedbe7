/*
 * Draws a ring, or a filled pie when isFill is set, whose slices are sized by each entry's share
 * of the summed entry values. The slices grow from nothing to full size while an animation runs.
 * setData stores the list, sums the values into maxProgress and raises isAnimOpen. The next onDraw
 * clears that flag and starts the ValueAnimator, whose updates store animValue and invalidate, so
 * every frame redraws the slices scaled by animValue. Slices start at 270 degrees, the top, and
 * follow each other in list order.
 */
package com.tordania.common.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordania.common.widget.chart.model.PieEntry;

import java.util.List;

/**
 * description：饼形(圆环形)图
 */
public class DKPieChart extends View {
    private Paint mPaint;
    private float pieLineWidth;
    private RectF rectF;
    //是否是饼形,默认为false(即画圆环)
    private boolean isFill = false;
    //起始角度
    private static final float START_ANGLE = 270;
    private List<PieEntry> datas;
    //总进度
    private float maxProgress;
    private int width;
    private int height;
    private ValueAnimator animator;
    private float animValue;
    private int duration = 1000;
    private boolean isAnimOpen= true;//是否开启动画
    private boolean isAnimEnd= false;//动画是否结束

    public DKPieChart(Context context) {
        this(context, null);
    }

    public DKPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // The default stroke width of 50 px also insets the arc bounds by half a stroke on each
        // side.
        pieLineWidth = 50;
        rectF = new RectF();
        // The animated fraction runs from 0 to 1 and multiplies every sweep angle.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue= (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimEnd=true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas==null){
            return;
        }
        // Size is read on every draw so that later resizes are followed.
        width = getWidth();
        height = getHeight();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(pieLineWidth);
        mPaint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);

        // The arc is fitted to a centred square of side min(width, height). For example, with a
        // 400x300 view and a stroke of 50, left is 25+50=75 and right is 300-25+50=325, so the
        // stroke stays inside the view.
        int size = Math.min(height, width);
        int paddingHeight = height - size;
        int paddingWidth = width - size;

        rectF.top = pieLineWidth / 2 + paddingHeight / 2f;
        rectF.left = pieLineWidth / 2 + paddingWidth / 2f;
        rectF.bottom = size - pieLineWidth / 2 + paddingHeight / 2f;
        rectF.right = size - pieLineWidth / 2 + paddingWidth / 2f;

        // The flag is cleared before starting so that the invalidate calls from the animator's own
        // frames do not restart it.
        if (isAnimOpen){
            isAnimOpen=false;
            isAnimEnd=false;
            animator.setDuration(duration);
            animator.start();
        }else if (isAnimEnd){
            // After the end callback has run, the full sweep is drawn on any later redraw.
            animValue=1;
        }
        float startAngle = START_ANGLE;
        // A zero total, from an empty list or values that sum to zero, would divide by zero below,
        // so nothing is drawn.
        if (maxProgress == 0) {
            return;
        }
        // This gives degrees per unit of value. For values 1 and 3 the total is 4, so each unit is
        // 90 degrees and the sweeps are 90 and 270 at full animation.
        float totalPie = 360 / maxProgress;
        for (int i = 0; i < datas.size(); i++) {
            mPaint.setColor(datas.get(i).getColor());
            float sweepAngle = datas.get(i).getValue()*animValue* totalPie;
            // The extra half degree overlaps the next slice to hide seams, while startAngle
            // advances only by the true sweep.
            canvas.drawArc(rectF, startAngle, sweepAngle+0.5f, isFill, mPaint);
            startAngle += sweepAngle;
        }
    }

    private void startAnim(){
        isAnimOpen=true;
        invalidate();
    }

    /**
     * A null list is ignored and the previous data stays.
     */
    public void setData(List<PieEntry> datas) {
        if (datas==null){
            return;
        }
        this.datas = datas;
        this.maxProgress = 0;
        for (PieEntry data : this.datas) {
            maxProgress += data.getValue();
        }
        startAnim();
    }
    /**
     * This setter and setFill do not redraw; the new values apply at the next draw.
     */
    public void setPieWidth(float width) {
        pieLineWidth = width;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
