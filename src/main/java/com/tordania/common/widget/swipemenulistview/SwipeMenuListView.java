/*
 * ListView that lets the user drag rows left to reveal per-row menus. setAdapter wraps any adapter
 * in SwipeMenuAdapter, which calls back into createMenu and onMenuItemClick. On touch down the
 * list finds the touched row and first closes a different row that has an offset; a mainly
 * horizontal move past the touch slop on a swipe-enabled row then becomes a swipe. During a swipe
 * each move sets that row's offset from its start offset plus the finger travel, and on release
 * the row settles open or closed. mTouchView is the single row that swiping, settling and closing
 * act on.
 */
package com.tordania.common.widget.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑出菜单的列表：行向左滑开菜单，点击菜单项回调 onMenuItemClick(数据位置, 菜单, 菜单项序号)
 */
public class SwipeMenuListView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row offset at touch down, so a drag on an already open row continues from where it was.
     */
    private int startOffset;
    private boolean swiping;
    private SwipeMenuLayout mTouchView;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on as null so the list can be cleared.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    void createMenu(SwipeMenu menu) {
        if (mMenuCreator != null) {
            mMenuCreator.create(menu);
        }
    }

    void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // The listener returns true to keep the menu open; without a listener the row closes.
        boolean keepOpen = false;
        if (mOnMenuItemClickListener != null) {
            keepOpen = mOnMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
        }
        // Closing acts on mTouchView, the row last set by touch handling or smoothOpenMenu.
        if (mTouchView != null && !keepOpen) {
            mTouchView.smoothCloseMenu();
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition and getFirstVisiblePosition both count header views, so their difference
        // is the child index.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                SwipeMenuLayout row = rowAt(downX, downY);
                if (mTouchView != null && mTouchView.getOffset() > 0 && row != mTouchView) {
                    //点到别处：先关闭已打开的菜单
                    mTouchView.smoothCloseMenu();
                    mTouchView = null;
                    // Intercepting the down keeps this tap from reaching the new row; the rest of
                    // the gesture then comes to onTouchEvent with mTouchView null, so it cannot
                    // start a swipe.
                    return true;
                }
                mTouchView = row;
                startOffset = row == null ? 0 : row.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Horizontal travel must exceed both the slop and the vertical travel; returning
                // true sends the child a cancel and the rest of the gesture to onTouchEvent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY) && mTouchView != null && mTouchView.isSwipeEnable()) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The same test as in onInterceptTouchEvent, for moves that arrive here while no
                // swipe has started yet.
                if (!swiping && dx > touchSlop && dx > Math.abs(ev.getY() - downY)
                        && mTouchView != null && mTouchView.isSwipeEnable()) {
                    swiping = true;
                    // A copied cancel event ends the ListView's own press and scroll tracking
                    // before the swipe takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Example: start offset 0, down at x 500 and finger now at 380 give a swipe of
                    // 120 to the left.
                    mTouchView.swipe((int) (startOffset + downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The offset at release decides open or closed through the row's half-width
                    // rule.
                    mTouchView.settle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothOpenMenu(int position) {
        // position is a data position, so header views are added before converting to a child
        // index; rows off screen are ignored.
        View child = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (child instanceof SwipeMenuLayout) {
            // Keeps at most one row open by closing the previous one first.
            if (mTouchView != null && mTouchView != child) {
                mTouchView.smoothCloseMenu();
            }
            mTouchView = (SwipeMenuLayout) child;
            mTouchView.smoothOpenMenu();
        }
    }

    public void smoothCloseMenu() {
        if (mTouchView != null) {
            mTouchView.smoothCloseMenu();
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
