package com.calrovia.utils.ui;

import android.util.SparseArray;
import android.view.View;

public class ViewUtil {

    /**
     * A child of a reused list row, found once and kept in the row's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getAdapterView(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
