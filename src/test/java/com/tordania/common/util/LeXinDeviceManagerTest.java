/*
 * Checks that what LeXin devices do reaches the app, using a scale and a band from BleStandInRig.
 * Each test logs the account in, logs in to LeXinDeviceManager with the user id, binds the device
 * through bindOnServerAndSync, then waits for events collected by Home or for settings on the
 * band. The scale test expects a home refresh and a connect event for the scale's address. The
 * band test expects the manager's default settings to be written to the band and kept by the
 * manager.
 */
package com.tordania.common.util;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static com.calrovia.devicestandin.BleStandInRig.bindOnServerAndSync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNoDisturbMode;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.devicestandin.A6DeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.testing.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** What the devices do reaches the app through the listeners LeXinDeviceManager registers. */
@RunWith(RobolectricTestRunner.class)
public class LeXinDeviceManagerTest {

    /**
     * Home records refresh types, and the addresses of connect events with state 1, in
     * copy-on-write lists so the polling test thread sees what the event deliveries add.
     */
    static class Home {
        final List<Integer> refreshes = new CopyOnWriteArrayList<>();
        final List<String> connected = new CopyOnWriteArrayList<>();

        @Subscriber
        public void onRefresh(HealthDateRefreshEvent event) {
            refreshes.add(event.type);
        }

        @Subscriber
        public void onConnect(BleConnectEvent event) {
            if (event.connectState == 1) {
                connected.add(event.mac);
            }
        }
    }

    @Test
    public void aWeighingFromTheScaleTellsTheServerAndRefreshesHome() {
        Application app = BleStandInRig.freshPhone();
        UserDataBean user = Accounts.logIn(app);
        A6DeviceStandIn scale = A6DeviceStandIn.scale("C0:11:22:33:44:61");
        // The weighing is stamped with the current time in seconds, which is what the division by
        // 1000 turns milliseconds into.
        scale.stepOn(System.currentTimeMillis() / 1000, 62.5, 500, 22.1, 55.0, 40.2, 2.8, 6.5, 1400);
        BleStandInRig.advertise(scale);
        BleStandInRig.install(scale);
        Home home = new Home();
        EventBus.getDefault().register(home);
        try {
            logInLx(user);

            bindOnServerAndSync(scale.getMac(), DeviceType.FAT_SCALE.getId(), "体脂秤");
            // home is told half a second after the server took the notice
            await("home refreshed", () -> {
                // Each poll moves the main looper 100 ms, so the half-second delay is covered
                // after about five polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return home.refreshes.contains(5);
            });
            assertTrue(home.connected.contains(scale.getMac()));
        } finally {
            EventBus.getDefault().unregister(home);
        }
    }

    /**
     * A band's product type code goes to the server with its device id and comes back with the
     * binding: when the band connects, the manager writes its default settings to it.
     */
    @Test
    public void aBandThatConnectsGetsTheDefaultSettings() {
        Application app = BleStandInRig.freshPhone();
        UserDataBean user = Accounts.logIn(app);
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:62", "123456");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        logInLx(user);

        bindOnServerAndSync(band.getMac(), DeviceType.PEDOMETER.getId(), "智能手环");
        // At least eight settings must reach the band before the manager's own record is checked.
        await("defaults written to the band", () -> band.getSettings().size() >= 8);
        LeXinDeviceManager manager = LeXinDeviceManager.getInstance();
        // The manager keeps settings per address and setting class; that record is waited for
        // separately and not assumed once the band has its settings.
        await("defaults kept", () -> manager.getDeviceSetting(band.getMac(), PedometerTimeFormat.class) != null);
        assertEquals(PedometerTimeFormat.HourSystem.HOUR_24,
                ((PedometerTimeFormat) manager.getDeviceSetting(band.getMac(), PedometerTimeFormat.class)).getHourSystem());
        // The expected defaults are a 24-hour clock and a do-not-disturb window that starts at
        // hour 23.
        assertEquals(23, ((PedometerNoDisturbMode) manager.getDeviceSetting(band.getMac(), PedometerNoDisturbMode.class)).getStartHour());
    }

    /**
     * Both callbacks set the reference, so a failed login also ends the wait and is then reported
     * by the equality check instead of a timeout.
     */
    private static void logInLx(UserDataBean user) {
        AtomicReference<String> login = new AtomicReference<>();
        LeXinDeviceManager.getInstance().login(String.valueOf(user.getId()), new LeXinDeviceManager.OnLoginCallBack() {
            @Override
            public void onSuccess() {
                login.set("ok");
            }

            @Override
            public void onFailure() {
                login.set("failed");
            }
        });
        await("LeXin login", () -> login.get() != null);
        assertEquals("ok", login.get());
        // The manager's own login flag must agree with the callback.
        assertTrue(LeXinDeviceManager.getInstance().isLoginLx());
    }

}
