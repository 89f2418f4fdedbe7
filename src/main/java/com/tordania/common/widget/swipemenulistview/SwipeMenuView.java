/*
 * Builds one horizontal row of centred TextViews, one per SwipeMenuItem, each as wide as its item
 * and as tall as the row. A click on an item reports this view, the menu and the item's index to
 * the listener, but only while the owning SwipeMenuLayout says it is open. setLayout must be
 * called before any click or getPosition call, because both read mLayout.
 */
package com.tordania.common.widget.swipemenulistview;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单的视图：菜单项横向排列，点击回调所在行和菜单项序号
 */
public class SwipeMenuView extends LinearLayout {

    private final SwipeMenu mMenu;
    private SwipeMenuLayout mLayout;
    private OnSwipeItemClickListener onItemClickListener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            tv.setTextColor(item.getTitleColor());
            tv.setTextSize(item.getTitleSize());
            tv.setBackground(item.getBackground());
            // Copied into a final local so that each click lambda captures its own index rather
            // than the loop variable.
            final int index = i;
            tv.setOnClickListener(v -> {
                // A click on a closed menu is dropped, and so is a click when no listener is set.
                if (onItemClickListener != null && mLayout.isOpen()) {
                    onItemClickListener.onItemClick(this, mMenu, index);
                }
            });
            addView(tv, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Adds up the item widths. For example, items of 80 and 120 px give 200, the same as the total
     * width given to the child views.
     */
    public int getMenuWidth() {
        int w = 0;
        for (SwipeMenuItem item : mMenu.getMenuItems()) {
            w += item.getWidth();
        }
        return w;
    }

    /**
     * The row position belongs to the enclosing layout, not to the menu view itself.
     */
    public int getPosition() {
        return mLayout.getPosition();
    }

    void setLayout(SwipeMenuLayout layout) {
        mLayout = layout;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }
}
