/*
 * Lets the user pick one of five watch-face styles for the device passed in the "data" extra and
 * writes the choice to that device. initData builds the grid through initLv first, then reads the
 * stored PedometerDialPeaceInfo for the device's MAC address and turns its style into the
 * adapter's selected cell. A tap checks the connection, highlights the new cell at once, sets the
 * matching style and sends it through setDeviceSettings. If the write fails, the previous style
 * and cell are put back. The adapter's selIndex and pedometerDialPeaceInfo are the state these
 * paths share.
 */
package com.tordania.device.lx.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.device.databinding.ActivityDeviceLxSettingDialBinding;
import com.tordania.device.lx.adapter.DeviceSettingDialAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 表盘
 */
public class DeviceLxSettingDialActivity extends BaseActivity<ActivityDeviceLxSettingDialBinding> {
    /**
     * Read from the intent in initData; when it is null the page shows the empty state and no
     * stored setting is read.
     */
    private DeviceBean device;
    /**
     * Cached dial setting for this device; it stays null when nothing was stored, until the first
     * tap creates a new one.
     */
    private PedometerDialPeaceInfo pedometerDialPeaceInfo;
    /**
     * Five empty strings, one per style, so the grid gets five cells whose positions 0 to 4 stand
     * for DialPeace1 to DialPeace5.
     */
    private List<String> list;
    private DeviceSettingDialAdapter adapter;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityDeviceLxSettingDialBinding getViewBinding() {
        return ActivityDeviceLxSettingDialBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Runs before the null check so the adapter exists before the switch below writes
        // selIndex, and the grid is built even in the empty state.
        initLv();
        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        pedometerDialPeaceInfo = (PedometerDialPeaceInfo) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerDialPeaceInfo.class);
        if (pedometerDialPeaceInfo != null) {
            // Maps the stored style to a cell index; for example, DialPeace3 gives selIndex 2, so
            // the third cell is highlighted. Any other value leaves selIndex unchanged.
            switch (pedometerDialPeaceInfo.getDialPeace()) {
                case DialPeace1:
                    adapter.selIndex = 0;
                    break;
                case DialPeace2:
                    adapter.selIndex = 1;
                    break;
                case DialPeace3:
                    adapter.selIndex = 2;
                    break;
                case DialPeace4:
                    adapter.selIndex = 3;
                    break;
                case DialPeace5:
                    adapter.selIndex = 4;
                    break;
            }
            adapter.notifyDataSetChanged();
        }
    }


    private void initLv() {
        list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new DeviceSettingDialAdapter(this, list);
        mViewBinding.deviceSettingDialGv.setAdapter(adapter);
        mViewBinding.deviceSettingDialGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing changes when the device is not connected.
                if (!LeXinDeviceManager.getInstance().checkDeviceConnState(DeviceLxSettingDialActivity.this, device.getMacAddress())) {
                    return;
                }
                // Created when no setting was stored, so the first tap still has an object to
                // send.
                if (pedometerDialPeaceInfo == null) {
                    pedometerDialPeaceInfo = new PedometerDialPeaceInfo();
                }
                // Tapping the cell that is already selected sends nothing.
                if (adapter.selIndex == position) {
                    return;
                }
                // Captured before the change so onFailure can roll back both the grid and the
                // setting; final because the anonymous listener reads them.
                final int prevIndex = adapter.selIndex;
                final PedometerDialPeaceInfo.DialPeaceStyle prevDial = pedometerDialPeaceInfo.getDialPeace();
                // The grid shows the new choice before the device answers.
                adapter.selIndex = position;
                adapter.notifyDataSetChanged();
                showDialog();
                // Inverse of the mapping in initData; for example, position 1 sets DialPeace2.
                switch (position) {
                    case 0:
                        pedometerDialPeaceInfo.setDialPeace(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace1);
                        break;
                    case 1:
                        pedometerDialPeaceInfo.setDialPeace(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace2);
                        break;
                    case 2:
                        pedometerDialPeaceInfo.setDialPeace(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace3);
                        break;
                    case 3:
                        pedometerDialPeaceInfo.setDialPeace(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace4);
                        break;
                    case 4:
                        pedometerDialPeaceInfo.setDialPeace(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace5);
                        break;
                }

                LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), pedometerDialPeaceInfo, null, new LeXinDeviceManager.OnDeviceSettingListener() {
                    @Override
                    public void onSuccess() {
                        dismissDialogWithSuccess("设置成功");
                    }

                    @Override
                    public void onFailure() {
                        // Rollback example: with cell 0 selected, a failed tap on cell 3 restores
                        // selIndex 0 and the earlier style.
                        pedometerDialPeaceInfo.setDialPeace(prevDial);
                        adapter.selIndex = prevIndex;
                        adapter.notifyDataSetChanged();
                        dismissDialogWithFailure("设置失败");
                    }
                });
            }
        });
    }


    @Override
    protected void setListener() {
        // Routes the action bar's back button to leftOnClickListener.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }
}
