/*
 * Maps Device objects to rows of the DEVICE table for greenDAO, keyed by the string id. The
 * Properties ordinals, the column order in createTable, the array built by columns() and the
 * indexes read in readEntity all follow one fourteen-column order, so adding or moving a column
 * means changing all four together. Writes store the DeviceType enum as its name and leave null
 * fields unbound. Reads turn that name back into a constant with valueOf.
 */
package com.calrovia.android.bluetooth.core.infrastructure.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE".
 */
public class DeviceDao extends AbstractDao<Device, String> {

    public static final String TABLENAME = "DEVICE";

    /**
     * Column metadata used in query conditions, where the first number is the column's position.
     * DeviceType is declared as String because the enum is stored as its name, not as an ordinal.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property MacConvert = new Property(4, String.class, "macConvert", false, "MAC_CONVERT");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        public final static Property Sn = new Property(6, String.class, "sn", false, "SN");
        public final static Property HardwareVersion = new Property(7, String.class, "hardwareVersion", false, "HARDWARE_VERSION");
        public final static Property OtaVersion = new Property(8, String.class, "otaVersion", false, "OTA_VERSION");
        public final static Property VenderId = new Property(9, String.class, "venderId", false, "VENDER_ID");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ProductTypeCode = new Property(11, String.class, "productTypeCode", false, "PRODUCT_TYPE_CODE");
        public final static Property ProductProperties = new Property(12, String.class, "productProperties", false, "PRODUCT_PROPERTIES");
        public final static Property DeviceType = new Property(13, String.class, "deviceType", false, "DEVICE_TYPE");
    }

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is TEXT and only ID is NOT NULL, so any other field may be written and read
        // back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"USER_ID\" TEXT,"
                + "\"NAME\" TEXT,\"MAC\" TEXT,\"MAC_CONVERT\" TEXT,\"MODEL\" TEXT,\"SN\" TEXT,\"HARDWARE_VERSION\" TEXT,"
                + "\"OTA_VERSION\" TEXT,\"VENDER_ID\" TEXT,\"IMAGE_URL\" TEXT,\"PRODUCT_TYPE_CODE\" TEXT,"
                + "\"PRODUCT_PROPERTIES\" TEXT,\"DEVICE_TYPE\" TEXT);");
    }

    /**
     * Returns the fourteen values in column order, with id at index 0 and the enum at index 13. A
     * non-null DeviceType becomes the string its name() returns, and a null DeviceType stays null.
     */
    private static String[] columns(Device entity) {
        return new String[]{entity.getId(), entity.getUserId(), entity.getName(), entity.getMac(), entity.getMacConvert(),
                entity.getModel(), entity.getSn(), entity.getHardwareVersion(), entity.getOtaVersion(), entity.getVenderId(),
                entity.getImageUrl(), entity.getProductTypeCode(), entity.getProductProperties(),
                entity.getDeviceType() == null ? null : entity.getDeviceType().name()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Device entity) {
        // The statement may be reused, so clearing comes first. A null value is skipped below, and
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        String[] values = columns(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQLite parameters count from 1, so array index 0 (the id) binds to parameter 1
                // and index 13 binds to parameter 14.
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Device entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type. Both
        // overloads must change together.
        stmt.clearBindings();
        String[] values = columns(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset, matching Id's ordinal 0.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Device readEntity(Cursor cursor, int offset) {
        Device entity = new Device();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Reads fourteen consecutive columns starting at offset, checking each for NULL so that
        // empty columns become null fields rather than strings.
        String[] v = new String[14];
        for (int i = 0; i < v.length; i++) {
            v[i] = cursor.isNull(offset + i) ? null : cursor.getString(offset + i);
        }
        entity.setId(v[0]);
        entity.setUserId(v[1]);
        entity.setName(v[2]);
        entity.setMac(v[3]);
        entity.setMacConvert(v[4]);
        entity.setModel(v[5]);
        entity.setSn(v[6]);
        entity.setHardwareVersion(v[7]);
        entity.setOtaVersion(v[8]);
        entity.setVenderId(v[9]);
        entity.setImageUrl(v[10]);
        entity.setProductTypeCode(v[11]);
        entity.setProductProperties(v[12]);
        // valueOf throws IllegalArgumentException if the stored name matches no DeviceType
        // constant, for example after a constant is renamed.
        entity.setDeviceType(v[13] == null ? null : DeviceType.valueOf(v[13]));
    }

    @Override
    protected final String updateKeyAfterInsert(Device entity, long rowId) {
        // The key is the string id the caller set, so the SQLite rowid passed in is not used.
        return entity.getId();
    }

    @Override
    public String getKey(Device entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(Device entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
