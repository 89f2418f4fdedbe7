package com.tordania.device.lx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.device.R;

import java.util.List;

/**
 * Pop-up list of numeric choices, each shown as the number followed by unit (seconds unless the
 * caller sets another unit).
 */
public class DeviceAlarmPopAdapter extends BaseAdapter<Integer> {

    public String unit = "S";

    public DeviceAlarmPopAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_alarm_pop_item, parent, false);
        }
        TextView timeTv = convertView.findViewById(R.id.device_alarm_pop_time_tv_item);
        timeTv.setText(list.get(position) + unit);
        return convertView;
    }
}
