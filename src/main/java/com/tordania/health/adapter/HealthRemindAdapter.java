/*
 * Inflates one health_remind_item row for each string in the list. Binding writes nothing into the
 * row, so every row shows the layout exactly as inflated.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.health.R;

import java.util.List;

public class HealthRemindAdapter extends BaseRecyclerViewAdapter<String, HealthRemindAdapter.ViewHolder> {

    public HealthRemindAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_remind_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * The holder keeps only the item view passed to the base holder and looks up no child views.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
