/*
 * Lazily opens one SQLite database for the SDK and builds a single greenDAO session over it. It
 * then hands out one shared repository of each kind, built on that session. Every accessor is
 * synchronized on the class, so the first call from any thread creates the session and later calls
 * reuse it.
 */
package com.calrovia.android.bluetooth.core.infrastructure.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrovia.android.bluetooth.core.infrastructure.entity.DaoSession;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceDao;
import com.calrovia.android.bluetooth.core.infrastructure.entity.DeviceSettingDao;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own store of bound devices and their settings, in its own database.
 */
public class RepositoryFactory {
    private static final String DB_NAME = "calrovia_device.db";
    private static DaoSession daoSession;
    private static DeviceRepository deviceRepository;
    private static DeviceSettingRepository deviceSettingRepository;

    private RepositoryFactory() {
    }

    private static synchronized DaoSession session() {
        if (daoSession == null) {
            // The database opens on first use, so LDAppHolder.getContext() must already return a
            // usable context by then.
            Context context = LDAppHolder.getContext();
            // Schema version 1. onCreate runs only when the database file is first created, and it
            // makes both tables.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    StandardDatabase database = new StandardDatabase(db);
                    DeviceDao.createTable(database, true);
                    DeviceSettingDao.createTable(database, true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase creates or opens the file, running onCreate if needed, before
            // the DAO configs are built on it.
            StandardDatabase db = new StandardDatabase(helper.getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
            configs.put(DeviceDao.class, new DaoConfig(db, DeviceDao.class));
            configs.put(DeviceSettingDao.class, new DaoConfig(db, DeviceSettingDao.class));
            // IdentityScopeType.None keeps no entity cache, so each load builds new objects and
            // two loads of the same id give separate instances.
            daoSession = new DaoSession(db, IdentityScopeType.None, configs);
        }
        return daoSession;
    }

    public static synchronized DeviceRepository deviceRepository() {
        if (deviceRepository == null) {
            // session() is synchronized on the same class lock that this method already holds, so
            // the nested call does not block.
            deviceRepository = new DeviceRepository(session().getDeviceDao());
        }
        return deviceRepository;
    }

    public static synchronized DeviceSettingRepository getDeviceSettingRepository() {
        if (deviceSettingRepository == null) {
            deviceSettingRepository = new DeviceSettingRepository(session().getDeviceSettingDao());
        }
        return deviceSettingRepository;
    }
}
