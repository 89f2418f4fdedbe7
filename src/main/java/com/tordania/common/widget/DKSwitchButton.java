/*
 * Toggle drawn as a rounded track with a white knob at one end. Tapping does not flip it, since
 * only openSwitch and closeSwitch change the state and redraw. The default size is 48x28dp unless
 * the parent constrains it.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击交给调用者的点击监听，由它调用 openSwitch / closeSwitch 切换
 */
public class DKSwitchButton extends View {

    private boolean isOpen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DKSwitchButton(Context context) {
        this(context, null);
    }

    public DKSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable so it receives taps and fires a click listener even though it has no
        // toggle logic of its own.
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return isOpen;
    }

    public void openSwitch() {
        isOpen = true;
        invalidate();
    }

    public void closeSwitch() {
        isOpen = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with a smaller
        // limit.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(isOpen ? Color.rgb(0x2E, 0x9B, 0xFF) : Color.LTGRAY);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 3px less than half the height, leaving a rim of track; at h=56 it is
        // 25px, centered at x=28 when off or at width-28 when on.
        canvas.drawCircle(isOpen ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
