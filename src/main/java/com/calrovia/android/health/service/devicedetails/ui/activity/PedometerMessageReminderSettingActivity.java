/*
 * Turns pedometer message reminders for three sources (WECHAT, QQ, SMS) on or off and helps the
 * user grant this app notification-listener access. initViews shows a link to the system
 * notification-access screen only while this package name is missing from the enabled listener
 * string. initData sets each switch from the stored PedometerMessageRemind list. It then attaches
 * listeners that fill one shared post-setting object with that switch's message type and state and
 * post it with OperateType.ADD.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calrovia.android.bluetooth.core.bean.constant.OperateType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerMessageReminderPostSettingData;
import com.calrovia.android.health.service.devicedetails.widget.CellView;

import java.util.List;

public class PedometerMessageReminderSettingActivity extends BaseDeviceSettingActivity<PedometerMessageRemind> implements View.OnClickListener {

    CellView cvWeixinSwitch;
    CellView cvQqSwitch;
    CellView cvSmsSwitch;
    /**
     * Its visibility is decided once in initViews; clicking it opens the system
     * notification-access screen.
     */
    TextView tvOpenNotifyServiceListener;

    /**
     * Shared by all three switches; each listener overwrites both the message type and the enable
     * flag before posting, so no value carries over between sources.
     */
    PedometerMessageReminderPostSettingData postSettingData;

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_pedometer_message_reminder;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("消息提醒设置");
        cvWeixinSwitch = findViewById(R.id.cv_weixin_switch);
        cvQqSwitch = findViewById(R.id.cv_qq_switch);
        cvSmsSwitch = findViewById(R.id.cv_sms_switch);
        tvOpenNotifyServiceListener = findViewById(R.id.tv_open_notify_service_listener);
        tvOpenNotifyServiceListener.setVisibility(notificationListenerEnable() ? View.GONE : View.VISIBLE);
        tvOpenNotifyServiceListener.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // May be null, in which case all switches keep their layout defaults. Types other than the
        // three cases are skipped, and a later entry of the same type overrides an earlier one.
        List<PedometerMessageRemind> settingList = getSettings(PedometerMessageRemind.class);

        if (settingList != null) {
            for (PedometerMessageRemind setting : settingList) {
                switch (setting.getMessageType()) {
                    case WECHAT:
                        cvWeixinSwitch.setChecked(setting.isEnable());
                        break;
                    case QQ:
                        cvQqSwitch.setChecked(setting.isEnable());
                        break;
                    case SMS:
                        cvSmsSwitch.setChecked(setting.isEnable());
                        break;
                    default:
                        break;
                }
            }

        }
        // Starts empty; each listener fills in its own type and state before posting.
        postSettingData = new PedometerMessageReminderPostSettingData();
        // Listeners are added after the loop above, so restoring states with setChecked does not
        // post anything.
        cvWeixinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setMessageType(PedometerMessageRemind.MessageType.WECHAT);
                postSettingData.setEnable(isChecked);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
        cvQqSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setMessageType(PedometerMessageRemind.MessageType.QQ);
                postSettingData.setEnable(isChecked);
                postSetting(postSettingData, OperateType.ADD);
            }
        });

        cvSmsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                postSettingData.setMessageType(PedometerMessageRemind.MessageType.SMS);
                postSettingData.setEnable(isChecked);
                postSetting(postSettingData, OperateType.ADD);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every click routed here opens the access settings; the boolean result is not used.
        gotoNotificationAccessSetting();
    }

    /**
     * Tries the public settings action first and falls back to an explicit component in the system
     * settings app. It returns true when an activity was started and false when the fallback
     * throws. Only ActivityNotFoundException triggers the fallback; any other exception from the
     * first startActivity propagates.
     */
    private boolean gotoNotificationAccessSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK makes the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Fall back to opening the settings component directly
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return false;
        }
    }

    private boolean notificationListenerEnable() {

        String pkgName = getPackageName();
        // Access is judged by whether the package name appears anywhere in this secure setting
        // string; a null value counts as not enabled.
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    @Override
    protected boolean showNav() {
        return true;
    }


}
