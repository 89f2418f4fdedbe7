/*
 * Shows one switch for the device's incoming-call reminder and writes each toggle to the device.
 * initData loads the single cached PedometerCallReminderInfo and sets the switch from it. If
 * nothing is cached, clicks do nothing. A click flips the switch and flag, checks the connection,
 * then writes. On disconnection or failure, restoreCallReminder flips them back. The phone,
 * contacts and call-log permissions are checked when the reminder is already on at load, after
 * every successful write, and on return from the app settings page.
 */
package com.tordania.device.lx.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerCallReminderInfo;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.device.databinding.ActivityDeviceLxSettingCallPhoneRamindBinding;
import com.zxing.code.PermissionsManger;

import org.simple.eventbus.EventBus;

/**
 * 来电提醒
 */
public class DeviceLxSettingCallPhoneRemindActivity extends BaseActivity<ActivityDeviceLxSettingCallPhoneRamindBinding> implements View.OnClickListener {

    private DeviceBean device;
    /**
     * Null when no setting is cached for the device, in which case onClick returns at once.
     */
    private PedometerCallReminderInfo pedometerCallReminderInfo;

    @Override
    protected ActivityDeviceLxSettingCallPhoneRamindBinding getViewBinding() {
        return ActivityDeviceLxSettingCallPhoneRamindBinding.inflate(getLayoutInflater());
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

        // Uses the single-setting lookup, unlike the list lookups on the alarm and app reminder
        // screens.
        pedometerCallReminderInfo = (PedometerCallReminderInfo) LeXinDeviceManager.getInstance()
                .getDeviceSetting(device.getMacAddress(), PedometerCallReminderInfo.class);

        // 初始化控件状态
        if (pedometerCallReminderInfo != null) {
            if (pedometerCallReminderInfo.isEnable()) {
                mViewBinding.deviceCallPhoneSwitchBtn.openSwitch();
                // An already enabled reminder triggers the permission check as soon as the screen
                // opens.
                checkPermissions();
            } else {
                mViewBinding.deviceCallPhoneSwitchBtn.closeSwitch();
            }
        }


    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceCallPhoneSwitchBtn.setOnClickListener(this);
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // 来电提醒点击事件
        if (pedometerCallReminderInfo == null) {
            return;
        }
        // For example, an open switch closes and the flag becomes false; if the device is then
        // disconnected, the flag returns to true and the switch reopens.
        if (mViewBinding.deviceCallPhoneSwitchBtn.isSwitchOpen()) {
            mViewBinding.deviceCallPhoneSwitchBtn.closeSwitch();
            // The switch flips and the flag changes before the connection check; a disconnected
            // device or a failed write flips both back.
            pedometerCallReminderInfo.setEnable(false);
        } else {
            mViewBinding.deviceCallPhoneSwitchBtn.openSwitch();

            pedometerCallReminderInfo.setEnable(true);

        }

        if (!LeXinDeviceManager.getInstance().checkDeviceConnState(this, device.getMacAddress())) {
            restoreCallReminder();
            return;
        }

        showDialog();

        // The operate type is passed as null, as on the app reminder screen.
        LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), pedometerCallReminderInfo, null, new LeXinDeviceManager.OnDeviceSettingListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new DeviceSettingEvent());
                dismissDialogWithSuccess("设置成功");

                // Runs after every successful write, including one that turns the reminder off.
                checkPermissions();
            }

            @Override
            public void onFailure() {
                restoreCallReminder();
                dismissDialogWithFailure("设置失败");
            }
        });
    }

    /**
     * 恢复来电提醒开关与状态
     */
    private void restoreCallReminder() {
        // Inverting is correct only because onClick flips the flag exactly once before any call
        // here.
        pedometerCallReminderInfo.setEnable(!pedometerCallReminderInfo.isEnable());
        if (pedometerCallReminderInfo.isEnable()) {
            mViewBinding.deviceCallPhoneSwitchBtn.openSwitch();
        } else {
            mViewBinding.deviceCallPhoneSwitchBtn.closeSwitch();
        }
    }

    /**
     * 权限检查
     */
    private void checkPermissions() {
        // Only a denial leads anywhere; onGranted does nothing.
        PermissionsManger.with(this)
                .checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                    @Override
                    public void onDenied() {
                        // An information dialog with the cancel button hidden; both button
                        // handlers only dismiss it.
                        new CommonDialog.Build(DeviceLxSettingCallPhoneRemindActivity.this)
                                .setDefaultContent("您未开启电话、读取通话记录、读取联系人等权限，可能导致来电时手环无通知或无法正常显示联系人姓名")
                                .setBtnCancelVisibility(false)
                                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                                    @Override
                                    public void onOkClickListener(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClickListener(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onGranted() {

                    }
                }, "/电话/通讯录/通话记录/"
                , Manifest.permission.CALL_PHONE
                , Manifest.permission.READ_CONTACTS
                , Manifest.permission.READ_CALL_LOG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets PermissionsManger invoke the onDenied or onGranted callback
        // from the request.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从应用设置页返回后重新检查权限
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            checkPermissions();
        }
    }
}
