/*
 * ListView adapter over a list of search strings, one row each, reusing rows through a view
 * binding stored as the row's tag. Listeners are set again on every getView, so a recycled row
 * always reports the position it is bound to now. Setting a listener is optional; with none set,
 * taps do nothing.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tordania.health.databinding.SearchDefaultHistoryItemBinding;

import java.util.List;

/**
 * ListView adapter for the food search history: one row per earlier search. A tap on the row
 * reports onItemClick, a tap on its delete image reports onDeleteClick, both with the row's index.
 */
public class FoodSearchHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference. After an entry is removed in onDeleteClick, call notifyDataSetChanged so
     * that rebinding gives every row its new index.
     */
    private List<String> list;
    private OnItemClickListener listener;

    public FoodSearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchDefaultHistoryItemBinding binding;
        if (convertView == null) {
            binding = SearchDefaultHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SearchDefaultHistoryItemBinding) convertView.getTag();
        }
        binding.searchHistoryNameTvItem.setText(list.get(position));
        // The row layout and its name text both report onItemClick, so a tap on either gives the
        // same result. position is the final parameter captured for this bind.
        binding.searchHistoryLayoutItem.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        binding.searchHistoryNameTvItem.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
        // The delete image has its own listener, so a tap on it goes to onDeleteClick instead of
        // onItemClick.
        binding.searchHistoryDeleteImageItem.setOnClickListener(v -> {
            if (listener != null) listener.onDeleteClick(position);
        });
        return convertView;
    }

    /**
     * Both methods receive the row's index in the list this adapter holds.
     */
    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onItemClick(int position);
    }
}
