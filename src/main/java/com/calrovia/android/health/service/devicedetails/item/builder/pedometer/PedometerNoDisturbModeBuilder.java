/*
 * Builds the no-disturb mode row of the pedometer settings list: a titled row with an arrow whose
 * only action is opening another screen.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerNoDisturbModeActivity;

/**
 * @ClassName PedometerNoDisturbModeBuilder
 * @Description 勿扰模式
 */
public class PedometerNoDisturbModeBuilder implements SettingFactory.Builder {

    /**
     * Builds the no-disturb mode row. Tapping it opens the no-disturb mode settings page for this device.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("勿扰模式")
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BaseDeviceSettingActivity.IntentBuilder is given the device MAC and
                        // PedometerNoDisturbModeActivity as the target class, and the intent it
                        // builds is started from the activity passed to build; the MAC comes from
                        // the captured Device when the row is tapped.
                        context.startActivity(new BaseDeviceSettingActivity.IntentBuilder(context)
                                .setMac(device.getMac())
                                .setActivityClass(PedometerNoDisturbModeActivity.class)
                                .build());
                    }
                })
                .build();
    }
}
