/*
 * Shows the device's screen pages as a checklist in a RecyclerView. Each PedometerPage entry gets
 * a fixed Chinese label and a checkbox that is checked when the page is in selList. setSelList
 * replaces the selection and refreshes all rows. A row tap toggles its box, refusing to uncheck
 * when selList holds one page or none, then reports the position to the listener from the base
 * adapter.
 */
package com.tordania.device.lx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.util.ToastUtil;
import com.tordania.device.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingScreenAdapter extends BaseRecyclerViewAdapter<PedometerSceenContent.PedometerPage, DeviceSettingScreenAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerViewHolder {
        LinearLayout mLayout;
        CheckBox mBox;
        TextView mTv;

        ViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.device_setting_screen_layout_item);
            mBox = view.findViewById(R.id.device_setting_screen_box_item);
            mTv = view.findViewById(R.id.device_setting_screen_name_tv_item);
        }
    }

    /**
     * Pages currently checked; rows are matched with contains, which for enum constants compares
     * identity.
     */
    public List<PedometerSceenContent.PedometerPage> selList = new ArrayList<>();

    public DeviceSettingScreenAdapter(Context ctx, List<PedometerSceenContent.PedometerPage> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.device_setting_screen_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(final ViewHolder holder, final int position) {

        // No default branch, so a constant not listed here leaves whatever label a recycled holder
        // already had.
        switch (list.get(position)) {
            case STEP:
                holder.mTv.setText("步数");
                break;
            case TIME:
                holder.mTv.setText("时间");
                break;
            case HEARTRATE:
                holder.mTv.setText("心率");
                break;
            case RUNNING:
                holder.mTv.setText("跑步");
                break;
            case WALKING:
                holder.mTv.setText("健走");
                break;
            case WEATHER:
                holder.mTv.setText("天气");
                break;
            case CYCLING:
                holder.mTv.setText("骑行");
                break;
            case BATTERY:
                holder.mTv.setText("电量");
                break;
            case CALORIE:
                holder.mTv.setText("卡路里");
                break;
            case AliPay:
                holder.mTv.setText("支付宝");
                break;
            case DISTANCE:
                holder.mTv.setText("距离");
                break;
        }

        // Checked state is reset on every bind because holders are reused.
        if (selList.contains(list.get(position))) {
            holder.mBox.setChecked(true);
        } else {
            holder.mBox.setChecked(false);
        }
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only changes the checkbox; selList is not updated here, so the one-page
                // minimum counts selList as last set. For example, with selList holding only STEP,
                // tapping the STEP row shows a toast and the listener is not called.
                if (holder.mBox.isChecked()) {
                    if (selList.size() <= 1) {
                        ToastUtil.showShort("最少需要选择一个栏目哦");
                        return;
                    }
                    holder.mBox.setChecked(false);
                } else {
                    holder.mBox.setChecked(true);
                }
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Copies the given pages into the existing selList object, so outside references to it stay
     * current, then redraws every row; a null argument makes addAll throw.
     */
    public void setSelList(List<PedometerSceenContent.PedometerPage> list) {
        if (!selList.isEmpty()) {
            selList.clear();
        }
        selList.addAll(list);
        notifyDataSetChanged();
    }
}
