/*
 * Runs a DD band from end to end under Robolectric, using a DdBandStandIn loaded with steps, heart
 * rate, pressure, oxygen, temperature, sleep and ECG records and installed through BleStandInRig.
 * The band's model is found in the API catalogue and the band is bound through the API. BleService
 * connects it once a user is posted on EventBus, then it is synced and given settings that are
 * read back. Progress shows only through EventBus events collected by Phone and through API
 * queries, and every wait moves the main looper's clock in 50 ms steps. A second test starts a
 * sync with no band present and expects it to end by itself.
 */
package com.tordania.common.util;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.DdBandStandIn;
import com.tordania.common.BleManage;
import com.tordania.common.BleService;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitManager;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The DD band through BleService and DdDeviceManager: found, connected, synced, set and read back. */
@RunWith(RobolectricTestRunner.class)
public class DdDeviceManagerTest {

    /**
     * Phone collects EventBus events into copy-on-write lists and an AtomicReference, so the
     * polling test thread sees updates made from whichever thread delivers them.
     */
    static class Phone {
        final List<Integer> refreshed = new CopyOnWriteArrayList<>();
        final List<BleConnectEvent> connects = new CopyOnWriteArrayList<>();
        final AtomicReference<Map<String, Object>> info = new AtomicReference<>();

        @Subscriber
        public void onRefresh(HealthDateRefreshEvent event) {
            refreshed.add(event.type);
        }

        @Subscriber
        public void onConnect(BleConnectEvent event) {
            connects.add(event);
        }

        @Subscriber
        public void onData(BleDataEvent event) {
            // Only data events whose map has dataType "4" are used; their "dicData" map holds the
            // device info read back at the end, and all other data events are ignored.
            if ("4".equals(event.getMap().get("dataType"))) {
                info.set((Map<String, Object>) event.getMap().get("dicData"));
            }
        }
    }

    @Test
    public void theBoundBandIsFoundConnectedSyncedAndKeepsItsSettings() throws Exception {
        AppState.fresh();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Record times drop nanoseconds and sit an hour back, so they fall on whole seconds and
        // before the sync runs.
        LocalDateTime hourAgo = LocalDateTime.now().withNano(0).minusHours(1);
        DdBandStandIn band = new DdBandStandIn("C0:11:22:33:44:81", "1.2.0");
        band.walk(LocalDate.now(), 8000, 75);
        band.heartRates(hourAgo.minusHours(1), 70, 74, 78);
        band.heartRate(hourAgo, 76);
        band.bloodPressure(hourAgo, 122, 79, 76, 48, 30);
        band.bloodOxygen(hourAgo, 97, false);
        band.temperature(hourAgo, 36.6, true);
        band.sleep(LocalDate.now().minusDays(1).atTime(23, 10), 1, 2, 2, 1, 1, 1, 2, 3, 1, 1, 2);
        band.ecg(hourAgo, 75, 45, 60, 0, 1200, -300, 0, 0, 250, 0, 0);
        ScanResult heard = BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        Phone phone = new Phone();
        EventBus.getDefault().register(phone);
        try {
            UserDataBean user = Accounts.logIn(app);
            // the search keeps what it hears under the catalogue's DD band name; the band is bound to it
            AtomicReference<List<DeviceAddBean>> catalogue = new AtomicReference<>();
            RequestDeviceApi.getDeviceList(app, observer(catalogue));
            until("catalogue", () -> catalogue.get() != null);
            DeviceAddBean.DeviceListBean model = null;
            for (DeviceAddBean type : catalogue.get()) {
                for (DeviceAddBean.DeviceListBean item : type.getDeviceList()) {
                    // The last catalogue item with brand code 2 is the one kept.
                    if (item.getDeviceBrand() == 2) model = item;
                }
            }
            assertNotNull(model);
            // isFilterDevice returning false for the heard band means the search keeps it for this
            // model.
            assertFalse(DdDeviceManager.isFilterDevice(heard.getDevice(), model));
            RequestBindDeviceBean bind = new RequestBindDeviceBean();
            bind.setUserId(user.getId());
            bind.setDeviceId(model.getDeviceId());
            bind.setDeviceMac(band.getMac());
            // Binding goes straight through the API and blocks for the first response, so the
            // binding exists before the service looks for it.
            assertTrue(RetrofitManager.getInstance().create(ApiService.class).bindDevice(bind).blockingFirst().getData());

            // logged in, the service looks up the bound band, scans for it and connects
            EventBus.getDefault().post(user);
            // Only the latest connect event counts, so earlier states in the list do not end the
            // wait.
            until("connected", () -> !phone.connects.isEmpty() && phone.connects.get(phone.connects.size() - 1).connectState == BleService.STATE_CONNECTED);
            assertEquals(band.getMac(), phone.connects.get(phone.connects.size() - 1).mac);
            until("bound to the service", () -> BleManage.getInstance().getBleBind() != null);
            assertTrue(BleManage.getInstance().getBleBind().isConnected());

            // the sync reads what the band holds and uploads it
            DdDeviceManager.getInstance().synchronousData(-1);
            // The wait needs every listed refresh type and the syncing flag cleared, so it does
            // not stop while later record kinds are still uploading.
            until("uploaded", () -> phone.refreshed.containsAll(Arrays.asList(101, 4, 7, 6, 9, 10, 11))
                    && !DdDeviceManager.getInstance().isSyncing());
            AtomicReference<StepOneDayBean> steps = new AtomicReference<>();
            RequestHealthApi.getOneDayStepData(app, LocalDate.now().toString(), observer(steps));
            until("steps", () -> steps.get() != null);
            // The 8000 steps walked today come back from the day query, which shows the upload
            // reached the server.
            assertEquals(8000, steps.get().getStep());

            // settings written to the band read back in its device info
            DdDeviceManager.getInstance().setTimeMode(true);
            DdDeviceManager.getInstance().setScreenBright(4);
            DdDeviceManager.getInstance().setWatchDial(3);
            DdDeviceManager.getInstance().getDeviceInfo();
            until("device info", () -> phone.info.get() != null);
            // The keys are the band's own spellings, such as "dcreenBrightness", and have to be
            // matched exactly.
            assertEquals("1", phone.info.get().get("timeUnit"));
            assertEquals("7", phone.info.get().get("dcreenBrightness"));
            assertEquals("3", phone.info.get().get("dialinterface"));
        } finally {
            // Disconnecting and idling the looper lets the connection and its callbacks finish
            // inside this test, and unregistering Phone keeps it from collecting events from the
            // next test.
            if (BleManage.getInstance().getBleBind() != null) BleManage.getInstance().getBleBind().disconnect();
            shadowOf(Looper.getMainLooper()).idle();
            EventBus.getDefault().unregister(phone);
        }
    }

    @Test
    public void aSyncTheBandNeverAnswersEndsSoTheNextOneRuns() {
        AppState.fresh();
        // no band is connected, so the sleep request gets no reply and the 10 s timeout ends it
        DdDeviceManager.getInstance().synchronousData(4);
        // isSyncing is already true before any looper time passes, so the flag is set during the
        // call itself.
        assertTrue(DdDeviceManager.getInstance().isSyncing());
        // Each check moves the clock 50 ms, so the 10 s timeout is reached after about 200 checks
        // without real waiting.
        until("the sync given up", () -> !DdDeviceManager.getInstance().isSyncing());
    }

    /**
     * Adapts BaseObserver to an AtomicReference: success stores the value for polling, and failure
     * throws an AssertionError carrying the code and message.
     */
    private static <T> BaseObserver<T> observer(AtomicReference<T> into) {
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                into.set(value);
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        };
    }

    /** Waits while the main looper's clock moves on (the service's delayed connect and scan stop). */
    private static void until(String what, BooleanSupplier condition) {
        await(what, () -> {
            // Each round first lets delayed posts due in the next 50 ms run, then tests the
            // condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
