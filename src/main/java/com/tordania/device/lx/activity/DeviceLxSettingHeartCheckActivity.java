/*
 * Shows whether heart-rate detection is on for the device from the "data" extra and lets the user
 * switch it. initData reads the stored PedometerHeartRateSwitch, and refresh shows one of two
 * check marks for its mode. onClick changes the mode on the shared heartRateSwitch, and
 * setDeviceHeartSwitch sends it to the device; turning detection off first asks for confirmation
 * in a dialog. On success the activity posts a DeviceSettingEvent and redraws. onConnectStateEvent
 * loads the setting after a connection if it was missing earlier.
 */
package com.tordania.device.lx.activity;

import android.content.DialogInterface;
import android.view.View;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceConnectStateEvent;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxSettingHeartCheckBinding;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description: 心率检测
 */
public class DeviceLxSettingHeartCheckActivity extends BaseActivity<ActivityDeviceLxSettingHeartCheckBinding> implements View.OnClickListener {

    private DeviceBean device;
    /**
     * Stored setting for this device, or null when none was found. onClick changes its mode in
     * place before it is sent.
     */
    private PedometerHeartRateSwitch heartRateSwitch;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityDeviceLxSettingHeartCheckBinding getViewBinding() {
        return ActivityDeviceLxSettingHeartCheckBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    /**
     * OPEN shows the open mark, and every other mode shows the close mark. INVISIBLE hides a mark
     * but keeps its place in the layout.
     */
    public void refresh(PedometerHeartRateSwitch.HeartRateDetectionMode mode) {
        if (mode == PedometerHeartRateSwitch.HeartRateDetectionMode.OPEN) {
            mViewBinding.heartCheckOpenImage.setVisibility(View.VISIBLE);
            mViewBinding.heartCheckCloseImage.setVisibility(View.INVISIBLE);
        } else {
            mViewBinding.heartCheckOpenImage.setVisibility(View.INVISIBLE);
            mViewBinding.heartCheckCloseImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // When this is null, neither mark is set here, and taps only show a toast until
        // onConnectStateEvent loads the setting.
        heartRateSwitch = (PedometerHeartRateSwitch) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerHeartRateSwitch.class);
        if (heartRateSwitch != null) {
            refresh(heartRateSwitch.getHeartRateDetectionMode());
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        // Both rows go to onClick, which tells them apart by view id.
        mViewBinding.heartCheckOpenLayout.setOnClickListener(this);
        mViewBinding.heartCheckCloseLayout.setOnClickListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }


    @Override
    public void onClick(View view) {
        // Checked before the connection so that a missing setting never reaches setDeviceSettings.
        if (heartRateSwitch == null) {
            ToastUtil.showShort("设置失败，请稍后再试");
            return;
        }
        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            return;
        }

        int viewId = view.getId();
        // Opening is sent at once, while closing waits for the dialog.
        if (viewId == R.id.heart_check_open_layout) {
            heartRateSwitch.setHeartRateDetectionMode(PedometerHeartRateSwitch.HeartRateDetectionMode.OPEN);
            setDeviceHeartSwitch();
        } else if (viewId == R.id.heart_check_close_layout) {
            new CommonDialog.Build(this).setDefaultContent("关闭心率测量后，手环和APP无法监控心率，确定关闭？").setOnClickListener(new CommonDialog.Build.OnClickListener() {
                @Override
                public void onOkClickListener(DialogInterface dialog) {
                    dialog.dismiss();

                    // The mode changes only after OK, so cancelling leaves heartRateSwitch as it
                    // was.
                    heartRateSwitch.setHeartRateDetectionMode(PedometerHeartRateSwitch.HeartRateDetectionMode.CLOSE);
                    setDeviceHeartSwitch();
                }

                @Override
                public void onCancelClickListener(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void setDeviceHeartSwitch() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showDialog();
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), heartRateSwitch, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                dismissDialogWithSuccess("设置成功");
                // Tells other subscribers that a device setting changed.
                EventBus.getDefault().post(new DeviceSettingEvent());
                // The marks are redrawn only after a confirmed write, from the mode now held in
                // heartRateSwitch.
                refresh(heartRateSwitch.getHeartRateDetectionMode());
            }

            @Override
            public void onFailure() {
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    @Subscriber
    public void onConnectStateEvent(DeviceConnectStateEvent event) {
        // Acts only when the device is connected and no setting was loaded yet, so a setting that
        // is already held is not reloaded.
        if (DeviceSyncCentre.getInstance().checkConnectState(device.getMacAddress()) == DeviceConnectState.CONNECTED_SUCCESS) {
            if (heartRateSwitch == null) {
                heartRateSwitch = (PedometerHeartRateSwitch) LeXinDeviceManager.getInstance().getDeviceSetting(device.getMacAddress(), PedometerHeartRateSwitch.class);
                if (heartRateSwitch != null) {
                    refresh(heartRateSwitch.getHeartRateDetectionMode());
                }
            }
        }
    }


}
