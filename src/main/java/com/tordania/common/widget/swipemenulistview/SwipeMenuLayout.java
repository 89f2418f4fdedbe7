/*
 * Lays out one list row as a content view with a menu view placed just past its right edge, both
 * shifted left by offset. swipe, settle and the open and close methods only change offset and
 * request a layout; onLayout then moves both children, so the menu slides in as the content slides
 * out. Height comes from the content, and the menu is measured at its own width and that height.
 */
package com.tordania.common.widget.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 列表的一行：内容在左，菜单在右；offset为向左滑开的距离
 */
public class SwipeMenuLayout extends ViewGroup {

    private View mContentView;
    private final SwipeMenuView mMenuView;
    private int offset;
    private int position;
    private boolean swipeEnable = true;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(contentView.getContext());
        mMenuView = menuView;
        // Hands this row to the menu view before the row is laid out.
        menuView.setLayout(this);
        // AbsListView params let ListView take this row directly as an item view.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        addView(menuView);
    }

    void setContentView(View contentView) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        // Index 0 keeps the content before the menu in child order.
        addView(contentView, 0);
    }

    public View getContentView() {
        return mContentView;
    }

    public SwipeMenuView getMenuView() {
        return mMenuView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isOpen() {
        // Counts as open only when fully slid out, so a menu of width 0 is never open.
        return offset > 0 && offset == mMenuView.getMenuWidth();
    }

    /**
     * 按手指位移滑动，dis为向左的距离
     */
    public void swipe(int dis) {
        if (!swipeEnable) {
            return;
        }
        // Example: with menu width 200, a drag of 260 gives 200 and a drag of -30 gives 0.
        offset = Math.max(0, Math.min(mMenuView.getMenuWidth(), dis));
        requestLayout();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * 松手：滑开超过一半则打开，否则关闭
     */
    public void settle() {
        // Example: with menu width 200, an offset above 100 opens and exactly 100 closes.
        if (offset > mMenuView.getMenuWidth() / 2) {
            smoothOpenMenu();
        } else {
            smoothCloseMenu();
        }
    }

    public void smoothOpenMenu() {
        // Disabled rows are not opened, while smoothCloseMenu below has no such check so a row can
        // always be reset.
        if (swipeEnable) {
            offset = mMenuView.getMenuWidth();
            requestLayout();
        }
    }

    public void smoothCloseMenu() {
        offset = 0;
        requestLayout();
    }

    public void closeMenu() {
        smoothCloseMenu();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = mContentView.getLayoutParams();
        // A fixed positive height in the content's params is honored; otherwise the content picks
        // its own height.
        int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(mMenuView.getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Example: width 1080, offset 200 and menu width 200 put the content at -200 to 880 and
        // the menu at 880 to 1080.
        mContentView.layout(-offset, 0, w - offset, h);
        mMenuView.layout(w - offset, 0, w - offset + mMenuView.getMenuWidth(), h);
    }
}
