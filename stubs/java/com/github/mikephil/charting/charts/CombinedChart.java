// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
// Draws stacked bars and lines of a CombinedData on one left axis, plainly; a tap selects the entry at that x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CombinedData data;
    private float extraBottomOffset;
    private float yMax = 1;
    private Float highlightX;
    private OnChartValueSelectedListener listener;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Each switch from here to setDragEnabled is taken and ignored, unlike the library, where they
     * turn zoom, drag, grid background and borders on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * One transformer serves both axis sides and the right axis is never drawn, whereas the
     * library keeps a transformer per side.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setData(CombinedData data) {
        this.data = data;
        highlightX = null;
        notifyDataSetChanged();
    }

    public CombinedData getData() {
        return data;
    }

    /**
     * Redraws at once with no animation, while the library animates the y values over the
     * duration.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    private List<Entry> allEntries() {
        List<Entry> all = new ArrayList<>();
        if (data != null && data.getBarData() != null) {
            for (BarDataSet set : data.getBarData().getDataSets()) {
                all.addAll(set.getEntries());
            }
        }
        if (data != null && data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                all.addAll(set.getEntries());
            }
        }
        return all;
    }

    public void notifyDataSetChanged() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, max = 0;
        for (Entry e : allEntries()) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            max = Math.max(max, e.getY());
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
        }
        // The left axis's set minimum and maximum are ignored. The range runs from 0 to 10% above
        // the largest y, or 0 to 1 when no y is positive, whereas the library honours them.
        yMax = max <= 0 ? 1 : max * 1.1f;
        transformer.prepareMatrixValuePx(xAxisMin(xMin), xAxisMax(xMax), 0, yMax);
        invalidate();
    }

    private float xAxisMin(float dataMin) {
        return xAxis.getCustomMinimum() != null ? xAxis.getCustomMinimum() : dataMin;
    }

    private float xAxisMax(float dataMax) {
        return xAxis.getCustomMaximum() != null ? xAxis.getCustomMaximum() : dataMax;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewPortHandler.getContentRect().set(36 * density, 8 * density, w - 8 * density,
                h - 20 * density - extraBottomOffset * density);
        notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || data == null) {
            return false;
        }
        // Selects an entry only when its x equals the tapped x rounded to a whole number. It looks
        // in the first line set, then the first bar set, and always reports set index 0, while the
        // library picks the nearest entry within a touch distance.
        float x = Math.round(transformer.valueX(event.getX()));
        Entry hit = null;
        int setIndex = 0;
        if (data.getLineData() != null && !data.getLineData().getDataSets().isEmpty()) {
            hit = find(data.getLineData().getDataSets().get(0).getEntries(), x);
        }
        if (hit == null && data.getBarData() != null && !data.getBarData().getDataSets().isEmpty()) {
            hit = find(data.getBarData().getDataSets().get(0).getEntries(), x);
        }
        if (listener != null) {
            if (hit != null) {
                highlightX = hit.getX();
                listener.onValueSelected(hit, new Highlight(hit.getX(), hit.getY(), setIndex));
            } else {
                highlightX = null;
                listener.onNothingSelected();
            }
        }
        invalidate();
        return true;
    }

    private static Entry find(List<? extends Entry> entries, float x) {
        for (Entry e : entries) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    /**
     * The legend and description are not drawn here, and axis line and grid colours and widths are
     * not applied, though the library draws and honours them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        android.graphics.RectF content = viewPortHandler.getContentRect();
        if (axisLeft.isEnabled()) {
            int count = axisLeft.getLabelCount();
            paint.setTextSize(axisLeft.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                float v = yMax * i / (count - 1);
                float y = transformer.pixelY(v);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue((float) Math.round(v)), content.left - 4 * density, y, paint);
                paint.setColor(0xffcccccc);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        paint.setColor(0xffcccccc);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        if (data != null && data.getBarData() != null) {
            BarData barData = data.getBarData();
            for (BarDataSet set : barData.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    float half = (transformer.pixelX(1) - transformer.pixelX(0)) * 0.25f;
                    float cx = transformer.pixelX(e.getX());
                    float base = 0;
                    float[] stack = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                    for (int i = 0; i < stack.length; i++) {
                        paint.setColor(set.getColor(i));
                        canvas.drawRect(cx - half, transformer.pixelY(base + stack[i]), cx + half, transformer.pixelY(base), paint);
                        base += stack[i];
                    }
                }
            }
        }
        if (data != null && data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                paint.setColor(set.getColor(0));
                Entry prev = null;
                for (Entry e : set.getEntries()) {
                    float px = transformer.pixelX(e.getX());
                    float py = transformer.pixelY(e.getY());
                    if (prev != null) {
                        canvas.drawLine(transformer.pixelX(prev.getX()), transformer.pixelY(prev.getY()), px, py, paint);
                    }
                    canvas.drawCircle(px, py, 2 * density, paint);
                    prev = e;
                }
            }
        }
        if (highlightX != null) {
            paint.setColor(0xff999999);
            float hx = transformer.pixelX(highlightX);
            canvas.drawLine(hx, content.top, hx, content.bottom, paint);
        }
        List<Float> xs = new ArrayList<>();
        for (Entry e : allEntries()) {
            if (!xs.contains(e.getX())) {
                xs.add(e.getX());
            }
        }
        float[] positions = new float[xs.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = xs.get(i);
        }
        xAxisRenderer.renderAxisLabels(canvas, positions, density);
    }
}
