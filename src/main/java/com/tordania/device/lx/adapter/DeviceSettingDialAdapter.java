package com.tordania.device.lx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.device.R;

import java.util.List;

/**
 * Grid of the band's five dials; the cell at selIndex is checked. A cell reads selIndex only when
 * it is built, so the adapter must be refreshed after it changes.
 */
public class DeviceSettingDialAdapter extends BaseAdapter<String> {

    private static final int[] DIALS = {R.mipmap.ic_device_lx_dial_1, R.mipmap.ic_device_lx_dial_2,
            R.mipmap.ic_device_lx_dial_3, R.mipmap.ic_device_lx_dial_4, R.mipmap.ic_device_lx_dial_5};

    public int selIndex;

    public DeviceSettingDialAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_setting_dial_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.device_dial_image_item);
        CheckBox box = convertView.findViewById(R.id.device_dial_box_item);
        image.setImageResource(DIALS[position % DIALS.length]);
        // The grid handles the taps, so the box only shows the selection.
        box.setClickable(false);
        box.setFocusable(false);
        box.setChecked(position == selIndex);
        return convertView;
    }
}
