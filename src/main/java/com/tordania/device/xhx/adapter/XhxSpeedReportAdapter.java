/*
 * Lists single quick reports with a full summary card for the first entry and a date-only row for
 * every later one. The row type comes from the position alone, not from the bean, so only the list
 * order decides which report gets the detailed card. The summary shows the report time, a score
 * scaled by ten, and several health texts rendered from HTML. One holder class covers both
 * layouts, and only the views of the row's own type are set.
 */
package com.tordania.device.xhx.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.XhxSpeedReportBean;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.NumberUtil;
import com.tordania.device.R;

import java.util.List;

/**
 * 描述 单次简易报告
 */

public class XhxSpeedReportAdapter extends BaseAdapter<XhxSpeedReportBean> {

    public XhxSpeedReportAdapter(Context ctx, List<XhxSpeedReportBean> list) {
        super(ctx, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Only position 0 gets the summary layout; every other position gets the short date
            // layout.
            if (getItemViewType(position) == 0) {
                convertView = inflater.inflate(R.layout.xhx_report_speed_1_item, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.xhx_report_speed_2_item, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            viewHolder.mDateTv.setText(DateUtils.getTimeBeforeOfYmdhms(list.get(position).getReportTime()));
            // The score is multiplied by 10.0 before NumberUtil.format2Integer formats it; for
            // example, 8.5 becomes 85.0.
            viewHolder.mScoreTv.setText(NumberUtil.format2Integer(list.get(position).getScore() * 10.0));
            // The health texts carry markup, so each is parsed with Html.fromHtml before display.
            viewHolder.mHealthStateTv.setText(Html.fromHtml(list.get(position).getScoreText()));
            viewHolder.mQuietHeartRateTv.setText(Html.fromHtml(list.get(position).getHrHealthText()));
            viewHolder.mBloodOxygenTv.setText(Html.fromHtml(list.get(position).getSpoHealthText()));
            viewHolder.mHeartRateEventTv.setText(Html.fromHtml(list.get(position).getHrEventHealthText()));
            viewHolder.mBloodVesselTv.setText(Html.fromHtml(list.get(position).getSiRiHealthText()));
        } else if (itemViewType == 1) {
            // Later reports show only their time, formatted by the same DateUtils call as the
            // summary row.
            viewHolder.mDate2Tv.setText(DateUtils.getTimeBeforeOfYmdhms(list.get(position).getReportTime()));
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the type follows position only, ListView recycles the summary view only for
        // position 0 and the date view only for the other positions.
        return position == 0 ? 0 : 1;
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mDateTv;
        TextView mScoreTv;
        TextView mHealthStateTv;
        TextView mQuietHeartRateTv;
        TextView mBloodOxygenTv;
        TextView mHeartRateEventTv;
        TextView mBloodVesselTv;

        TextView mDate2Tv;

        /**
         * Ids from both layouts are looked up in one place, so fields for views absent from the
         * inflated layout stay null.
         */
        ViewHolder(View view) {
            super(view);
            mDateTv = view.findViewById(R.id.xhx_speed_date_tv_1_item);
            mScoreTv = view.findViewById(R.id.xhx_speed_score_tv_1_item);
            mHealthStateTv = view.findViewById(R.id.xhx_speed_state_tv_1_item);
            mQuietHeartRateTv = view.findViewById(R.id.xhx_speed_quiet_heart_rate_tv_1_item);
            mBloodOxygenTv = view.findViewById(R.id.xhx_speed_blood_oxygen_tv_1_item);
            mHeartRateEventTv = view.findViewById(R.id.xhx_speed_heart_rate_event_tv_1_item);
            mBloodVesselTv = view.findViewById(R.id.xhx_speed_blood_vessel_tv_1_item);
            mDate2Tv = view.findViewById(R.id.xhx_report_speed_date_2_tv_item);
        }
    }
}
