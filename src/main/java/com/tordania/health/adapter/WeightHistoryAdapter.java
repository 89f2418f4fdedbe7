/*
 * Drives a swipe-menu list from one flat list of weight entries, where each entry is either a date
 * header or a single weight record. getItemViewType turns each bean's own viewType into one of two
 * row types, and getView, the ViewHolder and getSwipEnableByPosition all branch on that result. A
 * record row gets a rounded-bottom background when it is the last row of its date group, so that a
 * header and its records read as one card per date. Only record rows can be swiped.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.bean.WeightHistoryBean;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.health.R;

import java.util.List;

public class WeightHistoryAdapter extends BaseSwipListAdapter {

    /**
     * Held as given by the caller; the adapter reads it but never adds, removes or reorders
     * entries.
     */
    private List<WeightHistoryBean.DetailListBean> list;
    private Context context;

    public WeightHistoryAdapter(List<WeightHistoryBean.DetailListBean> list, Context context) {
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
        // Declaring two types means a recycled convertView always came from the same layout as the
        // row being drawn, so the holder taken from its tag has the fields that branch needs.
        return 2;
    }

    // 0: date header row, 1: single weight record row
    @Override
    public int getItemViewType(int position) {
        // Only a bean viewType of exactly 1 gives a header; any other value, such as 0 or 2, gives
        // a record row.
        return list.get(position).getViewType() == 1 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.weight_history_1_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.weight_history_2_item, parent, false);
            }
            // The holder looks up ids from both layouts, so fields whose id is absent from the
            // inflated layout stay null; each branch below touches only the fields of its own
            // layout.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == 0) {
            // The margin and background are set again on every bind because a reused header view
            // keeps whatever was set on it before.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mDateLayout.getLayoutParams();
            params.topMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            holder.mDateLayout.setLayoutParams(params);
            holder.mDateLayout.setBackgroundResource(R.drawable.default_layout_top_round_corners_radius_8_white_bg);
            holder.mDateTv.setText(list.get(position).getDate());
            holder.mAvgWeightTv.setText("日均: " + NumberUtil.formatByDecimal(list.get(position).getAvg()) + "kg");
        } else {
            // For [header, record, record, header, record], positions 2 and 4 get the rounded
            // bottom and position 1 gets plain white.
            if (position == list.size() - 1) {
                holder.mContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else if (position < list.size() - 1 && getItemViewType(position + 1) == 0) {
                holder.mContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else {
                // A plain white background is set explicitly so that a reused row that had the
                // rounded background is reset.
                holder.mContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            holder.mWeightTv.setText("体重: " + NumberUtil.formatByDecimal(list.get(position).getWeight()));
            holder.mFatTv.setText("体脂: " + NumberUtil.formatByDecimal(list.get(position).getBodyFatRate()) + "%");
            holder.mTimeTv.setText(list.get(position).getRecordTime());
        }

        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Swiping is allowed only for record rows, never for date headers.
        if (getItemViewType(position) == 1) {
            return true;
        }
        return false;
    }

    static class ViewHolder {
        TextView mDateTv;
        TextView mAvgWeightTv;
        LinearLayout mDateLayout;
        LinearLayout mContentLayout;
        TextView mWeightTv;
        TextView mFatTv;
        TextView mTimeTv;

        ViewHolder(View convertView) {
            mDateTv = convertView.findViewById(R.id.date_tv_item);
            mAvgWeightTv = convertView.findViewById(R.id.avg_weight_tv_item);
            mDateLayout = convertView.findViewById(R.id.date_layout_item);
            mWeightTv = convertView.findViewById(R.id.weight_tv_item);
            mFatTv = convertView.findViewById(R.id.fat_tv_item);
            mTimeTv = convertView.findViewById(R.id.time_tv_item);
            mContentLayout = convertView.findViewById(R.id.content_layout_item);
        }
    }
}
