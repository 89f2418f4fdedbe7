/*
 * Builds one greenDAO session with one DAO for Device and one for DeviceSetting, each on its own
 * config with an identity scope of the given type, and registers both so the session can route
 * entity calls by class.
 */
package com.calrovia.android.bluetooth.core.infrastructure.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DeviceDao deviceDao;
    private final DeviceSettingDao deviceSettingDao;

    private final DaoConfig deviceDaoConfig;
    private final DaoConfig deviceSettingDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope rather than sharing the map's config;
        // a map without a DeviceDao.class entry throws a NullPointerException here.
        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        deviceSettingDaoConfig = daoConfigMap.get(DeviceSettingDao.class).clone();
        deviceSettingDaoConfig.initIdentityScope(type);

        deviceDao = new DeviceDao(deviceDaoConfig, this);
        deviceSettingDao = new DeviceSettingDao(deviceSettingDaoConfig, this);

        // Registration maps each entity class to its DAO for the session's generic insert, load
        // and delete methods.
        registerDao(Device.class, deviceDao);
        registerDao(DeviceSetting.class, deviceSettingDao);
    }
    
    /**
     * Empties both identity scopes; the DAOs and their configs stay in use.
     */
    public void clear() {
        deviceDaoConfig.clearIdentityScope();
        deviceSettingDaoConfig.clearIdentityScope();
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public DeviceSettingDao getDeviceSettingDao() {
        return deviceSettingDao;
    }

}
