/*
 * Wraps one content child and adds a hidden header at the top. onInterceptTouchEvent takes over a
 * gesture only when the finger moves down past the touch slop while the content cannot scroll
 * further up. onTouchEvent then slides the content down at half the finger distance. On release, a
 * pull long enough calls setRefreshing(true), which shows the header, holds the content one header
 * height down and calls the listener once. setRefreshing(false) hides the header and puts the
 * content back.
 */
package com.calrovia.weidong.lswebview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-down-to-refresh frame around one scrolling child (the web view). A pull past the header's
 * height while the child is at its top starts a refresh; the header shows the hint until
 * setRefreshing(false).
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is 56 dp high, for example 112 px at density 2.0.
        headerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        // The header is added in the constructor, so it is child 0; getContent treats any other
        // child as the content.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setRefreshHeaderBackgroundColor(int color) {
        header.setBackgroundColor(color);
    }

    public void setRefreshHint(String text) {
        header.setText(text);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // The listener fires only on a change from not refreshing to refreshing, so calling
        // setRefreshing(true) again does not start a second refresh.
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        View child = getContent();
        if (child != null) {
            child.setTranslationY(refreshing ? headerHeight : 0);
        }
        if (start && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Returns the first child that is not the header, or null while the header is the only child.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing or disabled, every touch goes to the content, so no new pull can begin.
        if (!isEnabled() || refreshing) {
            return false;
        }
        View child = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A missing content view counts as being at its top. An upward move or a content
                // view that can still scroll up leaves the gesture with the child.
                if (ev.getY() - downY > touchSlop && (child == null || !child.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            default:
                // Up, cancel and other actions end any drag before the next gesture.
                dragging = false;
        }
        // Returning true once steals the rest of the gesture, so the following events arrive at
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View child = getContent();
        // Upward movement past the start point counts as no pull.
        float pulled = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (child != null) {
                    // The content follows at half the finger distance and is capped at twice the
                    // header height. At density 2.0, a 300 px finger move gives 150 px, and the
                    // cap is 224 px.
                    child.setTranslationY(Math.min(pulled / 2, headerHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A refresh needs the finger to travel at least twice the header height, which is
                // 224 px at density 2.0. A shorter pull snaps the content back.
                if (pulled / 2 >= headerHeight) {
                    setRefreshing(true);
                } else if (child != null) {
                    child.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (child != null) {
                    child.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }
}
