/*
 * Draws a vertical list of items as strings that the user can drag or fling; when the motion
 * stops, the item nearest the middle becomes selected and the listener is told. All scroll state
 * is in offset, the pixel distance of item 0 from the centre, kept within [0,
 * (size-1)*itemHeight]. Touch moves change offset directly, the Scroller drives it through
 * computeScroll during a fling, and settle snaps it to a whole item. Data comes from setData or
 * from a string-array resource attribute, and an empty list turns touch off.
 */
package com.tordania.common.widget.wheel;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择器：上下滑动，停下时中间一行为选中项
 */
public class WheelPicker extends View implements IDebug {

    /**
     * Number of rows requested in onMeasure when the parent does not fix the height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List data = new ArrayList();
    private int selectedItemPosition;
    /**
     * Index snapped to by the last settle or setter; each of those also leaves
     * selectedItemPosition equal to it.
     */
    private int currentItemPosition;
    //滚轮相对第0项的偏移（像素）
    private float offset;
    private float lastY;
    /**
     * Twice the text size. For example, 18sp at a scaledDensity of 2 gives 36 px text and 72 px
     * rows.
     */
    private final float itemHeight;
    private boolean debug;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        // 0 means no wheel_data attribute was given, so the empty list stays.
        int rows = a.getResourceId(R.styleable.WheelPicker_wheel_data, 0);
        a.recycle();
        if (rows != 0) {
            data = new ArrayList(Arrays.asList(getResources().getStringArray(rows)));
        }
    }

    public void setData(List data) {
        // Null becomes an empty list; a non-null list is kept by reference.
        this.data = data == null ? new ArrayList() : data;
        // Pulls the old selection back into the new range; an empty list gives 0.
        if (selectedItemPosition > this.data.size() - 1) {
            selectedItemPosition = Math.max(0, this.data.size() - 1);
        }
        currentItemPosition = selectedItemPosition;
        // Stops any running fling so that computeScroll does not later settle on an offset that
        // belongs to the old data.
        scroller.forceFinished(true);
        offset = currentItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        // Clamps to [0, size-1]. With empty data, min gives -1 and max then lifts it to 0.
        selectedItemPosition = Math.max(0, Math.min(data.size() - 1, position));
        currentItemPosition = selectedItemPosition;
        scroller.forceFinished(true);
        offset = currentItemPosition * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items there is no range to scroll, and settle would call data.get on an empty
        // list.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling so the finger takes over from the current offset.
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a parent such as a ScrollView from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset and scrolls the list up. For example, lastY
                // 300 and a new y of 280 add 20 px; moveTo then clamps the result.
                moveTo(offset + lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                // The tracker is released at the end of each gesture; the next event obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vy) > minFlingVelocity) {
                    // The fling starts at the current offset. The velocity is negated to match
                    // offset's direction, and the y bounds 0 and the last item's offset stop it at
                    // either end.
                    scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, 0, (int) ((data.size() - 1) * itemHeight));
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps straight to the nearest item.
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // With no fling running, this returns at once, so settle does not fire again on every
        // frame.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                // The fling has just ended, so snap and report the selection.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        } else {
            // computeScrollOffset returning false means the animation is already over.
            settle();
        }
    }

    private void moveTo(float newOffset) {
        // For example, 10 items of 72 px keep offset within 0..648.
        offset = Math.max(0, Math.min((data.size() - 1) * itemHeight, newOffset));
        invalidate();
    }

    //停在最近的一项上并回调选中项
    private void settle() {
        // Rounds to the nearest item. For example, offset 100 with 72 px rows gives round(1.39) =
        // 1, and offset is then set back to 72.
        currentItemPosition = Math.round(offset / itemHeight);
        selectedItemPosition = currentItemPosition;
        offset = currentItemPosition * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps to five rows unless the parent fixes or limits it; the width follows
        // the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Item i sits i rows below the centre, shifted up by offset, so it is centred exactly
            // when offset equals i*itemHeight.
            float y = centerY + i * itemHeight - offset;
            // Items more than one row beyond either edge are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Only the item within half a row of the centre is drawn black.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(center ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(data.get(i)), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // The two band lines are red when debug is on.
        paint.setColor(debug ? Color.RED : Color.LTGRAY);
        // These two lines mark the one-row selection band around the centre.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
