/*
 * Adapter for a swipe-menu list whose rows are plain strings, one per entry. It extends
 * BaseSwipListAdapter and supplies the count, the item, the position as id, and a getView that
 * reuses rows by storing the view binding as the row's tag.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.health.databinding.SportHistory2ItemBinding;

import java.util.List;

/** Swipe-list adapter for the sport records: one row per entry, showing the entry's text. */
public class SportAdapter extends BaseSwipListAdapter {

    /**
     * Held by reference, so any change to it must be followed by notifyDataSetChanged before the
     * list redraws.
     */
    private List<String> list;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of FoodListAdapter's constructor.
     */
    public SportAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SportHistory2ItemBinding binding;
        if (convertView == null) {
            binding = SportHistory2ItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SportHistory2ItemBinding) convertView.getTag();
        }
        // The string is shown unchanged, without formatting.
        binding.sportTvItem.setText(list.get(position));
        return convertView;
    }
}
