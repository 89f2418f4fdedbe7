/*
 * Removes one row from a list backing an adapter and tells the adapter to refresh.
 */
package com.tordania.common.util;

import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 侧滑列表删除一行：从数据中移除并刷新
 */
public class RemoveItemUtils {

    public static void removeListItem(ListView listView, BaseAdapter adapter, List<?> list, int position) {
        // An out-of-range position is ignored and the adapter is not notified.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Behaves exactly like removeListItem.
     */
    public static void removeListItem2(ListView listView, BaseAdapter adapter, List<?> list, int position) {
        removeListItem(listView, adapter, list, position);
    }
}
