/*
 * Mutable settings for one menu button: title text, its color and size, a background drawable and
 * a width. Title color defaults to white and size to 14, and width stays 0 until set. The context
 * is kept only to resolve a background from a resource id.
 */
package com.tordania.common.widget.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 侧滑菜单项：标题、颜色、背景和宽度
 */
public class SwipeMenuItem {

    private final Context mContext;
    private String title;
    private int titleColor = Color.WHITE;
    private int titleSize = 14;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        // The drawable is resolved at call time through ContextCompat and stored, not looked up
        // again later.
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
