/*
 * Adapter for a swipe-menu list of one day's water records. getView reuses rows through the
 * binding stored as the row's tag, and shows each record's capacity with "ml" appended.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.health.databinding.HealthWaterItemBinding;

import java.util.List;

/** Swipe-list adapter for one day of water records: one row per drink, showing its amount in ml. */
public class WaterAdapter extends BaseSwipListAdapter {

    /**
     * Held by reference, so any change to it must be followed by notifyDataSetChanged before the
     * list redraws.
     */
    private List<WaterOneDayBean> list;
    private Context context;

    public WaterAdapter(List<WaterOneDayBean> list, Context context) {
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
        // The position doubles as the id, so ids do not stay attached to a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HealthWaterItemBinding binding;
        if (convertView == null) {
            binding = HealthWaterItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (HealthWaterItemBinding) convertView.getTag();
        }
        // Concatenating with "ml" turns the argument into a String, so setText shows text; a
        // capacity of 250, for example, appears as "250ml".
        binding.waterRecordValueTvItem.setText(list.get(position).getCapacity() + "ml");
        return convertView;
    }
}
