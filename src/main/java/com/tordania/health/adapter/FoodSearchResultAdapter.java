/*
 * Reuses FoodListAdapter's list, count, item and id handling, and replaces only the row view.
 * getView inflates the search-result row binding instead, reuses rows the same way through the
 * tag, and puts the food's name into that row's text view.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.bean.FoodListBean;
import com.tordania.health.databinding.SearchDefaultResultItemBinding;

import java.util.List;

/** ListView adapter for the food search results: the food list's rows, in the search result's layout. */
public class FoodSearchResultAdapter extends FoodListAdapter {

    /**
     * Passes the list to the parent, which keeps it by reference.
     */
    public FoodSearchResultAdapter(Context context, List<FoodListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchDefaultResultItemBinding binding;
        if (convertView == null) {
            // Uses the inherited protected context. The binding stored as tag here is a different
            // class from the parent's, so each adapter can reuse only row views it made itself.
            binding = SearchDefaultResultItemBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SearchDefaultResultItemBinding) convertView.getTag();
        }
        binding.searchResultNameTvItem.setText(list.get(position).getName());
        return convertView;
    }
}
