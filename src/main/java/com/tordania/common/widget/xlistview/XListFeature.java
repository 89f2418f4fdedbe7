/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView and reports both through
 * Callback. The owning list forwards its touches to onTouchEvent, which grows the header while the
 * user drags down at the top and starts a refresh when it is let go at least refreshHeight tall.
 * Loading starts from a footer click or, with auto-load on, when the list is scrolled to its end.
 * The owner ends each action with stopRefresh or stopLoadMore. The constructor adds the header and
 * takes the list's scroll listener; beforeSetAdapter adds the footer.
 */
package com.tordania.common.widget.xlistview;

import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的共用部分（XListView和XSwipeListView各用一个）
 */
class XListFeature implements AbsListView.OnScrollListener {

    interface Callback {
        void onRefresh();

        void onLoadMore();
    }

    private final ListView listView;
    private final Callback callback;
    private final TextView header;
    private final TextView footer;
    /**
     * 60dp: the header height that arms a refresh, and the footer's minimum height.
     */
    private final int refreshHeight;
    private boolean footerAdded;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    private boolean noMore;
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw Y of the previous touch event, or -1 outside a gesture.
     */
    private float lastY = -1;

    XListFeature(ListView listView, Callback callback) {
        this.listView = listView;
        this.callback = callback;
        refreshHeight = (int) (60 * listView.getResources().getDisplayMetrics().density);
        header = new TextView(listView.getContext());
        header.setGravity(Gravity.CENTER);
        setHeaderHeight(0);
        listView.addHeaderView(header, null, false);
        footer = new TextView(listView.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(refreshHeight);
        footer.setOnClickListener(v -> startLoadMore());
        listView.setOnScrollListener(this);
        updateFooter();
    }

    //保证footer是最后一个footer，且只加一次
    void beforeSetAdapter() {
        if (!footerAdded) {
            footerAdded = true;
            listView.addFooterView(footer, null, false);
        }
    }

    void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    void setNoMoreEnable(boolean enable) {
        noMore = enable;
        updateFooter();
    }

    void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    void stopLoadMore() {
        loading = false;
        updateFooter();
    }

    private void setHeaderHeight(int height) {
        // Never lower than 1 px; onTouchEvent treats a 1 px header as collapsed.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.max(height, 1)));
        // The text follows the state: refreshing, tall enough to release, or still being pulled.
        header.setText(refreshing ? "正在刷新..." : (height >= refreshHeight ? "松开刷新数据" : "下拉刷新"));
    }

    private void updateFooter() {
        footer.setVisibility(pullLoadEnable ? TextView.VISIBLE : TextView.GONE);
        footer.setText(noMore ? "没有更多了" : (loading ? "正在加载..." : "查看更多"));
    }

    private void startLoadMore() {
        // Ignores the request while loading is off, already running or finished, so repeated
        // scroll events start only one load.
        if (!pullLoadEnable || loading || noMore) {
            return;
        }
        loading = true;
        updateFooter();
        callback.onLoadMore();
    }

    /**
     * @return true 表示事件用于下拉刷新
     */
    boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta free of the list's own movement.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                // Pulling works only at the top with no refresh running, and only downward unless
                // the header is already open, so an open header can be pushed back up.
                if (pullRefreshEnable && !refreshing && listView.getFirstVisiblePosition() == 0
                        && (height > 1 || dy > 0)) {
                    // Resistance: the header grows at 1/1.8 of the finger's speed. For example, a
                    // 90 px drag adds 50 px.
                    setHeaderHeight((int) (height + dy / 1.8f));
                    // Consuming the event stops the list from scrolling during the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Let go at refreshHeight or more: the header holds at that height until
                // stopRefresh.
                if (pullRefreshEnable && !refreshing && header.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    callback.onRefresh();
                } else if (!refreshing) {
                    // Otherwise the header collapses, unless a refresh is already holding it open.
                    setHeaderHeight(0);
                }
                break;
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts adapter rows only, so a list holding just the header and footer never loads.
        int dataCount = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // Triggers when the last row, which includes the footer, is on screen.
        if (autoLoadEnable && dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
