/*
 * Fills the table of second-level indicators for one report item, choosing one of two row layouts
 * from each child bean's type. Type 0 rows show the name, the value coloured by its level colour
 * and a health state parsed as HTML. Type 1 rows show only the name and value. One holder class
 * looks up the ids of both layouts, and createView touches only the views of the row's type.
 */
package com.tordania.device.xhx.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.XhxReportDetailChildItemBean;
import com.tordania.device.R;

import java.util.List;

/**
 * 描述 报告2级指标表格填充适配器
 */

public class XhxReportIndicatorAdapter extends BaseAdapter<XhxReportDetailChildItemBean> {
    public XhxReportIndicatorAdapter(Context context, List<XhxReportDetailChildItemBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Type 0 gets the first layout; type 1 and any other value get the second.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                convertView = inflater.inflate(R.layout.xhx_report_indicator_1_item, parent, false);
            } else if (itemViewType == 1) {
                convertView = inflater.inflate(R.layout.xhx_report_indicator_2_item, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.xhx_report_indicator_2_item, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bind branches on the type again because a recycled view keeps its old holder. A type
        // other than 0 or 1 gets the second layout but no text.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            viewHolder.mNameTv.setText(list.get(position).getName());
            viewHolder.mValueTv.setText(list.get(position).getValue());
            viewHolder.mValueTv.setTextColor(list.get(position).getLevelColor());
            String health = list.get(position).getHealth();
            // An empty or null health string shows "--"; otherwise the string is parsed as HTML so
            // its markup is rendered.
            viewHolder.mStateTv.setText(TextUtils.isEmpty(health) ? "--" : Html.fromHtml(list.get(position).getHealth()));
        } else if (itemViewType == 1) {
            viewHolder.mName2Tv.setText(list.get(position).getName());
            viewHolder.mValue2Tv.setText(list.get(position).getValue());
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, each bean's getType must return 0 or 1, since ListView expects view
        // types between zero and the count minus one.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    static class ViewHolder {
        TextView mNameTv;
        TextView mValueTv;
        TextView mStateTv;

        TextView mName2Tv;
        TextView mValue2Tv;

        /**
         * Ids from both layouts are looked up, so the fields for the layout that was not inflated
         * come back null.
         */
        ViewHolder(View view) {
            mNameTv = view.findViewById(R.id.xhx_report_indicator_name_tv_item);
            mValueTv = view.findViewById(R.id.xhx_report_indicator_value_tv_item);
            mStateTv = view.findViewById(R.id.xhx_report_indicator_state_tv_item);

            mName2Tv = view.findViewById(R.id.xhx_report_indicator_name_2_tv_item);
            mValue2Tv = view.findViewById(R.id.xhx_report_indicator_value_2_tv_item);
        }
    }
}
