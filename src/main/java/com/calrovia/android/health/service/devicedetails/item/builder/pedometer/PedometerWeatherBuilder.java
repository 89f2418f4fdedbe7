/*
 * Builds a pedometer settings row that carries a fixed title and the arrow flag.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;

/**
 * @ClassName PedometerWeatherBuilder
 * @Description 天气设置
 */

public class PedometerWeatherBuilder implements SettingFactory.Builder {

    /**
     * Only the title and arrow are set, so the item has no value or click listener; neither
     * parameter is read.
     */
    @Override
    public SettingItem build(final AppCompatActivity activity, final Device device) {
        SettingItem settingItem =
                new SettingItem.Builder()
                        .setTitle("天气设置")
                        .setShowArrow(true)
                        .build();
        return settingItem;
    }
}
