/*
 * A ListView that hands pull-to-refresh and load-more to an XListFeature and passes its callbacks
 * on to an IXListViewListener. Each touch goes to the feature first and reaches normal ListView
 * handling only when the feature does not take it for a refresh pull. The setters and stop calls
 * are passed straight through. Callbacks are dropped while no listener is set.
 */
package com.tordania.common.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的列表；刷新头占第0行
 */
public class XListView extends ListView implements XListFeature.Callback {

    private final XListFeature feature;
    private IXListViewListener mListener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created after super, so the list exists when the feature adds the header and sets itself
        // as scroll listener.
        feature = new XListFeature(this, this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer has to be added before the adapter.
        feature.beforeSetAdapter();
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        feature.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        feature.setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        feature.setAutoLoadEnable(enable);
    }

    public void setNoMoreEnable(boolean enable) {
        feature.setNoMoreEnable(enable);
    }

    public void stopRefresh() {
        feature.stopRefresh();
    }

    public void stopLoadMore() {
        feature.stopLoadMore();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the feature takes a pull, the short-circuit skips the ListView's own scrolling for
        // that event.
        return feature.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    public void onRefresh() {
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
