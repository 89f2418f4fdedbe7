/*
 * Reads and writes bound devices through DeviceDao. A lookup tries the primary key first and then
 * either stored form of the MAC address. Instances come from RepositoryFactory, which owns the
 * DAO's session.
 */
package com.calrovia.android.bluetooth.core.infrastructure.repository;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceDao;

import java.util.List;

/**
 * Bound devices. get() takes a device id or, failing that, a MAC address.
 */
public class DeviceRepository {
    private final DeviceDao dao;

    DeviceRepository(DeviceDao dao) {
        this.dao = dao;
    }

    public Device get(String idOrMac) {
        if (idOrMac == null) {
            return null;
        }
        Device device = dao.load(idOrMac);
        // On a key miss, the same string is retried against MAC and MAC_CONVERT.
        return device != null ? device : getByMac(idOrMac);
    }

    public Device getByMac(String mac) {
        if (mac == null) {
            return null;
        }
        List<Device> list = dao.queryBuilder().whereOr(DeviceDao.Properties.Mac.eq(mac),
                DeviceDao.Properties.MacConvert.eq(mac)).list();
        // When several devices share the address, the first row the query returns is used.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Device> queryByUser(Object userId) {
        // A null userId becomes the text "null" here.
        return dao.queryBuilder().where(DeviceDao.Properties.UserId.eq(String.valueOf(userId))).list();
    }

    public void save(Device device) {
        // Replaces the whole row for an existing id, so fields left null on the passed device
        // become NULL.
        dao.insertOrReplace(device);
    }

    public void delete(String id) {
        dao.deleteByKey(id);
    }
}
