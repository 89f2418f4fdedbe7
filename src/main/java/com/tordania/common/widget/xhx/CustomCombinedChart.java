/*
 * Plots time-based line series and interval bars on one canvas and maps a tap back to the data.
 * notifyDataSetChanged scans every entry for the x range in milliseconds and the largest y;
 * pixelX, pixelY and valueX use these to convert between data and pixels. It must be called after
 * setLineData or setBarData, which only store the lists. onDraw paints the y labels and grid, then
 * the bars along the bottom, the lines, the x axis with five HH:mm labels, and a marker at the
 * selected time. A tap ending in ACTION_UP becomes a time that is passed to select.
 */
package com.tordania.common.widget.xhx;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 按时间轴画的组合图：底部为睡眠分期的区间条（BarData），上面为血氧、心率等折线（LineData）。
 * 点击某个时间点回调：第一条折线上离该时间最近的点的序号，以及覆盖该时间的区间条所在的组和区间。
 */
public class CustomCombinedChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Turns dp sizes into pixels.
     */
    private final float density;
    private List<LineData> lineData = new ArrayList<>();
    private List<BarData> barData = new ArrayList<>();
    private int xAxisLineColor = Color.LTGRAY;
    private float xAxisLineWidth = 1;
    private int xAxisTextColor = Color.GRAY;
    private float xAxisTextSize = 10;
    private int xAxisPadding;
    private int yAxisTextColor = Color.GRAY;
    private float yAxisTextSize = 10;
    private int yAxisGridLineColor = Color.LTGRAY;
    private float yAxisGridLineWidth = 1;
    private boolean drawXAxisLine = true;
    private boolean drawXAxisGridLine;
    private boolean drawYAxisLine;
    private boolean drawYAxisGridLine = true;
    /**
     * The defaults of 0 and 1 keep xMax - xMin nonzero before any data arrives.
     */
    private long xMin;
    private long xMax = 1;
    /**
     * Top of the y scale; notifyDataSetChanged adds 10% headroom above the highest value.
     */
    private double yMax = 1;
    /**
     * -1 means nothing is selected; onDraw draws the marker only for values of 0 or more.
     */
    private long selectedX = -1;
    private OnChartSelectedValueListener listener;

    public CustomCombinedChart(Context context) {
        this(context, null);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setLineData(List<LineData> lineData) {
        // Stores the list only; scales and drawing change after notifyDataSetChanged.
        this.lineData = lineData == null ? new ArrayList<>() : lineData;
    }

    public void setBarData(List<BarData> barData) {
        this.barData = barData == null ? new ArrayList<>() : barData;
    }

    /**
     * Leaves xMin, xMax and yMax as they are and does not redraw; call notifyDataSetChanged
     * afterwards.
     */
    public void clearData() {
        lineData = new ArrayList<>();
        barData = new ArrayList<>();
        selectedX = -1;
    }

    public void notifyDataSetChanged() {
        // Starts from the extremes so the first entry found sets both bounds.
        xMin = Long.MAX_VALUE;
        xMax = Long.MIN_VALUE;
        yMax = 0;
        for (LineData line : lineData) {
            if (line.getEntries() == null) {
                continue;
            }
            for (Entry e : line.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        for (BarData bars : barData) {
            if (bars.getBarEntries() == null) {
                continue;
            }
            for (BarEntry e : bars.getBarEntries()) {
                // Each bar adds both its start and its end to the x range.
                xMin = Math.min(xMin, e.getMinX());
                xMax = Math.max(xMax, e.getMaxX());
            }
        }
        // With no entries, or with everything at one time, the range falls back to one
        // millisecond. It starts at 0 when nothing was found, so pixelX never divides by zero.
        if (xMin >= xMax) {
            xMin = xMin == Long.MAX_VALUE ? 0 : xMin;
            xMax = xMin + 1;
        }
        // For example, a highest value of 120 gives a scale top of 132; without any positive value
        // the top stays 1.
        yMax = yMax <= 0 ? 1 : yMax * 1.1;
        invalidate();
    }

    public void setListener(OnChartSelectedValueListener listener) {
        this.listener = listener;
    }

    public void setXAxisLineColor(int color) {
        xAxisLineColor = color;
    }

    public void setXAxisLineWidth(float width) {
        xAxisLineWidth = width;
    }

    public void setXAxisTextColor(int color) {
        xAxisTextColor = color;
    }

    /** sp */
    public void setXAxisTextSize(float size) {
        xAxisTextSize = size;
    }

    /** px between the axis line and its labels */
    public void setXAxisPadding(int padding) {
        xAxisPadding = padding;
    }

    public void setYAxisTextColor(int color) {
        yAxisTextColor = color;
    }

    /** sp */
    public void setYAxisTextSize(float size) {
        yAxisTextSize = size;
    }

    public void setYAxisGridLineColor(int color) {
        yAxisGridLineColor = color;
    }

    public void setYAxisGridLineWidth(float width) {
        yAxisGridLineWidth = width;
    }

    public void setDrawXAxisLine(boolean draw) {
        drawXAxisLine = draw;
    }

    public void setDrawXAxisGridLine(boolean draw) {
        drawXAxisGridLine = draw;
    }

    public void setDrawYAxisLine(boolean draw) {
        drawYAxisLine = draw;
    }

    public void setDrawYAxisGridLine(boolean draw) {
        drawYAxisGridLine = draw;
    }

    private float left() {
        // A fixed 32dp margin on the left for the right-aligned y labels.
        return 32 * density;
    }

    private float right() {
        return getWidth() - 8 * density;
    }

    private float bottom() {
        // The plot's baseline leaves room below for the x labels, the padding and a 4dp gap.
        return getHeight() - xAxisTextSize * density - xAxisPadding - 4 * density;
    }

    private float pixelX(long x) {
        // Linear mapping. For example, with xMin 0, xMax 1000, left 64 and right 1064, x = 250
        // maps to 314.
        return left() + (float) (x - xMin) / (xMax - xMin) * (right() - left());
    }

    private float pixelY(double y) {
        // y = 0 lands on the baseline and yMax lands 8dp below the top.
        return bottom() - (float) (y / yMax) * (bottom() - 8 * density);
    }

    private long valueX(float px) {
        // Inverse of pixelX; a tap in a margin gives a time before xMin or after xMax.
        return xMin + (long) ((px - left()) / (right() - left()) * (xMax - xMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Claims the gesture so that ACTION_UP is delivered to this view.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            select(valueX(event.getX()));
            return true;
        }
        return false;
    }

    /**
     * 选中某个时间：最近的折线点序号（没有折线点为-1），覆盖该时间的区间条（没有为null）
     */
    public void select(long x) {
        selectedX = x;
        int lineIndex = -1;
        // Only the first line is searched for the nearest point by absolute time difference; the
        // strict comparison makes the earlier point win a tie.
        if (!lineData.isEmpty() && lineData.get(0).getEntries() != null) {
            List<Entry> entries = lineData.get(0).getEntries();
            long best = Long.MAX_VALUE;
            for (int i = 0; i < entries.size(); i++) {
                long d = Math.abs(entries.get(i).getX() - x);
                if (d < best) {
                    best = d;
                    lineIndex = i;
                }
            }
        }
        int barIndex = -1;
        BarEntry barEntry = null;
        // Stops at the first group that has a bar covering x, and at the first such bar in that
        // group; both ends of a bar count.
        for (int i = 0; i < barData.size() && barEntry == null; i++) {
            if (barData.get(i).getBarEntries() == null) {
                continue;
            }
            for (BarEntry e : barData.get(i).getBarEntries()) {
                if (x >= e.getMinX() && x <= e.getMaxX()) {
                    barIndex = i;
                    barEntry = e;
                    break;
                }
            }
        }
        // Redraws so the marker moves even when nothing matched.
        invalidate();
        if (listener != null) {
            listener.onSelectedValue(lineIndex, barIndex, barEntry);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = bottom();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(yAxisTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            // Five levels from 0 to yMax in quarters. For example, yMax 132 gives labels 0, 33,
            // 66, 99 and 132.
            double v = yMax * i / 4;
            float y = pixelY(v);
            paint.setColor(yAxisTextColor);
            canvas.drawText(String.valueOf(Math.round(v)), left() - 4 * density, y, paint);
            if (drawYAxisGridLine) {
                paint.setColor(yAxisGridLineColor);
                paint.setStrokeWidth(yAxisGridLineWidth * density);
                canvas.drawLine(left(), y, right(), y, paint);
            }
        }
        if (drawYAxisLine) {
            paint.setColor(yAxisGridLineColor);
            canvas.drawLine(left(), 0, left(), bottom, paint);
        }
        for (BarData bars : barData) {
            if (bars.getBarEntries() == null) {
                continue;
            }
            paint.setColor(bars.getBarColor());
            for (BarEntry e : bars.getBarEntries()) {
                // Each bar stands on the baseline and is as tall as its group's bar height, used
                // directly as pixels.
                canvas.drawRect(pixelX(e.getMinX()), bottom - bars.getBarHeight(), pixelX(e.getMaxX()), bottom, paint);
            }
        }
        for (LineData line : lineData) {
            if (line.getEntries() == null) {
                continue;
            }
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            Entry prev = null;
            // Consecutive points are joined in list order; a line with a single point draws
            // nothing.
            for (Entry e : line.getEntries()) {
                if (prev != null) {
                    canvas.drawLine(pixelX(prev.getX()), pixelY(prev.getY()), pixelX(e.getX()), pixelY(e.getY()), paint);
                }
                prev = e;
            }
        }
        if (drawXAxisLine) {
            paint.setColor(xAxisLineColor);
            paint.setStrokeWidth(xAxisLineWidth * density);
            canvas.drawLine(left(), bottom, right(), bottom, paint);
        }
        paint.setColor(xAxisTextColor);
        paint.setTextSize(xAxisTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Times are formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (int i = 0; i <= 4; i++) {
            // Five evenly spaced ticks from xMin to xMax.
            long x = xMin + (xMax - xMin) * i / 4;
            float px = pixelX(x);
            if (drawXAxisGridLine) {
                canvas.drawLine(px, 0, px, bottom, paint);
            }
            // Each label's baseline sits one text size below the axis plus the padding.
            canvas.drawText(format.format(new Date(x)), px, bottom + xAxisPadding + paint.getTextSize(), paint);
        }
        if (selectedX >= 0) {
            paint.setColor(Color.GRAY);
            // Vertical marker at the last selected time, drawn over everything else.
            float px = pixelX(selectedX);
            canvas.drawLine(px, 0, px, bottom, paint);
        }
    }

    public interface OnChartSelectedValueListener {
        void onSelectedValue(int lineIndex, int barIndex, BarEntry barEntry);
    }
}
