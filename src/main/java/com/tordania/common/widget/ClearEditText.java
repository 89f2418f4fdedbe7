/*
 * Text field that paints its own clear mark at the right edge. The constructor widens the right
 * padding to reserve room for the mark, and a text watcher redraws on every edit. showClear
 * decides both whether onDraw paints the cross and whether a tap on that reserved strip clears the
 * text.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有文字且获得焦点时右侧显示“×”，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconSize;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The icon is 16dp; at density 2 that is 32px, giving a 4px stroke and 48px of extra right
        // padding.
        iconSize = 16 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(iconSize / 8);
        // The extra right padding keeps typed text from running under the cross and sets the touch
        // target that onTouchEvent checks.
        setPadding(getPaddingLeft(), getPaddingTop(), (int) (getPaddingRight() + iconSize * 1.5f), getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redrawing on each change makes the cross appear with the first character and
                // vanish when the text becomes empty.
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setHintTxt(String hint) {
        setHint(hint);
    }

    private boolean showClear() {
        return hasFocus() && getText() != null && getText().length() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release inside the right padding clears the text; other touches, or any touch
        // while the cross is hidden, go to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && showClear()
                && event.getX() > getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClear()) {
            // getScrollX is added because the canvas scrolls with long text, which keeps the cross
            // pinned to the visible right edge, centered iconSize in from it.
            float cx = getScrollX() + getWidth() - iconSize;
            float cy = getHeight() / 2f;
            float r = iconSize / 3;
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        }
    }
}
