/*
 * Maps DeviceSetting objects to rows of the DEVICE_SETTING table for greenDAO, keyed by a string
 * id. The five text fields are bound and read by position. The update time and upload flag are
 * primitive columns declared NOT NULL and are always bound. The Properties ordinals, the
 * createTable column order, the bind indexes and the read offsets must stay in the same
 * seven-column order.
 */
package com.calrovia.android.bluetooth.core.infrastructure.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_SETTING".
 */
public class DeviceSettingDao extends AbstractDao<DeviceSetting, String> {

    public static final String TABLENAME = "DEVICE_SETTING";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property SettingClass = new Property(3, String.class, "settingClass", false, "SETTING_CLASS");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UploadFlag = new Property(6, boolean.class, "uploadFlag", false, "UPLOAD_FLAG");
    }

    public DeviceSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UPDATE_TIME and UPLOAD_FLAG are NOT NULL, matching the Java long and boolean fields,
        // which cannot be null. The flag is stored as an INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SETTING\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"DEVICE_ID\" TEXT,\"USER_ID\" TEXT,\"SETTING_CLASS\" TEXT,\"CONTENT\" TEXT,"
                + "\"UPDATE_TIME\" INTEGER NOT NULL ,\"UPLOAD_FLAG\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSetting entity) {
        // Clearing first makes a skipped null string bind as NULL on a reused statement, instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
        // Parameters 1 to 5 come from this array in column order. Parameters 6 and 7 are bound
        // below by fixed index, so they must stay right after these five.
        String[] values = {entity.getId(), entity.getDeviceId(), entity.getUserId(), entity.getSettingClass(), entity.getContent()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
        stmt.bindLong(6, entity.getUpdateTime());
        // true is written as 1 and false as 0.
        stmt.bindLong(7, entity.isUploadFlag() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSetting entity) {
        // Same binding as the DatabaseStatement overload, and both must change together.
        stmt.clearBindings();
        String[] values = {entity.getId(), entity.getDeviceId(), entity.getUserId(), entity.getSettingClass(), entity.getContent()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
        stmt.bindLong(6, entity.getUpdateTime());
        stmt.bindLong(7, entity.isUploadFlag() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DeviceSetting readEntity(Cursor cursor, int offset) {
        DeviceSetting entity = new DeviceSetting();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceSetting entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSettingClass(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check is needed here, because the column is declared NOT NULL.
        entity.setUpdateTime(cursor.getLong(offset + 5));
        // Any nonzero value reads as true, so the 1 written by bindValues reads back as true.
        entity.setUploadFlag(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(DeviceSetting entity, long rowId) {
        // The caller-supplied string id is the key, and the SQLite rowid is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(DeviceSetting entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(DeviceSetting entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
