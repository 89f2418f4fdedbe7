/*
 * Builds one row of a pedometer's settings list: a titled item with an arrow whose click opens
 * PedometerScreenContentSettingActivity for the given device through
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
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerScreenContentSettingActivity;

/**
 * @ClassName PedometerScreenContentBuilder
 * @Description 屏幕内容
 */

public class PedometerScreenContentBuilder implements SettingFactory.Builder {

    /**
     * Both parameters are final so the anonymous click listener can capture them, and each call
     * returns a new item with its own listener.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        SettingItem settingItem =
                new SettingItem.Builder()
                        .setTitle("屏幕内容")
                        .setShowArrow(true)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // device.getMac() is read when the row is tapped, not when
                                        // it is built, so the launched screen gets the MAC the
                                        // device object holds at click time.
                                        context.startActivity(
                                                new BaseDeviceSettingActivity.IntentBuilder(context)
                                                        .setMac(device.getMac())
                                                        .setActivityClass(
                                                                PedometerScreenContentSettingActivity.class)
                                                        .build());
                                    }
                                })
                        .build();

        return settingItem;
    }
}
