/*
 * Builds the night mode row of the pedometer settings list: a titled row with an arrow whose only
 * action is opening another screen.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerNightModeSettingActivity;

/**
 * @ClassName PedometerNightModeBuilder
 * @Description 夜间模式
 */
public class PedometerNightModeBuilder implements SettingFactory.Builder {

    /**
     * Builds the night mode row. Tapping it opens the night mode settings page for this device.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("夜间模式")
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The device MAC and PedometerNightModeSettingActivity as the target class
                        // go to BaseDeviceSettingActivity.IntentBuilder, and the resulting intent
                        // is started from the activity that built the row; the MAC is read at tap
                        // time from the captured Device.
                        context.startActivity(new BaseDeviceSettingActivity.IntentBuilder(context)
                                .setMac(device.getMac())
                                .setActivityClass(PedometerNightModeSettingActivity.class)
                                .build());
                    }
                })
                .build();
    }
}
