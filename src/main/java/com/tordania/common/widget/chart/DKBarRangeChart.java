/*
 * Draws a range bar chart as an Android View: each BarRangeEntry becomes a rounded bar between its
 * min and max y, over y labels, x labels, axis lines and optionally dashed grid lines. setData
 * stores the list, derives the x and y bounds unless setters fixed them, rounds yMax up and flags
 * an animation that onDraw starts; the animator's 0→1 value scales bar heights on every frame.
 * After the animation ends, onDraw records each bar's horizontal extent in points, and a
 * touch-down is matched against those to notify the select or cancel listener and draw a one-shot
 * highlight line. One Paint and one Path are shared by every draw step, and the draw helpers reset
 * them when done.
 */
package com.tordania.common.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tordania.common.widget.chart.com.MyChartComparator;
import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.common.widget.chart.model.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Configuration setters only store values and do not invalidate, so their effect shows on the next
 * redraw. setData is the call that recomputes bounds and restarts the animation.
 */
public class DKBarRangeChart extends View {

    /**
     * Values accepted by setRoundCornerDirection. Any other value falls back to rounding all four
     * corners.
     */
    public final static int ALL_ROUND_CORNER = 1; // all corner round
    public final static int TOP_ROUND_CORNER = 2; // only top corner round
    public final static int BOTTOM_ROUND_CORNER = 3; // only bottom corner round

    private Paint mPaint;
    private Path mPath;
    private RectF rectF;
    /**
     * Entries in draw order. A bar's horizontal slot comes from its index in this list, not from
     * its x value, except in 24-hour mode.
     */
    private List<BarRangeEntry> list;
    // <bar index, bar bounds>
    private HashMap<Integer, Point> points;
    /**
     * Runs linearly from 0 to 1. Each frame stores the value in animValue, which
     * calculateDrawLineY uses to grow bars up from the baseline.
     */
    private ValueAnimator animator;
    private OnChartSelectClickListener listener;
    private OnChartCancelSelClickListener cancelSelClickListener;
    private OnXAxisLabelFormat xAxisLabelFormat;
    private OnYAxisLabelFormat yAxisLabelFormat;

    private float width;
    private float height;
    /**
     * Either derived from the data in calculateMaxMin or fixed by setXMin/setXMax. The matching
     * isSet flags keep setData from overwriting them.
     */
    private long xMin, xMax;
    /**
     * yMax may be raised by calculateYAxisMaxMin even when it was set explicitly, because that
     * rounding runs on every setData with a non-empty list.
     */
    private float yMin, yMax;
    private int yAxisWidth;
    private int xAxisWidth;
    private int xAxisColor;
    private int yAxisColor;
    private int yAxisLabelTextColor;
    private int xAxisLabelTextColor;
    private int xAxisLabelTextSize;
    private int yAxisLabelTextSize;
    private boolean isDrawXAxis = true;
    private boolean isDrawYAxis = true;
    private int verGridLineColor;
    private int horGridLineColor;
    private int verGridLineWidth;
    private int horGridLineWidth;
    private boolean isDrawVerGridLine;
    private boolean isDrawHorGridLine;
    private boolean isDrawVerDashed;
    private boolean isDrawHorDashed;
    private int barColor;
    private int barWidth;
    private int barSpace = 10;
    private int textXAxisPadding = 10;
    private int textYAxisPadding = 10;
    private int yLabelCount = 6;
    /**
     * 0 means "derive from the entry count" in drawXAxisLabel. The derived value is written back
     * here, so it stays in force across later draws and data sets until setXLabelCount changes it.
     */
    private int xLabelCount;
    private int viewLeftPadding = 50;
    private int viewRightPadding = 50;
    private int viewTopPadding = 20;
    private int viewBottomPadding = 10;
    /**
     * Changing this alone does not reshape bars: roundCorner is rebuilt from it only in init and
     * setRoundCornerDirection.
     */
    private float radius = 90;
    /**
     * Eight radii as Path.addRoundRect expects them: an x/y pair for each of top-left, top-right,
     * bottom-right and bottom-left.
     */
    private float[] roundCorner;
    private int roundCornerDirection = ALL_ROUND_CORNER;
    private int highlightLineColor;
    private int highlightLineWidth = 5;
    private boolean isDrawHighlightLine = true;
    private float circleRadius = 5;
    private boolean isXAxisLabelAlignBarCenter = true;
    private boolean isSetYMin, isSetYMax, isSetXMin, isSetXMax, isSetYAxisLabelFormat;
    /**
     * isOpenAnim asks the next onDraw to start the animator. isEndAnim is set by the animator's
     * end listener and gates both pinning animValue to 1 and recording touch areas.
     */
    private boolean isOpenAnim = true, isEndAnim = false;
    private int animDuration = 500;
    private float animValue;
    private boolean is24hour = false;
    /**
     * Widest formatted y label, measured in drawYAxisLabel only when a y formatter is set. The
     * axis, grid and bar positions use it in place of the width of (int) yMax when
     * isSetYAxisLabelFormat is true.
     */
    private float yMaxWidth;
    /**
     * X of the last touch that landed on a bar. A negative value means no highlight is pending;
     * drawHighlightLine consumes it by setting -1.
     */
    private float downX;

    /**
     * Upper bound on x labels and vertical grid lines, applied in drawXAxisLabel.
     */
    private static final int DEFAULT_X_AXIS_LABEL_COUNT = 7;
    private static final int DEFAULT_Y_AXIS_LABEL_COUNT = 6;

    public DKBarRangeChart(Context context) {
        this(context, null);
    }

    public DKBarRangeChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKBarRangeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes here are raw pixels. Only the text-size setters convert from sp.
     */
    private void init() {
        mPaint = new Paint();
        mPath = new Path();
        rectF = new RectF();
        points = new HashMap<>();
        // init default style
        yAxisLabelTextColor = yAxisColor = verGridLineColor = xAxisColor = horGridLineColor = Color.parseColor("#999999");
        xAxisLabelTextColor = Color.parseColor("#000000");
        highlightLineColor = Color.parseColor("#e3001c");
        barColor = Color.parseColor("#3700B3");
        yAxisWidth = xAxisWidth = 10;
        xAxisLabelTextSize = yAxisLabelTextSize = 26;
        // Turns on grid lines and dashes, which the field declarations leave false.
        isDrawXAxis = isDrawYAxis = isDrawHorGridLine = isDrawVerGridLine = isDrawHorDashed = isDrawVerDashed = true;
        verGridLineWidth = horGridLineWidth = 2;
        // Built from the default radius of 90, so every corner is rounded until
        // setRoundCornerDirection is called.
        roundCorner = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        // Each animation frame triggers a full redraw of axes, labels and bars, not just the bars.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // Marks the end so onDraw pins animValue to 1 and starts collecting bar bounds for touch
        // hit-testing.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isEndAnim = true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is inspected for bar selection. The event is still passed on to
        // View's default handling, and its result is returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            calculateTouchPoint(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data, ten placeholder entries with NaN values give the labels and axes a list
        // and bounds to work from. drawRoundBar skips every placeholder because both mapped values
        // come out NaN.
        if (list == null || list.isEmpty()) setData(getSampleData());
        // Size is read again whenever the view's differs, and touch areas laid out for the old
        // size are dropped with it.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            points.clear();
        }
        // The y labels are drawn first because drawYAxisLabel computes yMaxWidth, which the axis,
        // grid and bar positions read. The x labels come before the vertical grid because
        // drawXAxisLabel derives xLabelCount.
        mPaint.reset();
        drawYAxisLabel(canvas);
        drawXAxisLabel(canvas);
        if (isDrawYAxis) drawYAxisLine(canvas);
        if (isDrawXAxis) drawXAxisLine(canvas);
        if (isDrawHorGridLine) drawHorGridLine(canvas);
        if (isDrawVerGridLine) drawVerGridLine(canvas);
        // A pending request starts the animator once. This frame still draws bars with the
        // previous animValue, and later frames come from the update listener.
        if (isOpenAnim) {
            isOpenAnim = false;
            isEndAnim = false;
            animator.setDuration(animDuration);
            animator.start();
        } else {
            // Keeps bars at full height on redraws after the animation, for example those caused
            // by touches or resizes.
            if (isEndAnim) animValue = 1;
        }
        drawRoundBar(canvas);
        if (isDrawHighlightLine) {
            drawHighlightLine(canvas);
        }
    }

    /**
     * Draws a vertical line at the touched x, from the top of the view down to the top of the
     * x-axis stroke. It then clears downX, so the line lasts only until the next redraw.
     */
    private void drawHighlightLine(Canvas canvas) {
        if (downX < 0) return;
        float lineHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        mPaint.setColor(highlightLineColor);
        mPaint.setStrokeWidth(highlightLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // highlightLineWidth / 2 is integer division: with the default width 5, the line is drawn
        // 2 px left of the touch.
        canvas.drawLine(downX - highlightLineWidth / 2, 0, downX - highlightLineWidth / 2, lineHeight, mPaint);
        downX = -1;
        mPaint.reset();
    }


    /**
     * Maps each entry to a rectangle and fills it as a rounded path. rectF.top gets the pixel of
     * the min value, which lies lower on screen than the max, so top and bottom hold swapped
     * values; the recorded Point orders them with min/max.
     */
    private void drawRoundBar(Canvas canvas) {
        calculateTxtHeight(mPaint, xAxisLabelTextSize);
        for (int i = 0; i < list.size(); i++) {
            // Proportional x position, used only in 24-hour mode together with the fixed barWidth.
            // Otherwise the index-based slot from left/right is used.
            float minX = calculateDrawLineX(list.get(i).getX(), i);
            float minY = calculateDrawLineY(list.get(i).getMinY());
            float maxY = calculateDrawLineY(list.get(i).getMaxY());
            float left = calculateDrawBarStartX(list.get(i).getX(), i);
            float right = calculateDrawBarStopX(list.get(i).getX(), i);
            // An entry is skipped only when both mapped values are NaN. One NaN value still
            // produces a rectangle.
            if (!Float.isNaN(minY) || !Float.isNaN(maxY)) {
                rectF.top = minY; // y-top
                rectF.bottom = maxY; // y-bottom
                if (is24hour) {
                    rectF.left = minX;
                    rectF.right = minX + barWidth;
                } else {
                    rectF.left = left;
                    rectF.right = right;
                }

                // Bounds are recorded only at full height and only once per index. setData and
                // size changes clear the map so the bounds are rebuilt.
                if (isEndAnim && !points.containsKey(i)) {
                    // collect bar view coordinate at the end of the drawing
                    points.put(i, new Point(rectF.left, rectF.right, Math.min(rectF.top, rectF.bottom), Math.max(rectF.top, rectF.bottom), list.get(i)));
                }
                int color = list.get(i).getColor();
                // An entry color of 0 (fully transparent) falls back to barColor, so per-entry
                // transparency cannot be chosen this way.
                if (color != 0) {
                    mPaint.setColor(color);
                } else {
                    mPaint.setColor(barColor);
                }
                mPaint.setAntiAlias(true);
                mPaint.setStyle(Paint.Style.FILL);
                // A zero-height bar with positive values gets a dot so it stays visible. At
                // animValue 0 every positive bar maps both ends to the baseline (viewTopPadding +
                // plot height), so each one shows a dot on the first frame.
                if (list.get(i).getMinY()>0 && list.get(i).getMaxY()>0 && minY==maxY){
                    canvas.drawCircle(rectF.left+Math.abs(rectF.left-rectF.right)/2,minY,circleRadius,mPaint);
                }
                mPath.addRoundRect(rectF, roundCorner, Path.Direction.CW);
                canvas.drawPath(mPath, mPaint);
                // Resetting the path after each bar keeps earlier rectangles from being filled
                // again with the next bar's color.
                mPath.reset();
                mPaint.reset();
            }
        }
    }

    /**
     * draw xAxis label
     *
     * @param canvas
     */
    private void drawXAxisLabel(Canvas canvas) {
        if (xLabelCount <= 0) {
            xLabelCount = list.size();
        }
        // xLabelCount defaults to the entry count and is capped at DEFAULT_X_AXIS_LABEL_COUNT. A
        // single label is spaced as if there were 2, since spacing divides by xLabelCount - 1.
        if (xLabelCount <= 0 || xLabelCount > DEFAULT_X_AXIS_LABEL_COUNT) xLabelCount = DEFAULT_X_AXIS_LABEL_COUNT;
        // The plot's left edge here always uses the width of (int) yMax, even when a y formatter
        // is set. For example, with a 40 px label and the default paddings, left = 10 + 10 + 40 +
        // 50 = 110.
        float left = xAxisWidth + textYAxisPadding + calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + viewLeftPadding;
        // The space between labels, reduced by 4 px. For example, width 1080, left 110, right
        // padding 50 and 7 labels give (1080 − 110 − 50) / 6 − 4 ≈ 149.3 px.
        float interval = (width - left - viewRightPadding) / Math.max(xLabelCount - 1, 1) - 4;

        // Label values are evenly spaced in x units and truncated to long. For example, xMin 0,
        // xMax 12 and 7 labels give 0, 2, 4, …, 12.
        double distance = Math.abs(xMax - xMin) / Math.max(xLabelCount - 1.0, 1.0);
        // The text baseline sits on the view's bottom edge. viewBottomPadding is not applied here.
        float top = height;
        for (int i = 0; i < xLabelCount; i++) {
            long point = (long) (xMin + distance * i);
            String textValue;
            if (xAxisLabelFormat != null) {
                textValue = xAxisLabelFormat.onXAxisLabelFormat(point);
            } else {
                textValue = String.valueOf(point);
            }
            float startPoint = left + interval * i - (calculateTxtWidth(mPaint, xAxisLabelTextSize, textValue) / 2);
            // Centers each label under the bar whose x equals the label value exactly. When no
            // entry matches, both ends stay 0 and the label is centered on x = 0.
            if (isXAxisLabelAlignBarCenter) {
                float temStartPoint = 0;
                float temEndPoint = 0;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getX() == point) {
                        temStartPoint = calculateDrawBarStartX(point, j);
                        temEndPoint = calculateDrawBarStopX(point, j);
                        break;
                    }
                }
                startPoint = temStartPoint + Math.abs(temEndPoint - temStartPoint) / 2 - (calculateTxtWidth(mPaint, xAxisLabelTextSize, textValue) / 2);
            }
            mPaint.setAntiAlias(true);
            mPaint.setColor(xAxisLabelTextColor);
            mPaint.setTextSize(xAxisLabelTextSize);
            canvas.drawText(textValue, startPoint, top, mPaint);
        }
        mPaint.reset();
    }

    /**
     * draw yAxis label
     *
     * @param canvas
     */
    private void drawYAxisLabel(Canvas canvas) {
        // The labels step down from yMax by range / yLabelCount. For example, yMin 0, yMax 60 and
        // 6 labels give steps of 10: i = 6 draws 0 at the bottom line and i = 1 draws 50, so yMax
        // itself is never labelled.
        float distance = Math.abs(yMax - yMin) / yLabelCount;
        float top = height - xAxisWidth - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize) - viewTopPadding;
        // This is the same spacing that drawHorGridLine computes, so each label lines up with a
        // grid line.
        float interval = top / yLabelCount;
        yMaxWidth = 0;
        for (int i = yLabelCount; i > 0; i--) {
            int value = (int) (yMax - (distance * i));
            String textValue;
            if (yAxisLabelFormat != null) {
                textValue = yAxisLabelFormat.onYAxisLabelFormat(value);
                // yMaxWidth is measured only for formatted labels. Without a formatter it stays 0
                // for this draw.
                yMaxWidth = Math.max(yMaxWidth, calculateTxtWidth(mPaint, yAxisLabelTextSize, textValue));
            } else {
                textValue = String.valueOf(value);
            }
            // Adding half of the glyph height above the baseline vertically centers the digits on
            // grid line i.
            float point = (i * interval) + (calculateTxtHeight(mPaint, yAxisLabelTextSize, textValue) / 2) + viewTopPadding;
            mPaint.setTextSize(yAxisLabelTextSize);
            mPaint.setColor(yAxisLabelTextColor);
            mPaint.setAntiAlias(true);
            // Labels are drawn flush against the view's left edge, ignoring viewLeftPadding.
            canvas.drawText(textValue, 0, point, mPaint);
        }
        mPaint.reset();
    }

    /**
     * draw yAxis line
     *
     * @param canvas
     */
    private void drawYAxisLine(Canvas canvas) {
        float yAxisLabelMaxWidth = isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        // The stroke is centered on this x, so adding half its width puts its left edge
        // textYAxisPadding past the widest label.
        float lineWidth = textYAxisPadding + yAxisWidth / 2.0F + yAxisLabelMaxWidth;
        // The line runs from the top of the view down to the top of the x-label text band.
        float top = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(yAxisWidth);
        mPaint.setColor(yAxisColor);
        canvas.drawLine(lineWidth, top, lineWidth, 0, mPaint);
        mPaint.reset();
    }

    /**
     * draw xAxis line
     *
     * @param canvas
     */
    private void drawXAxisLine(Canvas canvas) {
        float yAxisLabelMaxWidth = isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        float startX = textYAxisPadding + yAxisWidth + yAxisLabelMaxWidth;
        // Centers the stroke so its bottom edge sits textXAxisPadding above the x-label text band.
        // The line extends to the right edge of the view.
        float y = height - (xAxisWidth / 2.0F) - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize);
        float endX = width;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(xAxisWidth);
        mPaint.setColor(xAxisColor);
        canvas.drawLine(startX, y, endX, y, mPaint);
        mPaint.reset();
    }

    /**
     * draw vertical grid line
     *
     * @param canvas
     */
    private void drawVerGridLine(Canvas canvas) {
        // Starts at the plot's left edge, viewLeftPadding included. The spacing matches
        // drawXAxisLabel's but without its 4 px reduction, and it uses the xLabelCount that
        // drawXAxisLabel has just derived.
        float startX = yAxisWidth + textYAxisPadding + (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + viewLeftPadding;
        float stopY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        float interval = (width - startX - viewRightPadding) / Math.max(xLabelCount - 1, 1);
        mPaint.setColor(verGridLineColor);
        mPaint.setStrokeWidth(verGridLineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawVerDashed) {
            // Dashes are 10 px on, 10 px off. All lines go into one path and are stroked in a
            // single draw call.
            DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effect);
        }
        for (int i = 0; i < xLabelCount; i++) {
            float x = startX + (i * interval) - (verGridLineWidth / 2.0F);
            mPath.moveTo(x, stopY);
            mPath.lineTo(x, 0);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * draw horizontal grid line
     *
     * @param canvas
     */
    private void drawHorGridLine(Canvas canvas) {
        // Horizontal lines start at the y axis, not at the plot's left padding, and run to the
        // right edge.
        float startX = (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + textYAxisPadding + yAxisWidth;
        float stopX = width;
        float top = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth - viewTopPadding;
        float interval = top / yLabelCount;
        mPaint.setStrokeWidth(horGridLineWidth);
        mPaint.setColor(horGridLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawHorDashed) {
            DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effect);
        }
        // Lines are drawn for i = yLabelCount down to 1, matching the y labels, so no line is
        // drawn at the top (i = 0).
        for (int i = yLabelCount; i > 0; i--) {
            float y = (i * interval) + viewTopPadding;
            mPath.moveTo(startX, y);
            mPath.lineTo(stopX, y);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * Only flags the request and invalidates. The animator itself is started by onDraw.
     */
    private void startAnim() {
        isOpenAnim = true;
        postInvalidate();
    }

    /**
     * set barRange list data and invalidate chart
     *
     * @param list
     */
    public void setData(List<BarRangeEntry> list) {
        // The list is kept as passed. The bounds from calculateMaxMin are computed once here, so
        // later changes to the list's values are not picked up until setData is called again.
        this.list = list;
        if (!points.isEmpty()) points.clear();
        calculateMaxMin(list);
        startAnim();
    }

    /**
     * set if it is a 24-hour mode
     *
     * @param is24hour
     */
    public void setIs24hour(boolean is24hour) {
        // Takes effect on the next redraw. Bars are then placed by their x value and drawn
        // barWidth wide, so barWidth should be set too.
        this.is24hour = is24hour;
    }

    /**
     * set whether to draw the highlight line
     *
     * @param drawHighlightLine true of false
     */
    public void setDrawHighlightLine(boolean drawHighlightLine) {
        isDrawHighlightLine = drawHighlightLine;
    }

    /**
     * set the highlight line width
     *
     * @param highlightLineWidth
     */
    public void setHighlightLineWidth(int highlightLineWidth) {
        this.highlightLineWidth = highlightLineWidth;
    }

    /**
     * set the highlight line color
     *
     * @param highlightLineColor
     */
    public void setHighlightLineColor(int highlightLineColor) {
        this.highlightLineColor = highlightLineColor;
    }

    /**
     * set the xAxis color
     *
     * @param xAxisColor
     */
    public void setXAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }

    /**
     * set the xAxis line width
     *
     * @param xAxisWidth
     */
    public void setXAxisWidth(int xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }

    /**
     * set whether to draw xAxis
     *
     * @param drawXAxis only true or false
     */
    public void setDrawXAxis(boolean drawXAxis) {
        isDrawXAxis = drawXAxis;
    }

    /**
     * set the yAxis color
     *
     * @param yAxisColor
     */
    public void setYAxisColor(int yAxisColor) {
        this.yAxisColor = yAxisColor;
    }

    /**
     * set the yAxis line width
     *
     * @param yAxisWidth
     */
    public void setYAxisWidth(int yAxisWidth) {
        this.yAxisWidth = yAxisWidth;
    }

    /**
     * set whether to draw yAxis
     *
     * @param drawYAxis only true or false
     */
    public void setDrawYAxis(boolean drawYAxis) {
        isDrawYAxis = drawYAxis;
    }

    /**
     * set whether to draw vertical grid line
     *
     * @param drawVerGridLine only true or false
     */
    public void setDrawVerGridLine(boolean drawVerGridLine) {
        isDrawVerGridLine = drawVerGridLine;
    }

    /**
     * set whether to draw horizontal grid line
     *
     * @param drawHorGridLine only true or false
     */
    public void setDrawHorGridLine(boolean drawHorGridLine) {
        isDrawHorGridLine = drawHorGridLine;
    }

    /**
     * set the vertical grid line color
     *
     * @param verGridLineColor
     */
    public void setVerGridLineColor(int verGridLineColor) {
        this.verGridLineColor = verGridLineColor;
    }

    /**
     * set the horizontal grid line color
     *
     * @param horGridLineColor
     */
    public void setHorGridLineColor(int horGridLineColor) {
        this.horGridLineColor = horGridLineColor;
    }

    /**
     * set the vertical grid line width
     *
     * @param verGridLineWidth
     */
    public void setVerGridLineWidth(int verGridLineWidth) {
        this.verGridLineWidth = verGridLineWidth;
    }

    /**
     * set the horizontal grid line width
     *
     * @param horGridLineWidth
     */
    public void setHorGridLineWidth(int horGridLineWidth) {
        this.horGridLineWidth = horGridLineWidth;
    }

    /**
     * whether the vertical grid line is a dashed line
     *
     * @param verDashed true or false
     */
    public void setDrawVerDashed(boolean verDashed) {
        isDrawVerDashed = verDashed;
    }

    /**
     * whether the horizontal grid line is a dashed line
     *
     * @param horDashed true or false
     */
    public void setDrawHorDashed(boolean horDashed) {
        isDrawHorDashed = horDashed;
    }

    /**
     * set bar color
     *
     * @param barColor
     */
    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    /**
     * set bar width. if <= 0 then bar width = auto, else bar width = your set
     *
     * @param barWidth
     */
    public void setBarWidth(int barWidth) {
        // Used by calculateDrawBarStopX and by 24-hour mode. At 0 or below, the bar width comes
        // from each bar's slot.
        this.barWidth = barWidth;
    }

    /**
     * set xAxis label text size. sp
     *
     * @param xAxisLabelTextSize
     */
    public void setXAxisLabelTextSize(int xAxisLabelTextSize) {
        this.xAxisLabelTextSize = DisplayUtil.sp2px(getContext(), xAxisLabelTextSize);
    }

    /**
     * set yAxis label text size. sp
     *
     * @param yAxisLabelTextSize
     */
    public void setYAxisLabelTextSize(int yAxisLabelTextSize) {
        this.yAxisLabelTextSize = DisplayUtil.sp2px(getContext(), yAxisLabelTextSize);
    }

    /**
     * set xAxis label text color
     *
     * @param xAxisLabelTextColor
     */
    public void setXAxisLabelTextColor(int xAxisLabelTextColor) {
        this.xAxisLabelTextColor = xAxisLabelTextColor;
    }

    /**
     * set yAxis label text color
     *
     * @param yAxisLabelTextColor
     */
    public void setYAxisLabelTextColor(int yAxisLabelTextColor) {
        this.yAxisLabelTextColor = yAxisLabelTextColor;
    }

    /**
     * set xAxisLabel padding
     *
     * @param textXAxisPadding
     */
    public void setTextXAxisPadding(int textXAxisPadding) {
        this.textXAxisPadding = textXAxisPadding;
    }

    /**
     * set yAxisLabel padding
     *
     * @param textYAxisPadding
     */
    public void setTextYAxisPadding(int textYAxisPadding) {
        this.textYAxisPadding = textYAxisPadding;
    }

    /**
     * set bar space.
     *
     * @param barSpace
     */
    public void setBarSpace(int barSpace) {
        this.barSpace = barSpace;
    }

    /**
     * set chart yMax yMin xMax xMin. if set it ,will not auto set them again
     *
     * @param yMax
     */
    public void setYMax(float yMax) {
        // A fixed value survives later setData calls, but it is read only on draw and may still be
        // rounded up by the next setData.
        this.yMax = yMax;
        isSetYMax = true;
    }

    public void setYMin(float yMin) {
        this.yMin = yMin;
        isSetYMin = true;
    }

    public void setXMax(long xMax) {
        this.xMax = xMax;
        isSetXMax = true;
    }

    public void setXMin(long xMin) {
        this.xMin = xMin;
        isSetXMin = true;
    }

    /**
     * set the number of yAxisLabel displayed
     *
     * @param yLabelCount
     */
    public void setYLabelCount(int yLabelCount) {
        // Also the divisor that calculateYAxisMaxMin rounds yMax to, so a change affects rounding
        // only from the next setData.
        this.yLabelCount = yLabelCount;
    }

    /**
     * set the number of xAxisLabel displayed
     *
     * @param xLabelCount
     */
    public void setXLabelCount(int xLabelCount) {
        // Values above DEFAULT_X_AXIS_LABEL_COUNT are capped when drawn.
        this.xLabelCount = xLabelCount;
    }

    /**
     * set view left padding
     *
     * @param viewLeftPadding
     */
    public void setViewLeftPadding(int viewLeftPadding) {
        this.viewLeftPadding = viewLeftPadding;
    }

    /**
     * set view right padding
     *
     * @param viewRightPadding
     */
    public void setViewRightPadding(int viewRightPadding) {
        this.viewRightPadding = viewRightPadding;
    }

    /**
     * set view top padding
     *
     * @param viewTopPadding
     */
    public void setViewTopPadding(int viewTopPadding) {
        this.viewTopPadding = viewTopPadding;
    }

    /**
     * set view bottom padding
     *
     * @param viewBottomPadding
     */
    public void setViewBottomPadding(int viewBottomPadding) {
        this.viewBottomPadding = viewBottomPadding;
    }

    /**
     * set bar corner radiuns
     *
     * @param radius
     */
    public void setRadius(float radius) {
        // Applied to the bars only when setRoundCornerDirection rebuilds roundCorner, so call this
        // first.
        this.radius = radius;
    }

    /**
     * set if Align the center of the bar
     *
     * @param XAxisLabelAlignBarCenter default true.
     */
    public void setXAxisLabelAlignBarCenter(boolean XAxisLabelAlignBarCenter) {
        isXAxisLabelAlignBarCenter = XAxisLabelAlignBarCenter;
    }

    /**
     * set bar anim duration
     *
     * @param animDuration default 500ms
     */
    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    /**
     * set bar round corner direction
     *
     * @param direction default ALL_ROUND_CORNER
     */
    public void setRoundCornerDirection(int direction) {
        // The array is built from the current radius, which is why setRadius must come before this
        // call.
        this.roundCornerDirection = direction;
        switch (direction) {
            case TOP_ROUND_CORNER:
                roundCorner = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                break;
            case BOTTOM_ROUND_CORNER:
                roundCorner = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                break;
            case ALL_ROUND_CORNER:
            default:
                roundCorner = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                break;
        }
    }

    /**
     * An empty or null list leaves the previous bounds in place. The y bounds take the entry the
     * comparator ranks lowest (or highest) and then the smaller (or larger) of that entry's two
     * values.
     */
    private void calculateMaxMin(List<BarRangeEntry> list) {
        if (list == null || list.isEmpty()) return;
        if (!isSetYMin) {
            BarRangeEntry barRangeEntry = Collections.min(list, new MyChartComparator(MyChartComparator.comparatorY, false));
            yMin = Math.min(barRangeEntry.getMinY(), barRangeEntry.getMaxY());
        }
        if (!isSetYMax) {
            BarRangeEntry barRangeEntry = Collections.max(list, new MyChartComparator(MyChartComparator.comparatorY, true));
            yMax = Math.max(barRangeEntry.getMinY(), barRangeEntry.getMaxY());
        }
        if (!isSetXMin) {
            xMin = Collections.min(list, new MyChartComparator(MyChartComparator.comparatorX, false)).getX();
        }
        if (!isSetXMax) {
            xMax = Collections.max(list, new MyChartComparator(MyChartComparator.comparatorX, true)).getX();
        }

        calculateYAxisMaxMin();
    }


    /**
     * Raises yMax one unit at a time, at most yLabelCount times, until it divides evenly. For
     * example, yMax 57 with 6 labels becomes 60; when yMax equals yMin at 30 it becomes 36. A
     * fractional yMax such as 57.5 never divides exactly and ends at 63.5.
     */
    private void calculateYAxisMaxMin() {
        if ((Math.abs(yMax - yMin) == 0 || (!isExactDivision(yMax)))) {
            for (int i = 0; i < yLabelCount; i++) {
                yMax = yMax + 1;
                if (isExactDivision(yMax)) {
                    break;
                }
            }
        }
    }

    /**
     * Java's float % keeps the sign of the dividend, so a negative yMax gives a negative remainder
     * and counts as divisible.
     */
    private boolean isExactDivision(float value) {
        if (value % yLabelCount > 0) return false;
        return true;
    }

    /**
     * Maps x linearly from xMin..xMax onto the plot width. For example, xMin 0, xMax 23 and a plot
     * width of 920 put x = 10 at left + 400.
     */
    private float calculateDrawLineX(float x, int index) {
        float left = (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float viewWidth = width - left - viewRightPadding;
        long xDistance = xMax - xMin;
        return left + (x - xMin) * (viewWidth / xDistance);
    }

    private float calculateBarWidth() {
        float left = (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float viewWidth = width - left - viewRightPadding - (barSpace * list.size() - 1);
        return viewWidth / list.size();
    }

    /**
     * Slots are laid out by index. With a plot width of 900, 10 entries and barSpace 10, the
     * usable width is 900 − (10·10 − 1) = 801 and the step is 80.1 + 10 = 90.1, so bar i starts at
     * left + 90.1·i.
     */
    private float calculateDrawBarStartX(long x, int index) {
        float left = (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float viewWidth = width - left - viewRightPadding - (barSpace * list.size() - 1);
        float barWidth = viewWidth / list.size() + barSpace;
        return left + barWidth * index;
    }

    /**
     * Bar end = start + barWidth when set, otherwise start + usable / count (80.1 in the example
     * above), leaving barSpace between bars.
     */
    private float calculateDrawBarStopX(long x, int index) {
        float left = (isSetYAxisLabelFormat ? yMaxWidth : calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax))) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float viewWidth = width - left - viewRightPadding - (barSpace * list.size() - 1);
        float barWidth = viewWidth / list.size();
        if (this.barWidth > 0) {
            return calculateDrawBarStartX(x, index) + this.barWidth;
        } else {
            return calculateDrawBarStartX(x, index) + barWidth;
        }
    }

    /**
     * At animValue 1, yMax maps to viewTopPadding and yMin to the top of the x-axis stroke. For
     * example, yMin 0, yMax 60, a plot height of 600 and padding 20 map y = 30 to 320 at full
     * height and to 470 at animValue 0.5.
     */
    private float calculateDrawLineY(float y) {
        float viewHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        float viewValue = viewHeight - viewTopPadding;
        float yValue = yMax - yMin;
        return viewTopPadding + (yValue - ((y - yMin) * animValue)) * (viewValue / yValue);
    }

    /**
     * Full line height, from ascent (negative) to descent. This and the other text helpers leave
     * the given size set on the paint.
     */
    private float calculateTxtHeight(Paint paint, float txtSize) {
        paint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Height of the actual glyphs above the baseline, since bounds.top is negative.
     */
    private float calculateTxtHeight(Paint paint, float txtSize, String txt) {
        paint.setTextSize(txtSize);
        Rect bounds = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        return Math.abs(bounds.top);
    }

    private float calculateTxtBaseLine(Paint paint, float txtSize) {
        paint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return 0 - fontMetrics.ascent;
    }

    /**
     * paint return length
     *
     * @param paint
     * @param txtSize
     * @param txt
     * @return
     */
    private float calculateTxtWidth(Paint paint, float txtSize, String txt) {
        paint.setTextSize(txtSize);
        return mPaint.measureText(txt, 0, txt.length());
    }

    /**
     * click on the coordinates
     *
     * @param event
     */
    private void calculateTouchPoint(MotionEvent event) {
        boolean p = false;
        //find the bar under the touch
        for (Integer rectOrder : points.keySet()) {
            Point point = points.get(rectOrder);
            if(point == null){
                continue;
            }
            if (event.getX() >= point.getMinX() && event.getX() <= point.getMaxX()) {
                downX = event.getX();
                if (listener != null) {
                    p = true;
                    listener.onSelected(rectOrder, point.getBarRangeEntry());
                }
                break;
            }
        }
        // Cancel fires when bars are recorded but no select listener was notified, which also
        // happens when a bar was hit and no select listener is set.
        if (!p && !points.isEmpty() && cancelSelClickListener != null) {
            cancelSelClickListener.onCancelSelected();
        }
        // Redraws to show the new highlight, or to clear a stale one.
        if (isDrawHighlightLine) {
            postInvalidate();
        }
    }

    /**
     * Ten entries at x 0..9 with NaN values, used by onDraw when no data is set.
     */
    private List<BarRangeEntry> getSampleData() {
        List<BarRangeEntry> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new BarRangeEntry(i, Float.NaN, Float.NaN));
        }
        return list;
    }

    public void setListener(OnChartSelectClickListener listener) {
        this.listener = listener;
    }

    public void setCancelSelClickListener(OnChartCancelSelClickListener cancelSelClickListener) {
        this.cancelSelClickListener = cancelSelClickListener;
    }

    public void setXAxisLabelFormat(OnXAxisLabelFormat xAxisLabelFormat) {
        this.xAxisLabelFormat = xAxisLabelFormat;
    }

    /**
     * Switches layout from the width of (int) yMax to yMaxWidth. Passing null still sets the flag,
     * and yMaxWidth then stays 0, so the y axis sits at textYAxisPadding.
     */
    public void setYAxisLabelFormat(OnYAxisLabelFormat yAxisLabelFormat) {
        this.yAxisLabelFormat = yAxisLabelFormat;
        isSetYAxisLabelFormat = true;
    }

    public interface OnChartSelectClickListener {
        /**
         * index is the entry's position in the list passed to setData.
         */
        void onSelected(int index, BarRangeEntry barRangeEntry);
    }

    public interface OnChartCancelSelClickListener {
        void onCancelSelected();
    }

    public interface OnXAxisLabelFormat {
        String onXAxisLabelFormat(long value);
    }

    public interface OnYAxisLabelFormat {
        /**
         * Receives the label value after it has been truncated to int in drawYAxisLabel.
         */
        String onYAxisLabelFormat(long value);
    }

}
