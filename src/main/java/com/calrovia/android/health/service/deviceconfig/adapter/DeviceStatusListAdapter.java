/*
 * Renders one row per device, with its name, image, Bluetooth connection status and a "connecting"
 * indicator. convert hides the battery and connecting views, fills in the name and image, and
 * hands the status text and icon to convertWeight. It then shows the connecting layout for the
 * single device held in connectingStateWrapper. Callers set that device with
 * setConnectingStateWrapper and clear it through setConnectingSuccess or setConnectingFailed, and
 * each change redraws every row.
 */
package com.calrovia.android.health.service.deviceconfig.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.device.DeviceStateWrapper;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.utils.ImageUtil;

/**
 * 设备状态列表适配器
 *
 */
public class DeviceStatusListAdapter extends BaseQuickAdapter<DeviceStateWrapper, BaseViewHolder> {
    //当前正在连接的设备
    private DeviceStateWrapper connectingStateWrapper;


    public DeviceStatusListAdapter() {
        // Starts with no data list; rows appear only once data is supplied later.
        super(R.layout.scale_item_device_status_list, null);
    }

    /**
     * The stored wrapper is matched against rows with equals in convert, so the indicator follows
     * DeviceStateWrapper's equality.
     */
    public void setConnectingStateWrapper(DeviceStateWrapper connectingStateWrapper) {
        this.connectingStateWrapper = connectingStateWrapper;
        notifyAdapterDataSetChanged();
    }

    public void setConnectingSuccess() {
        setConnectingStateWrapper(null);
    }

    /**
     * Failure clears the indicator exactly as success does; neither keeps any per-device result.
     */
    public void setConnectingFailed() {
        setConnectingStateWrapper(null);
    }


    public void notifyAdapterDataSetChanged() {
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceStateWrapper wrapper) {
        // Reset first because recycled holders may still show the previous row's battery or
        // connecting views.
        holder.setGone(R.id.tv_device_battery, false);
        holder.setGone(R.id.iv_device_battery, false);
        holder.setGone(R.id.layout_connecting, false);

        holder.setText(R.id.tv_name, wrapper.getDevice().getName());
        ImageUtil.disableImage(getDefaultImgUrl(wrapper.getDevice().getImageUrl()), (ImageView) holder.getView(R.id.iv_device), R.mipmap.scale_ic_place_holder);

        convertWeight(holder, wrapper);

        // The connecting layout is shown only when Bluetooth is on and this device is not
        // connected and is the device currently being connected.
        if (LZDeviceService.getInstance().isOpenBluetooth() && !wrapper.isConnected()
                && wrapper.equals(connectingStateWrapper)) {
            holder.setGone(R.id.tv_device_battery, false);
            holder.setGone(R.id.iv_device_battery, false);
            holder.setGone(R.id.layout_connecting, true);

        }

    }

    /**
     * Cuts at the last comma, so "a.png,b.png" gives "a.png" and "a,b,c" gives "a,b"; null or
     * comma-free input is returned unchanged.
     */
    public String getDefaultImgUrl(String url) {
        if (null != url && url.lastIndexOf(",") != -1) {
            return url.substring(0, url.lastIndexOf(","));
        } else {
            return url;
        }

    }

    private void convertWeight(BaseViewHolder holder, DeviceStateWrapper wrapper) {
        if (LZDeviceService.getInstance().isOpenBluetooth()) {
            if (wrapper.isConnected()) {
                holder.setText(R.id.tv_connect_status, R.string.scale_s_bluetooth_connected);
                holder.setTextColor(R.id.tv_connect_status, holder.itemView.getContext().getResources().getColor(R.color.scale_black));
                holder.setImageResource(R.id.iv_connect_status, R.mipmap.scale_ic_bluetooth_connected);
            } else {
                holder.setTextColor(R.id.tv_connect_status, holder.itemView.getContext().getResources().getColor(R.color.scale_black));
                holder.setText(R.id.tv_connect_status, R.string.scale_s_bluetooth_disconnect);
                holder.setImageResource(R.id.iv_connect_status, R.mipmap.scale_ic_bluetooth_disconnect);
                // This gray overrides the black set three lines earlier, so disconnected text ends
                // up gray.
                holder.setTextColor(R.id.tv_connect_status, Color.parseColor("#9F9F9F"));
            }
        } else {
            // With Bluetooth off no text colour is set, so the row keeps whatever colour the
            // recycled view last had.
            holder.setText(R.id.tv_connect_status, R.string.scale_s_bluetooth_disconnect);
            holder.setImageResource(R.id.iv_connect_status, R.mipmap.scale_ic_bluetooth_disconnect);
        }
    }


}
