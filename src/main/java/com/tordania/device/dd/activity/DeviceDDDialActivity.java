/*
 * Shows a device's dial images in a grid and lets the user pick one. initData reads the current
 * dial index and the device from the intent. initLv then fills the list of drawable ids from one
 * of two typed arrays and hands it to the adapter, whose index field holds the selected position.
 * A click on another cell while the device is connected sends the new dial to the device, moves
 * the selection and posts a DDSettingEvent on the default EventBus.
 */
package com.tordania.device.dd.activity;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DDSettingEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.device.databinding.ActivityDeviceDdDialBinding;
import com.tordania.device.dd.adapter.DeviceDdDialAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceDDDialActivity extends BaseActivity<ActivityDeviceDdDialBinding> {
    private int index;
    private DeviceBean deviceBean;
    private DeviceDdDialAdapter adapter;
    private List<Integer> list;

    @Override
    protected ActivityDeviceDdDialBinding getViewBinding() {
        return ActivityDeviceDdDialBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the launching intent has no dial extra, so position 0 becomes the
        // adapter's index.
        index = getIntent().getIntExtra("dial", 0);
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("data");
        if(deviceBean == null){
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        initLv();
    }

    /**
     * 初始化表盘
     */
    private void initLv(){
        list = new ArrayList<>();
        TypedArray pic;
        // Device names containing 21D in any letter case get the dial_21d set; every other name
        // gets dial_d.
        if(deviceBean.getName().toUpperCase().contains("21D"))
            pic = getResources().obtainTypedArray(R.array.dial_21d);
        else
            pic = getResources().obtainTypedArray(R.array.dial_d);
        for (int i = 0;i<pic.length();i++) {
            // An entry that is not a resource reference yields -1, which is still added to the
            // list.
            int id = pic.getResourceId(i, -1);
            list.add(id);
        }
        // Recycled only after every id has been copied out, since the TypedArray must not be read
        // once recycled.
        pic.recycle();

        adapter = new DeviceDdDialAdapter(this,list);
        adapter.index = index;
        mViewBinding.gv.setAdapter(adapter);
        mViewBinding.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the dial that is already selected sends nothing to the device.
                if(adapter.index == position)
                    return;
                // When the device is disconnected the click is ignored with no feedback, and the
                // selection stays where it was.
                if(BleManage.getInstance().isConnected(deviceBean.getMacAddress())){
                    DdDeviceManager.getInstance().setWatchDial(position);
                    adapter.index = position;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new DDSettingEvent());
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }
}
