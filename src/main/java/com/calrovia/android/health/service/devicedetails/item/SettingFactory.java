/*
 * Builds the rows of the device-details settings list for one device. A static table maps each
 * supported device type to an ordered list of row-builder classes. factory looks up the device's
 * type and creates a new instance of each class by reflection. It asks each instance for a
 * SettingItem and returns the items in table order. The table is filled once when the class loads
 * and is only read afterwards. Each call to factory makes fresh builder instances, so no builder
 * state carries over between calls.
 */
package com.calrovia.android.health.service.devicedetails.item;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.devicedetails.item.builder.DeviceNameBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.FirmwareUpgradeBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.MacAddressBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.UnBindBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerCallReminderSwitchBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerDialPeaceBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerEncourageBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerEventReminderBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerHeartRateAlertBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerHeartSwitchBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerMessageReminderBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerNightModeBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerNoDisturbModeBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerScreenContentBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerSedentaryInfoBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerSportInfoBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerSwimmingInfoBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerWeatherBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerScreenDirectionBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerSportTypeBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerTimeFormatBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.pedometer.PedometerWearingInfoBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.scale.HeartSwitchBuilder;
import com.calrovia.android.health.service.devicedetails.item.builder.scale.UnitSettingBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SettingFactory {
    /**
     * Implemented by every class in the table; build gets the host activity and the device and
     * returns the row for one setting.
     */
    public interface Builder {
        SettingItem build(AppCompatActivity context, Device device);
    }

    /**
     * List order is the order of the returned items. Only FAT_SCALE, PEDOMETER and BLOOD_PRESSURE
     * have entries. Every list starts with DeviceNameBuilder and ends with FirmwareUpgradeBuilder
     * followed by UnBindBuilder.
     */
    private static Map<DeviceType, List<Class<? extends SettingFactory.Builder>>> builderMaps;

    static {
        builderMaps = new HashMap<>();
        // Double-brace initialization: an anonymous LinkedList subclass whose instance initializer
        // adds the classes in sequence.
        builderMaps.put(DeviceType.FAT_SCALE, new LinkedList<Class<? extends SettingFactory.Builder>>() {{
            add(DeviceNameBuilder.class);
            add(UnitSettingBuilder.class);
            add(HeartSwitchBuilder.class);
            add(MacAddressBuilder.class);
            add(FirmwareUpgradeBuilder.class);
            add(UnBindBuilder.class);
        }});
        // Pedometer rows start with the shared device name and MAC address rows. Then comes one
        // builder per pedometer setting, then the shared firmware and unbind rows.
        builderMaps.put(DeviceType.PEDOMETER, new LinkedList<Class<? extends SettingFactory.Builder>>() {{
            add(DeviceNameBuilder.class);
            add(MacAddressBuilder.class);
            add(PedometerCallReminderSwitchBuilder.class);
            add(PedometerDialPeaceBuilder.class);
            add(PedometerEncourageBuilder.class);
            add(PedometerEventReminderBuilder.class);
            add(PedometerHeartRateAlertBuilder.class);
            add(PedometerHeartSwitchBuilder.class);
            add(PedometerMessageReminderBuilder.class);
            add(PedometerNightModeBuilder.class);
            add(PedometerNoDisturbModeBuilder.class);
            add(PedometerScreenDirectionBuilder.class);
            add(PedometerSportTypeBuilder.class);
            add(PedometerScreenContentBuilder.class);
            add(PedometerTimeFormatBuilder.class);
            add(PedometerWearingInfoBuilder.class);
            add(PedometerSedentaryInfoBuilder.class);
            add(PedometerSportInfoBuilder.class);
            add(PedometerSwimmingInfoBuilder.class);
            add(PedometerWeatherBuilder.class);
            add(FirmwareUpgradeBuilder.class);
            add(UnBindBuilder.class);
        }});
        builderMaps.put(DeviceType.BLOOD_PRESSURE, new LinkedList<Class<? extends SettingFactory.Builder>>() {{
            add(DeviceNameBuilder.class);//添加血压相关设置
            add(MacAddressBuilder.class);
            add(FirmwareUpgradeBuilder.class);
            add(UnBindBuilder.class);
        }});
    }

    public static List<SettingItem> factory(AppCompatActivity context, Device device) {
        DeviceType deviceType = device.getDeviceType();
        // Precondition: the device's type must be one of the three keys above, because the loop
        // iterates the looked-up list directly.
        List<Class<? extends Builder>> classes = builderMaps.get(deviceType);
        List<SettingItem> items = new ArrayList<>();
        for (Class<? extends Builder> clz : classes) {
            try {
                // Class.newInstance calls the no-argument constructor, so every listed builder
                // class needs one that is accessible from here.
                Builder builder = clz.newInstance();
                // build's return value is appended unchanged. Exceptions thrown inside build are
                // not caught below and reach the caller.
                SettingItem settingItem = builder.build(context, device);
                items.add(settingItem);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
