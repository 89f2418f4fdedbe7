/*
 * Wraps a ListAdapter so every row comes back inside a SwipeMenuLayout that holds the wrapped row
 * view and its menu. Counts, ids, view types and observers pass straight through to the wrapped
 * adapter, so positions need no translation. A menu is built once per new layout through the list
 * view's creator and tagged with the row's view type; recycled layouts keep their menu and only
 * refresh or swap the content view. Menu item clicks are routed back to the list view.
 */
package com.tordania.common.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装列表的适配器：把每一行放进带菜单的SwipeMenuLayout，position为数据的位置
 */
public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

    private final ListAdapter mAdapter;
    private final Context mContext;
    private final SwipeMenuListView mListView;

    public SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mContext = context;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // ListView recycles by the view types passed through from the wrapped adapter, so a
        // recycled layout's menu was built for the same type.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // A reused row must start closed, otherwise a menu left open would show on a different
            // item.
            layout.closeMenu();
            View content = mAdapter.getView(position, layout.getContentView(), parent);
            // The child is replaced only when the wrapped adapter returned a different view from
            // the one offered for reuse.
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            View content = mAdapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(mContext);
            // Setting the view type before createMenu lets the creator build different menus for
            // different row types.
            menu.setViewType(getItemViewType(position));
            mListView.createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setOnSwipeItemClickListener(this);
            layout = new SwipeMenuLayout(content, menuView);
        }
        // Position is refreshed on every bind because the same layout moves between rows.
        layout.setPosition(position);
        // Per-row swipe control applies only when the wrapped adapter is a BaseSwipListAdapter;
        // with other adapters the layout keeps whatever flag it already holds.
        if (mAdapter instanceof BaseSwipListAdapter) {
            layout.setSwipeEnable(((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
        }
        return layout;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        mListView.onMenuItemClick(view, menu, index);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }
}
