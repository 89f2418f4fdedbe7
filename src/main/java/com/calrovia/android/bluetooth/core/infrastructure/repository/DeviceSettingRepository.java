/*
 * Reads and writes stored device settings through DeviceSettingDao. Lookups go by device id and
 * setting class, and deletion is filtered by user.
 */
package com.calrovia.android.bluetooth.core.infrastructure.repository;

import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSetting;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSettingDao;

import java.util.List;

/**
 * Stored device settings, one per device and config class.
 */
public class DeviceSettingRepository {
    private final DeviceSettingDao dao;

    DeviceSettingRepository(DeviceSettingDao dao) {
        this.dao = dao;
    }

    public DeviceSetting get(String deviceId, String settingClass) {
        List<DeviceSetting> list = dao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId),
                DeviceSettingDao.Properties.SettingClass.eq(settingClass)).list();
        // If more than one row matches the pair, the first one returned is used.
        return list.isEmpty() ? null : list.get(0);
    }

    public void save(DeviceSetting setting) {
        dao.insertOrReplace(setting);
    }

    public void save(List<DeviceSetting> settings) {
        // Writes the whole list in one transaction.
        dao.insertOrReplaceInTx(settings);
    }

    /**
     * Drops the settings of one device; settings saved without a user count as the user's.
     */
    public void delete(String deviceId, Object userId) {
        for (DeviceSetting setting : dao.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).list()) {
            // Compares with String.valueOf(userId), so a numeric id matches its decimal text: 42
            // matches a stored "42".
            if (setting.getUserId() == null || setting.getUserId().equals(String.valueOf(userId))) {
                dao.delete(setting);
            }
        }
    }
}
