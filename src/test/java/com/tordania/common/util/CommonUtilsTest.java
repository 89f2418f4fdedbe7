/*
 * Checks that CommonUtils picks the app flavour from the running package name, with the flavour
 * tests, the system-type code, the app name and the launcher icon all following it.
 */
package com.tordania.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import com.tordania.common.R;
import com.tordania.common.SystemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    private static Context withPackage(Context base, String packageName) {
        // Only getPackageName is replaced and every other call goes to the real application, so
        // one build can be checked as if it were other packages.
        return new ContextWrapper(base) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void flavourFollowsTheRunningPackage() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationUtils.init(app);

        // this build is the hospital one
        assertEquals("com.tordania.fuzhouhospital", app.getPackageName());
        // SYSTEM_TYPE is static and fixed for this build, while the other helpers take a context
        // and are checked against the wrapped ones below.
        assertSame(SystemType.FZ_TCM_HOSPITAL, CommonUtils.SYSTEM_TYPE);
        assertTrue(CommonUtils.isFzHospitalProject(app));
        assertFalse(CommonUtils.isYueXiProject(app));
        assertFalse(CommonUtils.isTinTinProject(app));
        assertEquals("fzzyy", CommonUtils.getSysType(app));
        assertEquals("福州中医院", CommonUtils.getAppName(app));
        assertEquals(R.mipmap.ic_fz_launcher, CommonUtils.getAppIcon(app));

        // the other packages pick their own flavour; an unknown one falls back to the first
        Context yx = withPackage(app, "com.tordania.yuexijianguantong");
        assertTrue(CommonUtils.isYueXiProject(yx));
        assertEquals("yxjgt", CommonUtils.getSysType(yx));
        assertTrue(CommonUtils.isTinTinProject(withPackage(app, "com.tordania")));
        assertEquals("ddjk", CommonUtils.getSysType(withPackage(app, "com.example.other")));
    }
}
