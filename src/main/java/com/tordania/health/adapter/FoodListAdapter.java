/*
 * ListView adapter that shows one row per food, with the food's name. getView reuses rows: a new
 * row is inflated through view binding and stores the binding as its tag, and a recycled row reads
 * that binding back, so view lookup happens once per row view. The list is kept by reference, so
 * after changing it a caller must call notifyDataSetChanged.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tordania.common.bean.FoodListBean;
import com.tordania.health.databinding.FoodListItemBinding;

import java.util.List;

/** ListView adapter for one tab of the food catalogue: one row per food, showing its name. */
public class FoodListAdapter extends BaseAdapter {

    /**
     * Protected so that FoodSearchResultAdapter can inflate with the same context and read the
     * same rows.
     */
    protected final Context context;
    protected final List<FoodListBean.ListBean> list;

    public FoodListAdapter(Context context, List<FoodListBean.ListBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodListItemBinding binding;
        if (convertView == null) {
            binding = FoodListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            // The tag is how the else branch finds the binding again. ListView hands back only
            // views this adapter made, so the cast below holds.
            convertView.setTag(binding);
        } else {
            binding = (FoodListItemBinding) convertView.getTag();
        }
        binding.foodNameTvItem.setText(list.get(position).getName());
        return convertView;
    }
}
