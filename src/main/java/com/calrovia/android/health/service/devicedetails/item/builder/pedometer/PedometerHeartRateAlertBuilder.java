/*
 * Builds the heart rate alert row of the pedometer settings list: a titled row with an arrow whose
 * only action is opening another screen.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerHeartRateAlertSettingActivity;

/**
 * @ClassName PedometerHeartRateAlertBuilder
 * @Description 心率预警
 */
public class PedometerHeartRateAlertBuilder implements SettingFactory.Builder {

    /**
     * Builds the heart rate alert row. Tapping it opens the heart rate alert settings page for this device.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("心率预警")
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // BaseDeviceSettingActivity.IntentBuilder is given the device MAC and
                        // PedometerHeartRateAlertSettingActivity as the target class, and the
                        // intent it builds is started from the activity that built the row; the
                        // MAC comes from the captured Device at tap time.
                        context.startActivity(new BaseDeviceSettingActivity.IntentBuilder(context)
                                .setMac(device.getMac())
                                .setActivityClass(PedometerHeartRateAlertSettingActivity.class)
                                .build());
                    }
                })
                .build();
    }
}
