/*
 * Shows a list of target-state strings as a single-choice list. Tapping a row stores its position
 * in index, redraws every row so that only that position's checkbox is checked, and then passes
 * the position to the listener if one is set. index starts at -1, so no box is checked until a row
 * is tapped or a caller sets it.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.health.R;

import java.util.List;

public class WeightTargetStateAdapter extends BaseRecyclerViewAdapter<String, WeightTargetStateAdapter.ViewHolder> {

    /**
     * Public so callers can read or preset the chosen position; -1 means nothing is chosen.
     */
    public int index = -1;

    public WeightTargetStateAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public WeightTargetStateAdapter.ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weight_target_state_item, parent, false);
        return new WeightTargetStateAdapter.ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(WeightTargetStateAdapter.ViewHolder holder, int position) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mTargetLayout.getLayoutParams();
        params.leftMargin = (int) ctx.getResources().getDimension(R.dimen.dp_20);
        holder.mTargetLayout.setLayoutParams(params);

        holder.mTargetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen keeps it chosen; there is no way to clear
                // the choice by tapping.
                if (index != position) {
                    index = position;
                }
                // Every row is rebound, so the checkbox of the row chosen before is cleared as
                // well.
                notifyDataSetChanged();
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        // Both states are set because a reused holder keeps its previous checked state.
        if (index == position) {
            holder.mTargetBox.setChecked(true);
        } else {
            holder.mTargetBox.setChecked(false);
        }

        holder.mTargetNameTv.setText(list.get(position));
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        CheckBox mTargetBox;
        TextView mTargetNameTv;
        LinearLayout mTargetLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mTargetBox = (CheckBox) itemView.findViewById(R.id.target_box_item);
            mTargetNameTv = (TextView) itemView.findViewById(R.id.target_name_tv_item);
            mTargetLayout = (LinearLayout) itemView.findViewById(R.id.target_layout_item);
        }
    }
}
