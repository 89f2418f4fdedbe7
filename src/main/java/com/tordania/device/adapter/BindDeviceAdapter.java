/*
 * Shows the user's bound devices in a RecyclerView list, one row per DeviceBean, with each row's
 * Bluetooth state, battery level and a reconnect button. Each bind first asks BleManage whether
 * the device's MAC address is connected, and only falls back to the bean's stored connectState
 * when it is not. A row tap goes to the inherited item listener. A reconnect tap goes to the
 * OnReconnectClickListener, which also rewrites every bean's connectState and redraws the whole
 * list.
 */
package com.tordania.device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.BleManage;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.widget.BatteryView;
import com.tordania.device.R;

import java.util.List;

public class BindDeviceAdapter extends BaseRecyclerViewAdapter<DeviceBean, BindDeviceAdapter.ViewHolder> {
    /**
     * Set through setReconnectClickListener; when it is null, a reconnect tap neither calls back
     * nor changes any connectState.
     */
    public OnReconnectClickListener reconnectClickListener;

    public BindDeviceAdapter(Context ctx, List<DeviceBean> list) {
        super(ctx, list);
    }

    @Override
    public BindDeviceAdapter.ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.bind_device_item, parent, false);
        BindDeviceAdapter.ViewHolder holder = new BindDeviceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onRecyclerBindViewHolder(final BindDeviceAdapter.ViewHolder holder, final int position) {
        CommonImageLoader.displayImage(list.get(position).getIcon(), holder.mBindDeviceImage);

        // The live BleManage check wins over the stored connectState, so a bean still marked 1
        // whose device is connected shows the connected row.
        if (BleManage.getInstance().isConnected(list.get(position).getMacAddress())) {
            holder.mBindDeviceConnectingLayout.setVisibility(View.GONE);
            holder.mBindDeviceBluetoothLayout.setVisibility(View.VISIBLE);
            holder.mBindDeviceConnectStateTv.setText("蓝牙已连接");
            int battery = list.get(position).getBattery();
            // A battery of 0 or below hides the battery layout with INVISIBLE, which keeps its
            // space; 75 sets the bar to 75 and the text to "75%".
            if (battery <= 0) {
                holder.mBindDeviceBatteryLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.mBindDeviceBatteryLayout.setVisibility(View.VISIBLE);
                holder.mBindDeviceBatteryView.setProgress(battery);
                holder.mBindDeviceBatteryValueTv.setText(battery + "%");
            }
            holder.mBindDeviceBluetoothImage.setImageResource(R.mipmap.ic_device_bluetooth_connected);
            // Set explicitly on every bind because rows are recycled and may arrive from a row
            // where these views were changed.
            holder.mBindDeviceBatteryView.setVisibility(View.VISIBLE);
            holder.mBindDeviceBatteryValueTv.setVisibility(View.VISIBLE);
            holder.mResetConnTv.setVisibility(View.GONE);
        } else {
            // connectState 1 swaps the Bluetooth layout for the connecting layout; the reconnect
            // handler below sets this value on the tapped row.
            if (list.get(position).getConnectState() == 1) {
                holder.mBindDeviceConnectingLayout.setVisibility(View.VISIBLE);
                holder.mBindDeviceBluetoothLayout.setVisibility(View.GONE);
                holder.mBindDeviceBatteryLayout.setVisibility(View.INVISIBLE);
                holder.mResetConnTv.setVisibility(View.GONE);
            } else {
                // Brand 1 never shows the reconnect text; in this disconnected state any other
                // brand shows it.
                if (list.get(position).getDeviceBrand() == 1) {
                    holder.mResetConnTv.setVisibility(View.GONE);
                } else {
                    holder.mResetConnTv.setVisibility(View.VISIBLE);
                }
                holder.mBindDeviceConnectingLayout.setVisibility(View.GONE);
                holder.mBindDeviceBluetoothLayout.setVisibility(View.VISIBLE);
                holder.mBindDeviceConnectStateTv.setText("蓝牙未连接");
                holder.mBindDeviceBluetoothImage.setImageResource(R.mipmap.ic_device_bluetooth_not_connect);
                holder.mBindDeviceBatteryLayout.setVisibility(View.INVISIBLE);
            }
        }
        holder.mDeviceNameTv.setText(list.get(position).getName());
        // Listeners are reattached on each bind so they capture this row's position.
        holder.mBindDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });


        holder.mResetConnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reconnect only proceeds for brand 2 devices that are not connected at the
                // moment of the tap.
                if (list.get(position).getDeviceBrand() == 2 && !BleManage.getInstance().isConnected(list.get(position).getMacAddress())) {
                    if (reconnectClickListener != null) {
                        reconnectClickListener.onReconnect(position);
                        // The tapped row becomes 1 and every other row becomes 3, which rebinds
                        // into the disconnected branch unless BleManage reports that device
                        // connected; with three rows and a tap on position 1, the states become 3,
                        // 1, 3.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setConnectState(1);
                            } else {
                                list.get(i).setConnectState(3);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    public void setReconnectClickListener(OnReconnectClickListener reconnectClickListener) {
        this.reconnectClickListener = reconnectClickListener;
    }

    /**
     * Caches the row's views once per inflated row so binding does no repeated lookups.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        private ImageView mBindDeviceImage;
        private TextView mDeviceNameTv;
        private ImageView mBindDeviceBluetoothImage;
        private TextView mBindDeviceConnectStateTv;
        private LinearLayout mBindDeviceBluetoothLayout;
        private LinearLayout mBindDeviceConnectingLayout;
        private BatteryView mBindDeviceBatteryView;
        private TextView mBindDeviceBatteryValueTv;
        private LinearLayout mBindDeviceBatteryLayout;
        private LinearLayout mBindDeviceLayout;
        private TextView mResetConnTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mBindDeviceImage = (ImageView) itemView.findViewById(R.id.bind_device_image_item);
            mDeviceNameTv = (TextView) itemView.findViewById(R.id.device_name_tv_item);
            mBindDeviceBluetoothImage = (ImageView) itemView.findViewById(R.id.bind_device_bluetooth_image_item);
            mBindDeviceConnectStateTv = (TextView) itemView.findViewById(R.id.bind_device_connect_state_tv_item);
            mBindDeviceBluetoothLayout = (LinearLayout) itemView.findViewById(R.id.bind_device_bluetooth_layout_item);
            mBindDeviceConnectingLayout = (LinearLayout) itemView.findViewById(R.id.bind_device_connecting_layout_item);
            mBindDeviceBatteryView = (BatteryView) itemView.findViewById(R.id.bind_device_battery_view_item);
            mBindDeviceBatteryValueTv = (TextView) itemView.findViewById(R.id.bind_device_battery_value_tv_item);
            mBindDeviceBatteryLayout = (LinearLayout) itemView.findViewById(R.id.bind_device_battery_layout_item);
            mBindDeviceLayout = (LinearLayout) itemView.findViewById(R.id.bind_device_layout_item);
            mResetConnTv = (TextView) itemView.findViewById(R.id.bind_reset_conn_tv_item);
        }
    }

    /**
     * Receives the adapter position of the row whose reconnect text was tapped, before the adapter
     * marks it connecting.
     */
    public interface OnReconnectClickListener {
        void onReconnect(int position);
    }
}
