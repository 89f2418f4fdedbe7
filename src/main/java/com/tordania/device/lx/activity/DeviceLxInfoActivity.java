/*
 * Shows one device passed in through the intent, along with its settings. From this screen the
 * user can open a screen for each setting, switch between 12-hour and 24-hour time, or unbind the
 * device. initData reads the DeviceBean and, for device type 2, calls refreshDeviceSettings to
 * fill the setting labels from what LeXinDeviceManager holds for the device's MAC address. Each
 * setting action in onClick first passes through checkDeviceConnState and then forwards the same
 * DeviceBean in a Bundle. The Subscriber methods rerun refreshDeviceSettings when setting, alarm
 * or connection events are delivered, so the labels are rebuilt from the manager's current data.
 */
package com.tordania.device.lx.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerCallReminderInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerHeartRateSwitch;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSedentaryInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.device.scale.application.interfaces.callback.OnResultCallback;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDeleteEvent;
import com.tordania.common.event.DeviceAlarmRefreshEvent;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxInfoBinding;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Inherits the layout frame, view binding and progress-dialog helpers from BaseActivity. It also
 * acts as the click listener for every clickable row and for the action bar.
 */
public class DeviceLxInfoActivity extends BaseActivity<ActivityDeviceLxInfoBinding> implements View.OnClickListener {

    /**
     * The device shown on this screen. It is assigned only in initData from the "data" extra, and
     * every click handler and event subscriber reads it afterwards.
     */
    private DeviceBean deviceBean;

    @Override
    protected ActivityDeviceLxInfoBinding getViewBinding() {
        return ActivityDeviceLxInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Starts in the success state. initData switches it to empty when no device was passed.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The "data" key here is the same key onClick uses when it forwards the device to the
        // setting screens.
        deviceBean = (DeviceBean) getIntent().getSerializableExtra("data");
        // With no device there is nothing to show, so the method returns before any field of
        // deviceBean is read.
        if (deviceBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        // Only device type 2 gets the settings section and the initial settings read. For any
        // other type the section is hidden and only the basic info below is filled.
        if (deviceBean.getDeviceType() == 2) {
            refreshDeviceSettings();
            mViewBinding.deviceInfoContentLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.deviceInfoContentLayout.setVisibility(View.GONE);
        }

        CommonImageLoader.displayImage(deviceBean.getIcon(), mViewBinding.deviceInfoImage);
        mViewBinding.deviceInfoNameTv.setText(deviceBean.getName());
        mViewBinding.deviceInfoSnTv.setText(deviceBean.getSn());
        // The user row shows the current user's nickname from AppConfig, not a value stored on the
        // device.
        mViewBinding.deviceInfoUserNumberTv.setText(AppConfig.getInstance().getUserData().getNickname());
        mViewBinding.deviceInfoUpdateTv.setText(deviceBean.getOtaVersion());
        // Shows the hardware version and the OTA version together in one line. The OTA version
        // also fills the update row above.
        mViewBinding.deviceInfoVersionTv.setText("硬件版本:" + deviceBean.getHardwareVersion() + "  固件版本:" + deviceBean.getOtaVersion());
    }

    /**
     * Rebuilds each setting label from the settings LeXinDeviceManager holds for this MAC address.
     * When a setting is null, or its list is empty, that label keeps whatever text it already had,
     * so the previous value stays on screen instead of being cleared. It is called from initData
     * and from all three event subscribers.
     */
    private void refreshDeviceSettings() {
        PedometerHeartRateSwitch heartState = (PedometerHeartRateSwitch) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerHeartRateSwitch.class);
        if (heartState != null) {
            // The label reads "enabled" only when the detection mode is OPEN. Any other mode
            // counts as not enabled.
            mViewBinding.deviceInfoHeartCheckTv.setText(heartState.getHeartRateDetectionMode() == PedometerHeartRateSwitch.HeartRateDetectionMode.OPEN ? "已开启" : "未开启");
        }

        // 闹钟
        List alarmList = LeXinDeviceManager.getInstance().getDeviceSettings(deviceBean.getMacAddress(), PedometerEventReminder.class);
        // A null or empty alarm list leaves the alarm label unchanged.
        if (alarmList != null && !alarmList.isEmpty()) {
            // Counts only the alarms that are enabled. For example, three alarms with two enabled
            // produce the text for 2 alarms, and three disabled alarms produce the not-enabled
            // text.
            int alarmCount = 0;
            for (int i = 0; i < alarmList.size(); i++) {
                if (((PedometerEventReminder) alarmList.get(i)).isEnable()) {
                    alarmCount++;
                }
            }
            if (alarmCount <= 0) {
                mViewBinding.deviceInfoAlarmTv.setText("未开启");
            } else {
                mViewBinding.deviceInfoAlarmTv.setText("已开启" + alarmCount + "个闹钟");
            }
        }

        // 免打扰模式
        PedometerNoDisturbMode noDisturbMode = (PedometerNoDisturbMode) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerNoDisturbMode.class);
        // When the do-not-disturb setting is disabled, only the not-enabled text is shown.
        // Otherwise the start and end times are shown as a range.
        if (noDisturbMode != null) {
            // 判断是否允许该功能
            if (!noDisturbMode.isEnable()) {
                mViewBinding.deviceInfoNotDisturbTv.setText("未开启");
            } else {
                // 转化时分为00:00格式
                int startH = noDisturbMode.getStartHour();
                int startM = noDisturbMode.getStartMinute();
                int endH = noDisturbMode.getEndHour();
                int endM = noDisturbMode.getEndMinute();

                // Each of the four values is zero-padded to at least two digits before being
                // joined as start-end. For example, 22, 0, 7 and 30 become "22:00-07:30".
                StringBuilder noDisturbTime = new StringBuilder();
                if (startH < 10) {
                    noDisturbTime.append("0");
                }
                noDisturbTime.append(startH);
                noDisturbTime.append(":");

                if (startM < 10) {
                    noDisturbTime.append("0");
                }
                noDisturbTime.append(startM);

                noDisturbTime.append("-");

                if (endH < 10) {
                    noDisturbTime.append("0");
                }
                noDisturbTime.append(endH);
                noDisturbTime.append(":");

                if (endM < 10) {
                    noDisturbTime.append("0");
                }
                noDisturbTime.append(endM);

                mViewBinding.deviceInfoNotDisturbTv.setText(noDisturbTime.toString());
            }
        }

        // 久坐
        PedometerSedentaryInfo sedentaryInfoSetting = (PedometerSedentaryInfo) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerSedentaryInfo.class);
        if (sedentaryInfoSetting != null) {
            if (!sedentaryInfoSetting.isEnableSedentaryReminder()) {
                mViewBinding.deviceInfoSedentaryTv.setText("未开启");
            } else {
                // Integer division by 60 drops the remainder. A value of 90 shows as 1 hour, and
                // anything below 60 shows as 0 hours.
                int p = sedentaryInfoSetting.getEnableSedentaryTime();
                mViewBinding.deviceInfoSedentaryTv.setText("频次:" + p / 60 + "小时");
            }
        }

        //来电提醒
        PedometerCallReminderInfo callReminderInfoSetting = (PedometerCallReminderInfo) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerCallReminderInfo.class);
        if (callReminderInfoSetting != null) {
            mViewBinding.deviceInfoCallPhoneTv.setText(callReminderInfoSetting.isEnable() ? "已开启" : "未开启");
        }

        // App和短信提醒
        List appAndSmsList = LeXinDeviceManager.getInstance().getDeviceSettings(deviceBean.getMacAddress(), PedometerMessageRemind.class);

        // app是否开启
        boolean appOpen = false;
        // 短信是否开启
        boolean smsOpen = false;
        // The notification and SMS labels are updated only when at least one message-remind entry
        // exists. Otherwise both labels keep their current text.
        if (appAndSmsList != null && !appAndSmsList.isEmpty()) {

            for (int i = 0; i < appAndSmsList.size(); i++) {
                PedometerMessageRemind messageRemind = (PedometerMessageRemind) appAndSmsList.get(i);
                // Disabled entries are skipped. Any enabled entry of SMS type turns on the SMS
                // label, and an enabled entry of any other type turns on the app notification
                // label.
                if (messageRemind.isEnable()) {
                    // 判断只要有一个开了就认为该功能开启
                    if (messageRemind.getMessageType() == PedometerMessageRemind.MessageType.SMS) {
                        smsOpen = true;
                    } else {
                        appOpen = true;
                    }
                }
            }
            mViewBinding.deviceInfoNotificationTv.setText(appOpen ? "已开启" : "未开启");
            mViewBinding.deviceInfoSmsTv.setText(smsOpen ? "已开启" : "未开启");
            LogUtil.d("APP and SMS not null");
        } else {
            LogUtil.d("APP and SMS is null");
        }

        // 时间格式
        PedometerTimeFormat timeFormat = (PedometerTimeFormat) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerTimeFormat.class);
        // The switch is set to match the device's hour system. When no time-format setting is
        // held, the switch is left as it is.
        if (timeFormat != null) {
            if (timeFormat.getHourSystem() == PedometerTimeFormat.HourSystem.HOUR_24) {
                mViewBinding.deviceInfo24hBtn.openSwitch();
            } else {
                mViewBinding.deviceInfo24hBtn.closeSwitch();
            }
        }
    }

    @Override
    protected void setListener() {
        // Every clickable row routes to the single onClick below, which tells them apart by view
        // id.
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceInfoUserLayout.setOnClickListener(this);
        mViewBinding.deviceInfoUpdateLayout.setOnClickListener(this);
        mViewBinding.deviceInfoDeleteTv.setOnClickListener(this);
        mViewBinding.deviceInfoHeartCheckLayout.setOnClickListener(this);
        mViewBinding.deviceInfoAlarmLayout.setOnClickListener(this);
        mViewBinding.deviceInfoNotDisturbLayout.setOnClickListener(this);
        mViewBinding.deviceInfoSedentaryLayout.setOnClickListener(this);
        mViewBinding.deviceInfoCallPhoneLayout.setOnClickListener(this);
        mViewBinding.deviceInfoNotificationLayout.setOnClickListener(this);
        mViewBinding.deviceInfoSmsLayout.setOnClickListener(this);
        mViewBinding.deviceInfoCustomScreenLayout.setOnClickListener(this);
        mViewBinding.deviceInfoCustomDialLayout.setOnClickListener(this);
        // The 24-hour switch is handled as a click, so the code in onClick decides how it changes
        // and can undo that change.
        mViewBinding.deviceInfo24hBtn.setOnClickListener(this);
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The bundle is built on every click, even when no screen is opened. It carries the device
        // under "data" for the setting screens.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", deviceBean);
        int id = v.getId();
        if (id == R.id.device_info_user_layout) {
            // 用户信息项无操作
        } else if (id == R.id.device_info_heart_check_layout) {
            // Each setting screen opens only when checkDeviceConnState returns true for this
            // device's MAC address.
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingHeartCheckActivity.class, bundle);
            }
        } else if (id == R.id.device_info_alarm_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingAlarmActivity.class, bundle);
            }
        } else if (id == R.id.device_info_not_disturb_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingNotDisturbActivity.class, bundle);
            }
        } else if (id == R.id.device_info_sedentary_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingSedentaryActivity.class, bundle);
            }
        } else if (id == R.id.device_info_call_phone_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingCallPhoneRemindActivity.class, bundle);
            }
        } else if (id == R.id.device_info_notification_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingAppRemindActivity.class, bundle);
            }
        } else if (id == R.id.device_info_sms_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingSMSRemindActivity.class, bundle);
            }
        } else if (id == R.id.device_info_custom_screen_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingScreenActivity.class, bundle);
            }
        } else if (id == R.id.device_info_custom_dial_layout) {
            if (checkDeviceConnState()) {
                ActivitySkipUtil.skip(this, DeviceLxSettingDialActivity.class, bundle);
            }
        } else if (id == R.id.device_info_24h_btn) {
            if (checkDeviceConnState()) {

                // The switch change needs the setting object held for this device. Without it, the
                // click ends with a failure toast and the switch is not touched.
                PedometerTimeFormat timeFormatSetting = (PedometerTimeFormat) LeXinDeviceManager.getInstance().getDeviceSetting(deviceBean.getMacAddress(), PedometerTimeFormat.class);
                if (timeFormatSetting == null) {
                    ToastUtil.showShort("设置失败，请稍后再试");
                    return;
                }

                // The switch is flipped before the write is sent, and a progress dialog shows
                // while the write is pending. The onFailure callback flips it back, so on failure
                // the switch again matches the device's hour system. Switching from 24-hour sets
                // HOUR_12.
                if (mViewBinding.deviceInfo24hBtn.isSwitchOpen()) {
                    mViewBinding.deviceInfo24hBtn.closeSwitch();
                    showDialog();
                    timeFormatSetting.setHourSystem(PedometerTimeFormat.HourSystem.HOUR_12);
                    LeXinDeviceManager.getInstance().setDeviceSettings(deviceBean.getMacAddress(), timeFormatSetting, null, new LeXinDeviceManager.OnDeviceSettingListener() {
                        @Override
                        public void onSuccess() {
                            dismissDialogWithSuccess("设置成功");
                        }

                        @Override
                        public void onFailure() {
                            mViewBinding.deviceInfo24hBtn.openSwitch();
                            dismissDialogWithFailure("设置失败");
                        }
                    });
                } else {
                    // This branch mirrors the one above: it turns the switch on, sends HOUR_24,
                    // and turns the switch off again if the write fails.
                    mViewBinding.deviceInfo24hBtn.openSwitch();
                    showDialog();
                    timeFormatSetting.setHourSystem(PedometerTimeFormat.HourSystem.HOUR_24);
                    LeXinDeviceManager.getInstance().setDeviceSettings(deviceBean.getMacAddress(), timeFormatSetting, null, new LeXinDeviceManager.OnDeviceSettingListener() {
                        @Override
                        public void onSuccess() {
                            dismissDialogWithSuccess("设置成功");
                        }

                        @Override
                        public void onFailure() {
                            mViewBinding.deviceInfo24hBtn.closeSwitch();
                            dismissDialogWithFailure("设置失败");
                        }
                    });
                }
            }
        } else if (id == R.id.device_info_update_layout) {
            if (checkDeviceConnState()) {
                // This dialog always shows the same already-latest message, without querying any
                // version. The cancel button is hidden and the remaining button only dismisses the
                // dialog.
                new CommonDialog.Build(this)
                        .setDefaultContent("已为最新版本")
                        .setDefaultBtnCancelText("确定").setBtnCancelVisibility(false)
                        .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                            @Override
                            public void onOkClickListener(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClickListener(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else if (id == R.id.device_info_delete_tv) {
            // Deleting is the only action here that does not check the connection state first. The
            // unbind call goes through LZDeviceService using the device's LxId, not its MAC
            // address.
            deleteDevice();
        }
    }

    /**
     * 检查设备连接状态
     */
    private boolean checkDeviceConnState() {
        // Delegates to LeXinDeviceManager with this activity and the device's MAC address. Every
        // setting action in onClick depends on this boolean result.
        return LeXinDeviceManager.getInstance().checkDeviceConnState(this, deviceBean.getMacAddress());
    }

    private void deleteDevice() {
        // The confirmation dialog comes first. The unbind request is sent only after the OK button
        // is pressed.
        new CommonDialog.Build(this)
                .setDefaultContent("删除设备将会解除设备和您的绑定,但是您的历史数据不会被清除")
                .setDefaultBtnOkText("删除").setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        showDialog();
                        // The local cleanup below runs only after the service reports success. On
                        // failure the bound-device record is kept and the screen stays open.
                        LZDeviceService.getInstance().unBindDevice(deviceBean.getLxId(), new OnResultCallback() {
                            @Override
                            public void onSuccess() {
                                dismissDialogWithSuccess("删除成功");
                                // Removes the device from the app's bound-device list and posts a
                                // BleDeleteEvent, so any subscribers receive the removal.
                                AppConfig.getInstance().deleteBoundDevice(deviceBean);
                                EventBus.getDefault().post(new BleDeleteEvent());

                                // Closing is delayed by 500 ms so the success message appears
                                // before the screen finishes.
                                baseFrameLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                // Only the progress dialog is dismissed here, with no message. The
                                // code and msg values are ignored.
                                dismissDialogWithFailure();
                            }
                        });
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * 设备设置改变
     *
     */
    @Subscriber
    public void onDeviceSettingEvent(DeviceSettingEvent event) {
        // Any setting change event reloads all setting labels, not just the one that changed.
        refreshDeviceSettings();
    }

    @Subscriber
    public void onConnectStateEvent(BleConnectEvent event) {
        // A connect event can concern any device, so the state of this device's own MAC address is
        // checked. The labels reload only when this device is connected.
        DeviceConnectState state = DeviceSyncCentre.getInstance().checkConnectState(deviceBean.getMacAddress());
        if (state == DeviceConnectState.CONNECTED_SUCCESS) {
            refreshDeviceSettings();
        }
    }

    /**
     * 闹钟设置修改
     *
     */
    @Subscriber
    public void onDeviceAlarmRefreshEvent(DeviceAlarmRefreshEvent event) {
        // An alarm change event reloads every label, including the enabled-alarm count.
        refreshDeviceSettings();
    }

}
