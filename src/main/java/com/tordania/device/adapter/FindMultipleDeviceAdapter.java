/*
 * Lists several found devices as LSEDeviceInfoApp entries with single-choice checkboxes in a
 * RecyclerView. index holds the checked position, and -1 means nothing is checked. A row tap moves
 * the check to that row, redraws the list so the previous checkbox clears, and then passes the
 * position to the inherited item listener.
 */
package com.tordania.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.device.R;

import java.util.List;

public class FindMultipleDeviceAdapter extends BaseRecyclerViewAdapter<LSEDeviceInfoApp, FindMultipleDeviceAdapter.ViewHolder> {
    public int index = -1;
    public FindMultipleDeviceAdapter(Context ctx, List<LSEDeviceInfoApp> list) {
        super(ctx, list);
    }

    @Override
    public FindMultipleDeviceAdapter.ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_find_multiple_item, parent, false);
        FindMultipleDeviceAdapter.ViewHolder holder = new FindMultipleDeviceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onRecyclerBindViewHolder(final FindMultipleDeviceAdapter.ViewHolder holder, final int position) {
        // The last row hides its bottom divider; every other row shows it, since rows are
        // recycled.
        if (position == list.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }
        // Each checkbox mirrors index, so at most one row is checked after any redraw.
        if (index == position) {
            holder.mDeviceFindMulBox.setChecked(true);
        } else {
            holder.mDeviceFindMulBox.setChecked(false);
        }
        holder.mDeviceFindMulLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a new row moves index and rebinds every row; tapping the already checked
                // row skips the redraw but still notifies the listener.
                if (index != position) {
                    index = position;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        private CheckBox mDeviceFindMulBox;
        private LinearLayout mDeviceFindMulLayout;
        private View mViewBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mDeviceFindMulBox = (CheckBox) itemView.findViewById(R.id.device_find_mul_box_item);
            mDeviceFindMulLayout = (LinearLayout) itemView.findViewById(R.id.device_find_mul_layout_item);
            mViewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
