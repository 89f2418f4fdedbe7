/*
 * Lists the labels of one weight record. Each row shows the label's name, level name, value and
 * unit, plus an arrow for the trend. createView uses the inflater and list from the base
 * BaseAdapter and reuses convertView through the ViewHolder stored in its tag, so each row's views
 * are looked up only once.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.WeightDetailBean;
import com.tordania.health.R;

import java.util.List;

public class WeightDetailAdapter extends BaseAdapter<WeightDetailBean.LabelListBean> {

    public WeightDetailAdapter(Context context, List<WeightDetailBean.LabelListBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weight_detail_item,parent,false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mNameTv.setText(list.get(position).getLabel());
        holder.mRangeTv.setText(list.get(position).getLevelName());
        holder.mValueTv.setText(list.get(position).getValue());
        holder.mUnitTv.setText(list.get(position).getUnit());

        // The arrow is made visible before the switch because a recycled row may have been hidden
        // for its previous item. Trend 1 shows the up icon, trend 2 shows the down icon, and
        // trends 0 and 3 hide the arrow.
        holder.mArrowsImage.setVisibility(View.VISIBLE);
        switch (list.get(position).getTrend()) {
            case 0:
                holder.mArrowsImage.setVisibility(View.GONE);
                break;
            case 1:
                holder.mArrowsImage.setImageResource(R.mipmap.ic_weight_up);
                break;
            case 2:
                holder.mArrowsImage.setImageResource(R.mipmap.ic_weight_down);
                break;
            case 3:
                holder.mArrowsImage.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    static class ViewHolder{
        TextView mNameTv;
        TextView mRangeTv;
        TextView mValueTv;
        TextView mUnitTv;
        ImageView mArrowsImage;

        ViewHolder(View view) {
            mNameTv = view.findViewById(R.id.name_tv_item);
            mRangeTv = view.findViewById(R.id.range_tv_item);
            mValueTv = view.findViewById(R.id.value_tv_item);
            mUnitTv = view.findViewById(R.id.unit_tv_item);
            mArrowsImage = view.findViewById(R.id.arrows_image_item);
        }
    }
}
