/*
 * Builds one row of a pedometer's settings list: a titled item with an arrow whose click opens
 * PedometerTimeFormatSettingActivity for the given device via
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
import com.calrovia.android.health.service.devicedetails.ui.activity.PedometerTimeFormatSettingActivity;

/**
 * @ClassName PedometerTimeFormatBuilder
 * @Description 时间制式
 */
public class PedometerTimeFormatBuilder implements SettingFactory.Builder {

    /**
     * context and device are final so the anonymous listener can capture them; every call returns
     * a new item and listener.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        SettingItem settingItem =
                new SettingItem.Builder()
                        .setTitle("时间制式")
                        .setShowArrow(true)
                        .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The intent, including device.getMac(), is built only
                                        // when the row is tapped, so it reflects the device object
                                        // at that moment rather than at build time.
                                        context.startActivity(
                                                new BaseDeviceSettingActivity.IntentBuilder(context)
                                                        .setMac(device.getMac())
                                                        .setActivityClass(
                                                                PedometerTimeFormatSettingActivity
                                                                        .class)
                                                        .build());
                                    }
                                })
                        .build();

        return settingItem;
    }
}
