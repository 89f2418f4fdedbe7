/*
 * Binds a list of drawable resource IDs to list rows, one image per row. Each row also gets a
 * label: the row at the public index reads "正在使用" (in use) in the action bar color, and every
 * other row reads "使用" (use) in the off color. To move the highlight, the caller sets index and
 * refreshes the list.
 */
package com.tordania.device.dd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.device.R;

import java.util.List;

public class DeviceDdDialAdapter extends BaseAdapter<Integer> {

    /**
     * Position of the row shown as in use. It defaults to 0, so the first row is highlighted until
     * the caller changes it. A value outside the list highlights no row.
     */
    public int index;

    public DeviceDdDialAdapter(Context context, List<Integer> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View customView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row brings its cached holder, so findViewById runs only when a new row is
        // inflated.
        if (customView == null) {
            customView = inflater.inflate(R.layout.device_dd_dail_item, parent, false);
            holder = new ViewHolder(customView);
            customView.setTag(holder);
        } else {
            holder = (ViewHolder) customView.getTag();
        }
        // Each list element is used directly as a drawable resource ID.
        holder.mDialImage.setImageResource(list.get(position));
        holder.mDialNameTv.setText(index == position ? "正在使用" : "使用");
        holder.mDialNameTv.setTextColor(
                index == position ? context.getResources().getColor(R.color.actionbar_color) : context.getResources().getColor(R.color.actionbar_off_color));
        return customView;
    }

    static class ViewHolder {

        ImageView mDialImage;
        TextView mDialNameTv;

        ViewHolder(View view) {
            mDialImage = view.findViewById(R.id.dial_image_item);
            mDialNameTv = view.findViewById(R.id.dial_name_tv_item);
        }
    }
}
