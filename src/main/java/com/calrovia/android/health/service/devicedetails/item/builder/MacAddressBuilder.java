/*
 * Builds the read-only MAC address row of the settings list from the Device passed in.
 */
package com.calrovia.android.health.service.devicedetails.item.builder;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.SettingFactory;
import com.calrovia.android.health.service.devicedetails.item.SettingItem;

/**
 * @ClassName MacAddressBuilder
 * @Description MAC地址
 */
public class MacAddressBuilder implements SettingFactory.Builder {

    /**
     * Shows the device's MAC address; the row has no action.
     */
    @Override
    public SettingItem build(final AppCompatActivity context, final Device device) {
        // No listener is set and the context goes unused, so the row only displays the MAC as it
        // was when the row was built.
        return new SettingItem.Builder()
                .setTitle("MAC地址")
                .setValue(device.getMac())
                .build();
    }
}
