/*
 * Feeds a swipe list with blood-pressure history in two kinds of row: a day header with the date
 * and the average high and low readings, and a detail row with one reading's high value, low value
 * and time. Each Bp item's type picks the kind, with type 1 a header and any other type a detail
 * row, and getView inflates and binds the matching layout. Headers get a top-rounded background,
 * and detail rows get a bottom-rounded one when they close a group, so each day draws as one card.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.bean.BpHistoryBean;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.health.R;

import java.util.List;

public class BloodPresureAdapter extends BaseSwipListAdapter {

    private List<BpHistoryBean.Bp> list;
    private Context context;

    public BloodPresureAdapter(List<BpHistoryBean.Bp> list, Context context) {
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps type 1 to view type 0 (header) and every other type to 1 (detail). These two values
        // match getViewTypeCount, so a recycled convertView always has the layout of the row being
        // asked for.
        return list.get(position).getType() == 1 ? 0 : 1;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Only detail rows answer true; headers never do.
        return getItemViewType(position) == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.blood_pressure_history_1_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.blood_pressure_history_2_item, parent, false);
            }

            // The holder looks up the ids of both layouts. Ids absent from the inflated layout
            // leave their fields null, and each branch below touches only the fields its own
            // layout has.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        if (getItemViewType(position) == 0) {
            LinearLayout.LayoutParams dateLayoutLp = (LinearLayout.LayoutParams) holder.mDateLayout.getLayoutParams();
            dateLayoutLp.topMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            holder.mDateLayout.setBackgroundResource(R.drawable.default_layout_top_round_corners_radius_8_white_bg);

            holder.mDateTv.setText(list.get(position).getDate());
            holder.mAvgGyTv.setText("平均高压: "+ NumberUtil.formatByDecimal(list.get(position).getAvgHighBp()) +"mmhg");
            holder.mAvgDyTv.setText("平均低压: "+ NumberUtil.formatByDecimal(list.get(position).getAvgLowBp()) +"mmhg");

        } else {
            // A detail row closes its group when it is the last item or the next item is a header.
            // For example, with types [1,2,2,1,2], positions 2 and 4 get the bottom-rounded
            // background and position 1 stays white. Checking the last position first keeps
            // position+1 in range.
            if (position == list.size()-1) {
                holder.mContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else if (position < list.size()-1 && getItemViewType(position+1) == 0){
                holder.mContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else {
                // The white case must be set too, because a recycled row may still carry a rounded
                // background.
                holder.mContentLayout.setBackgroundResource(R.color.white);
            }

            holder.mGyTv.setText("高压 "+ NumberUtil.formatByDecimal(list.get(position).getHighBp()) +"mmhg");
            holder.mDyTv.setText("低压 "+ NumberUtil.formatByDecimal(list.get(position).getLowBp()) +"mmhg");
            holder.mTimeTv.setText(list.get(position).getTime());
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mDateTv;
        TextView mAvgGyTv;
        TextView mAvgDyTv;
        LinearLayout mDateLayout;
        TextView mTimeTv;
        TextView mGyTv;
        TextView mDyTv;
        LinearLayout mContentLayout;

        ViewHolder(View view) {
            mDateTv = view.findViewById(R.id.date_tv_item);
            mAvgGyTv = view.findViewById(R.id.avg_gy_tv_item);
            mAvgDyTv = view.findViewById(R.id.avg_dy_tv_item);
            mDateLayout = view.findViewById(R.id.date_layout_item);
            mTimeTv = view.findViewById(R.id.time_tv_item);
            mGyTv = view.findViewById(R.id.gy_tv_item);
            mDyTv = view.findViewById(R.id.dy_tv_item);
            mContentLayout = view.findViewById(R.id.content_layout_item);
        }
    }
}
