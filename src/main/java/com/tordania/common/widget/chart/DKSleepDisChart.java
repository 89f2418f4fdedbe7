/*
 * Draws a horizontal timeline of bars with one colour per SleepData group. Each entry becomes a
 * bar between its minX and maxX, mapped onto the width left between the two paddings, with a
 * height of the view height times the group's scale, rising from the bottom edge under a 500 ms
 * animation. A touch-down inside a bar records that bar's x range, notifies the select listener
 * and draws a vertical highlight line at the touch x. Touching inside the selected range again
 * clears the selection and calls the cancel listener. The touch ranges in points are recorded
 * lazily by drawData, keyed by a running index over all groups. They are cleared on a size change
 * or new data, so the next draw rebuilds them. If no data has been set, onDraw loads built-in
 * sample data.
 */
package com.tordania.common.widget.chart;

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
import android.view.MotionEvent;
import android.view.View;

import com.tordania.common.widget.chart.model.Point;
import com.tordania.common.widget.chart.model.SleepData;
import com.tordania.common.widget.chart.model.SleepDisEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DKSleepDisChart extends View {
    private Paint mPaint;
    private RectF rectF;
    private List<SleepData> datas;
    //x max
    private long xMax;
    //x min
    private long xMin;
    //highlight color
    private int highlightColor;
    //highlight line width
    private int highlightWidth;
    //is draw highlight
    private boolean isDrawHighlight;
    //is touch the point
    private float downX;
    //on selected listener
    private OnChartSelectClickListener listener;
    //view width
    private int width;
    //view height
    private int height;
    //store the touch area
    private HashMap<Integer, Point> points;
    //view left padding
    private int viewLeftPadding;
    //view right padding
    private int viewRightPadding;
    //touch max maybe not equals max
    private float downMaxX;
    //touch min maybe not equals min
    private float downMinX;
    //if user not touch, should be cancel all check, this listener handle it
    public OnChartCancelSelectClickListener cancelSelectClickListener;
    private ValueAnimator animator;
    private float animValue;
    /**
     * This starts true so that the very first draw animates the bars.
     */
    private boolean isAnimOpen;
    private boolean isAnimEnd;

    public DKSleepDisChart(Context context) {
        this(context, null);
    }

    public DKSleepDisChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKSleepDisChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //init paint
        mPaint = new Paint();
        //init rect
        rectF = new RectF();
        //init points
        points = new HashMap<>();
        highlightColor = Color.RED;
        highlightWidth = 2;
        isDrawHighlight = true;
        downX = -1;

        isAnimOpen=true;
        isAnimEnd=false;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue= (float) animation.getAnimatedValue();
                // postInvalidate schedules the redraw for the next frame rather than drawing
                // immediately.
                postInvalidate();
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
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event selects or deselects; move and up events are not examined here.
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            calculateTouchPoint(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //reset width and height
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            points.clear();
        }

        if (datas == null) {
            // setData also computes the x range and requests the animation.
            setData(getSimpleData());
        }

        // The flag is cleared before starting so that the redraws caused by the animator do not
        // restart it.
        if (isAnimOpen){
            isAnimOpen=false;
            isAnimEnd=false;
            animator.start();
        }else if (isAnimEnd){
            animValue=1;
        }
        /*
         * draw the data
         */
        drawData(canvas);

        /*
         * draw the highlight
         */
        if (isDrawHighlight) {
            drawHighlightLine(canvas);
        }
    }

    private void drawHighlightLine(Canvas canvas) {
        //if is not touch, not draw the highlight line
        if (downX < 0) {
            return;
        }
        //set highlight paint
        float superHeight = height;
        mPaint.setColor(highlightColor);
        mPaint.setStrokeWidth(highlightWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        //draw the highlight
        canvas.drawLine(downX, 0, downX, superHeight, mPaint);
        mPaint.reset();
    }

    private void drawData(Canvas canvas) {
        // k numbers the bars across all groups in drawing order, and that number becomes the
        // position reported by onSelected. With the sample data, the first group's bars are 0 to
        // 2, the second group's are 3 to 5 and the third group's are 6 and 7.
        int k = 0;
        for (int i = 0; i < datas.size(); i++) {
            SleepData sleepData = datas.get(i);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(sleepData.getColor());
            for (int j = 0; j < sleepData.getList().size(); j++) {
                SleepDisEntry sleepDisEntry = sleepData.getList().get(j);
                float drawStartX = calculateDrawStartX(sleepDisEntry);
                float drawStopX = calculateDrawStopX(sleepDisEntry);
                rectF.left = drawStartX;
                rectF.right = drawStopX;
                rectF.top = height;
                // The bar spans from the bottom edge up by height × scale × animValue. For
                // example, height 200, scale 0.8 and animValue 0.5 give 80 px.
                rectF.bottom = height - height * sleepData.getScale() * animValue;
                canvas.drawRect(rectF, mPaint);
                // Only the first draw after a clear records a range, so later animation frames
                // leave the map unchanged. Using min and max keeps the range ordered even when an
                // entry's maxX is below its minX.
                if (!points.containsKey(k)) {
                    points.put(k,
                            new Point(Math.min(drawStartX, drawStopX), Math.max(drawStartX, drawStopX), sleepDisEntry));
                }
                k = k + 1;
            }
        }
        mPaint.reset();
    }

    /*
     * calculate the touch point which in what area
     */
    private void calculateTouchPoint(MotionEvent event) {
        // The first stored range containing the touch, in the map's iteration order, is taken as
        // the selected bar.
        Iterator<Integer> it = points.keySet().iterator();
        Point temp;
        while (it.hasNext()) {
            int key = it.next();
            temp = points.get(key);
            if (temp == null) {
                continue;
            }
            //user click in the old selected item, so need to cancel it
            if (downX >= 0 && event.getX() <= downMaxX && event.getX() >= downMinX) {
                if (cancelSelectClickListener != null) {
                    cancelSelectClickListener.onCancelSelected();
                }
                // A zero range together with a downX of -1 marks the no-selection state.
                downMinX = 0;
                downMaxX = 0;
                downX = -1;
                if (isDrawHighlight) {
                    postInvalidate();
                }
                return;
            }
            //find one area
            if (event.getX() >= temp.getMinX() && event.getX() <= temp.getMaxX()) {
                downX = event.getX();
                downMaxX = temp.getMaxX();
                downMinX = temp.getMinX();
                if (listener != null) {
                    listener.onSelected(key, temp.getSleepEntry());
                }
                //has find, no need to go on
                break;
            }
        }
        // A tap outside every bar leaves any earlier selection in place, and the view is redrawn
        // either way.
        if (isDrawHighlight) {
            postInvalidate();
        }
    }

    /*
     * calculate the start position at x
     */
    private float calculateDrawStartX(SleepDisEntry sleepDisEntry) {
        // step is data units per pixel of usable width. For example, xMin 0, xMax 100, width 520
        // and paddings of 10 give a step of 0.2, so an entry with minX 15 starts at 10 + 75 = 85
        // px.
        float step = (float) Math.abs(xMax - xMin) / (width - viewLeftPadding - viewRightPadding);
        return viewLeftPadding + (sleepDisEntry.getMinX() - xMin) / step;
    }

    /*
     * calculate the end position at x
     */
    private float calculateDrawStopX(SleepDisEntry sleepDisEntry) {
        float step = (float) Math.abs(xMax - xMin) / (width - viewLeftPadding - viewRightPadding);
        return viewLeftPadding + (sleepDisEntry.getMaxX() - xMin) / step;
    }

    /*
     * calculate the txt height
     */
    private float calculateTxtHeight(Paint paint, float size) {
        paint.setTextSize(size);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so this difference is the full line height for the given size.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * calculate text height
     */
    private float calculateTxtHeight(Paint paint, float size, String text) {
        paint.setTextSize(size);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // The bounds' top is negative above the baseline, so its absolute value is the height of
        // this particular text above the baseline.
        return Math.abs(rect.top);
    }

    private float calculateTxtWidth(Paint paint, float size, String text) {
        paint.setTextSize(size);
        return mPaint.measureText(text, 0, text.length());
    }

    /*
     * judge the max and min of x axis
     */
    private void calculateXMaxMin() {
        // The first entry seeds both bounds, and both ends of every entry are compared, so
        // reversed entries still widen the range. If every group's list is empty, xMin and xMax
        // keep their previous values.
        boolean first = true;
        for (int i = 0; i < datas.size(); i++) {
            SleepData sleepData = datas.get(i);
            for (int j = 0; j < sleepData.getList().size(); j++) {
                SleepDisEntry sleepDisEntry = sleepData.getList().get(j);
                //init the value
                if (first) {
                    first = false;
                    xMin = sleepDisEntry.getMinX();
                    xMax = sleepDisEntry.getMaxX();
                }
                xMin = Math.min(xMin, sleepDisEntry.getMinX());
                xMin = Math.min(xMin, sleepDisEntry.getMaxX());
                xMax = Math.max(xMax, sleepDisEntry.getMaxX());
                xMax = Math.max(xMax, sleepDisEntry.getMinX());
            }
        }
    }

    /*
     * set data for summary diagram
     */
    public void setData(List<SleepData> datas) {
        this.datas = datas;
        if (!points.isEmpty()){
            points.clear();
        }
        // The highlight belongs to the old bars, so it goes with them.
        downX = -1;
        // Any values given to setXMin or setXMax are overwritten here, so they only hold when set
        // after setData.
        calculateXMaxMin();
        startAnim();
    }

    private void startAnim() {
        isAnimOpen=true;
        postInvalidate();
    }

    /*
     * 	sample data, drawn when no data has been set
     */
    private List<SleepData> getSimpleData() {
        List<SleepData> list = new ArrayList<>();
        List<SleepDisEntry> first = new ArrayList<>();
        List<SleepDisEntry> second = new ArrayList<>();
        List<SleepDisEntry> third = new ArrayList<>();
        first.add(new SleepDisEntry(0, 10));
        first.add(new SleepDisEntry(15, 40));
        first.add(new SleepDisEntry(75, 80));
        second.add(new SleepDisEntry(10, 15));
        second.add(new SleepDisEntry(45, 50));
        second.add(new SleepDisEntry(50, 75));
        third.add(new SleepDisEntry(40, 45));
        third.add(new SleepDisEntry(80, 100));
        list.add(new SleepData(Color.parseColor("#6156db"), 1, first));
        list.add(new SleepData(Color.parseColor("#976ded"), 0.8f, second));
        list.add(new SleepData(Color.parseColor("#ecd3b2"), 1, third));
        return list;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setHighlightWidth(int highlightWidth) {
        this.highlightWidth = highlightWidth;
    }

    public void setDrawHighlight(boolean drawHighlight) {
        isDrawHighlight = drawHighlight;
    }

    /**
     * The padding setters do not redraw and do not clear the stored touch ranges.
     */
    public void setViewLeftPadding(int viewLeftPadding) {
        this.viewLeftPadding = viewLeftPadding;
    }

    public void setViewRightPadding(int viewRightPadding) {
        this.viewRightPadding = viewRightPadding;
    }

    public void setXMax(long xMax) {
        this.xMax = xMax;
    }

    public void setXMin(long xMin) {
        this.xMin = xMin;
    }

    public void setListener(OnChartSelectClickListener listener) {
        this.listener = listener;
    }

    public void setCancelSelectClickListener(OnChartCancelSelectClickListener cancelSelectClickListener) {
        this.cancelSelectClickListener = cancelSelectClickListener;
    }

    /**
     * position is the running bar index assigned in drawData.
     */
    public interface OnChartSelectClickListener {
        void onSelected(int position, SleepDisEntry sleepDisEntry);
    }

    public interface OnChartCancelSelectClickListener {
        void onCancelSelected();
    }
}
