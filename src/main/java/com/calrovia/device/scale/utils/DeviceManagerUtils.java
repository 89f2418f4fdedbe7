package com.calrovia.device.scale.utils;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.device.scale.infrastructure.bean.SyncFromServerData;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Storage helpers of the device manager.
 */
public class DeviceManagerUtils {

    private DeviceManagerUtils() {
    }

    /**
     * Stores the devices and settings the server sent, replacing the stored settings of each device.
     * Returns true when there was something to store, so the caller restarts data receiving with
     * the new device list.
     */
    public static boolean saveSyncDataFromServer(SyncFromServerData data) {
        if (data == null || (CollectionUtils.isEmpty(data.getDevices()) && CollectionUtils.isEmpty(data.getDeviceSettings()))) {
            return false;
        }
        if (CollectionUtils.isNotEmpty(data.getDevices())) {
            for (Device device : data.getDevices()) {
                RepositoryFactory.getDeviceSettingRepository().delete(device.getId(), LDAppHolder.getUserId());
                RepositoryFactory.deviceRepository().save(device);
            }
        }
        if (CollectionUtils.isNotEmpty(data.getDeviceSettings())) {
            for (DeviceSetting setting : data.getDeviceSettings()) {
                // These came from the server, so there is nothing left to upload.
                setting.setUploadFlag(true);
            }
            RepositoryFactory.getDeviceSettingRepository().save(data.getDeviceSettings());
        }
        return true;
    }
}
