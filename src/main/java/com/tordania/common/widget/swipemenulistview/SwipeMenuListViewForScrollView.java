/*
 * Lays a swipe-menu list out at the full height of all its rows, so that a scrolling parent does
 * the scrolling instead of the list.
 */
package com.tordania.common.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的侧滑列表：高度展开为全部行
 */
public class SwipeMenuListViewForScrollView extends SwipeMenuListView {

    public SwipeMenuListViewForScrollView(Context context) {
        super(context);
    }

    public SwipeMenuListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; as an
        // AT_MOST limit, the list measures every row and no row gets clipped.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
