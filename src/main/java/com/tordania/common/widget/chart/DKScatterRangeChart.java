/*
 * Draws a range scatter chart as a custom Android view: for each entry, one circle marks its
 * minimum Y and one its maximum Y at a shared X position, and a vertical line joins them. Optional
 * axes, dashed grid lines and numeric axis labels are drawn underneath. setData stores the
 * entries, derives the X and Y ranges unless the setters fixed them, and arms a one-second linear
 * animation that the next onDraw starts; each animation frame updates animValue and redraws. Every
 * draw helper positions its elements from the same measured quantities (width of the yMax label
 * text, X-label line height, paddings and axis widths), so those quantities tie the layout
 * together. Once the animation has ended, drawScatter records a touch rectangle for each entry in
 * points. A touch-down inside one of these rectangles reports the entry to the listener and queues
 * a highlight line at the touch X. One Paint and three Paths are shared by all draw helpers, and
 * each helper resets them after use.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tordania.common.widget.chart.model.Point;
import com.tordania.common.widget.chart.model.ScatterRangeEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 范围散点图：每项绘制最小值、最大值两个圆点及其连线
 */


public class DKScatterRangeChart extends View {
    /**
     * Shared by every draw and measure helper; the text-measuring helpers change its text size as
     * a side effect.
     */
    private Paint mPaint;
    /**
     * Y range used for labels, grid and point mapping; after each setData, calculateYAxisMaxMin
     * raises yMax so the span is non-zero and a whole multiple of yLabelCount.
     */
    private float yMax, yMin;
    /**
     * mPath collects connecting lines and grid lines, mPath1 the circles at minimum values and
     * mPath2 the circles at maximum values; each is reset after it is drawn.
     */
    private Path mPath,mPath1, mPath2;
    private boolean isDrawXAxis = true, isDrawYAxis = true;
    private int xAxisColor,yAxisColor;
    private int xAxisWidth, yAxisWidth;
    private int xAxisLabelTextColor, yAxisLabelTextColor;
    private int xAxisLabelTextSize, yAxisLabelTextSize;
    private int scatterSpace = 10;
    private int textXAxisPadding = 10, textYAxisPadding = 10;
    private List<ScatterRangeEntry> list;
    /**
     * Cached view size, refreshed by onDraw; drawing helpers read these fields instead of getWidth
     * and getHeight.
     */
    private float width, height;
    /**
     * These four flags are set by setXMax, setXMin, setYMax and setYMin and never cleared, so a
     * fixed bound stays fixed for every later setData.
     */
    private boolean isSetXMax;
    private boolean isSetXMin;
    private boolean isSetYMax;
    private boolean isSetYMin;
    /**
     * xLabelCount is replaced at draw time: values of 0 or less fall back to the entry count, and
     * anything outside 1..10 becomes 10.
     */
    private int yLabelCount = 6, xLabelCount = 10;
    /**
     * Maps an index in list to the touch rectangle of that entry; it is filled only after the
     * animation has ended and is cleared by setData and by a size change.
     */
    private HashMap<Integer, Point> points;
    private long xMax, xMin;
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1 during the animation and multiplies each value in calculateDrawLineY, so
     * points grow into place.
     */
    private float animValue;
    private int scatterMinColor, scatterMaxColor, scatterLineColor;
    private OnChartSelectClickListener listener;
    private int viewLeftPadding = 50, viewRightPadding = 50,viewTopPadding=20,  viewBottomPadding = 10;
    private float radius = 10f;
    private boolean isDrawVerGridLine, isDrawHorGridLine;
    private int verGridLineWidth, horGridLineWidth;
    private int verGridLineColor, horGridLineColor;
    private boolean isDrawVerDashed = true, isDrawHorDashed = true;
    private static final int DEFAULT_Y_AXIS_LABEL_COUNT = 6;
    private static final int DEFAULT_X_AXIS_LABEL_COUNT = 10;
    private boolean isDrawHighlightLine=true;//点击选中时是否画高亮线
    private int highlightLineColor;
    private int highlightLineWidth=5;
    /**
     * A negative value means no highlight is pending; drawHighlightLine draws at this X once and
     * then sets it back to -1.
     */
    private float downX;//注意：这是画布上的点，而不是真实的x值
    private OnXAxisLabelFormat xAxisLabelFormat;
    /**
     * isOpenAnim asks the next onDraw to start the animator; isEndAnim turns true when it
     * finishes, which pins animValue to 1 and enables recording of touch rectangles.
     */
    private boolean isOpenAnim = true;
    private boolean isEndAnim = false;
    private boolean isXAxisLabelAlignBarCenter=true;//X轴Label是否和柱子对齐，true是对齐，false是不对齐

    public DKScatterRangeChart(Context context) {
        this(context, null);
    }

    public DKScatterRangeChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKScatterRangeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        points = new HashMap<>();
        yAxisColor = Color.parseColor("#999999");
        xAxisColor = Color.parseColor("#999999");
        xAxisLabelTextColor = Color.parseColor("#000000");
        yAxisLabelTextColor = Color.parseColor("#999999");
        verGridLineColor = Color.parseColor("#999999");
        horGridLineColor = Color.parseColor("#999999");
        scatterMaxColor = Color.parseColor("#3700B3");
        scatterMinColor = Color.parseColor("#3700B3");
        scatterLineColor = Color.parseColor("#3700B3");
        highlightLineColor = Color.parseColor("#e3001c");
        yAxisWidth = 10;
        xAxisWidth = 10;
        yAxisLabelTextSize = 26;
        xAxisLabelTextSize = 26;
        isDrawXAxis = true;
        isDrawYAxis = true;
        isDrawHorGridLine = true;
        isDrawVerGridLine = true;
        isDrawHorDashed = true;
        isDrawVerDashed = true;
        verGridLineWidth = 2;
        horGridLineWidth = 2;

        // One shared animator, reused for every setData: 0 to 1 over 1000 ms at constant speed,
        // with a redraw on every frame.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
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
                // From here on drawScatter stores touch rectangles, so they are always measured at
                // the final, unanimated positions.
                isEndAnim = true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is hit-tested; the default View handling decides whether the rest of
        // the gesture is delivered.
        if (event.getAction()== MotionEvent.ACTION_DOWN){
            calculateTouchPoint(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data, 15 placeholder entries with NaN values are installed so axes and labels
        // still appear; setData also arms the animation that starts further down in this same
        // call.
        if (list == null || list.isEmpty()){
            setData(getSampleData());
        }
        // Size is refreshed whenever it differs from the view, so a later resize is picked up.
        // Touch areas laid out for the old size are dropped with it.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            points.clear();
        }

        // Measuring calls made since the last draw may have changed the text size, so the paint
        // starts from defaults.
        mPaint.reset();
        if (isDrawYAxis) {
            drawYAxisLine(canvas);
        }
        if (isDrawXAxis) {
            drawXAxisLine(canvas);
        }
        // Order matters: drawXAxisLabel normalises xLabelCount before drawVerGridLine uses it to
        // space the vertical lines.
        drawXAxisLabel(canvas);
        drawYAxisLabel(canvas);
        if (isDrawHorGridLine) {
            drawHorGridLine(canvas);
        }
        if (isDrawVerGridLine) {
            drawVerGridLine(canvas);
        }
        // The animation starts once per setData; between start and end, animValue is whatever the
        // animator last set.
        if (isOpenAnim) {
            isOpenAnim = false;
            isEndAnim = false;
            animator.start();
        } else if (isEndAnim) {
            // After the end, redraws caused by touches or later changes draw points at full
            // height.
            animValue = 1f;
        }
        drawScatter(canvas);
        if (isDrawHighlightLine)
            drawHighlightLine(canvas);
    }

    /**
     * 高亮点击点所在的那条竖线
     *
     * @param canvas 画布
     */
    private void drawHighlightLine(Canvas canvas) {
        if (downX < 0)
            return;
        // Bottom of the plot area, the top edge of the X axis stroke: view height minus the
        // X-label line height, its padding and the axis width.
        float yAxisCeiling = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        mPaint.setColor(highlightLineColor);
        mPaint.setStrokeWidth(highlightLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        // Shifted left by half the stroke width using integer division, so the default width of 5
        // shifts by 2 pixels.
        canvas.drawLine(downX-highlightLineWidth/2, 0, downX-highlightLineWidth/2, yAxisCeiling, mPaint);
        // Consumed here, so the line stays only until the next redraw; another touch is needed to
        // show it again.
        downX = -1;
        mPaint.reset();
    }


    /**
     * 绘制散点图
     *
     * @param canvas 画布
     */
    private void drawScatter(Canvas canvas) {
        calculateTxtHeight(mPaint, xAxisLabelTextSize);


        // Each entry is placed by its own X value, not by its position in the list, so entries
        // with equal X overlap.
        for (int i = 0; i < list.size(); i++) {
            float startX = calculateDrawPointX(list.get(i).getX());
            float minY = calculateDrawLineY(list.get(i).getMinY());
            float maxY = calculateDrawLineY(list.get(i).getMaxY());
            // Entries with both values NaN get no circles, line or touch rectangle, but they keep
            // their index, so later keys in points still match positions in list.
            if (Float.isNaN(minY)&&Float.isNaN(maxY))
                continue;
            // Stored once per index at final positions. Example: startX 200, minY 300, maxY 100
            // and radius 10 give the rectangle x 190..210, y 90..310.
            if (isEndAnim && !points.containsKey(i)) {
                //存储点击点的坐标和值
                points.put(i, new Point(startX - radius, startX + radius, Math.min(maxY,minY) - radius, Math.max(maxY,minY) + radius, list.get(i)));
            }
            mPath1.addCircle(startX, minY, radius, Path.Direction.CW);
            mPath2.addCircle(startX, maxY, radius, Path.Direction.CW);

            // The line runs between the inner edges of the two circles. With minY 300, maxY 100
            // and radius 10, it runs from 290 to 110.
            mPath.moveTo(startX, minY - radius);
            mPath.lineTo(startX, maxY + radius);
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(scatterMaxColor);
        // Stroke style makes the circles hollow; the connecting line is drawn last, on top of both
        // sets of circles.
        canvas.drawPath(mPath2,mPaint);
        mPaint.setColor(scatterMinColor);
        canvas.drawPath(mPath1, mPaint);
        mPaint.setColor(scatterLineColor);
        canvas.drawPath(mPath,  mPaint);

        // Paths accumulate across calls, so clearing them here keeps the next frame from redrawing
        // old shapes.
        mPath.reset();
        mPaint.reset();
        mPath1.reset();
        mPath2.reset();
    }


    /**
     * 绘制X轴Label
     *
     * @param canvas 画布
     */
    private void drawXAxisLabel(Canvas canvas) {
        if (xLabelCount <= 0)
            xLabelCount = list.size();
        if (xLabelCount <= 0 || xLabelCount > DEFAULT_X_AXIS_LABEL_COUNT)
            xLabelCount = DEFAULT_X_AXIS_LABEL_COUNT;
        // Left edge of the plot: Y axis width plus label padding, plus the width of the yMax label
        // text, plus viewLeftPadding. The same sum is used by drawVerGridLine and
        // calculateDrawPointX.
        float startX = xAxisWidth + textYAxisPadding + calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + viewLeftPadding;
        // Despite its name, this is the plot width. Example: width 1000, startX 150 and right
        // padding 50 give 800.
        float endX = width - startX - viewRightPadding;
        // With 800 pixels and 10 labels, adjacent labels are 88.9 pixels apart, and the last label
        // sits on the right edge of the plot.
        float unitX = endX / (xLabelCount - 1);//相邻Label在画布上的间距
        // Value step between labels. Example: xMin 0, xMax 14 and 10 labels give 14/9 ≈ 1.556, so
        // label 9 reads 14.
        float x=Math.abs(xMax-xMin)/(xLabelCount-1f);
        // The label baseline is the bottom edge of the view.
        float y = height;

        for (int i = 0; i < xLabelCount; i++) {
            // The value is truncated to long, and the formatter receives the same truncated value.
            String xStr = String.valueOf((long) (xMin+i*x));
            if (xAxisLabelFormat!=null){
                xStr = xAxisLabelFormat.onXAxisLabelFormat((long) (xMin+i*x));
            }
            
            float txtWidth = calculateTxtWidth(mPaint, xAxisLabelTextSize, xStr);
            // Centres the text horizontally on its grid position.
            float txtStartX = startX + unitX * i - txtWidth / 2;
            mPaint.setAntiAlias(true);
            mPaint.setColor(xAxisLabelTextColor);
            mPaint.setTextSize(xAxisLabelTextSize);
            canvas.drawText(xStr, txtStartX, y, mPaint);
        }
        mPaint.reset();
    }


    /**
     * 绘制Y轴的Label
     *
     * @param canvas 画布
     */
    private void drawYAxisLabel(Canvas canvas) {
        // Value step per label and pixel step per label; the pixel step covers the space from
        // viewTopPadding down to the top of the X axis stroke.
        float unitY = Math.abs(yMax - yMin) / yLabelCount;
        float unitDrawY = (height - xAxisWidth - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize) - viewTopPadding) / yLabelCount;
        mPaint.setTextSize(yAxisLabelTextSize);
        mPaint.setColor(yAxisLabelTextColor);
        mPaint.setAntiAlias(true);
        // Labels run from index yLabelCount at the bottom (value yMin) up to index 1. Example:
        // range 0..60 with 6 labels shows 0 to 50, each label level with a horizontal grid line,
        // and yMax at the top edge gets no label.
        for (int i = yLabelCount; i > 0; i--) {
            String txt = String.valueOf((int) (yMax - unitY * i));
            // Drawn at the left edge and moved down by half the glyph height above the baseline,
            // so the text is vertically centred on its grid line.
            canvas.drawText(txt, 0, unitDrawY * i + calculateTxtHeight(mPaint, yAxisLabelTextSize, txt) / 2 + viewTopPadding, mPaint);
        }
        mPaint.reset();
    }

    /**
     * 绘制Y轴线条
     *
     * @param canvas 画布
     */
    private void drawYAxisLine(Canvas canvas) {
        // The X is the centre of the stroke, just right of the label column; viewLeftPadding is
        // not added, so the axis sits that far left of the first plotted X.
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth / 2f;
        // Runs from the top of the X-label area up to the top of the view.
        float stopY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(yAxisWidth);
        mPaint.setColor(yAxisColor);
        canvas.drawLine(startX, stopY, startX, 0, mPaint);
        mPaint.reset();
    }

    /**
     * 绘制X轴下的线
     *
     * @param canvas 画布
     */
    private void drawXAxisLine(Canvas canvas) {
        // Starts at the right edge of the Y axis stroke and extends to the full view width.
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + yAxisWidth + textYAxisPadding;
        float stopX = width;
        // The stroke centre is half the axis width above the label area, so the stroke's top edge
        // is the plot bottom used elsewhere.
        float startY = height - xAxisWidth / 2f - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(xAxisWidth);
        mPaint.setColor(xAxisColor);
        canvas.drawLine(startX, startY, stopX, startY, mPaint);
        mPaint.reset();
    }

    /**
     * 绘制竖线
     *
     * @param canvas 画布
     */
    private void drawVerGridLine(Canvas canvas) {
        float startX = yAxisWidth + textYAxisPadding + calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + viewLeftPadding;
        float stopY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        // Same spacing and the same xLabelCount as drawXAxisLabel, so each vertical line passes
        // through an X label.
        float lineSpace = (width - startX - viewRightPadding) / (xLabelCount - 1);
        mPaint.setColor(verGridLineColor);
        mPaint.setStrokeWidth(verGridLineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawVerDashed) {
            // 10-pixel dashes separated by 10-pixel gaps.
            DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effects);
        }
        for (int i = 0; i < xLabelCount; i++) {
            // Shifted left by half the stroke width.
            float X = startX + lineSpace * i - verGridLineWidth / 2f;
            mPath.moveTo(X, stopY);
            mPath.lineTo(X, 0);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * 绘制横线
     *
     * @param canvas 画布
     */
    private void drawHorGridLine(Canvas canvas) {
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth;
        float stopX = width;
        // Same pixel step as drawYAxisLabel, so each line lines up with a Y label.
        float space = (height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth - viewTopPadding) / yLabelCount;
        mPaint.setStrokeWidth(horGridLineWidth);
        mPaint.setColor(horGridLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawHorDashed) {
            DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effects);
        }
        for (int i = yLabelCount; i > 0; i--) {
            float Y = space * i + viewTopPadding;
            mPath.moveTo(startX, Y);
            mPath.lineTo(stopX, Y);
        }

        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * 打开动画
     */
    private void startAnim() {
        // The flag is consumed by the next onDraw, which starts the animator and resets isEndAnim.
        isOpenAnim = true;
        postInvalidate();
    }


    /**
     * The list is scanned by calculateMaxMin, so it must not be null; it is kept by reference and
     * read on every draw. Bounds fixed with setXMax and similar setters must be set before this
     * call to steer the range calculation.
     */
    public void setData(List<ScatterRangeEntry> list) {
        this.list = list;
        // Old rectangles refer to indices of the previous list.
        if (!points.isEmpty())
            points.clear();
        calculateMaxMin(list);
        startAnim();
    }

    /**
     * 设置是否绘制高亮线
     * @param drawHighlightLine
     */
    public void setDrawHighlightLine(boolean drawHighlightLine) {
        isDrawHighlightLine = drawHighlightLine;
    }
    /**
     * 设置高亮线的宽度
     * @param highlightLineWidth
     */
    public void setHighlightLineWidth(int highlightLineWidth) {
        this.highlightLineWidth = highlightLineWidth;
    }

    /**
     * 设置高亮线的颜色
     * @param highlightLineColor
     */
    public void setHighlightLineColor(int highlightLineColor) {
        this.highlightLineColor = highlightLineColor;
    }

    /**
     * 设置X轴的颜色
     *
     * @param xAxisColor X轴的颜色
     */
    public void setXAxisColor(int xAxisColor) {
        // This setter and the other style setters only store values; none requests a redraw, so a
        // change appears at the next onDraw.
        this.xAxisColor = xAxisColor;
    }

    /**
     * 设置X轴的线宽
     *
     * @param xAxisWidth X轴的线宽
     */
    public void setXAxisWidth(int xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }

    /**
     * 设置是否绘制X轴
     *
     * @param drawXAxis 是否绘制
     */
    public void setDrawXAxis(boolean drawXAxis) {
        isDrawXAxis = drawXAxis;
    }

    /**
     * 设置Y轴的颜色
     *
     * @param yAxisColor Y轴的颜色
     */
    public void setYAxisColor(int yAxisColor) {
        this.yAxisColor = yAxisColor;
    }

    /**
     * 设置Y轴的线宽
     *
     * @param yAxisWidth Y轴的线宽
     */
    public void setYAxisWidth(int yAxisWidth) {
        this.yAxisWidth = yAxisWidth;
    }

    /**
     * 设置是否绘制Y轴
     *
     * @param drawYAxis 是否绘制
     */
    public void setDrawYAxis(boolean drawYAxis) {
        isDrawYAxis = drawYAxis;
    }

    /**
     * 是否绘制纵向网格线
     *
     * @param drawVerGridLine 是否绘制
     */
    public void setDrawVerGridLine(boolean drawVerGridLine) {
        this.isDrawVerGridLine = drawVerGridLine;
    }

    /**
     * 是否绘制横向网格线
     *
     * @param drawHorGridLine 是否绘制
     */
    public void setDrawHorGridLine(boolean drawHorGridLine) {
        this.isDrawHorGridLine = drawHorGridLine;
    }

    /**
     * 设置纵向网格线的颜色
     * @param verGridLineColor 纵向网格线的颜色
     */
    public void setVerGridLineColor(int verGridLineColor) {
        this.verGridLineColor = verGridLineColor;
    }

    /**
     * 设置横向网格线的颜色
     * @param horGridLineColor 横向网格线的颜色
     */
    public void setHorGridLineColor(int horGridLineColor) {
        this.horGridLineColor = horGridLineColor;
    }

    /**
     * 设置纵向网格线的宽度
     * @param verGridLineWidth 纵向网格线的宽度
     */
    public void setVerGridLineWidth(int verGridLineWidth) {
        this.verGridLineWidth = verGridLineWidth;
    }

    /**
     * 设置横向网格线的宽度
     * @param horGridLineWidth 横向网格线的宽度
     */
    public void setHorGridLineWidth(int horGridLineWidth) {
        this.horGridLineWidth = horGridLineWidth;
    }

    public void setDrawVerDashed(boolean verDashed) {
        isDrawVerDashed = verDashed;
    }

    public void setDrawHorDashed(boolean horDashed) {
        isDrawHorDashed = horDashed;
    }

    /**
     * 设置X轴Label字体大小
     *
     * @param xAxisLabelTextSize X轴Label字体大小
     */
    public void setXAxisLabelTextSize(int xAxisLabelTextSize) {
        // The argument is taken as sp and converted to pixels, while the default size set in init
        // is already in pixels.
        this.xAxisLabelTextSize = DisplayUtil.sp2px(getContext(), xAxisLabelTextSize);
    }

    /**
     * 设置Y轴Label字体大小
     *
     * @param yAxisLabelTextSize Y轴Label字体大小
     */
    public void setYAxisLabelTextSize(int yAxisLabelTextSize) {
        this.yAxisLabelTextSize = DisplayUtil.sp2px(getContext(), yAxisLabelTextSize);
    }

    /**
     * 设置X轴Label字体颜色
     *
     * @param xAxisLabelTextColor X轴Label字体颜色
     */
    public void setXAxisLabelTextColor(int xAxisLabelTextColor) {
        this.xAxisLabelTextColor = xAxisLabelTextColor;
    }

    /**
     * 设置Y轴Label字体颜色
     *
     * @param yAxisLabelTextColor Y轴Label字体颜色
     */

    public void setYAxisLabelTextColor(int yAxisLabelTextColor) {
        this.yAxisLabelTextColor = yAxisLabelTextColor;
    }

    /**
     * 设置X轴Label距离底部的距离
     *
     * @param textXAxisPadding X轴Label距离底部的距离
     */
    public void setTextXAxisPadding(int textXAxisPadding) {
        this.textXAxisPadding = textXAxisPadding;
    }

    /**
     * 设置Y轴Label距离左边的距离
     *
     * @param textYAxisPadding Y轴Label距离左边的距离
     */
    public void setTextYAxisPadding(int textYAxisPadding) {
        this.textYAxisPadding = textYAxisPadding;
    }

    /**
     * 设置散点之间的间距
     *
     * @param scatterSpace 散点之间的间距
     */
    public void setScatterSpace(int scatterSpace) {
        this.scatterSpace = scatterSpace;
    }


    /**
     * Marks the bound as fixed for later setData calls. calculateYAxisMaxMin can still raise yMax:
     * yMin 0, yMax 100 and 6 labels give 100 % 6 = 4, so yMax becomes 0 + 17 × 6 = 102.
     */
    public void setYMax(float yMax) {
        this.yMax = yMax;
        this.isSetYMax = true;
    }

    public void setYMin(float yMin) {
        this.yMin = yMin;
        this.isSetYMin = true;
    }

    public void setXMax(long xMax) {
        this.xMax = xMax;
        this.isSetXMax = true;
    }

    public void setXMin(long xMin) {
        this.xMin = xMin;
        this.isSetXMin = true;
    }

    /**
     * Divides both the value range and the plot height, so it must be positive. The range is only
     * re-rounded to this count during the next setData.
     */
    public void setYLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    public void setXLabelCount(int xLabelCount) {
        this.xLabelCount = xLabelCount;
    }

    /**
     * 设置View左侧的间距
     *
     * @param viewLeftPadding View左侧的间距
     */
    public void setViewLeftPadding(int viewLeftPadding) {
        this.viewLeftPadding = viewLeftPadding;
    }

    /**
     * 设置View右侧的间距
     *
     * @param viewRightPadding View右侧的间距
     */
    public void setViewRightPadding(int viewRightPadding) {
        this.viewRightPadding = viewRightPadding;
    }
    /**
     * 设置View顶部的间距
     *
     * @param viewTopPadding View顶部的间距
     */
    public void setViewTopPadding(int viewTopPadding) {
        this.viewTopPadding = viewTopPadding;
    }

    /**
     * 设置View底部的间距
     *
     * @param viewBottomPadding View底部的间距
     */
    public void setViewBottomPadding(int viewBottomPadding) {
        this.viewBottomPadding = viewBottomPadding;
    }

    /**
     * 设置圆点的半径
     *
     * @param radius 圆点的半径
     */
    public void setRadius(float radius) {
        // The radius also sizes the touch rectangles and sets how far the connecting line stops
        // short of each circle centre.
        this.radius = radius;
    }

    /**
     * 设置X轴的Label是否与柱状图保持一致
     * @param XAxisLabelAlignBarCenter true 是保持一致，false是不一致
     */
    public void setXAxisLabelAlignBarCenter(boolean XAxisLabelAlignBarCenter) {
        isXAxisLabelAlignBarCenter = XAxisLabelAlignBarCenter;
    }

    /**
     * 设置最大值的颜色
     * @param scatterMaxColor 最大值的颜色
     */
    public void setScatterMaxColor(int scatterMaxColor) {
        this.scatterMaxColor = scatterMaxColor;
    }
    /**
     * 设置最小值的颜色
     * @param scatterMinColor 最小值的颜色
     */
    public void setScatterMinColor(int scatterMinColor) {
        this.scatterMinColor = scatterMinColor;
    }
    /**
     * 设置最大值和最小值连接线的颜色
     * @param scatterLineColor 最大值和最小值连接线的颜色
     */
    public void setScatterLineColor(int scatterLineColor) {
        this.scatterLineColor = scatterLineColor;
    }

    /**
     * 获取数据中最大最小值和横坐标开始结束的值
     *
     * @param dkValueBarChartData 需要绘制的数据
     */
    private void calculateMaxMin(List<ScatterRangeEntry> dkValueBarChartData) {
        // The scan is skipped only when all four bounds are fixed; otherwise each free bound is
        // taken from the data, ignoring NaN values.
        if (!isSetYMin || !isSetYMax || !isSetXMax || !isSetXMin) {
            for (int i = 0; i < dkValueBarChartData.size(); i++) {
                ScatterRangeEntry entry = dkValueBarChartData.get(i);
                // The first entry seeds the free bounds. If both of its Y values are NaN, the seed
                // is whatever yMin and yMax already held.
                if (i == 0) {
                    if (!Float.isNaN(entry.getMinY())) {
                        if (!isSetYMin)
                            yMin = entry.getMinY();
                        if (!isSetYMax)
                            yMax = entry.getMinY();
                    }
                    if (!Float.isNaN(entry.getMaxY())) {
                        if (!isSetYMin)
                            yMin = Float.isNaN(entry.getMinY()) ? entry.getMaxY() : Math.min(yMin, entry.getMaxY());
                        if (!isSetYMax)
                            yMax = Float.isNaN(entry.getMinY()) ? entry.getMaxY() : Math.max(yMax, entry.getMaxY());
                    }
                    if (!Float.isNaN(entry.getX())){
                        if (!isSetXMin)
                            xMin = entry.getX();
                        if (!isSetXMax)
                            xMax = entry.getX();
                    }
                } else {
                    if (!Float.isNaN(entry.getMinY())) {
                        if (!isSetYMin) {
                            yMin = Math.min(yMin, entry.getMinY());
                        }
                        if (!isSetYMax) {
                            yMax = Math.max(yMax, entry.getMinY());
                        }
                    }
                    if (!Float.isNaN(entry.getMaxY())) {
                        if (!isSetYMin) {
                            yMin = Math.min(yMin, entry.getMaxY());
                        }

                        if (!isSetYMax) {
                            yMax = Math.max(yMax, entry.getMaxY());
                        }
                    }
                    if (!Float.isNaN(entry.getX())){
                        if (!isSetXMin) {
                            xMin = Math.min(xMin, entry.getX());
                        }
                        if (!isSetXMax) {
                            xMax = Math.max(xMax, entry.getX());
                        }
                    }
                }
            }
        }

        // Runs even when all bounds are fixed, so a fixed yMax can still be raised.
        calculateYAxisMaxMin();
    }


    /**
     * 增大y轴的最大值，使范围不为0且能被yLabelCount整除
     */
    private void calculateYAxisMaxMin() {
        float value = Math.abs(yMax - yMin);
        // Example: yMin 3, yMax 50 and 6 labels give a span of 47, and 47 % 6 = 5, so steps =
        // ceil(7.83) = 8 and yMax = 51. A zero span gives yMax = yMin + yLabelCount.
        if (value % yLabelCount > 0 || value == 0) {
            float steps = value == 0 ? 1 : (float) Math.ceil(value / yLabelCount);
            yMax = yMin + steps * yLabelCount;
        }
    }


    /**
     * 根据条件的下标获取X坐标起点
     *
     * @param index 下标
     * @param i     第几个item，不一定和index是对应的
     * @return X坐标起点
     */
    //现在是平均分配，当value是NAN时的时候会影响平均分配
    private float calculateDrawBarStartX(long index, int i) {
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float barWidth = (width - startX - viewRightPadding - (scatterSpace * list.size() - 1)) / list.size();
        return startX + (barWidth + scatterSpace) * i;
    }

    /**
     * 根据条件的下标获取X坐标终点
     *
     * @param index 下标
     * @return X坐标终点
     */
    private float calculateDrawBarStopX(long index, int i) {
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float barWidth = (width - startX - viewRightPadding - (scatterSpace * list.size() - 1)) / list.size();
        return calculateDrawBarStartX(index, i) + barWidth;
    }
    /**
     * 根据真实的值获取Y坐标
     *
     * @param value 真实的值
     * @return Y坐标
     */

    private float calculateDrawLineY(float value) {

        // Bottom of the plot area in pixels; startY is its top.
        float y = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        float startY = viewTopPadding;
        // Pixels per value unit. calculateYAxisMaxMin leaves the span non-zero after each setData,
        // so this division is defined then.
        float unitY = (y - startY) / (yMax - yMin);

        // Example: top 20, bottom 320 and range 0..60 give 5 px per unit, so value 30 maps to 170
        // when animValue is 1 and to 245 when it is 0.5.
        return startY + unitY * (yMax - value * animValue);
    }

    /**
     * 根据真实的x值获取X坐标
     *
     * @param x 真实的x值
     * @return X坐标
     */
    private float calculateDrawPointX(float x) {
        float startX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float drawWidth = width - startX - viewRightPadding;
        // When every entry shares one X, the points go to the left edge of the plot.
        if (xMax == xMin)
            return startX;
        // Linear map onto the plot width. Example: range 0..14, width 700 and left edge 150 put x
        // = 7 at 500.
        return (x - xMin) * (drawWidth / (xMax - xMin)) + startX;
    }

    /**
     * 计算文字高度
     *
     * @param textSize 文字大小
     * @return 文字高度
     */

    private float calculateTxtHeight(Paint paint, float textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from the font metrics, the same for any text; it also sets the paint's
        // text size.
        return fontMetrics.descent - fontMetrics.ascent;
    }
    private float calculateTxtHeight(Paint paint, float textSize,String text) {
        Rect bounds=new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Height of the glyphs above the baseline for this particular text; the Y labels use it to
        // centre themselves on grid lines.
        return Math.abs(bounds.top);
    }
    private float calculateTxtBaseLine(Paint paint, float textSize) {
        paint.setTextSize(textSize);
        return 0 - paint.getFontMetrics().ascent;
    }

    /**
     * 计算文字宽度
     *
     * @param textSize 文字大小
     * @param txt      文字
     * @return 文字宽度
     */
    private float calculateTxtWidth(Paint paint, float textSize, String txt) {
        paint.setTextSize(textSize);
        // Measures with mPaint; every caller passes mPaint, so this is the paint whose size was
        // just set.
        return (mPaint.measureText(txt, 0, txt.length()));
    }

    /**
     * 计算点击段落
     *
     * @param event 点击的事件
     */
    private void calculateTouchPoint(MotionEvent event) {
        // Checks the stored rectangles in HashMap order and stops at the first hit; where
        // rectangles overlap, which entry wins is unspecified.
        for (Integer i : points.keySet()) {
            Point point = points.get(i);
            if (point != null) {
                if (event.getX() >= point.getMinX() && event.getX() <= point.getMaxX() && event.getY() >= point.getMinY() && event.getY() <= point.getMaxY()) {
                    downX = event.getX();
                    if (listener != null) {
                        listener.onSelected(i, point.getScatterRangeEntry());
                    }
                    break;
                }
            }
        }
        // A redraw is requested even on a miss; downX is then unchanged, so after an earlier
        // highlight has been consumed nothing is highlighted.
        if (isDrawHighlightLine)
            postInvalidate();
    }
    /**
     * 添加虚拟数据
     *
     * @return 模拟的数据
     */
    private List<ScatterRangeEntry> getSampleData() {
        List<ScatterRangeEntry> data = new ArrayList<>();
        // Placeholder X values 0..14 with NaN Y values, so the X labels run from 0 to 14 and no
        // points are drawn.
        for (int i = 0; i < 15; i++) {
            data.add(new ScatterRangeEntry(i, Float.NaN,Float.NaN));
        }
        return data;
    }
    /**
     * 设置数据的点击事件
     * @param listener 事件监听对象
     */
    public void setListener(OnChartSelectClickListener listener) {
        this.listener = listener;
    }

    public void setXAxisLabelFormat(OnXAxisLabelFormat xAxisLabelFormat) {
        this.xAxisLabelFormat = xAxisLabelFormat;
    }

    public int getColorWithAlpha(float ratio, int hex) {
        // Alpha comes from ratio, so 0.5 gives 127; ratios outside 0..1 are clamped to 0..255
        // below, and the colour channels are copied from hex.
        int newA = (int) (ratio * 255.0f);
        int newR = Color.red(hex);
        int newG = Color.green(hex);
        int newB = Color.blue(hex);
        newA = Math.min(255, Math.max(0, newA));
        newR = Math.min(255, Math.max(0, newR));
        newG = Math.min(255, Math.max(0, newG));
        newB = Math.min(255, Math.max(0, newB));
        return Color.argb(newA, newR, newG, newB);
    }
    /**
     * Called from the touch handler. index is the position in the list passed to setData.
     */
    public interface OnChartSelectClickListener {
        /**
         * 传出当前点击处数据的下标和值
         *
         * @param index 真实的下标，当data.value是NAN时，返回的下标与x轴label对不上
         * @param scatterRangeEntry     该下标所对应的数据
         */
        void onSelected(int index, ScatterRangeEntry scatterRangeEntry);
    }
    public interface OnXAxisLabelFormat {
        /**
         * Receives the truncated value of each X label and returns the text to draw in its place.
         */
        String onXAxisLabelFormat(long value);
    }
}
