/*
 * Shows WeChat and QQ message-reminder switches for one device and writes each toggle to it.
 * initData keeps only enabled cached reminders in wxRemind and qqRemind and opens or closes the
 * switches to match. A click flips the switch and the reminder's flag at once;
 * setDeviceSettingAppRemind then checks the connection and writes the change. If the device is not
 * connected or the write fails, restoreRemind flips both back. DeviceSettingEvent is posted after
 * each successful write and again when the activity is destroyed.
 */
package com.tordania.device.lx.activity;

import android.view.View;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxSettingAppRemindBinding;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 应用消息提醒
 */
public class DeviceLxSettingAppRemindActivity extends BaseActivity<ActivityDeviceLxSettingAppRemindBinding> implements View.OnClickListener{

    private DeviceBean device;
    /**
     * Stays null unless an enabled WeChat reminder is cached, and is then created on the first
     * click of its switch.
     */
    private PedometerMessageRemind wxRemind;
    private PedometerMessageRemind qqRemind;

    @Override
    protected ActivityDeviceLxSettingAppRemindBinding getViewBinding() {
        return ActivityDeviceLxSettingAppRemindBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        device = (DeviceBean) getIntent().getSerializableExtra("data");
        if (device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        List<PedometerMessageRemind> deviceSettings = (List<PedometerMessageRemind>) (List) LeXinDeviceManager.getInstance()
                .getDeviceSettings(device.getMacAddress(), PedometerMessageRemind.class);

        // Only enabled entries set a field, so a cached but disabled reminder leaves its field
        // null and its switch closed. If two enabled entries share a type, the later one wins.
        boolean wxIsOpen = false;
        boolean qqIsOpen = false;
        if (deviceSettings != null && !deviceSettings.isEmpty()) {
            for (int i = 0; i < deviceSettings.size(); i++) {
                if (deviceSettings.get(i).isEnable()) {
                    // Message types other than QQ and WECHAT are skipped.
                    if (deviceSettings.get(i).getMessageType() == PedometerMessageRemind.MessageType.QQ) {
                        qqRemind = deviceSettings.get(i);
                        qqIsOpen = true;
                    } else if (deviceSettings.get(i).getMessageType() == PedometerMessageRemind.MessageType.WECHAT) {
                        wxRemind = deviceSettings.get(i);
                        wxIsOpen = true;
                    }
                }
            }
        }
        if (wxIsOpen) {
            mViewBinding.deviceAppRemindWxSwitchBtn.openSwitch();
        } else {
            mViewBinding.deviceAppRemindWxSwitchBtn.closeSwitch();
        }
        if (qqIsOpen) {
            mViewBinding.deviceAppRemindQqSwitchBtn.openSwitch();
        } else {
            mViewBinding.deviceAppRemindQqSwitchBtn.closeSwitch();
        }

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceAppRemindQqSwitchBtn.setOnClickListener(this);
        mViewBinding.deviceAppRemindWxSwitchBtn.setOnClickListener(this);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every exit, even when no device was given.
        EventBus.getDefault().post(new DeviceSettingEvent());
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.device_app_remind_wx_switch_btn) {
            // 微信消息推送
            if (wxRemind == null) {
                wxRemind = new PedometerMessageRemind();
                wxRemind.setMessageType(PedometerMessageRemind.MessageType.WECHAT);
            }
            // The switch's current state, not the reminder's flag, decides the new value: an open
            // switch closes and disables.
            if (mViewBinding.deviceAppRemindWxSwitchBtn.isSwitchOpen()) {
                mViewBinding.deviceAppRemindWxSwitchBtn.closeSwitch();
                wxRemind.setEnable(false);
            } else {
                mViewBinding.deviceAppRemindWxSwitchBtn.openSwitch();
                wxRemind.setEnable(true);
            }

            setDeviceSettingAppRemind(wxRemind);

        } else if (id == R.id.device_app_remind_qq_switch_btn) {
            // QQ消息推送
            if (qqRemind == null) {
                qqRemind = new PedometerMessageRemind();
                qqRemind.setMessageType(PedometerMessageRemind.MessageType.QQ);
            }
            if (mViewBinding.deviceAppRemindQqSwitchBtn.isSwitchOpen()) {
                mViewBinding.deviceAppRemindQqSwitchBtn.closeSwitch();
                qqRemind.setEnable(false);
            } else {
                mViewBinding.deviceAppRemindQqSwitchBtn.openSwitch();
                qqRemind.setEnable(true);
            }

            setDeviceSettingAppRemind(qqRemind);
        }
    }

    /**
     * 设置设备信息
     */
    private void setDeviceSettingAppRemind(PedometerMessageRemind remind) {
        // The connection is checked before the dialog is shown, so a disconnected device reverts
        // the switch without a write.
        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            restoreRemind(remind);
            return;
        }

        showDialog();
        // The operate type is passed as null here, unlike the alarm screen, which passes UPDATE or
        // DELETE.
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), remind, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new DeviceSettingEvent());

                dismissDialogWithSuccess("设置成功");
            }

            @Override
            public void onFailure() {
                // The switch is reverted before the failure dialog is dismissed.
                restoreRemind(remind);
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    /**
     * 恢复提醒开关与状态
     */
    private void restoreRemind(PedometerMessageRemind remind) {
        // Inverting undoes exactly one click's flip. For example, enabling sets true, then a
        // failure sets false and closes the switch.
        remind.setEnable(!remind.isEnable());
        // Reference comparison picks the switch, and it matches because onClick only ever passes
        // wxRemind or qqRemind.
        if (remind == wxRemind) {
            if (remind.isEnable()) {
                mViewBinding.deviceAppRemindWxSwitchBtn.openSwitch();
            } else {
                mViewBinding.deviceAppRemindWxSwitchBtn.closeSwitch();
            }
        } else if (remind == qqRemind) {
            if (remind.isEnable()) {
                mViewBinding.deviceAppRemindQqSwitchBtn.openSwitch();
            } else {
                mViewBinding.deviceAppRemindQqSwitchBtn.closeSwitch();
            }
        }
    }
}
