/*
 * Shows one row of the health_recommend_adapter layout for each String in the list. Binding sets
 * nothing, so every row looks as it did when inflated.
 */
package com.tordania.common.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;

import java.util.List;

public class HealthRecommendAdapter extends BaseRecyclerViewAdapter<String, HealthRecommendAdapter.ViewHolder> {

    public HealthRecommendAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_recommend_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {
    }


    /**
     * Carries no view references, since binding reads none.
     */
    static class ViewHolder extends RecyclerViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
