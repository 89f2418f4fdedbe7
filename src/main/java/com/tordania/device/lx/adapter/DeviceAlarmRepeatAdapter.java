/*
 * Renders a weekday list for picking which days an alarm repeats, one row per WeekDay entry, with
 * a check image on rows whose position is in selList. The caller fills selList with row positions,
 * not WeekDay values, and the change shows when rows are bound again; each row's label comes from
 * the enum constant at that position.
 */
package com.tordania.device.lx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.tordania.common.base.BaseAdapter;
import com.tordania.device.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAlarmRepeatAdapter extends BaseAdapter<WeekDay> {

    /**
     * Positions (indexes into the adapter's list) of the checked rows, compared by Integer
     * equality; for example, if selList holds 0 and 6, rows 0 and 6 show the image and every other
     * row keeps it invisible.
     */
    public List<Integer> selList = new ArrayList<>();

    public DeviceAlarmRepeatAdapter(Context context, List<WeekDay> list) {
        super(context, list);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_alarm_repeat_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the image state is set on every bind in all branches; INVISIBLE
        // keeps the image's layout space, unlike GONE.
        if (selList != null && !selList.isEmpty()) {
            if (selList.contains(position)) {
                holder.mDeviceAlarmRepeatImage.setVisibility(View.VISIBLE);
            } else {
                holder.mDeviceAlarmRepeatImage.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mDeviceAlarmRepeatImage.setVisibility(View.INVISIBLE);
        }
        // Each constant gets a fixed short Chinese day label; the default branch leaves the text
        // untouched, so a recycled row would keep its previous label.
        switch (list.get(position)) {
            case MONDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周一");
                break;
            case TUESDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周二");
                break;
            case WEDNESDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周三");
                break;
            case THURSDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周四");
                break;
            case FRIDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周五");
                break;
            case SATURDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周六");
                break;
            case SUNDAY:
                holder.mDeviceAlarmRepeatNameTv.setText("周日");
                break;
            default:
                break;
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView mDeviceAlarmRepeatImage;
        TextView mDeviceAlarmRepeatNameTv;

        ViewHolder(View view) {
            mDeviceAlarmRepeatNameTv = view.findViewById(R.id.device_alarm_repeat_name_tv_item);
            mDeviceAlarmRepeatImage = view.findViewById(R.id.device_alarm_repeat_image_item);
        }
    }
}
