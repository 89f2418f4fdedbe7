/*
 * Shows a device's settings as rows in a RecyclerView, where each SettingItem decides what its row
 * displays and how it behaves. bindData looks up the bonded device by MAC through LZDeviceService
 * and asks SettingFactory for the items that suit it. It stores that list and redraws every row.
 * During binding each item receives this adapter and a holder, and it drives the holder's setters
 * itself. The host activity forwards its results through onActivityResult, which needs bindData to
 * have run first because the list is null until then.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.device.scale.application.service.LZDeviceService;

import java.util.List;

public class DeviceSettingsRvAdapter extends RecyclerView.Adapter<DeviceSettingsRvAdapter.DeviceSettingRvHolder> {

    /**
     * Null until bindData runs, so getItemCount reports zero rows before that.
     */
    private List<SettingItem> settingItemList;
    /**
     * Passed to SettingFactory when the items are built.
     */
    private AppCompatActivity context;
    private String mac;
    public DeviceSettingsRvAdapter(AppCompatActivity context_) {
        this.context = context_;
    }

    /**
     * Wraps one scale_item_cell row; its setters let a SettingItem configure the row without
     * touching the views directly.
     */
    public static class DeviceSettingRvHolder extends RecyclerView.ViewHolder {

        private SwitchCompat switchCompat;
        private TextView tvTitle;
        private TextView tvValue;
        private ImageView rightArrow;
        private TextView tvTag;
        private RelativeLayout item;
        private FrameLayout unBindLayout;


        public DeviceSettingRvHolder(View itemView) {
            super(itemView);
            switchCompat = itemView.findViewById(R.id.sc_cell_switch);
            tvTitle = itemView.findViewById(R.id.tv_cell_title);
            tvValue = itemView.findViewById(R.id.tv_cell_value);
            rightArrow = itemView.findViewById(R.id.iv_cell_arrow);
            tvTag = itemView.findViewById(R.id.tv_cell_tag);
            unBindLayout = itemView.findViewById(R.id.unbind);
            item = itemView.findViewById(R.id.item);
        }

        public void setTitle(int resId) {
            tvTitle.setText(resId);
        }

        public void setTitle(String title ) {
            tvTitle.setText(title);
        }

        public void setValue(int resId) {
            tvValue.setText(resId);
        }

        public void setValue(String value) {
            tvValue.setText(value);
        }

        public void setTag(String tag) {
            tvTag.setText(tag);
        }

        public void setShowRightArrow(boolean isShow) {
            rightArrow.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        public void setShowSwitch(boolean isShow) {
            switchCompat.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        public void setShowTag(boolean isShow) {
            tvTag.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        /**
         * setChecked fires this listener when the state changes, so openSwitch on a holder reports
         * the change to whichever listener is set at that moment.
         */
        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            switchCompat.setOnCheckedChangeListener(listener);
        }

        public void openSwitch(boolean isOpen) {
            switchCompat.setChecked(isOpen);
        }

        /**
         * The unbind layout and the normal item row swap visibility, so exactly one of the two is
         * shown.
         */
        public void setShowUnBind(boolean isShow) {
            unBindLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            item.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public DeviceSettingRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceSettingRvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scale_item_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeviceSettingRvHolder holder, final int position) {
        // Binding is delegated: the item at this position configures the holder and also receives
        // this adapter.
        settingItemList.get(position).bindViewHolder(this, holder);
    }

    @Override
    public int getItemCount() {
        return settingItemList == null ? 0 : settingItemList.size();
    }

    /**
     * Keeps the given list reference rather than copying it, then redraws every row.
     */
    private void setData(List<SettingItem> settingItemList) {
        this.settingItemList = settingItemList;
        notifyDataSetChanged();
    }

    public void bindData(String mac_) {
        Device device = LZDeviceService.getInstance().getBondedDeviceByMac(mac_);
        //get factory for different device
        List<SettingItem> settingItemList = SettingFactory.factory(context, device);
        setData(settingItemList);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Each result goes to every item unfiltered, so matching requestCode is left to the items
        // themselves.
        for (SettingItem item : settingItemList) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }
}
