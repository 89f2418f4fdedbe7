/*
 * Shows a horizontal strip of date labels, drawing the item at index in dark text and all others
 * in gray. index starts at the last item, and setIndex moves it and rebinds every row. A tap
 * passes its position to the listener from the base adapter, which may then call setIndex to move
 * the highlight.
 */
package com.tordania.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.DateBean;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.health.R;

import java.util.List;

public class DateAdapter extends BaseRecyclerViewAdapter<DateBean, DateAdapter.ViewHolder> {

    /**
     * The highlighted position. For an empty list it starts at -1, so no row matches.
     */
    public int index;

    public DateAdapter(Context ctx, List<DateBean> list) {
        super(ctx, list);
        index = list.size() - 1;
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.water_history_date_item, parent, false);
        return new ViewHolder((view));
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mWaterDateTv.getLayoutParams();
        // The last label gets a right margin of half the screen width and the first label a left
        // margin of the same size, leaving that much space beyond each end of the strip; middle
        // labels get only the dp_30 right gap. With one item, position 0 is also the last, so the
        // first branch wins and its left margin is 0. ctx must be an Activity for getWidth.
        if (position == list.size() - 1) {
            lp.rightMargin = DisplayUtil.getWidth((Activity) ctx)/2;
            lp.leftMargin = 0;
        } else if (position == 0) {
            lp.leftMargin = DisplayUtil.getWidth((Activity) ctx)/2;
            lp.rightMargin = (int) ctx.getResources().getDimension(R.dimen.dp_30);
        } else {
            lp.leftMargin = 0;
            lp.rightMargin = (int) ctx.getResources().getDimension(R.dimen.dp_30);
        }

        if (index == position) {
            holder.mWaterDateTv.setTextColor(ctx.getResources().getColor(R.color.black_333333));
        } else {
            holder.mWaterDateTv.setTextColor(ctx.getResources().getColor(R.color.gray_bdbdbd));
        }


        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // The margins changed above take effect only once the params are set back on the view.
        holder.mWaterDateTv.setLayoutParams(lp);
        holder.mWaterDateTv.setText(list.get(position).getTxt());
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mWaterDateTv;
        LinearLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mWaterDateTv = itemView.findViewById(R.id.water_date_tv_item);
            mLayout = itemView.findViewById(R.id.water_date_layout_item);
        }
    }
}
