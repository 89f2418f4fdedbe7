/*
 * Builds a pedometer settings row that carries a fixed title and the arrow flag.
 */
package com.calrovia.android.health.service.devicedetails.item.builder.pedometer;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;

/**
 * @ClassName PedometerSportInfoBuilder
 * @Description 运动信息
 */
public class PedometerSportInfoBuilder implements SettingFactory.Builder {

    /**
     * Nothing beyond title and arrow is set, so the item has no value or click listener, and both
     * parameters go unread.
     */
    @Override
    public SettingItem build(final AppCompatActivity activity, final Device device) {
        SettingItem settingItem =
                new SettingItem.Builder()
                        .setTitle("运动信息")
                        .setShowArrow(true)
                        .build();
        return settingItem;
    }
}
