/*
 * Round-trips DeviceBean rows through a database opened by MyDevOpenHelper and greenDAO sessions.
 * A second helper on the same file shows the rows persist across sessions. The test then covers
 * querying by user in id order, updating a row by reusing its id, deleting a single row and
 * deleting all rows.
 */
package com.tordania.common.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.tordania.common.bean.DeviceBean;
import com.tordania.greendao.DaoMaster;
import com.tordania.greendao.DaoSession;
import com.tordania.greendao.DeviceBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The bound-device store as DDApplication opens it and MyDaoUtils queries it (MyDaoUtils itself
 * waits on DDApplication).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDevOpenHelperTest {

    /**
     * Builds a bean with every field filled, including battery, so the test can check which fields
     * are persisted.
     */
    private static DeviceBean device(String user, String mac) {
        DeviceBean bean = new DeviceBean();
        bean.setUserId(user);
        bean.setMacAddress(mac);
        bean.setName("band-" + mac);
        bean.setDeviceBrand(2);
        bean.setDeviceType(2);
        bean.setBattery(80);
        return bean;
    }

    @Test
    public void storeRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        // The helper opens or creates the named database file, and DaoMaster wraps it in a
        // session.
        DaoSession session = new DaoMaster(new MyDevOpenHelper(app, "tintin-test.db").getWritableDatabase()).newSession();

        long id = session.insert(device("42", "AA:BB"));
        session.insert(device("42", "CC:DD"));
        session.insert(device("7", "EE:FF"));
        // insert returns the new row's id, which is positive.
        assertTrue(id > 0);

        // a fresh session reads what the first one wrote, by user, in id order; runtime state is not stored
        DaoSession reopened = new DaoMaster(new MyDevOpenHelper(app, "tintin-test.db").getWritableDatabase()).newSession();
        List<DeviceBean> mine = reopened.queryBuilder(DeviceBean.class)
                .where(DeviceBeanDao.Properties.UserId.eq("42")).orderAsc(DeviceBeanDao.Properties.Id).list();
        assertEquals(2, mine.size());
        assertEquals("AA:BB", mine.get(0).getMacAddress());
        assertEquals("band-AA:BB", mine.get(0).getName());
        assertEquals(2, mine.get(0).getDeviceBrand());
        // Battery was set to 80 but reads back 0, so it is not stored.
        assertEquals(0, mine.get(0).getBattery());

        // update keeps the row (the id of the first stored row is reused, as BleService does)
        DeviceBean replacement = device("42", "11:22");
        // Giving the new bean the existing id makes update overwrite that row instead of adding
        // one.
        replacement.setId(mine.get(0).getId());
        reopened.update(replacement);
        DeviceBean updated = reopened.queryBuilder(DeviceBean.class)
                .where(DeviceBeanDao.Properties.Id.eq(mine.get(0).getId())).unique();
        assertNotNull(updated);
        assertEquals("11:22", updated.getMacAddress());
        // Still three rows after the update: the row was replaced, not added.
        assertEquals(3, reopened.loadAll(DeviceBean.class).size());

        reopened.delete(updated);
        // Deleting the updated row leaves user 42 with one device.
        assertEquals(1, reopened.queryBuilder(DeviceBean.class).where(DeviceBeanDao.Properties.UserId.eq("42")).list().size());
        reopened.deleteAll(DeviceBean.class);
        assertTrue(reopened.loadAll(DeviceBean.class).isEmpty());
    }
}
