/*
 * Text view drawn as a badge: white centred text on a rounded coloured background, red by default.
 * It is hidden until the caller makes it visible. The background drawable is kept so its colour
 * can change later. The position constants are only stored and returned here; nothing in this
 * class uses them for layout.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标（未读数小红点），默认隐藏
 */
public class BadgeView extends AppCompatTextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Defaults to top right; any int is accepted without checks.
     */
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp of horizontal padding, converted to pixels with the screen density.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // A corner radius far above any badge height makes both ends fully round, giving a circle
        // or a pill.
        background.setCornerRadius(100 * pad);
        background.setColor(Color.RED);
        setBackground(background);
        // Starts hidden; the caller sets it visible when there is a count to show.
        setVisibility(GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        // Redraws so the new colour appears at once.
        invalidate();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
    }

    public int getBadgePosition() {
        return badgePosition;
    }
}
