/*
 * Horizontal ruler the user drags or flings to pick a tick, with the selected tick fixed under a
 * blue center line. All state hangs on one pixel offset: touch moves and Scroller steps both pass
 * through moveTo, which clamps it to the ruler, recomputes the selected index and tells the
 * listener only when that index changes. When a drag ends slowly or a fling finishes, settle snaps
 * the offset to the nearest tick. Min, max and interval values come from XML attributes, with
 * defaults 0, 200 and 1.
 */
package com.tordania.common.widget.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.tordania.common.R;

/**
 * 横向刻度尺：左右滑动选择刻度，第index个刻度的值为 minValue + index * intervalValue
 */
public class SimpleRulerView extends View {

    private float minValue;
    private float maxValue;
    private float intervalValue;
    private float intervalDistance;
    /**
     * Index of the last tick; with the defaults 0 to 200 at step 1 it is 200.
     */
    private int maxIndex;
    private int selectedIndex;
    //刻度尺相对中线的偏移（像素），选中刻度为 offset / intervalDistance
    private float offset;
    private float lastX;
    private boolean isTop;
    /**
     * Last index reported to the listener; starting at -1 means the first move to any tick is
     * reported.
     */
    private int lastNotifyIndex = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private OnValueChangeListener listener;

    public SimpleRulerView(Context context) {
        this(context, null);
    }

    public SimpleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRulerView);
        minValue = a.getFloat(R.styleable.SimpleRulerView_ruler_minValue, 0);
        maxValue = a.getFloat(R.styleable.SimpleRulerView_ruler_maxValue, 200);
        intervalValue = a.getFloat(R.styleable.SimpleRulerView_ruler_intervalValue, 1);
        intervalDistance = a.getDimension(R.styleable.SimpleRulerView_ruler_intervalDistance, 10 * density);
        a.recycle();
        // Example: min 30, max 150 and interval 0.5 give 240, so ticks run from index 0 to 240;
        // rounding absorbs float error in the division.
        maxIndex = Math.round((maxValue - minValue) / intervalValue);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 刻度线画在上边（true）还是下边（false）
     */
    public void setTop(boolean top) {
        isTop = top;
        invalidate();
    }

    public void setSelectedIndex(int index) {
        // Stopping a running fling first keeps computeScroll from overwriting the new position.
        scroller.forceFinished(true);
        selectedIndex = Math.max(0, Math.min(maxIndex, index));
        // Marking the index as already reported means a programmatic set never calls the listener.
        lastNotifyIndex = selectedIndex;
        offset = selectedIndex * intervalDistance;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public float getValue(int index) {
        // Rounds to three decimals to hide float drift; for example index 3 at interval 0.1 from
        // min 0 gives 0.3.
        return Math.round((minValue + index * intervalValue) * 1000) / 1000f;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // One tracker is kept per gesture and released on up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the offset, which moves the ruler left and the selection
                // toward higher values.
                moveTo(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; it is negated for the fling because a leftward
                // swipe must increase the offset.
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vx) > minFlingVelocity) {
                    // The fling is bounded to the same 0 to maxIndex * intervalDistance range that
                    // moveTo clamps to.
                    scroller.fling((int) offset, 0, (int) -vx, 0, 0, (int) (maxIndex * intervalDistance), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Nothing runs while idle, so the invalidate calls from moveTo do not keep this loop
        // going.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            settle();
        }
    }

    private void moveTo(float newOffset) {
        // Clamping keeps the selection between tick 0 and maxIndex.
        offset = Math.max(0, Math.min(maxIndex * intervalDistance, newOffset));
        // Example: at 10 px spacing, an offset of 37 selects index 4.
        selectedIndex = Math.round(offset / intervalDistance);
        notifyChange();
        invalidate();
    }

    //停在最近的刻度上
    private void settle() {
        // Example: an offset of 37 at 10 px spacing snaps to 40.
        moveTo(Math.round(offset / intervalDistance) * intervalDistance);
    }

    private void notifyChange() {
        if (selectedIndex != lastNotifyIndex) {
            lastNotifyIndex = selectedIndex;
            if (listener != null) {
                listener.onChange(this, selectedIndex, getValue(selectedIndex));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 60 dp, shrunk or replaced by whatever the parent's spec allows.
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int h = getHeight();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        canvas.drawLine(0, isTop ? 0 : h, getWidth(), isTop ? 0 : h, paint);
        // Only ticks within half a width of the center are drawn; example: offset 500, center 200
        // and 10 px spacing draw ticks 30 to 71, capped at maxIndex.
        int first = Math.max(0, (int) ((offset - center) / intervalDistance));
        int last = Math.min(maxIndex, (int) ((offset + center) / intervalDistance) + 1);
        for (int i = first; i <= last; i++) {
            // Tick i sits exactly under the center line when offset equals i * intervalDistance.
            float x = center + i * intervalDistance - offset;
            // Every tenth tick is half the height, every fifth a third, the others a quarter.
            float len = i % 10 == 0 ? h / 2f : (i % 5 == 0 ? h / 3f : h / 4f);
            canvas.drawLine(x, isTop ? 0 : h, x, isTop ? len : h - len, paint);
            if (i % 10 == 0) {
                // Strips a trailing .0 so whole values show as 10 rather than 10.0.
                String label = String.valueOf(getValue(i)).replaceAll("\\.0$", "");
                // Labels go on the side opposite the tick marks.
                canvas.drawText(label, x, isTop ? h - 4 : paint.getTextSize(), paint);
            }
        }
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xFF));
        paint.setStrokeWidth(4);
        // The indicator is drawn last so it lies over the ticks.
        canvas.drawLine(center, isTop ? 0 : h, center, isTop ? h * 0.6f : h * 0.4f, paint);
    }

    public interface OnValueChangeListener {
        void onChange(SimpleRulerView view, int position, float value);
    }
}
