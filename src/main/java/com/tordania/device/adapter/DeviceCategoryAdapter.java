/*
 * Builds the device category column of a ListView, one row per DeviceAddBean, with index marking
 * the selected row. Each row's background depends on whether it is the selected row, directly
 * below it, directly above it, or elsewhere. Its icon and label come from its deviceType. Views
 * are recycled through a ViewHolder stored in the row's tag.
 */
package com.tordania.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.device.R;

import java.util.List;

public class DeviceCategoryAdapter extends BaseAdapter<DeviceAddBean> {
    /**
     * The selected position, read on every createView; it starts at 0, so the first row is
     * selected until it is changed.
     */
    public int index = 0;

    public DeviceCategoryAdapter(Context context, List<DeviceAddBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        DeviceCategoryAdapter.ViewHolder holder;
        // A new row is inflated only when the list offers no recycled view; otherwise the holder
        // is taken back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_category_item, parent, false);
            holder = new DeviceCategoryAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceCategoryAdapter.ViewHolder) convertView.getTag();
        }
        // With index 2, row 2 is white on white, row 3 is white with a top-rounded gray content,
        // row 1 is white with a bottom-rounded gray content, and all other rows get the default
        // background with bottom-rounded gray content.
        if (index == position) {
            holder.mDeviceCategoryLayout.setBackgroundResource(R.color.white);
            holder.mDeviceCategoryContentLayout.setBackgroundResource(R.color.white);
        } else if (index + 1 == position) {
            holder.mDeviceCategoryLayout.setBackgroundResource(R.color.white);
            holder.mDeviceCategoryContentLayout.setBackgroundResource(R.drawable.default_layout_top_round_corners_radius_4_gray_bg);
        } else if (index - 1 == position) {
            holder.mDeviceCategoryLayout.setBackgroundResource(R.color.white);
            holder.mDeviceCategoryContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_4_gray_bg);
        } else {
            holder.mDeviceCategoryLayout.setBackgroundResource(R.color.default_background_color);
            holder.mDeviceCategoryContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_4_gray_bg);
        }
        // The icon variant compares this row's type with the selected row's type rather than its
        // position, so every row sharing the selected type gets the no_normal icon; types outside
        // 1 to 4 leave the recycled icon and name unchanged.
        switch (list.get(position).getDeviceType()) {
            case 1:
                holder.mDeviceCategoryImage.setImageResource(list.get(index).getDeviceType() == 1 ? R.mipmap.ic_device_watch_no_normal : R.mipmap.ic_device_watch_normal);
                holder.mDeviceCategoryNameTv.setText("手表");
                break;
            case 2:
                holder.mDeviceCategoryImage.setImageResource(list.get(index).getDeviceType() == 2 ? R.mipmap.ic_device_shouhuan_no_normal : R.mipmap.ic_device_shouhuan_normal);
                holder.mDeviceCategoryNameTv.setText("手环");
                break;
            case 3:
                holder.mDeviceCategoryImage.setImageResource(list.get(index).getDeviceType() == 3 ? R.mipmap.ic_device_bp_no_normal : R.mipmap.ic_device_bp_normal);
                holder.mDeviceCategoryNameTv.setText("血压计");
                break;
            case 4:
                holder.mDeviceCategoryImage.setImageResource(list.get(index).getDeviceType() == 4 ? R.mipmap.ic_device_cheng_no_normal : R.mipmap.ic_device_cheng_normal);
                holder.mDeviceCategoryNameTv.setText("体脂称");
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        private ImageView mDeviceCategoryImage;
        private TextView mDeviceCategoryNameTv;
        private LinearLayout mDeviceCategoryContentLayout;
        private LinearLayout mDeviceCategoryLayout;

        ViewHolder(View view) {
            mDeviceCategoryImage = (ImageView) view.findViewById(R.id.device_category_image_item);
            mDeviceCategoryNameTv = (TextView) view.findViewById(R.id.device_category_name_tv_item);
            mDeviceCategoryContentLayout = (LinearLayout) view.findViewById(R.id.device_category_content_layout_item);
            mDeviceCategoryLayout = (LinearLayout) view.findViewById(R.id.device_category_layout_item);
        }
    }
}
