/*
 * Checks that AppConfig keeps login state, the token, the user record and the bound-device list in
 * shared preferences. Each test writes values, drops the cached singleton through reflection and
 * reads the values back from a new instance. The reset in setUp also keeps one test's instance
 * from serving the next.
 */
package com.tordania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.UserDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationUtils.init(app);
        resetSingleton();
    }

    /** AppConfig keeps one instance per process: drop it so the next call reads the stored file again. */
    private static void resetSingleton() throws Exception {
        Field f = AppConfig.class.getDeclaredField("mySelf");
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails every
        // test in this class.
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void loginAndUserDataSurviveARestart() throws Exception {
        AppConfig config = AppConfig.getInstance();
        assertFalse(config.getIsLogin());
        assertNull(config.getUserData());

        UserDataBean user = new UserDataBean();
        user.setId(42L);
        user.setNickname("张三");
        user.setSex(1);
        user.setHeight(172);
        user.setWeight(65.5);
        user.setBirthday("1990-01-02");
        config.setIsLogin(true);
        config.setToken("tok-1");
        config.setUserData(user);

        resetSingleton();
        AppConfig again = AppConfig.getInstance();
        assertTrue(again.getIsLogin());
        assertEquals("tok-1", again.getToken());
        UserDataBean stored = again.getUserData();
        assertEquals(42L, stored.getId());
        assertEquals("张三", stored.getNickname());
        assertEquals(65.5, stored.getWeight(), 0);
        // BaseDataFragment's "nothing changed" check compares with the stored copy
        assertEquals(user, stored);
        stored.setNickname("李四");
        // The two objects were equal, yet editing one leaves them unequal, so they are distinct
        // objects and equals compares their fields, not identity.
        assertFalse(user.equals(stored));
        // The stored JSON under "user_data" in the "Preferences" file still holds the first
        // nickname, because the edit on the returned copy was never saved.
        assertTrue(app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("user_data", "").contains("\"nickname\":\"张三\""));
    }

    @Test
    public void boundDevicesAreKeptOncePerMac() throws Exception {
        AppConfig config = AppConfig.getInstance();
        DeviceBean a = new DeviceBean();
        a.setMacAddress("AA:BB:CC:DD:EE:01");
        a.setName("band");
        a.setDeviceBrand(2);
        DeviceBean sameMac = new DeviceBean();
        sameMac.setMacAddress("aa:bb:cc:dd:ee:01");
        DeviceBean b = new DeviceBean();
        b.setMacAddress("AA:BB:CC:DD:EE:02");

        // The second address differs only in letter case and counts as a duplicate: three adds
        // keep two entries, and the first entry's name and brand remain, so a duplicate does not
        // overwrite the earlier one.
        config.setBoundDevice(a);
        config.setBoundDevice(sameMac);
        config.setBoundDevice(b);
        resetSingleton();
        List<DeviceBean> devices = AppConfig.getInstance().getBoundDevice();
        assertEquals(2, devices.size());
        assertEquals("band", devices.get(0).getName());
        assertEquals(2, devices.get(0).getDeviceBrand());

        // Deleting by the lower-case copy removes the upper-case entry, so deletion ignores letter
        // case as well.
        AppConfig.getInstance().deleteBoundDevice(sameMac);
        List<DeviceBean> left = AppConfig.getInstance().getBoundDevice();
        assertEquals(1, left.size());
        assertEquals("AA:BB:CC:DD:EE:02", left.get(0).getMacAddress());
    }
}
