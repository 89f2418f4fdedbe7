/*
 * A custom View that draws a line chart: axes, axis labels, grid lines, a polyline through
 * LineEntry values, a dot at each value, a gradient fill under the line and a highlight line at a
 * tapped dot. setData stores the list, computes the x and y ranges and requests a grow animation.
 * onDraw then paints each layer in a fixed order, and calculateDrawLineX and calculateDrawLineY
 * map data to the pixels that every layer shares. A 0-to-1 ValueAnimator raises every value from
 * the bottom over 500 ms, and tap targets are recorded in points only after it ends. Touch downs
 * are matched against those targets to fire the select or cancel listener and to place the
 * highlight line.
 */
package com.tordania.common.widget.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tordania.common.widget.chart.com.MyChartComparator;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.common.widget.chart.model.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DKLineChart extends View {

    /**
     * 默认X轴的显示数量
     */
    private static final int DEFAULT_X_AXIS_LABEL_COUNT = 7;
    /**
     * 默认Y轴的显示数量
     */
    private static final int DEFAULT_Y_AXIS_LABEL_COUNT = 6;
    /**
     * Entries drawn by every layer, where a NaN y marks a gap. Only setData replaces it, and
     * onDraw fills it with placeholder data when it is null or empty.
     */
    private List<LineEntry> list;

    /**
     * Shared by all drawing steps. Each step sets what it needs and calls reset at its end, and
     * the text measuring helpers change its text size in between.
     */
    private Paint mPaint;
    /**
     * Shared by the line, fill and grid steps. Each one resets it after drawPath, so contours from
     * one layer never reach the next.
     */
    private Path mPath;

    private float yMax, yMin;//Y轴的最大值和最小值
    private long xMax, xMin;//X轴的最大值和最小值

    private OnChartSelectClickListener listener;
    /**
     * X of the last tapped dot, set by calculateTouchPoint. drawHighlightLine draws at it and then
     * sets it to -1, and a negative value means no highlight.
     */
    private float downX;
    private OnChartCancelSelClickListener cancelSelClickListener;
    private int yAxisColor;//Y轴的颜色
    private int xAxisColor;//X轴的颜色
    private int yAxisLabelTextColor;//Y轴上文字的颜色
    private int xAxisLabelTextColor;//X轴上文字的颜色
    private int verGridLineColor;//垂直网格线的颜色
    private int horGridLineColor;//水平网格线的颜色


    private int lineColor;//折线的颜色
    private int pointColor;//折线点的颜色
    private int fileColor;//折线下方区域的颜色
    private int highlightLineColor;//高亮线的颜色


    private int lineWidth;//折线的宽度
    private int yAxisWidth;//Y轴的宽度
    private int xAxisWidth;//X轴的宽度
    private int verGridLineWidth;//垂直网格线的宽度
    private int horGridLineWidth;//水平网格线的宽度

    private int xAxisLabelTextSize;//X轴上显示的文字大小
    private int yAxisLabelTextSize;//Y轴上显示的文字大小

    private boolean isDrawXAxis = true;//是否绘制X轴
    private boolean isDrawYAxis = true;//是否绘制Y轴
    private boolean isDrawVerGridLine;//是否绘制垂直网格线
    private boolean isDrawHorGridLine;//是否绘制水平网格线
    private boolean isDrawVerDashed;//是否绘制垂直网格线为虚线显示
    private boolean isDrawHorDashed;//是否绘制水平网格线为虚线显示
    private boolean isDrawFill = true;//是否绘制折线下方的区域
    private boolean isDrawHighlightLine = true;//是否绘制高亮线


    private int textXAxisPadding = 10;//X轴上文字的padding
    private int textYAxisPadding = 10;//Y轴上文字的padding
    private int yLabelCount = 6;//Y轴上需要显示的文字数量
    private int xLabelCount;//X轴上需要显示的文字数量

    private int viewLeftPadding = 50;//折线图距离左边的padding
    private int viewRightPadding = 50;//折线图距离右边的padding
    private int viewTopPadding = 20;//折线图距离顶部的padding
    private int viewBottomPadding = 10;//折线图距离底部的padding

    /**
     * Also sizes the tap box, which reaches 2*radius to each side in x: 36 px with the default 18.
     */
    private float radius = 18;//折线点的半径
    /**
     * Tap targets keyed by list index. drawPoint fills it only after the animation ends, and
     * setData and a size change clear it so stale positions are not hit.
     */
    private HashMap<Integer, Point> points;//折线上的点集合
    /**
     * Cached from getWidth and getHeight in onDraw. All layout maths reads these, so they stay
     * zero until the first draw.
     */
    private float width, height;//view的宽高
    private int highlightLineWidth = 5;

    /**
     * Set by setYMax, setYMin, setXMax and setXMin so that calculateMaxMin keeps the fixed bound
     * instead of deriving it from data. Nothing clears them.
     */
    private boolean isSetYMax;
    private boolean isSetYMin;
    private boolean isSetXMax;
    private boolean isSetXMin;
    /**
     * When set, drawXAxisLabel keeps xLabelCount instead of taking the list length.
     */
    private boolean isSetXLabelCount;
    private OnXAxisLabelFormat xAxisLabelFormat;

    private ValueAnimator animator;

    /**
     * Animation progress from 0 to 1. calculateDrawLineY multiplies each value's offset above yMin
     * by it, and it is held at 1 once the animation has ended.
     */
    private float animValue;
    /**
     * True requests an animation start on the next onDraw. It starts true, so the first draw
     * animates, and startAnim sets it again.
     */
    private boolean isOpenAnim = true;
    /**
     * Set by the animator's end listener. It gates recording of tap targets and pins animValue to
     * 1.
     */
    private boolean isEndAnim = false;

    public DKLineChart(Context context) {
        this(context, null);
    }

    public DKLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DKLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets the default colours, widths and text sizes in pixels, and builds the animator whose
     * updates store progress and request a redraw.
     */
    private void init() {
        mPaint = new Paint();
        mPath = new Path();
        points = new HashMap<>();
        yAxisColor = Color.parseColor("#999999");
        xAxisColor = Color.parseColor("#999999");
        xAxisLabelTextColor = Color.parseColor("#000000");
        yAxisLabelTextColor = Color.parseColor("#999999");
        verGridLineColor = Color.parseColor("#999999");
        horGridLineColor = Color.parseColor("#999999");
        pointColor = lineColor = Color.parseColor("#3700B3");
        highlightLineColor = Color.parseColor("#e3001c");

        lineWidth = 5;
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

        // Runs linearly from 0 to 1 over 500 ms. Each frame stores the value and posts an
        // invalidate, so onDraw repaints at the new height.
        animator = ValueAnimator.ofFloat(0,1);
        animator.setDuration(500);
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

                // Only from here is the chart tappable, because drawPoint records hit boxes only
                // while this flag is true.
                isEndAnim = true;

            }
        });

    }

    /**
     * Only ACTION_DOWN is examined, and calculateTouchPoint matches it by x alone. The event is
     * then handed to the default View handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            calculateTouchPoint(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, 15 entries with NaN y are set, so axes, labels and grid still draw but
        // there is no line or dots. This setData call also requests the animation.
        if (list == null || list.isEmpty()) {
            setData(getSampleData());
        }

        // Size is read again whenever it differs from the cached value, so later size changes are
        // picked up.
        // Hit boxes laid out for the old size are dropped with it.
        if (width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            points.clear();
        }
        // Starts from a default paint, because the axis steps set only colour, stroke width and
        // antialiasing.
        mPaint.reset();
        if (isDrawYAxis) {
            drawYAxisLine(canvas);
        }
        if (isDrawXAxis) {
            drawXAxisLine(canvas);
        }
        // X labels must run before the vertical grid, because drawXAxisLabel settles xLabelCount
        // and drawVerGridLine reads it for its spacing.
        drawXAxisLabel(canvas);
        drawYAxisLabel(canvas);
        if (isDrawHorGridLine) {
            drawHorGridLine(canvas);
        }
        if (isDrawVerGridLine) {
            drawVerGridLine(canvas);
        }

        // A pending request starts the animator and clears isEndAnim, so tap targets are not
        // recorded while values grow. After the animation ends, animValue is forced to 1 so later
        // redraws show full values.
        if (isOpenAnim){
            isOpenAnim = false;
            isEndAnim = false;
            animator.start();

        } else if (isEndAnim){
            animValue = 1;
        }

        // Line, dots, fill and highlight come after the grid so they sit on top. The fill is
        // painted over the line with partial alpha.
        drawLine(canvas);
        drawPoint(canvas);
        if (isDrawFill) {
            drawFill(canvas);
        }
        if (isDrawHighlightLine) {
            drawHighlightLine(canvas);
        }
    }

    /**
     * Draws a vertical line at downX from the top of the view down to the plot bottom, shifted
     * left by half its stroke width. The shift uses integer division, so a width of 5 gives 2.
     * Resetting downX to -1 keeps the line only until a later redraw, unless another tap sets it
     * again.
     */
    private void drawHighlightLine(Canvas canvas) {
        if (downX < 0) {
            return;
        }
        //X轴到底部的高度
        float textHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        mPaint.setColor(highlightLineColor);
        mPaint.setStrokeWidth(highlightLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(downX - highlightLineWidth / 2, 0, downX - highlightLineWidth / 2, textHeight, mPaint);
        downX = -1;
        mPaint.reset();
    }

    /**
     * Fills the area between the line and the plot bottom with a vertical gradient whose alpha
     * falls from 0.6 at the top of the view to 0.2 at the plot bottom. It uses fileColor, or
     * lineColor when fileColor is 0. Runs separated by NaN values are closed down to the bottom,
     * so gaps stay empty.
     */
    private void drawFill(Canvas canvas) {
        //X轴到底部的高度
        float textHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;

        int[] colors = new int[]{
            getColorWithAlpha(0.6f, fileColor == 0 ? lineColor : fileColor),
            getColorWithAlpha(0.4f, fileColor == 0 ? lineColor : fileColor),
            getColorWithAlpha(0.2f, fileColor == 0 ? lineColor : fileColor)
        };
        // Null positions space the three colours evenly between y 0 and the plot bottom, and CLAMP
        // keeps the end colours beyond that range.
        Shader shader = new LinearGradient(0, 0, 0, textHeight, colors, null, Shader.TileMode.CLAMP);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(shader);
        mPaint.setColor(fileColor == 0 ? lineColor : fileColor);

        /**
         * 当有空数据的时候，会暂停一下，然后接着画，所以这个地方要控制一下
         */
        float drawLineX, drawLineY;
        // Example: for A, B, NaN, C, D the path gets two contours, A, B, bottom at xB, bottom at
        // xA, and C, D, bottom at xD, bottom at xC, so nothing spans the gap.
        boolean isContinueDraw = false;
        for (int i = 0; i < list.size(); i++) {
            drawLineX = calculateDrawLineX(list.get(i).getX());
            drawLineY = calculateDrawLineY(list.get(i).getY());
            // Values below yMin would map under the axis, so they are pinned to the plot bottom. A
            // NaN passes through because comparisons with NaN are false.
            if (drawLineY > textHeight) {
                drawLineY = textHeight;
            }
            // At a gap the run before it is closed: walking back from i-1, each valued entry adds
            // a point on the plot bottom at its x. When an earlier gap is found, the path so far
            // is painted and reset; with no earlier gap, it is kept and painted at the end. The
            // path then restarts at the next valued entry, if there is one.
            if (Float.isNaN(drawLineY)) {
                //如果是空值
                //连接空值之前的和后面的，暂停画，开始下一次的画
                for (int j = i - 1; j >= 0; j--) {
                    float drawLineXAfter = calculateDrawLineX(this.list.get(j).getX());
                    float drawLineYAfter = calculateDrawLineY(this.list.get(j).getY());
                    if (Float.isNaN(drawLineYAfter)) {
                        canvas.drawPath(mPath, mPaint);
                        mPath.reset();
                        break;
                    } else {
                        mPath.lineTo(drawLineXAfter, textHeight);
                    }
                }
                //查找后面是否还有Y值
                for (int j = i + 1; j < this.list.size(); j++) {
                    float drawLineXAfter = calculateDrawLineX(list.get(j).getX());
                    float drawLineYAfter = calculateDrawLineY(list.get(j).getY());
                    if (!Float.isNaN(drawLineYAfter)) {
                        mPath.moveTo(drawLineXAfter, drawLineYAfter);
                        break;
                    }
                }
                isContinueDraw = true;
                continue;
            }
            if (i == 0) {
                mPath.moveTo(drawLineX, drawLineY);
                continue;
            }
            mPath.lineTo(drawLineX, drawLineY);
        }
        // After any gap, the last run is closed by dropping to the bottom at the last x and
        // returning along the bottom to the x just after the last gap. When the last entry is
        // itself NaN, that return point is skipped.
        if (isContinueDraw) {
            drawLineX = calculateDrawLineX(list.get(list.size() - 1).getX());
            mPath.lineTo(drawLineX, textHeight);
            for (int j = list.size() - 1; j >= 0; j--) {
                float drawLineYAfter = calculateDrawLineY(list.get(j).getY());
                if (Float.isNaN(drawLineYAfter)) {
                    if (j < list.size() - 1) {
                        float drawLineXAfter = calculateDrawLineX(list.get(j + 1).getX());
                        mPath.lineTo(drawLineXAfter, textHeight);
                    }
                    break;
                }
            }
        } else {
            // Without gaps the shape is closed along the bottom from the last x back to the first,
            // and FILL style closes the contour to its start.
            drawLineX = calculateDrawLineX(list.get(list.size() - 1).getX());
            mPath.lineTo(drawLineX, textHeight);
            drawLineX = calculateDrawLineX(list.get(0).getX());
            mPath.lineTo(drawLineX, textHeight);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * Strokes the polyline through all valued entries, with y clamped into the plot. A NaN entry
     * moves the pen to the next valued entry, so no segment crosses a gap.
     */
    private void drawLine(Canvas canvas) {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(lineColor);
        //X轴到底部的高度
        float textHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;

        for (int i = 0; i < list.size(); i++) {
            LineEntry lineEntry = list.get(i);
            float drawLineX = calculateDrawLineX(lineEntry.getX());
            float drawLineY = calculateDrawLineY(lineEntry.getY());
            // A NaN skips both clamps, since comparisons with NaN are false, and reaches the gap
            // check below.
            if (drawLineY > textHeight) {
                drawLineY = textHeight;
            } else if (drawLineY < 0) {
                drawLineY = 0;
            }
            if (Float.isNaN(drawLineY)) {
                if (i < list.size() - 1) {
                    for (int j = i + 1; j < list.size(); j++) {
                        float drawLineXAfter = calculateDrawLineX(this.list.get(j).getX());
                        float drawLineYAfter = calculateDrawLineY(this.list.get(j).getY());
                        if (!Float.isNaN(drawLineYAfter)) {
                            mPath.moveTo(drawLineXAfter, drawLineYAfter);
                            break;
                        }
                    }
                }
                continue;
            }
            // A NaN first entry never gets here, because the moveTo in the gap branch has already
            // started the path.
            if (i == 0) {
                mPath.moveTo(drawLineX, drawLineY);
                continue;
            }
            mPath.lineTo(drawLineX, drawLineY);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * 绘制折线上的点
     */
    private void drawPoint(Canvas canvas) {
        //X轴到底部的高度
        float textHeight = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(pointColor);
        for (int i = 0; i < list.size(); i++) {
            float drawLineX = calculateDrawLineX(list.get(i).getX());
            float drawLineY = calculateDrawLineY(list.get(i).getY());
            if (drawLineY > textHeight || Float.isNaN(drawLineY)) {
                continue;
            }
            canvas.drawCircle(drawLineX, drawLineY, radius, mPaint);
            // A target is added once per index and kept until points is cleared, so positions
            // taken at the end of the animation stay in use. The box is built from the centre x, x
            // plus and minus 2*radius, and y plus and minus radius.
            if (isEndAnim) {
                if (!points.containsKey(i)) {
                    Point point = new Point(drawLineX, drawLineX - 2 * radius, drawLineX + 2 * radius,
                            drawLineY - radius, drawLineY + radius, list.get(i));
                    points.put(i, point);
                }
            }
        }
    }

    /**
     * 绘制X轴上的文字
     */
    private void drawXAxisLabel(Canvas canvas) {
        // A count given through setXLabelCount is kept. Otherwise it follows the current list
        // length.
        if (!isSetXLabelCount) {
            xLabelCount = list.size();
        }
        // Clamped to 1..7, with 7 replacing any count out of range, so a 20-entry list still gets
        // 7 labels.
        if (xLabelCount <= 0 || xLabelCount > 7) {
            xLabelCount = 7;
        }
        // Same start as calculateDrawLineX, so label i sits on the i-th vertical grid line.
        float startX = xAxisWidth + textYAxisPadding + calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + viewLeftPadding;
        // The max with 1 avoids a division by zero for a single label, which is then placed at
        // startX.
        float averageX = (width - startX - viewRightPadding) / Math.max(xLabelCount - 1, 1);
        // Example: xMin 0, xMax 14 and 7 labels give a step of 14/6. Label 1 is 2.33, truncated to
        // 2, and label 3 is exactly 7.
        double averageXAxisValue = Math.abs((float) (xMax - xMin)) / Math.max((double) xLabelCount - 1, 1);
        float drawLineX, drawLineY;
        drawLineY = height;
        for (int i = 0; i < xLabelCount; i++) {
            long temp = (long) (xMin + i * averageXAxisValue);
            String txt;
            // The formatter, when set, receives the truncated value and supplies the text;
            // otherwise the number is printed as is.
            if (xAxisLabelFormat != null) {
                txt = xAxisLabelFormat.onXAxisLabelFormat(temp);
            } else {
                txt = String.valueOf(temp);
            }
            // Subtracting half the measured text width centres the label on its grid x.
            drawLineX = i * averageX + startX - calculateTxtWidth(mPaint, xAxisLabelTextSize, txt) / 2;
            mPaint.setAntiAlias(true);
            mPaint.setColor(xAxisLabelTextColor);
            mPaint.setTextSize(xAxisLabelTextSize);
            canvas.drawText(txt, drawLineX, drawLineY, mPaint);
        }
        mPaint.reset();
    }

    /**
     * 绘制Y轴上的文字
     */
    private void drawYAxisLabel(Canvas canvas) {
        //计算，Y轴上文字之间的差值
        float averageYAxisValue = Math.abs(yMax - yMin) / yLabelCount;
        //计算，每个文字之间的差值
        float averageY = (height - xAxisWidth - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize) - viewTopPadding) / yLabelCount;
        //画Y轴上的文字
        float drawLineX, drawLineY;
        // Labels are left-aligned at x 0. The axis and grid start right of the width of the yMax
        // label.
        drawLineX = 0;
        mPaint.setTextSize(yAxisLabelTextSize);
        mPaint.setColor(yAxisLabelTextColor);
        mPaint.setAntiAlias(true);
        for (int i = yLabelCount; i > 0; i--) {
            String txt = String.valueOf((int) (yMax - averageYAxisValue * i));
            // Adding half the text's height above its baseline centres the digits on the grid
            // line.
            drawLineY = i * averageY + calculateTxtHeight(mPaint, yAxisLabelTextSize, txt) / 2 + viewTopPadding;
            canvas.drawText(txt, drawLineX, drawLineY, mPaint);
        }
        mPaint.reset();
    }

    /**
     * 绘制Y轴
     */
    private void drawYAxisLine(Canvas canvas) {
        float drawLineX, drawLineStartY, drawLineEndY, textHeight;
        textHeight = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        drawLineX = textHeight + textYAxisPadding + yAxisWidth / 2.0F;
        drawLineStartY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding;
        drawLineEndY = 0;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(yAxisWidth);
        mPaint.setColor(yAxisColor);
        canvas.drawLine(drawLineX, drawLineStartY, drawLineX, drawLineEndY, mPaint);
        mPaint.reset();
    }

    /**
     * 绘制X轴
     */
    private void drawXAxisLine(Canvas canvas) {
        float drawLineStartX, drawLineY, drawLineEndX;
        float v = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        drawLineStartX = v + yAxisWidth + textYAxisPadding;
        drawLineY = height - xAxisWidth / 2.0F - textXAxisPadding - calculateTxtHeight(mPaint, xAxisLabelTextSize);
        drawLineEndX = width;
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(xAxisWidth);
        mPaint.setColor(xAxisColor);
        canvas.drawLine(drawLineStartX, drawLineY, drawLineEndX, drawLineY, mPaint);
        mPaint.reset();
    }

    //绘制折线图的网格线(竖线)
    private void drawVerGridLine(Canvas canvas) {
        float drawStartX, drawStartY, drawEndY, drawLineX, averageX;
        drawStartX = yAxisWidth + textYAxisPadding + calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + viewLeftPadding;
        drawStartY = height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth;
        drawEndY = 0;
        averageX = (width - drawStartX - viewRightPadding) / Math.max(xLabelCount - 1, 1);
        mPaint.setColor(verGridLineColor);
        mPaint.setStrokeWidth(verGridLineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawVerDashed) {
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(dashPathEffect);
        }
        for (int i = 0; i < xLabelCount; i++) {
            // Shifting left by half the stroke width centres the line on the label position.
            drawLineX = i * averageX + drawStartX - verGridLineWidth / 2.0F;
            mPath.moveTo(drawLineX, drawStartY);
            mPath.lineTo(drawLineX, drawEndY);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    //绘制折线图的网格线(横线)
    private void drawHorGridLine(Canvas canvas) {
        float drawStartX, drawEndX, drawLineY, textWidth, averageY;
        textWidth = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax));
        drawStartX = textWidth + textYAxisPadding + yAxisWidth;
        drawEndX = width;
        float height = this.height - calculateTxtHeight(mPaint, xAxisLabelTextSize) - textXAxisPadding - xAxisWidth - viewTopPadding;
        averageY = height / yLabelCount;
        mPaint.setStrokeWidth(horGridLineWidth);
        mPaint.setColor(horGridLineColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        if (isDrawHorDashed) {
            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 0);
            mPaint.setPathEffect(dashPathEffect);
        }
        for (int i = yLabelCount; i > 0; i--) {
            drawLineY = i * averageY + viewTopPadding;
            mPath.moveTo(drawStartX, drawLineY);
            mPath.lineTo(drawEndX, drawLineY);
        }
        canvas.drawPath(mPath, mPaint);
        mPath.reset();
        mPaint.reset();
    }

    /**
     * Marks the animation as pending for the next onDraw rather than starting the animator here.
     * postInvalidate lets this be called from any thread.
     */
    private void startAnim(){
        isOpenAnim = true;
        postInvalidate();
    }

    /**
     * Stores the given list, drops tap targets tied to the old data, recomputes the ranges and
     * requests the grow animation. A null or empty list leaves the ranges unchanged.
     */
    public void setData(List<LineEntry> list) {
        this.list = list;
        if (!points.isEmpty()) {
            points.clear();
        }
        calculateMaxMin(list);
        startAnim();
    }

    /**
     * This and the styling setters below only store the value and never trigger a redraw, so a
     * change shows on the next draw.
     */
    public void setDrawHighlightLine(boolean drawHighlightLine) {
        isDrawHighlightLine = drawHighlightLine;
    }

    public void setHighlightLineWidth(int highlightLineWidth) {
        this.highlightLineWidth = highlightLineWidth;
    }

    public void setHighlightLineColor(int highlightLineColor) {
        this.highlightLineColor = highlightLineColor;
    }

    public void setXAxisColor(int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }

    public void setXAxisWidth(int xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }

    public void setDrawXAxis(boolean drawXAxis) {
        isDrawXAxis = drawXAxis;
    }

    public void setYAxisColor(int yAxisColor) {
        this.yAxisColor = yAxisColor;
    }

    public void setYAxisWidth(int yAxisWidth) {
        this.yAxisWidth = yAxisWidth;
    }

    public void setDrawYAxis(boolean drawYAxis) {
        isDrawYAxis = drawYAxis;
    }

    public void setDrawVerGridLine(boolean drawVerGridLine) {
        isDrawVerGridLine = drawVerGridLine;
    }

    public void setDrawHorGridLine(boolean drawHorGridLine) {
        isDrawHorGridLine = drawHorGridLine;
    }

    public void setVerGridLineColor(int verGridLineColor) {
        this.verGridLineColor = verGridLineColor;
    }

    public void setHorGridLineColor(int horGridLineColor) {
        this.horGridLineColor = horGridLineColor;
    }

    public void setVerGridLineWidth(int verGridLineWidth) {
        this.verGridLineWidth = verGridLineWidth;
    }

    public void setHorGridLineWidth(int horGridLineWidth) {
        this.horGridLineWidth = horGridLineWidth;
    }

    public void setDrawVerDashed(boolean verDashed) {
        isDrawVerDashed = verDashed;
    }

    public void setDrawHorDashed(boolean horDashed) {
        isDrawHorDashed = horDashed;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawFill(boolean drawFill) {
        isDrawFill = drawFill;
    }

    public void setXAxisLabelTextSize(int xAxisLabelTextSize) {
        // Converts the argument with DisplayUtil.sp2px before storing it, whereas init's default
        // of 26 goes to setTextSize unconverted.
        this.xAxisLabelTextSize = DisplayUtil.sp2px(getContext(), xAxisLabelTextSize);
    }

    public void setYAxisLabelTextSize(int yAxisLabelTextSize) {
        this.yAxisLabelTextSize = DisplayUtil.sp2px(getContext(), yAxisLabelTextSize);
    }

    public void setXAxisLabelTextColor(int xAxisLabelTextColor) {
        this.xAxisLabelTextColor = xAxisLabelTextColor;
    }

    public void setYAxisLabelTextColor(int yAxisLabelTextColor) {
        this.yAxisLabelTextColor = yAxisLabelTextColor;
    }

    public void setTextXAxisPadding(int textXAxisPadding) {
        this.textXAxisPadding = textXAxisPadding;
    }

    public void setTextYAxisPadding(int textYAxisPadding) {
        this.textYAxisPadding = textYAxisPadding;
    }

    /**
     * Fixes the top bound for later setData calls. calculateYAxisMaxMin may still raise it to a
     * multiple of yLabelCount at the next setData.
     */
    public void setYMax(float yMax) {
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

    public void setDrawFileColor(int fileColor) {
        this.fileColor = fileColor;
    }

    /**
     * Read by the y labels, the horizontal grid and the rounding in calculateYAxisMaxMin. The
     * rounding only applies it at the next setData.
     */
    public void setYLabelCount(int yLabelCount) {
        this.yLabelCount = yLabelCount;
    }

    /**
     * Counts outside 1..7 become DEFAULT_X_AXIS_LABEL_COUNT. Either way the flag stops
     * drawXAxisLabel from using the list length.
     */
    public void setXLabelCount(int xLabelCount) {
        isSetXLabelCount = true;
        if (xLabelCount > 7 || xLabelCount <= 0) {
            this.xLabelCount = DEFAULT_X_AXIS_LABEL_COUNT;
            return;
        }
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

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Derives each bound not fixed by a setter from the data, taking the largest and smallest y
     * and x through Collections.max and min with MyChartComparator, then rounds yMax. A null or
     * empty list returns before anything changes, rounding included.
     */
    private void calculateMaxMin(List<LineEntry> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!isSetYMax) {
            yMax = Collections.max(list, new MyChartComparator(MyChartComparator.comparatorY, true)).getY();
        }
        if (!isSetYMin) {
            yMin = Collections.min(list, new MyChartComparator(MyChartComparator.comparatorY, false)).getY();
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
     * Raises yMax in steps of 1, at most yLabelCount times, until it is a multiple of yLabelCount.
     * This also separates equal bounds, so the y mapping does not divide by zero. Example: yMax 13
     * with 6 labels goes 14, 15, 16, 17, 18 and stops, while 13.5 never divides evenly and ends at
     * 19.5.
     */
    private void calculateYAxisMaxMin() {
        if (Math.abs(yMax - yMin) == 0 || !isExactDivision(yMax)) {
            for (int i = 0; i < yLabelCount; i++) {
                yMax += 1;
                if (isExactDivision(yMax)) {
                    break;
                }
            }
        }
    }

    /**
     * 判断是否能被yLabelCount整除
     */
    private boolean isExactDivision(float value) {
        // Only a positive remainder counts as not exact, so -7 with 6 labels, whose remainder is
        // -1, is treated as divisible.
        return !(value % yLabelCount > 0);
    }

    /**
     * Maps x linearly from xMin..xMax onto the plot, from the label column plus left padding to
     * width minus right padding. Equal bounds give a scale of 0, which puts every entry at the
     * start. Example: start 110, width 1000, right padding 50 and x from 0 to 14 give 60 px per
     * unit, so x 7 lands at 530.
     */
    private float calculateDrawLineX(float x) {
        float drawStartX = calculateTxtWidth(mPaint, yAxisLabelTextSize, String.valueOf((int) yMax)) + textYAxisPadding + yAxisWidth + viewLeftPadding;
        float averageX = xMax == xMin ? 0 : (width - drawStartX - viewRightPadding) / (xMax - xMin);
        return (x - xMin) * averageX + drawStartX;
    }

    /**
     * Maps y into pixels, with yMax at viewTopPadding and yMin at the plot bottom. The height
     * above yMin is scaled by animValue, so values rise from the bottom as the animation runs.
     * Example: height 500, a 50 px band for labels, padding and axis, top padding 20, yMin 0 and
     * yMax 12 give about 35.8 px per unit. Then y 6 lands at 235 when animValue is 1 and at 450,
     * the bottom, when it is 0. A NaN y stays NaN.
     */
    private float calculateDrawLineY(float y) {
        float startDrawLineY = calculateTxtHeight(mPaint, xAxisLabelTextSize) + textXAxisPadding + xAxisWidth;
        float averageY = (height - startDrawLineY - viewTopPadding) / (yMax - yMin);
        return (yMax - yMin - (y - yMin) * animValue) * averageY + viewTopPadding;
    }

    /**
     * Returns the font's full line height, descent minus ascent, regardless of text. The size
     * stays set on the paint afterwards.
     */
    private float calculateTxtHeight(Paint paint, float txtSize) {
        paint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Returns the height of the given text above its baseline, taken from its bounds' top, which
     * is negative for glyphs above the baseline.
     */
    private float calculateTxtHeight(Paint paint, float txtSize, String txt) {
        paint.setTextSize(txtSize);
        Rect bounds = new Rect();
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        int height = bounds.top;
        return Math.abs(height);
    }

    private float calculateTxtBaseLine(Paint paint, float txtSize) {
        paint.setTextSize(txtSize);
        return 0 - paint.getFontMetrics().ascent;
    }

    /**
     * Sets the size on the passed paint but measures with mPaint. Every caller passes mPaint, so
     * both are the same object.
     */
    private float calculateTxtWidth(Paint paint, float txtSize, String txt) {
        paint.setTextSize(txtSize);
        return mPaint.measureText(txt, 0, txt.length());
    }

    /**
     * Finds the first tap target whose x range contains the touch x, ignoring y, so HashMap
     * iteration order decides between overlapping boxes. A hit stores the dot's x for the
     * highlight and reports its list index and entry. A miss reports cancel only when targets
     * exist, so taps before any target is recorded are ignored.
     */
    private void calculateTouchPoint(MotionEvent event) {
        boolean isTouch = false;
        for (Integer key : points.keySet()) {
            Point point = points.get(key);
            if (point != null && event.getX() >= point.getMinX() && event.getX() <= point.getMaxX()) {
                downX = point.getX();
                // Any hit counts as a touch, so the cancel callback fires only for a miss.
                isTouch = true;
                if (listener != null) {
                    listener.onSelected(key, point.getLineEntry());
                }
                break;
            }
        }
        if (!isTouch && !points.isEmpty() && cancelSelClickListener != null) {
            cancelSelClickListener.onCancelSelected();
        }
        // The redraw is requested on a miss as well as on a hit.
        if (isDrawHighlightLine) {
            postInvalidate();
        }
    }

    /**
     * Builds a placeholder of 15 entries with x 0 to 14 and NaN y, so no line or dots are drawn
     * for it.
     */
    private List<LineEntry> getSampleData() {
        List<LineEntry> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            list.add(new LineEntry(i, Float.NaN));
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
     * Called on a hit with the entry's index in the list and the entry itself.
     */
    public interface OnChartSelectClickListener {
        void onSelected(int position, LineEntry lineEntry);
    }

    /**
     * Called on a tap that misses every recorded target.
     */
    public interface OnChartCancelSelClickListener {
        void onCancelSelected();
    }

    /**
     * 自定义X轴上的文字显示
     */
    public interface OnXAxisLabelFormat {
        /**
         * Receives xMin plus i steps, truncated to long, and returns the text drawn for that
         * label.
         */
        String onXAxisLabelFormat(long value);
    }

    /**
     * Replaces the alpha byte of baseColor: alpha from 0 to 1 is scaled to 0..255, clamped and
     * shifted into the top byte, then added to the low 24 RGB bits. Example: 0.6 gives 153, or
     * 0x99, so 0xFF3700B3 becomes 0x993700B3.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }
}
