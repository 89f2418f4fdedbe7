/*
 * Builds the event reminder row of the pedometer settings list: a titled row with an arrow whose
 * only action is opening the reminder list screen.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.eventreminder.PedometerEventReminderListActivity;

/**
 * @ClassName PedometerEventReminderBuilder
 * @Description 事件提醒
 */
public class PedometerEventReminderBuilder implements SettingFactory.Builder {

    /**
     * Builds the event reminder row. Tapping it opens the event reminder settings page for this device.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("事件提醒")
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target here is PedometerEventReminderListActivity.
                        // BaseDeviceSettingActivity.IntentBuilder receives it along with the
                        // device MAC, and the built intent is started from the activity passed to
                        // build; the MAC is read at tap time from the captured Device.
                        context.startActivity(new BaseDeviceSettingActivity.IntentBuilder(context)
                                .setMac(device.getMac())
                                .setActivityClass(PedometerEventReminderListActivity.class)
                                .build());
                    }
                })
                .build();
    }
}
