/*
 * Builds the goal encouragement row of the pedometer settings list: a titled row with an arrow
 * whose only action is opening another screen.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerEncourageSettingActivity;

/**
 * @ClassName PedometerEncourageBuilder
 * @Description 目标激励
 */
public class PedometerEncourageBuilder implements SettingFactory.Builder {

    /**
     * Builds the goal encouragement row. Tapping it opens the goal encouragement settings page for this device.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        return new SettingItem.Builder()
                .setTitle("目标激励")
                .setShowArrow(true)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent comes from BaseDeviceSettingActivity.IntentBuilder, given the
                        // device MAC and PedometerEncourageSettingActivity as the target class,
                        // and it is started from the activity passed to build; the MAC is read
                        // when the row is tapped, from the captured Device.
                        context.startActivity(new BaseDeviceSettingActivity.IntentBuilder(context)
                                .setMac(device.getMac())
                                .setActivityClass(PedometerEncourageSettingActivity.class)
                                .build());
                    }
                })
                .build();
    }
}
