/*
 * Lays text tags out in wrapped rows with a fixed 8dp gap. setTags replaces all children with
 * styled TextViews, and onMeasure and onLayout repeat the same row-breaking walk over them. The
 * two walks must match, since measure fixes the height that layout fills. Coordinates run within
 * the padded content area, and the view always takes the width it is offered.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签云：一组文字标签自动换行排列
 */
public class TagCloudView extends ViewGroup {

    private final int gap;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same 8dp value serves as horizontal and vertical spacing, as tag padding, and as
        // half the corner radius.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // Null clears all tags, and an empty list does the same.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextColor(Color.parseColor("#FF4747"));
            tv.setPadding(gap, gap / 2, gap, gap / 2);
            GradientDrawable bg = new GradientDrawable();
            // A radius of twice the gap (16dp) rounds the ends of the tag outline.
            bg.setCornerRadius(gap * 2);
            // The stroke width of 2 is in pixels, not dp.
            bg.setStroke(2, Color.parseColor("#FF4747"));
            tv.setBackground(bg);
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width inside the paddings; the max(0, ...) below keeps the spec non-negative
        // when the padding is wider than the view.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A tag wraps when it would overflow the row, unless it is first in the row. Example:
            // maxWidth 200, gap 16, tags 90 wide: the second starts at 106 and ends at 196, and
            // the third would start at 212, so it wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // A trailing gap is added after each tag, but the overflow check uses only the tag's
            // own width, so a tag may end flush with the right edge.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Gaps are added only between rows, so the height is the row heights plus the gaps between
        // them plus the vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must give the same maxWidth as onMeasure, here taken from the final bounds, or rows
        // would break differently from how they were measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
