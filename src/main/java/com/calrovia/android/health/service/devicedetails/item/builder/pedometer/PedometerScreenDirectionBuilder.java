/*
 * Builds one row of a pedometer's settings list: a titled item with an arrow whose click starts
 * PedometerScreenDirectionSettingActivity, passing the device's MAC through
 * BaseDeviceSettingActivity.IntentBuilder. The caller supplies the activity and device; nothing is
 * kept between calls.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;
import com.calrovia.android.health.service.devicedetails.ui.activity.BaseDeviceSettingActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerScreenDirectionSettingActivity;

/**
 * @ClassName PedometerScreenDirectionBuilder
 * @Description 屏幕方向
 */
public class PedometerScreenDirectionBuilder implements SettingFactory.Builder {

    /**
     * context and device are final because the anonymous listener captures them; a fresh item and
     * listener are made on every call.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        SettingItem settingItem =
                new SettingItem.Builder()
                        .setTitle("屏幕方向")
                        .setShowArrow(true)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The intent is assembled only on click, so the MAC comes
                                        // from the device object as it is then; the activity
                                        // passed to build() both launches the screen and serves as
                                        // the IntentBuilder's context.
                                        context.startActivity(
                                                new BaseDeviceSettingActivity.IntentBuilder(context)
                                                        .setActivityClass(
                                                                PedometerScreenDirectionSettingActivity
                                                                        .class)
                                                        .setMac(device.getMac())
                                                        .build());
                                    }
                                })
                        .build();

        return settingItem;
    }
}
