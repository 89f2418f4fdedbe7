/*
 * Shows discovered Bluetooth devices in a RecyclerView as single-choice rows, each with a name and
 * a check box; only the row at index is checked. Tapping a row moves index to that position and
 * redraws the whole list, which clears the previous check. The tap then passes the position to the
 * base adapter's item listener. A device that reports no name is shown as "未知设备" (unknown device).
 */
package com.tordania.device.dd.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.device.R;

import java.util.List;

public class DeviceDdFindMultipleAdapter extends BaseRecyclerViewAdapter<BluetoothDevice, DeviceDdFindMultipleAdapter.ViewHolder> {

    /**
     * Selected position, where -1 means nothing is chosen yet. Callers read this to tell whether
     * the user has picked a device.
     */
    public int index = -1;


    public DeviceDdFindMultipleAdapter(Context ctx, List<BluetoothDevice> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_find_multiple_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {
        // Hides the divider under the last row only, so the list ends without a trailing line.
        if (position == list.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }
        // The check state is set on every bind because holders are recycled; without the else
        // branch, a reused row could keep an old check.
        if (index == position) {
            holder.mDeviceFindMulBox.setChecked(true);
        } else {
            holder.mDeviceFindMulBox.setChecked(false);
        }
        holder.mDeviceFindMulLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is redrawn only when the selection changes, but a repeat tap on the
                // checked row still reaches the listener.
                if (index != position) {
                    index = position;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        String deviceName = list.get(position).getName();
        holder.mDeviceFindMulNameTv.setText(TextUtils.isEmpty(deviceName) ? "未知设备" : deviceName);
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {

        LinearLayout mDeviceFindMulLayout;
        TextView mDeviceFindMulNameTv;
        CheckBox mDeviceFindMulBox;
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
