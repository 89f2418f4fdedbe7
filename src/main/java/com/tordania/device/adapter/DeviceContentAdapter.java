/*
 * Fills a two-column grid of DeviceListBean entries with a name and an icon. Margins are
 * recalculated for every position so that only the outer edges of the grid get a gap: the top row
 * gets a top margin, the last row gets a bottom margin, and each column gets a margin on its outer
 * side. setData swaps in a new list and redraws.
 */
package com.tordania.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.device.R;

import java.util.List;

public class DeviceContentAdapter extends BaseAdapter<DeviceAddBean.DeviceListBean> {
    private int margin;

    public DeviceContentAdapter(Context context, List<DeviceAddBean.DeviceListBean> list) {
        super(context, list);
        // getDimension returns pixels, which are truncated to an int for use as layout margins.
        margin = (int) context.getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        DeviceContentAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_content_item, parent, false);
            holder = new DeviceContentAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceContentAdapter.ViewHolder) convertView.getTag();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mShadowLayout.getLayoutParams();
        // Positions 0 and 1 form the top row of the two columns.
        if (position == 0 || position == 1) {
            layoutParams.topMargin = margin;
        } else {
            layoutParams.topMargin = 0;
        }

        // With an even count of 6, positions 4 and 5 form the last row and both get a bottom
        // margin; with an odd count of 5, only position 4 does.
        if (getCount() % 2 == 0) {
            if (position == list.size() - 1 || position == list.size() - 2) {
                layoutParams.bottomMargin = margin;
            } else {
                layoutParams.bottomMargin = 0;
            }
        } else {
            if (position == list.size() - 1) {
                layoutParams.bottomMargin = margin;
            } else {
                layoutParams.bottomMargin = 0;
            }
        }

        // Even positions sit in the left column and get a left margin; odd positions get a right
        // margin. Both sides are set each time because the view may be recycled.
        if ((position % 2) == 0) {
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = 0;
        }
        // The margins are reapplied through setLayoutParams so that the changed values take effect
        // on a reused view.
        holder.mShadowLayout.setLayoutParams(layoutParams);
        holder.mDeviceContentNameTv.setText(list.get(position).getDeviceName());
        CommonImageLoader.displayImage(list.get(position).getIcoUri(), holder.mDeviceContentImage);
        return convertView;
    }

    /**
     * The adapter stores the given list reference as its data and redraws at once.
     */
    public void setData(List<DeviceAddBean.DeviceListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView mDeviceContentImage;
        private TextView mDeviceContentNameTv;
        private RelativeLayout mShadowLayout;

        ViewHolder(View view) {
            mDeviceContentImage = (ImageView) view.findViewById(R.id.device_content_image_item);
            mDeviceContentNameTv = (TextView) view.findViewById(R.id.device_content_name_tv_item);
            mShadowLayout = (RelativeLayout) view.findViewById(R.id.shadow_layout_item);
        }
    }
}
