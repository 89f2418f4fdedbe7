/*
 * Binds DeviceBean items to round device icons in a RecyclerView, marking each by whether
 * BleManage reports its MAC address as connected. The bind step reads the connection state once
 * and uses it for the border colour. It also passes that state with the device type to
 * getImageRes, whose resource id goes to CommonImageLoader together with the bean's icon value.
 */
package com.tordania.common.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.databinding.HealthDeviceItemBinding;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.widget.roundimage.RoundedImageView;

import java.util.List;

public class HealthDeviceAdapter extends BaseRecyclerViewAdapter<DeviceBean, HealthDeviceAdapter.ViewHolder> {


    public HealthDeviceAdapter(Context ctx, List<DeviceBean> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        HealthDeviceItemBinding healthDeviceItemBinding = HealthDeviceItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(healthDeviceItemBinding);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        // The state is sampled only when the row is bound, so the border and resource change only
        // after the row is bound again.
        boolean connstate = BleManage.getInstance().isConnected(list.get(position).getMacAddress());
        if (connstate) {
            holder.mHealthDeviceImage.setBorderColor(ctx.getResources().getColor(R.color.actionbar_color));
        } else {
            holder.mHealthDeviceImage.setBorderColor(ctx.getResources().getColor(R.color.gray_bdbdbd));
        }
        // The resource from getImageRes is passed as the third argument, next to the bean's icon
        // and the target view.
        CommonImageLoader.displayImage(list.get(position).getIcon(), holder.mHealthDeviceImage, getImageRes(list.get(position).getDeviceType(), connstate));
    }

    /**
     * Maps device types 1 to 4 to a pair of resources, using the _no_normal one when connected and
     * _normal otherwise. For example, type 3 when connected gives ic_device_bp_no_normal. Any
     * other type gives ic_default_bg whatever the connection state.
     */
    private int getImageRes(int deviceType, boolean isConn) {
        switch (deviceType) {
            case 1:
                return isConn ? R.mipmap.ic_device_watch_no_normal : R.mipmap.ic_device_watch_normal;
            case 2:
                return isConn ? R.mipmap.ic_device_shouhuan_no_normal : R.mipmap.ic_device_shouhuan_normal;
            case 3:
                return isConn ? R.mipmap.ic_device_bp_no_normal : R.mipmap.ic_device_bp_normal;
            case 4:
                return isConn ? R.mipmap.ic_device_cheng_no_normal : R.mipmap.ic_device_cheng_normal;
        }
        return R.mipmap.ic_default_bg;
    }


    public static class ViewHolder extends RecyclerViewHolder {

        RoundedImageView mHealthDeviceImage;

        public ViewHolder(HealthDeviceItemBinding healthDeviceItemBinding) {
            super(healthDeviceItemBinding.getRoot());
            mHealthDeviceImage = healthDeviceItemBinding.healthDeviceImage;
        }
    }

}
