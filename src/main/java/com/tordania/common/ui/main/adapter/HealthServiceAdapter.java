/*
 * Lays out String items as horizontal service cards, each two thirds of the screen wide, with
 * vertical divider lines at the card edges. Binding resizes the content layout and sets divider
 * visibility from the position. Dividers therefore appear between cards and after the last card,
 * but not before the first.
 */
package com.tordania.common.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.databinding.HealthServiceAdapterBinding;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.List;

public class HealthServiceAdapter extends BaseRecyclerViewAdapter<String, HealthServiceAdapter.ViewHolder> {

    public HealthServiceAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        HealthServiceAdapterBinding binding = HealthServiceAdapterBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {

        // The cast to RecyclerView.LayoutParams holds only while this layout is the item's root
        // view, placed directly inside the RecyclerView.
        RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) holder.mHealthServiceContentLayout.getLayoutParams(); //取控件当前的布局参数
        // ctx must be an Activity, or this cast throws ClassCastException.
        int width = DisplayUtil.getWidth((Activity) ctx);
        // The division happens first, so any remainder is dropped. A width of 1080 gives 360 * 2 =
        // 720, and 1081 also gives 720.
        linearParams.width = width / 3 * 2;// 宽度设为屏幕宽度的三分之二

        holder.mHealthServiceContentLayout.setLayoutParams(linearParams); //应用设置好的布局参数

        // The right line shows only on the last card, and the left line on every card but the
        // first. With a single card, only the right line shows.
        if (position == getItemCount() - 1) {
            holder.mVerticalRightLine.setVisibility(View.VISIBLE);
        } else {
            holder.mVerticalRightLine.setVisibility(View.GONE);
        }

        if (position == 0) {
            holder.mVerticalLeftLine.setVisibility(View.GONE);
        } else {
            holder.mVerticalLeftLine.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Holds the divider and layout views of one HealthServiceAdapterBinding for reuse when a row
     * is bound again.
     */
    static class ViewHolder extends RecyclerViewHolder {

        View mVerticalLeftLine;
        LinearLayout mHealthServiceLayout;
        View mVerticalRightLine;
        LinearLayout mHealthServiceContentLayout;

        public ViewHolder(HealthServiceAdapterBinding binding) {
            super(binding.getRoot());

            mVerticalLeftLine = binding.verticalLeftLine;
            mHealthServiceLayout = binding.healthServiceLayout;
            mVerticalRightLine = binding.verticalRightLine;
            mHealthServiceContentLayout = binding.healthServiceContentLayout;
        }
    }

}
