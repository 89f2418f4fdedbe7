/*
 * Frame container given a white background with 8dp rounded corners and a 4dp elevation, all set
 * once in the constructor.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带圆角白底和阴影的容器
 */
public class DkShadowLayout extends FrameLayout {

    public DkShadowLayout(Context context) {
        this(context, null);
    }

    public DkShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        setBackground(bg);
        // The elevation shadow is cast from the background's outline, so it follows the rounded
        // corners.
        setElevation(4 * density);
    }
}
