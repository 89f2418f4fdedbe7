/*
 * Draws a scatter-range chart as an Android View: each entry is shown as two stroked circles, at
 * its min and max y values, joined by a vertical line, placed at evenly spaced x slots by list
 * index. Axes, axis labels and dashed or solid grid lines are drawn first, then the points. On
 * each new data set the points grow up from the x axis over a one-second animation. All drawing
 * steps share one Paint and three reusable Paths, and each step resets what it used before the
 * next starts. Once the animation has ended, drawScatter records a touch area per point, so a tap
 * can draw a one-off highlight line and notify the selection listener.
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

import com.tordania.common.widget.chart.com.MyChartComparator;
import com.tordania.common.widget.chart.model.Point;
import com.tordania.common.widget.chart.model.ScatterRangeEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Layout shared by every draw helper: the left gutter is the width of the yMax label text plus
 * textYAxisPadding plus yAxisWidth, the bottom band is the x label line height plus
 * textXAxisPadding plus xAxisWidth, and the plot area runs from viewTopPadding down to that band.
 */
public class DK7ScatterRangeChart extends View {

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 画路径
     */
    private Path mPath,mPath1,mPath2;

    /**
     * 散点数据集合
     */
    private List<ScatterRangeEntry> list;

    /**
     * 记录每个点的坐标区间(用来检测用户点了哪个点)
     */
    private HashMap<Integer,Point> points;

    /**
     * 是否显示x轴
     */
    private boolean isDrawXAxis = true;

    /**
     * 是否显示y轴
     */
    private boolean isDrawYAxis = true;

    /**
     * y轴线颜色
     */
    private int yAxisColor;

    /**
     * x轴线颜色
     */
    private int xAxisColor;

    /**
     * x轴文本颜色
     */
    private int xAxisLabelTextColor;

    /**
     * y轴文本颜色
     */
    private int yAxisLabelTextColor;

    /**
     * 竖向网格线颜色
     */
    private int verGridLineColor;

    /**
     * 横向网格线颜色
     */
    private int horGridLineColor;

    /**
     * 散点最大值点
     */
    private int scatterMaxColor;

    /**
     * 散点最小值点
     */
    private int scatterMinColor;

    /**
     * 散点最小值、和最大值中间的线
     */
    private int scatterLineColor;

    /**
     * 高亮线颜色
     */
    private int highlightLineColor;

    /**
     * y轴线宽度
     */
    private int yAxisWidth;

    /**
     * x轴线宽度
     */
    private int xAxisWidth;

    /**
     * 散点点与点之间的间隔
     */
    private int scatterSpace = 10;

    /**
     * y轴文本大小
     */
    private int yAxisLabelTextSize;

    /**
     * x轴文本大小
     */
    private int xAxisLabelTextSize;

    /**
     * x轴文本与x轴线的间隔
     */
    private int textXAxisPadding = 10;

    /**
     * y轴文本与y轴线的间隔
     */
    private int textYAxisPadding = 10;

    /**
     * y轴最大值
     */
    private float yMax;

    /**
     * y轴最小值
     */
    private float yMin;

    /**
     * x轴最大值
     */
    private long xMax;

    /**
     * x轴最小值
     */
    private long xMin;

    /**
     * 是否设置了x轴的最大值
     */
    private boolean isSetXMax;

    /**
     * 是否设置了x轴的最小值
     */
    private boolean isSetXMin;

    /**
     * 是否设置了y轴的最大值
     */
    private boolean isSetYMax;

    /**
     * 是否设置了y轴的最小值
     */
    private boolean isSetYMin;

    /**
     * y轴刻度数量
     */
    private int yLabelCount = 6;

    /**
     * 默认y轴最大刻度数量
     */
    private static final int DEFAULT_Y_AXIS_LABEL_COUNT = 6;

    /**
     * x轴刻度数量
     */
    private int xLabelCount = 10;

    /**
     * 默认x轴最大刻度数量
     */
    private static final int DEFAULT_X_AXIS_LABEL_COUNT = 10;

    /**
     * view左边预留padding值
     */
    private int viewLeftPadding = 50;

    /**
     * view右边预留padding值
     */
    private int viewRightPadding = 50;

    /**
     * view上边预留padding值
     */
    private int viewTopPadding = 20;

    /**
     * view下边预留padding值
     */
    private int viewBottomPadding = 10;

    /**
     * 是否显示竖向虚线
     */
    private boolean isDrawVerDashed;

    /**
     * 是否显示横向虚线
     */
    private boolean isDrawHorDashed;

    /**
     * 是否显示横向分割线
     */
    private boolean isDrawHorGridLine;

    /**
     * 是否显示竖向分割线
     */
    private boolean isDrawVerGridLine;

    /**
     * 竖向网格线宽度
     */
    private int verGridLineWidth;

    /**
     * 横向网格线宽度
     */
    private int horGridLineWidth;

    /**
     *  view高度
     */
    private float height;

    /**
     *  view宽度
     */
    private float width;

    /**
     * 散点大小（半径）
     */
    private float radius = 10;

    /**
     * 用户手指点击 x轴上的点
     */
    private float downX;

    /**
     * 是否显示高亮
     */
    private boolean isDrawHighlightLine = true;

    /**
     * 高亮线宽度
     */
    private int highlightLineWidth = 5;

    /**
     * 动画实现,初始化进入界面的时候散点需要从底部向上生长动画
     */
    private ValueAnimator animator;

    /**
     * 是否开启动画标记
     */
    private boolean isOpenAnim = true;

    /**
     * 动画是否结束标记
     */
    private boolean isEndAnim = false;

    /**
     * 动画的一个执行值
     */
    private float animValue;

    /**
     * 是否x轴Label与柱型图中线对其
     */
    private boolean isXAxisLabelAlignBarCenter = true;

    public DK7ScatterRangeChart(Context context) {
        this(context,null);
    }

    public DK7ScatterRangeChart(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors both end here; attrs is handed to super but no
     * attribute is read from it, so all styling comes from init defaults and the setters.
     */
    public DK7ScatterRangeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Default sizes and widths are raw pixel values; only the two label-size setters convert their
     * input.
     */
    private void init() {
        //初始化画笔
        mPaint = new Paint();
        //初始化画路径
        mPath = new Path();
        mPath1 = new Path();
        mPath2 = new Path();
        points = new HashMap<>();
        //默认y轴颜色
        yAxisColor =  Color.parseColor("#999999");
        //默认x轴颜色
        xAxisColor =  Color.parseColor("#999999");
        //默认x轴文本颜色
        xAxisLabelTextColor =  Color.parseColor("#000000");
        //默认y轴文本颜色
        yAxisLabelTextColor =  Color.parseColor("#999999");
        //竖向网格线颜色
        verGridLineColor =  Color.parseColor("#999999");
        //横向网格颜色
        horGridLineColor =  Color.parseColor("#999999");
        //散点max
        scatterMaxColor = Color.parseColor("#3700B3");
        //散点min
        scatterMinColor = Color.parseColor("#3700B3");
        //散点Line
        scatterLineColor = Color.parseColor("#3700B3");
        //高亮颜色
        highlightLineColor = Color.parseColor("#e3001c");
        //y轴宽度
        yAxisWidth = 10;
        //x轴宽度
        xAxisWidth = 10;
        //y轴文本大小
        yAxisLabelTextSize = 26;
        //x轴文本大小
        xAxisLabelTextSize = 26;
        //默认显示x轴
        isDrawXAxis = true;
        //默认显示y轴
        isDrawYAxis = true;
        //默认显示横向分割线
        isDrawHorGridLine = true;
        //默认显示竖向分割线
        isDrawVerGridLine = true;
        //默认显示横向虚线
        isDrawHorDashed = true;
        //默认显示竖向虚线
        isDrawVerDashed = true;
        //竖向网格线默认宽度
        verGridLineWidth = 2;
        //横向网格线默认宽度
        horGridLineWidth = 2;
        // The animator supplies the growth fraction from 0 to 1 over 1000 ms at a constant rate;
        // it is only started from onDraw, after startAnim has set isOpenAnim.
        animator = ValueAnimator.ofFloat(0,1);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animValue = (float) animation.getAnimatedValue();
                // Each frame stores the fraction that calculateDrawLineY multiplies y offsets by,
                // then schedules a redraw so the new height is shown.
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Setting this flag lets drawScatter begin recording touch areas and makes later
                // draws pin animValue at 1.
                isEndAnim = true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press position is used; a point is picked on ACTION_DOWN, and whether later
        // events of the gesture arrive depends on what the base View returns.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            calculateTouchPoint(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, 15 placeholder entries are set; their y values are NaN, so axes, grids and
        // labels 0 to 14 appear but no points are drawn. This also starts the animation through
        // setData.
        if (list == null || list.isEmpty()) {
            setData(getSampleData());
        }
        // Width and height are read on every draw, so later size changes are picked up here.
        // Touch areas laid out for the old size are dropped with it.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            points.clear();
        }
        //每次绘制都需要覆位
        mPaint.reset();
        if (isDrawYAxis) {
            drawYAxisLine(canvas);
        }
        if (isDrawXAxis) {
            drawXAxisLine(canvas);
        }
        //先画X轴文本
        drawXAxisLabel(canvas);
        //画Y轴文本
        drawYAxisLabel(canvas);
        //绘制横向网格（虚线和实线）
        if (isDrawHorGridLine) {
            drawHorGridLine(canvas);
        }
        //绘制竖向网格（虚线和实线）
        if (isDrawVerGridLine) {
            // Relies on drawXAxisLabel having run earlier in this draw, since that call sets
            // xLabelCount to the list size used by this loop.
            drawVerGridLine(canvas);
        }
        //动画未结束显示从底部向上生长效果
        if (isOpenAnim) {
            // Runs once per setData: the flag is cleared at once so later redraws do not restart
            // the animator, and isEndAnim is cleared so no touch areas are recorded while points
            // are still moving.
            isOpenAnim = false;
            isEndAnim = false;
            animator.start();
        } else if (isEndAnim) {
            // Once the animation has finished, the full height is forced so redraws after it
            // always show points at their true values.
            animValue = 1;
        }

        //画散点
        drawScatter(canvas);
        //画高亮线
        if (isDrawHighlightLine) {
            // Drawn last so the highlight sits above the points.
            drawHighlightLine(canvas);
        }

    }

    private void drawHighlightLine(Canvas canvas) {
        // A negative downX means no tap is waiting to be shown.
        if (downX < 0) {
            return;
        }
        // The line stops at the top edge of the x axis stroke, matching the bottom of the vertical
        // grid lines.
        float bottomY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        //设置高亮线颜色
        mPaint.setColor(highlightLineColor);
        //设置线宽度
        mPaint.setStrokeWidth(highlightLineWidth);
        //设置空心
        mPaint.setStyle(Paint.Style.STROKE);

        // highlightLineWidth / 2 is integer division, so a width of 5 shifts the line left by 2
        // pixels.
        canvas.drawLine(downX - highlightLineWidth / 2, 0, downX - highlightLineWidth / 2, bottomY, mPaint);
        // The tap is consumed here, so the highlight appears for a single draw and disappears at
        // the next redraw unless another tap comes in.
        downX = -1;
        mPaint.reset();
    }

    /**
     * 画散点（最小值点、最大值点及两点间的连线）
     * @param canvas
     */
    private void drawScatter(Canvas canvas) {
        calculateTxtHeight(mPaint, xAxisLabelTextSize);
        // x depends only on the index i and the list size; each y runs through the animated value
        // mapping.
        for (int i = 0; i < list.size(); i++) {
            float x = calculateDrawPointX(list.get(i).getX(),i);
            float y = calculateDrawLineY(list.get(i).getMinY());
            float y2 = calculateDrawLineY(list.get(i).getMaxY());
            // Entries whose two values are both NaN get no circle, no line and no touch area.
            if (Float.isNaN(y) && Float.isNaN(y2)) {
                continue;
            }
            if (isEndAnim) {
                if (!points.containsKey(i)) {
                    // Touch areas are added only once the animation has ended, and only once per
                    // index, until setData or a size change clears the map. Each area is 4 ×
                    // radius wide around the point and spans both circles vertically. For example,
                    // x 185 with radius 10 gives 165 to 205.
                    points.put(i, new Point(x - radius * 2, x + radius * 2, Math.min(y2, y) - radius, Math.max(y2, y) + radius, list.get(i)));
                }
            }
            // mPath1 collects the circles for the min values and mPath2 those for the max values,
            // so each colour needs only one drawPath call.
            mPath1.addCircle(x,y,radius, Path.Direction.CW);
            mPath2.addCircle(x,y2,radius, Path.Direction.CW);
            // The line starts at the top edge of the min circle (y − radius) and ends at the
            // bottom edge of the max circle (y2 + radius), so it joins the two circles without
            // crossing them.
            mPath.moveTo(x,y-radius);
            mPath.lineTo(x,y2+radius);
        }

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(scatterMaxColor);
        // Max circles, then min circles, then the connecting lines are drawn, all as 4 px strokes.
        // Later strokes paint over earlier ones where they overlap.
        canvas.drawPath(mPath2,mPaint);
        mPaint.setColor(scatterMinColor);
        canvas.drawPath(mPath1,mPaint);
        mPaint.setColor(scatterLineColor);
        canvas.drawPath(mPath,mPaint);
        // The paths are shared with the grid helpers and would otherwise keep adding shapes on
        // every frame.
        mPath.reset();
        mPaint.reset();
        mPath1.reset();
        mPath2.reset();
    }

    /**
     * 画x轴文本内容
     * @param canvas
     */
    private void drawXAxisLabel(Canvas canvas) {
        //获取x轴刻度数量
        xLabelCount = list.size();
        //文本底部的起点y坐标
        float txtBottomY = height;
        //画x轴文本
        for (int i = 0; i < xLabelCount; i++) {
            String text;
            if (xAxisLabelFormat != null) {
                // The formatter receives the entry index, widened to long, not the entry's x
                // value.
                text = xAxisLabelFormat.onXAxisLabelFormat(i);
            } else {
                text = String.valueOf(i);
            }
            float textWidth = calculateTxtWidth(mPaint, xAxisLabelTextSize, text);
            //文本中心与点的x坐标对齐
            float pointX = calculateDrawPointX(list.get(i).getX(),i);
            // Centres the label under its point; the baseline is at the view's bottom edge.
            float textStartX = pointX - textWidth / 2;
            //设置抗锯齿
            mPaint.setAntiAlias(true);
            //设置颜色
            mPaint.setColor(xAxisLabelTextColor);
            //设置文本大小
            mPaint.setTextSize(xAxisLabelTextSize);
            //画文本
            canvas.drawText(text,textStartX,txtBottomY,mPaint);
        }
        //重置画笔属性
        mPaint.reset();
    }

    /**
     * 画y轴文本内容
     * @param canvas
     */
    private void drawYAxisLabel(Canvas canvas) {
        // Value step per label. With yMin 3, yMax 45 and 6 labels this gives 7.
        float interval = Math.abs(yMax - yMin) / yLabelCount;
        // Pixel step per label over the plot height, which runs from viewTopPadding down to the
        // top of the x axis band.
        float averageY = (height - xAxisWidth - textXAxisPadding - calculateTxtHeight(mPaint,xAxisLabelTextSize) - viewTopPadding) / yLabelCount;
        // Set after the calculateTxtHeight call above, which also changes the paint's text size.
        mPaint.setTextSize(yAxisLabelTextSize);
        mPaint.setColor(yAxisLabelTextColor);
        mPaint.setAntiAlias(true);

        // Labels run from the bottom up. With the numbers above, i = 6 down to 1 gives 3, 10, 17,
        // 24, 31, 38 (cast to int truncates). No label is drawn at yMax, the plot's top.
        for(int i = yLabelCount; i > 0; i--){
            String text = String.valueOf((int) (yMax - (i * interval)));
            // Adds half the digits' height above the baseline, so each label is vertically centred
            // on its grid line.
            float y = (i * averageY) + (calculateTxtHeight(mPaint, yAxisLabelTextSize, text) / 2) + viewTopPadding;
            // Labels are drawn from x 0; the gutter width is measured from the yMax label, so it
            // assumes that label is the widest.
            canvas.drawText(text,0,y,mPaint);
        }
        mPaint.reset();
    }

    /**
     * 画y轴坐标线
     * @param canvas
     */
    private void drawYAxisLine(Canvas canvas) {
        float textWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        // Half the stroke width is added because the line is centred on startX; its left edge then
        // sits at textWidth + textYAxisPadding.
        float startX = textWidth + textYAxisPadding + yAxisWidth / 2.0F;
        float startY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding;
        float stopX = startX;
        float stopY = 0;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(yAxisWidth);
        mPaint.setColor(yAxisColor);
        canvas.drawLine(startX,startY,stopX,stopY,mPaint);
        mPaint.reset();
    }

    /**
     * 画x轴坐标线
     * @param canvas
     */
    private void drawXAxisLine(Canvas canvas) {
        float textWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        float startX = textWidth + yAxisWidth + textYAxisPadding;
        // The stroke is centred on startY, so its bottom edge sits exactly at the top of the x
        // label band.
        float startY = height - xAxisWidth / 2.0F - textXAxisPadding - calculateTxtHeight(mPaint,xAxisLabelTextSize);
        float stopX = width;
        float stopY = startY;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(xAxisWidth);
        mPaint.setColor(xAxisColor);
        canvas.drawLine(startX,startY,stopX,stopY,mPaint);
        mPaint.reset();
    }

    /**
     * 画竖向分割线
     * @param canvas
     */
    private void drawVerGridLine(Canvas canvas) {
        //计算y轴文本宽度（同时设置画笔文本大小）
        calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        //竖向分割线的底部y坐标值
        float stopY = height - calculateTxtHeight(mPaint,xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;

        //画竖线
        //设置竖线颜色
        mPaint.setColor(verGridLineColor);
        //设置竖线宽度
        mPaint.setStrokeWidth(verGridLineWidth);
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置画笔No填充即空心
        mPaint.setStyle(Paint.Style.STROKE);

        // The same dash pattern is used for horizontal grids: 10 px drawn, 10 px skipped.
        if (isDrawVerDashed) {
            DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effect);
        }

        // One vertical line per entry at that entry's point x, shifted left by half the grid line
        // width, running from the x axis up to the top of the view.
        for (int i = 0; i < xLabelCount; i++) {
            float pointX = calculateDrawPointX(list.get(i).getX(),i);
            float startX = pointX - verGridLineWidth / 2.0F;
            mPath.moveTo(startX,stopY);
            mPath.lineTo(startX,0);
        }
        // All lines are built into one path and drawn in one call, so the dash effect is applied
        // to every line.
        canvas.drawPath(mPath,mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * 画横向网格分割线
     * @param canvas
     */
    private void drawHorGridLine(Canvas canvas) {
        float textWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        //横线起始偏移位置
        float startX = textWidth + textYAxisPadding + yAxisWidth;
        float stopX = width;

        //绘制横线的高度
        float averageY = (height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth - viewTopPadding) / yLabelCount;
        //设置横线属性
        mPaint.setStrokeWidth(horGridLineWidth);
        mPaint.setColor(horGridLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawHorDashed) {
            DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(effect);
        }
        // Matches the y label positions: yLabelCount lines from the plot bottom up, with none at i
        // = 0, the plot's top.
        for(int i = yLabelCount; i > 0; i--){
            float y = (i * averageY) + viewTopPadding;
            mPath.moveTo(startX,y);
            mPath.lineTo(stopX,y);
        }
        canvas.drawPath(mPath,mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * Only sets the flag and requests a redraw; onDraw starts the animator, so nothing animates
     * until the view is actually drawn.
     */
    private void startAnim() {
        isOpenAnim = true;
        postInvalidate();
    }

    //======================给用户提供的接口 start============================//

    /**
     * 外部接口，设置数据
     * @param data
     */
    public void setData(List<ScatterRangeEntry> data) {
        this.list = data;
        // Stored touch areas refer to the old list's indices and screen positions, so they are
        // dropped.
        if (!points.isEmpty()) {
            points.clear();
        }
        // An empty or null list keeps the previous axis bounds; a null list makes the next onDraw
        // load the placeholder data.
        calculateMaxMin(data);
        startAnim();
    }

    /**
     * 外部接口，是否显示高亮
     * @param isDrawHighlightLine true: 显示  false:不显示
     */
    public void setDrawHighlightLine(boolean isDrawHighlightLine) {
        this.isDrawHighlightLine = isDrawHighlightLine;
    }

    /**
     * 外部接口，设置高亮的宽度
     * @param highlightLineWidth
     */
    public void setHighlightLineWidth(int highlightLineWidth) {
        this.highlightLineWidth = highlightLineWidth;
    }

    /**
     * 外部接口，设置高亮的颜色
     * @param color
     */
    public void setHighlightLineColor(int color) {
        this.highlightLineColor = color;
    }

    /**
     * 外部接口，x轴线的颜色
     * @param color
     */
    public void setXAxisColor(int color) {
        this.xAxisColor = color;
    }

    /**
     * 外部接口，x轴线的宽度
     * @param width
     */
    public void setXAxisWidth(int width) {
        // The x axis width is part of the bottom band, so changing it moves every point's y
        // position, not just the axis line.
        this.xAxisWidth = width;
    }

    /**
     * 外部接口，设置是否显示x轴线
     * @param drawXAxis
     */
    public void setDrawXAxis(boolean drawXAxis) {
        isDrawXAxis = drawXAxis;
    }

    /**
     * 外部接口，y轴线的颜色
     * @param drawYAxis
     */
    public void setYAxisColor(int drawYAxis) {
        this.yAxisColor = drawYAxis;
    }

    /**
     * 外部接口，y轴线的宽度
     * @param width
     */
    public void setYAxisWidth(int width) {
        // The y axis width is part of the left gutter, so it also shifts all point x positions.
        this.yAxisWidth = width;
    }

    /**
     * 外部接口，设置是否显示y轴线
     * @param drawYAxis
     */
    public void setDrawYAxis(boolean drawYAxis) {
        isDrawYAxis = drawYAxis;
    }

    /**
     * 外部接口，设置是否显示竖向网格线
     * @param drawVerGridLine
     */
    public void setDrawVerGridLine(boolean drawVerGridLine) {
        isDrawVerGridLine = drawVerGridLine;
    }

    /**
     * 外部接口，设置是否显示横向网格线
     * @param drawHorGridLine
     */
    public void setDrawHorGridLine(boolean drawHorGridLine) {
        isDrawHorGridLine = drawHorGridLine;
    }

    /**
     * 外部接口，设置竖向网格线的颜色
     * @param color
     */
    public void setVerGridLineColor(int color) {
        this.verGridLineColor = color;
    }

    /**
     * 外部接口，设置横向网格线的颜色
     * @param color
     */
    public void setHorGridLineColor(int color) {
        this.horGridLineColor = color;
    }

    /**
     * 外部接口，设置竖向网格线的宽度
     * @param verGridLineWidth
     */
    public void setVerGridLineWidth(int verGridLineWidth) {
        this.verGridLineWidth = verGridLineWidth;
    }

    /**
     * 外部接口，设置横向网格线的宽度
     * @param horGridLineWidth
     */
    public void setHorGridLineWidth(int horGridLineWidth) {
        this.horGridLineWidth = horGridLineWidth;
    }

    /**
     * 外部接口，设置竖向网格线使用虚线还是实线
     * @param verDashed
     */
    public void setDrawVerDashed(boolean verDashed) {
        isDrawVerDashed = verDashed;
    }

    /**
     * 外部接口，设置横向网格线使用虚线还是实线
     * @param horDashed
     */
    public void setDrawHorDashed(boolean horDashed) {
        isDrawHorDashed = horDashed;
    }

    /**
     * 外部接口，设置x轴文本大小（单位是sp)
     * @param xAxisLabelTextSize
     */
    public void setXAxisLabelTextSize(int xAxisLabelTextSize) {
        // The argument is converted by DisplayUtil.sp2px before storing, while the init default of
        // 26 is kept as given.
        this.xAxisLabelTextSize = DisplayUtil.sp2px(getContext(), xAxisLabelTextSize);
    }

    /**
     * 外部接口，设置y轴文本大小（单位是sp)
     * @param yAxisLabelTextSize
     */
    public void setYAxisLabelTextSize(int yAxisLabelTextSize) {
        this.yAxisLabelTextSize = DisplayUtil.sp2px(getContext(), yAxisLabelTextSize);
    }

    /**
     * 外部接口，设置x轴文本颜色
     * @param xAxisLabelTextColor
     */
    public void setXAxisLabelTextColor(int xAxisLabelTextColor) {
        this.xAxisLabelTextColor = xAxisLabelTextColor;
    }

    /**
     * 外部接口，设置y轴文本颜色
     * @param yAxisLabelTextColor
     */
    public void setYAxisLabelTextColor(int yAxisLabelTextColor) {
        this.yAxisLabelTextColor = yAxisLabelTextColor;
    }

    /**
     * 外部接口，设置文本与x轴的间隔
     * @param textXAxisPadding
     */
    public void setTextXAxisPadding(int textXAxisPadding) {
        this.textXAxisPadding = textXAxisPadding;
    }

    /**
     * 外部接口，设置文本与y轴的间隔
     * @param textYAxisPadding
     */
    public void setTextYAxisPadding(int textYAxisPadding) {
        this.textYAxisPadding = textYAxisPadding;
    }

    /**
     * 外部接口，设置散点之间的间隔
     * @param scatterSpace
     */
    public void setScatterSpace(int scatterSpace) {
        this.scatterSpace = scatterSpace;
    }

    /**
     * 外部接口，设置y轴最大值
     * @param yMax
     */
    public void setYMax(float yMax) {
        // Sets a flag that stops calculateMaxMin from replacing this value on later setData calls;
        // the flag is never cleared. A value set after setData is used as is, without the rounding
        // done by calculateYAxisMaxMin.
        this.yMax = yMax;
        isSetYMax = true;
    }

    /**
     * 外部接口，设置y轴最小值
     * @param yMin
     */
    public void setYMin(float yMin) {
        this.yMin = yMin;
        isSetYMin = true;
    }

    /**
     * 外部接口，设置x轴最大值
     * @param xMax
     */
    public void setXMax(long xMax) {
        this.xMax = xMax;
        isSetXMax = true;
    }

    /**
     * 外部接口，设置x轴最小值
     * @param xMin
     */
    public void setXMin(long xMin) {
        this.xMin = xMin;
        isSetXMin = true;
    }

    /**
     * 外部接口，设置y轴刻度最大数量
     * @param yLabelCount
     */
    public void setYLabelCount(int yLabelCount) {
        // Must be positive: it divides the y span and the plot height. Its effect on the rounding
        // of yMax only applies at the next setData.
        this.yLabelCount = yLabelCount;
    }

    /**
     * 外部接口，设置x轴刻度最大数量
     * @param xLabelCount
     */
    public void setXLabelCount(int xLabelCount) {
        // drawXAxisLabel overwrites this with the list size on every draw.
        this.xLabelCount = xLabelCount;
    }

    public void setViewLeftPadding(int viewLeftPadding) {
        this.viewLeftPadding = viewLeftPadding;
    }

    public void setViewRightPadding(int viewRightPadding) {
        this.viewRightPadding = viewRightPadding;
    }

    public void setViewTopPadding(int viewTopPadding) {
        this.viewTopPadding = viewTopPadding;
    }

    public void setViewBottomPadding(int viewBottomPadding) {
        this.viewBottomPadding = viewBottomPadding;
    }

    /**
     * Also sets the touch area width, which is 4 × radius.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setXAxisLabelAlignBarCenter(boolean XAxisLabelAlignBarCenter) {
        isXAxisLabelAlignBarCenter = XAxisLabelAlignBarCenter;
    }

    public void setScatterMaxColor(int scatterMaxColor) {
        this.scatterMaxColor = scatterMaxColor;
    }

    public void setScatterMinColor(int scatterMinColor) {
        this.scatterMinColor = scatterMinColor;
    }

    public void setScatterLineColor(int scatterLineColor) {
        this.scatterLineColor = scatterLineColor;
    }

    /**
     * 计算最大最小值
     */
    private void calculateMaxMin(List<ScatterRangeEntry> list) {
        // Each bound is computed only if no setter has fixed it. MyChartComparator chooses one
        // entry, and the smaller or larger of that entry's two y values becomes the bound.
        if (list == null || list.isEmpty()) return;
        if (!isSetYMin) {
            ScatterRangeEntry yMinValue = Collections.min(list, new MyChartComparator(MyChartComparator.comparatorY,false));
            yMin = Math.min(yMinValue.getMinY(),yMinValue.getMaxY());
        }
        if (!isSetYMax) {
            ScatterRangeEntry yMaxValue = Collections.max(list, new MyChartComparator(MyChartComparator.comparatorY,true));
            yMax = Math.max(yMaxValue.getMinY(),yMaxValue.getMaxY());
        }
        if (!isSetXMin) {
            ScatterRangeEntry xMinValue = Collections.min(list, new MyChartComparator(MyChartComparator.comparatorX,false));
            xMin = xMinValue.getX();
        }
        if (!isSetXMax) {
            ScatterRangeEntry xMaxValue = Collections.max(list, new MyChartComparator(MyChartComparator.comparatorX,true));
            xMax = xMaxValue.getX();
        }
        // Rounding runs on every path through here, including when both y bounds were set
        // explicitly.
        calculateYAxisMaxMin();
    }

    /**
     * 保证刻度可以除尽，否则增大最大值
     */
    private void calculateYAxisMaxMin() {
        // When the span is zero, as with yMin = yMax = 5 and 6 labels, Math.max(1, …) still makes
        // a span of 6, so yMax becomes 11. yMin itself is never changed here.
        float sub = Math.abs(yMax - yMin);
        // yMax is raised so the span becomes the smallest non-zero multiple of yLabelCount not
        // below it. Example: yMin 3, yMax 40, 6 labels: the span goes 37→42, so yMax becomes 45.
        if (sub % yLabelCount > 0 || sub == 0) {
            //相除有余数或差值为0的话最大值向上加大到能整除
            yMax = yMin + yLabelCount * Math.max(1, (float) Math.ceil(sub / yLabelCount));
        }
    }

    /**
     * 计算画点的x坐标
     * @param
     * @return
     */
    private float calculateDrawPointX(float x) {
        //按x值在xMin~xMax之间等比例计算
        float txtWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        float startX = txtWidth + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float averageDividerX = (width - startX - viewRightPadding) / (xMax - xMin);
        return (x - xMin) * averageDividerX + startX;
    }

    /**
     * 计算画点的x坐标（按下标平均分布）
     * @param
     * @return
     */
    private float calculateDrawPointX(float x, int i) {
        float txtWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        // Same left offset as the other layout helpers, plus viewLeftPadding as an extra inset
        // before the first slot.
        float startX = txtWidth + textYAxisPadding + yAxisWidth + viewLeftPadding;
        //竖线的个数应该是点的个数加1
        float averGridPadding = (width - startX - viewRightPadding) / (list.size() + 1);
        // For example, width 1000, startX 100, viewRightPadding 50 and 9 entries give slots 85
        // wide, so i = 0 is at 185 and i = 8 at 865.
        return startX + (i + 1) * averGridPadding;
    }

    /**
     * 计算画柱型图左startX坐标
     * @param x
     * @return
     */
    private float calculateDrawBarStartX(long x,int i) {
        float txtWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        float startX = txtWidth + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float averageDividerX = (width - startX - viewRightPadding - (scatterSpace * list.size() - 1)) / list.size();
        float xLeft = startX + (scatterSpace + averageDividerX) * i;
        return xLeft;
    }

    /**
     * 计算画柱型图右stopX坐标
     * @param x
     * @return
     */
    private float calculateDrawBarStopX(long x,int i) {
        float txtWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) ;
        float startX = txtWidth + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float averageDividerX = (width - startX - viewRightPadding - (scatterSpace * list.size() - 1)) / list.size();
        return calculateDrawBarStartX(x,i) + averageDividerX;
    }

    /**
     * 计算画线的y坐标
     * @param y
     * @return startY
     */
    private float calculateDrawLineY(float y) {
        //按y值在yMin~yMax之间等比例计算，并乘以动画进度
        float offset = calculateTxtHeight(mPaint, xAxisLabelTextSize) + textXAxisPadding + xAxisWidth;
        float startY = height - offset;
        // Pixels per y unit. For example, height 500 with a 50 px bottom band gives startY 450;
        // with viewTopPadding 20 and a y span of 0 to 60, each unit is 430 / 60 ≈ 7.17 px.
        float averageDividerY = (startY - viewTopPadding) / (yMax - yMin);
        // animValue scales the distance above yMin. With the numbers above, y 30 lands at 20 + 30
        // × 7.17 ≈ 235 when the animation is done, and at 20 + 45 × 7.17 ≈ 342.5 halfway through.
        // At 0, every point sits on the plot bottom.
        float pointY = viewTopPadding + (yMax - yMin - (y - yMin) * animValue) * averageDividerY;
        return pointY;
    }

    /**
     * 计算文本高度
     * @param paint
     * @param txtSize
     */
    private float calculateTxtHeight(Paint paint, float txtSize) {
        // Also leaves the given text size set on the paint, which several callers rely on.
        paint.setTextSize(txtSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Full line height from ascent to descent, independent of the text, so the x label band
        // keeps a fixed height.
        float h = metrics.descent - metrics.ascent;
        return h;
    }

    /**
     * 计算文本高度
     * @param paint
     * @param txtSize
     */
    private float calculateTxtHeight(Paint paint, float txtSize, String txt) {
        paint.setTextSize(txtSize);
        Rect targetRect = new Rect();
        paint.getTextBounds(txt,0,txt.length(),targetRect);
        // Only the height above the baseline of this particular string, which for digit labels
        // centres them better than the full line height.
        return Math.abs(targetRect.top);
    }

    /**
     * 计算文本基线
     * @param paint
     * @param txtSize
     */
    private float calculateTxtBaseLine(Paint paint, float txtSize) {
        paint.setTextSize(txtSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseLine = 0 - metrics.ascent;
        return baseLine;
    }

    /**
     * 计算文本宽度
     * @param paint
     * @param mTimeTextSize
     * @param text
     * @return
     */
    private float calculateTxtWidth(Paint paint, float mTimeTextSize, String text) {
        paint.setTextSize(mTimeTextSize);
        // Measures with mPaint whatever paint is passed; every caller passes mPaint.
        float timeTxtWidth = mPaint.measureText(text,0,text.length());
        return timeTxtWidth;
    }

    /**
     * 根据点击位置查找被选中的点
     * @param event
     */
    private void calculateTouchPoint(MotionEvent event) {
        // HashMap iteration order is not index order; the first area whose x range holds the tap
        // wins, and the tap's y is not checked.
        for (Integer integer : points.keySet()) {
            Point point = points.get(integer);
            if (point != null && event.getX() >= point.getMinX() && event.getX() <= point.getMaxX()) {
                //设置高亮线的x坐标
                downX = (point.getMinX() + radius * 2 + (point.getMaxX() - radius * 2)) / 2;
                if (listener != null) {
                    listener.onSelected(integer,point.getScatterRangeEntry());
                }
                break;
            }
        }
        // A redraw is requested even if no point matched; with no pending tap, it simply draws no
        // highlight.
        if (isDrawHighlightLine) {
            //触发重绘
            postInvalidate();
        }
    }

    private List<ScatterRangeEntry> getSampleData() {
        List<ScatterRangeEntry> listData = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            // NaN for both values makes drawScatter skip every placeholder entry.
            ScatterRangeEntry point = new ScatterRangeEntry(i,Float.NaN, Float.NaN);
            listData.add(point);
        }
        return listData;
    }

    ////================================= OnChartSelectClickListener start===========================================//
    public interface OnChartSelectClickListener {
        /**
         * position is the entry's index in the list given to setData.
         */
        void onSelected(int position, ScatterRangeEntry scatterRangeEntry);
    }

    /**
     * Called from calculateTouchPoint on the UI thread when a tap falls inside a recorded touch
     * area; may be null.
     */
    private OnChartSelectClickListener listener;

    public void setListener(OnChartSelectClickListener listener) {
        this.listener = listener;
    }
    //=================================OnChartSelectClickListener end =============================================//

    //======================给用户提供的接口 end============================//

    //=====================================OnXAxisLabelFormat start=====================================================//
    public interface OnXAxisLabelFormat {
        /**
         * axisX receives the label's index in the data list.
         */
        String onXAxisLabelFormat(long axisX);
    }

    /**
     * When null, x labels show the plain index.
     */
    private OnXAxisLabelFormat xAxisLabelFormat;

    public void setXAxisLabelFormat(OnXAxisLabelFormat xAxisLabelFormat) {
        this.xAxisLabelFormat = xAxisLabelFormat;
    }
    //=====================================OnXAxisLabelFormat end=====================================================//

    public int getColorWithAlpha(float alpha, int baseColor) {
        // alpha is clamped to 0 to 1 and scaled into the top byte. For example, 0.5 gives 127,
        // which becomes 0x7F000000.
        int a =Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Adding works like a bitwise OR here because rgb only occupies the low 24 bits; the int
        // may turn negative when alpha is at or above 0.5, which is the normal form for colour
        // ints.
        return a + rgb;
    }
}
