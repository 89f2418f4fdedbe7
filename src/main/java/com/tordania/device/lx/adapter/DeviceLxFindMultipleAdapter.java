/*
 * Lists discovered devices by name in a RecyclerView with single-choice checkboxes. The selected
 * row is tracked by index. A tap on a row's layout moves the selection and refreshes every row so
 * only one box stays checked. It then reports the tapped position through the listener inherited
 * from the base adapter.
 */
package com.tordania.device.lx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.device.R;

import java.util.List;

public class DeviceLxFindMultipleAdapter extends BaseRecyclerViewAdapter<LSEDeviceInfoApp, DeviceLxFindMultipleAdapter.ViewHolder> {
    /**
     * Position of the selected row, or -1 when none is selected; any value outside the list range
     * leaves every box unchecked.
     */
    public int index = -1;

    public DeviceLxFindMultipleAdapter(Context ctx, List<LSEDeviceInfoApp> list) {
        super(ctx, list);
    }

    @Override
    public DeviceLxFindMultipleAdapter.ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_find_multiple_item, parent, false);
        return new DeviceLxFindMultipleAdapter.ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {
        // The last row hides its divider, and every other row shows it again because holders are
        // reused.
        if (position == list.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }
        if (index == position) {
            holder.mDeviceFindMulBox.setChecked(true);
        } else {
            holder.mDeviceFindMulBox.setChecked(false);
        }
        // Example: with index 1, tapping row 3 sets index to 3 and the full refresh unchecks row
        // 1; tapping row 3 again skips the refresh but still notifies the listener.
        holder.mDeviceFindMulLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index != position) {
                    index = position;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.mDeviceFindMulNameTv.setText(list.get(position).getDeviceName());
    }

    static class ViewHolder extends RecyclerViewHolder {
        TextView mDeviceFindMulNameTv;
        CheckBox mDeviceFindMulBox;
        LinearLayout mDeviceFindMulLayout;
        View mViewBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mDeviceFindMulNameTv = itemView.findViewById(R.id.device_find_mul_name_tv_item);
            mDeviceFindMulBox = itemView.findViewById(R.id.device_find_mul_box_item);
            mDeviceFindMulLayout = itemView.findViewById(R.id.device_find_mul_layout_item);
            mViewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
