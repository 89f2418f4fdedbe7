/*
 * Checks what the application sets up at start under Robolectric: the notification channels, the
 * BleService starts that follow foreground and background changes, and the developer options
 * screen. Each test begins from AppState.fresh(). The service test resets the ForegroundCallbacks
 * singleton by reflection and drains earlier service starts before it observes the keys.
 */
package com.tordania.common.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.tordania.common.BleService;
import com.tordania.common.NotificationChannelManager;
import com.tordania.common.R;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.my.activity.AboutActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DebugSettingActivity;
import com.tordania.common.util.ForegroundCallbacks;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the application sets up for the system, and the developer options. */
@RunWith(RobolectricTestRunner.class)
public class DDApplicationTest {

    @Before
    public void freshInstall() {
        // Clears stored app state so each test starts as a fresh install.
        AppState.fresh();
    }

    /** The key of the last BleService start since the previous look. */
    private static int nextServiceKey(Application app) {
        Intent last = null;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            last = started;
        }
        assertNotNull(last);
        assertEquals(BleService.class.getName(), last.getComponent().getClassName());
        return last.getIntExtra("foreground_notification_key", 0);
    }

    @Test
    public void channelsAndTheForegroundServiceLoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both channels already exist once the application has started.
        assertNotNull(manager.getNotificationChannel(NotificationChannelManager.N_CHANNEL_IM_ID));
        assertNotNull(manager.getNotificationChannel(NotificationChannelManager.N_CHANNEL_COMMON_ID));

        // the listener is process-wide: start it over on this test's application, as at a fresh start
        Field instance = ForegroundCallbacks.class.getDeclaredField("instance");
        // Setting the static instance to null makes initAppBackgroundListener build a new listener
        // on this test's application.
        instance.setAccessible(true);
        instance.set(null, null);
        // The method is private, so it is found and called by reflection.
        Method listen = DDApplication.class.getDeclaredMethod("initAppBackgroundListener");
        listen.setAccessible(true);
        listen.invoke(app);
        // Empties the queue, so the keys read next come only from the screen changes below.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start itself asked for
        }
        // A resumed activity puts the app in the foreground, and the service is started with key
        // 101.
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        assertEquals(101, nextServiceKey(app));
        // Stopping the only screen sends the app to the background, key 100.
        screen.pause().stop();
        assertEquals(100, nextServiceKey(app));
        // in the background the service is started again every 6 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(100, nextServiceKey(app));
        screen.start().resume();
        assertEquals(101, nextServiceKey(app));
        // Back in the foreground, twelve seconds pass without another start, so the repeat runs
        // only in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void developerOptionsKeepTheServerInAReleaseBuild() {
        // Logs in first, so the test can show that the log-in survives the screen.
        Accounts.logIn(RuntimeEnvironment.getApplication());
        String backend = HttpDomain.CONFIG_CURRENT_URL;
        ActivityController<DebugSettingActivity> debug = Robolectric.buildActivity(DebugSettingActivity.class).setup();
        // The release option starts checked.
        assertTrue(((RadioButton) debug.get().findViewById(R.id.rb_release)).isChecked());
        ((RadioButton) debug.get().findViewById(R.id.rb_debug)).setChecked(true);
        // Choosing debug and closing the screen changes neither the server URL nor the log-in.
        debug.pause().stop().destroy();
        // the test server is a debug build's choice only (BuildConfig.DEBUG is false here)
        assertFalse(AppConfig.getInstance().isRcDebug());
        assertTrue(AppConfig.getInstance().getIsLogin());
        assertEquals(backend, HttpDomain.CONFIG_CURRENT_URL);
    }
}
