/*
 * Builds the read-only device name row of the settings list from the Device passed in.
 */
package com.calrovia.android.health.service.devicedetails.item.builder;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;

/**
 * @ClassName DeviceNameBuilder
 * @Description 设备名称
 */
public class DeviceNameBuilder implements SettingFactory.Builder {

    /**
     * Shows the device's name; the row has no action.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        // No listener is set and the context goes unused, so the row only displays the name as it
        // was when the row was built.
        return new SettingItem.Builder()
                .setTitle("设备名称")
                .setValue(device.getName())
                .build();
    }
}
