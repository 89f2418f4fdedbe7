/*
 * Shows and writes the SMS reminder setting of a pedometer. initData searches the device's stored
 * message-remind entries for the first one that is enabled and of SMS type, keeps it in smsRemind
 * and sets the switch; when such an entry is found it also checks the READ_SMS permission. A
 * switch click flips the entry, creating one if needed, and writes it to the device. When the
 * device is not connected or the write fails, restoreSmsRemind puts the old state back. Permission
 * results are forwarded to PermissionsManger, and returning from the settings screen runs the
 * check again.
 */
package com.tordania.device.lx.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceSettingEvent;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.device.R;
import com.tordania.device.databinding.ActivityDeviceLxSettingSmsReminBinding;
import com.zxing.code.PermissionsManger;

import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceLxSettingSMSRemindActivity extends BaseActivity<ActivityDeviceLxSettingSmsReminBinding> {
    private DeviceBean device;
    /**
     * The SMS entry being edited; null until initData finds an enabled SMS entry or the first
     * switch click creates one.
     */
    private PedometerMessageRemind smsRemind;

    @Override
    protected ActivityDeviceLxSettingSmsReminBinding getViewBinding() {
        return ActivityDeviceLxSettingSmsReminBinding.inflate(getLayoutInflater());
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

        // The list is cast through a raw List, so each element is assumed to be a
        // PedometerMessageRemind; a disabled SMS entry is skipped, which leaves smsRemind null and
        // the switch closed.
        List<PedometerMessageRemind> smsRemindData = (List<PedometerMessageRemind>) (List) LeXinDeviceManager.getInstance().getDeviceSettings(device.getMacAddress(), PedometerMessageRemind.class);
        boolean haveData = false;
        if (smsRemindData != null && !smsRemindData.isEmpty()) {
            for (int i = 0; i < smsRemindData.size(); i++) {
                if (smsRemindData.get(i).isEnable() && smsRemindData.get(i).getMessageType() == PedometerMessageRemind.MessageType.SMS) {
                    smsRemind = smsRemindData.get(i);
                    haveData = true;
                    break;
                }
            }
        }

        if (haveData) {
            mViewBinding.deviceAppRemindSmsSwitchBtn.openSwitch();
            // The permission is checked only when the reminder starts out enabled.
            checkedPermissions();
        } else {
            mViewBinding.deviceAppRemindSmsSwitchBtn.closeSwitch();
        }
    }

    private void checkedPermissions() {
        PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            // A grant needs no action; only a denial shows a message.
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                // An information dialog with no cancel button; both button callbacks just dismiss
                // it.
                new CommonDialog.Build(DeviceLxSettingSMSRemindActivity.this)
                        .setDefaultContent("您未开启读取短信权限,可能导致短信提醒功能无法正常使用")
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
                        }).show();
            }
        }, "/读取短信/", Manifest.permission.READ_SMS);
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.deviceAppRemindSmsSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsRemind == null) {
                    // A new entry gets the SMS type here, and its enable flag is set by the flip
                    // below, so a first click always turns it on.
                    smsRemind = new PedometerMessageRemind();
                    smsRemind.setMessageType(PedometerMessageRemind.MessageType.SMS);
                }

                // The local state flips before the connection check. Without a connection, or
                // when the write fails, it is flipped back.
                if (mViewBinding.deviceAppRemindSmsSwitchBtn.isSwitchOpen()) {
                    mViewBinding.deviceAppRemindSmsSwitchBtn.closeSwitch();
                    smsRemind.setEnable(false);
                } else {
                    mViewBinding.deviceAppRemindSmsSwitchBtn.openSwitch();
                    smsRemind.setEnable(true);
                }

                if (!LeXinDeviceManager.getInstance().checkDeviceConnState(DeviceLxSettingSMSRemindActivity.this, device.getMacAddress())) {
                    restoreSmsRemind();
                    return;
                }

                showDialog();
                LeXinDeviceManager.getInstance().setDeviceSettings(device.getMacAddress(), smsRemind, null, new LeXinDeviceManager.OnDeviceSettingListener() {
                    @Override
                    public void onSuccess() {
                        // After every successful write, whether enabling or disabling, the event
                        // is posted and the permission check runs again.
                        EventBus.getDefault().post(new DeviceSettingEvent());
                        dismissDialogWithSuccess("设置成功");
                        checkedPermissions();
                    }

                    @Override
                    public void onFailure() {
                        restoreSmsRemind();
                        dismissDialogWithFailure("设置失败");
                    }
                });
            }
        });
    }

    /**
     * 恢复短信提醒开关与状态
     */
    private void restoreSmsRemind() {
        // Undoes the flip made in the click handler, then matches the switch to the flag: an open
        // switch clicked to closed sets enable to false, and a failed write sets it back to true
        // and reopens the switch. smsRemind is never null here, because the click handler creates
        // it first.
        smsRemind.setEnable(!smsRemind.isEnable());
        if (smsRemind.isEnable()) {
            mViewBinding.deviceAppRemindSmsSwitchBtn.openSwitch();
        } else {
            mViewBinding.deviceAppRemindSmsSwitchBtn.closeSwitch();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, in addition to the post after each successful write.
        EventBus.getDefault().post(new DeviceSettingEvent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards each permission result to PermissionsManger after the base class has handled
        // it.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the app settings screen: re-check the SMS permission
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            checkedPermissions();
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
