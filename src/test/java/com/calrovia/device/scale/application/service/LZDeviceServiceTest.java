package com.calrovia.device.scale.application.service;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.LZHealth;
import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.device.scale.application.constant.PairRandomStatus;
import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;
import com.calrovia.device.scale.application.device.product.DisplayProduct;
import com.calrovia.device.scale.application.interfaces.ILZDeviceService;
import com.calrovia.device.scale.application.interfaces.callback.BindResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.OnResultCallback;
import com.calrovia.device.scale.application.interfaces.callback.SearchResultCallback;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;
import com.calrovia.devicestandin.A6DeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.backend.BackendServer;

import com.calrovia.android.bluetooth.core.LsBleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The device service as the app drives it (LeXinDeviceManager, the LX search / find / input-code
 * screens), against the device stand-ins and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LZDeviceServiceTest {
    /**
     * Started for each test and stopped in tearDown, so every test talks to a server of its own.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        BleStandInRig.freshDeviceStore();
        backend = BackendServer.start(0);
        Domain.API_DOMAIN = backend.url();
        Domain.IOT_DOMAIN = backend.url();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        backend.stop();
        BleStandInRig.testEnded();
        // the SDK's connections to this test's devices outlive it: end them, as DeviceSyncCentreTest does
        LsBleManager.getInstance().stopDataReceiveService();
    }

    /** The seeded app account's id, the auth code LeXinDeviceManager logs the SDK in with. */
    static void login() {
        // Debug off and tn "test". The outcome string keeps a failure's code and message for the
        // assert.
        LZHealth.getInstance().init(RuntimeEnvironment.getApplication(), new LZHealth.Config.Builder().setDebug(false).setTn("test").build());
        final AtomicReference<String> result = new AtomicReference<>();
        LZHealth.getInstance().login("key", "secret", "1001", new LZHealth.OnLoginCallback() {
            @Override
            public void onLoginSuccess(LZDeviceService service) {
                result.set("ok");
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                result.set("failed " + code + " " + msg);
            }
        });
        await("login", () -> result.get() != null);
        assertEquals("ok", result.get());
    }

    public static LSEDeviceInfo search(ILZDeviceService service, String productTypeCode, String mac) {
        // Keyed by MAC, so repeated results for one device keep only the latest, and devices other
        // than the wanted one are simply collected.
        final Map<String, LSEDeviceInfo> found = new ConcurrentHashMap<>();
        // The product filter is parsed from a one-field JSON object, so only productTypeCode is
        // set. For example, "02" gives {"productTypeCode":"02"}.
        DisplayProduct product = JSON.parseObject("{\"productTypeCode\":\"" + productTypeCode + "\"}", DisplayProduct.class);
        service.searchDevice(Arrays.asList(product), new SearchResultCallback() {
            @Override
            public void onSearchResult(LSEDeviceInfo deviceInfo, int rssi) {
                found.put(deviceInfo.getMacAddress(), deviceInfo);
            }
        });
        // The search is stopped as soon as the wanted MAC has been seen, and that device's info is
        // returned.
        await("search " + mac, () -> found.containsKey(mac));
        service.stopSearch();
        return found.get(mac);
    }

    public static Device bind(ILZDeviceService service, LSEDeviceInfo info, final String code, final AtomicReference<LSEPairRespondData> request) {
        // Holds either the bound Device or a failure string, so a single wait covers both
        // outcomes.
        final AtomicReference<Object> result = new AtomicReference<>();
        service.bindDeviceBySearchResult(info, new BindResultCallback() {
            @Override
            public void onSuccess(Device device) {
                result.set(device);
            }

            @Override
            public void onFailed(int error, String msg) {
                result.set("failed " + error + " " + msg);
            }

            @Override
            public void onDevicePairingRequest(LSEPairRespondData data) {
                request.set(data);
            }
        });
        // With a code, the helper waits for the pairing request and enters the code, which must be
        // accepted. With null it enters nothing and only waits for the bind result.
        if (code != null) {
            await("pairing code request", () -> request.get() != null);
            assertEquals(PairRandomStatus.SUCCESS, service.inputCode(code, info.getMacAddress()));
        }
        await("bind result", () -> result.get() != null);
        // A failed bind leaves a string, and that string becomes the assert message, showing the
        // error code and text.
        assertTrue(String.valueOf(result.get()), result.get() instanceof Device);
        return (Device) result.get();
    }

    @Test
    public void searchBindWithCodeListAndUnbind() {
        A6DeviceStandIn scale = A6DeviceStandIn.scale("C0:11:22:33:44:31");
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:32", "654321");
        BleStandInRig.advertise(scale);
        BleStandInRig.advertise(band);
        BleStandInRig.install(scale);
        BleStandInRig.install(band);
        login();
        ILZDeviceService service = LZDeviceService.getInstance();

        // a scale: the server gives the device id, the scale keeps it and the binding
        LSEDeviceInfo foundScale = search(service, "02", scale.getMac());
        Device boundScale = bind(service, foundScale, null, new AtomicReference<LSEPairRespondData>());
        assertEquals(boundScale.getId(), scale.getBoundDeviceId());
        assertNotNull(service.getBondedDeviceByMac(boundScale.getMac()));
        // The bonded count right after the scale bind; the later counts are compared with it.
        int bonded = service.getBondedDevices().size();

        // unbind: gone here and on the server
        final AtomicReference<String> unbound = new AtomicReference<>();
        OnResultCallback callback = new OnResultCallback() {
            @Override
            public void onSuccess() {
                unbound.set("ok");
            }

            @Override
            public void onFailed(int error, String msg) {
                unbound.set("failed " + error);
            }
        };
        service.unBindDevice(boundScale.getId(), callback);
        await("unbind", () -> unbound.get() != null);
        assertEquals("ok", unbound.get());
        assertNull(service.getBondedDeviceByMac(boundScale.getMac()));
        // Unbinding removes exactly one device from the bonded list.
        assertEquals(bonded - 1, service.getBondedDevices().size());

        // a second unbind of the same device is refused by the server and changes nothing
        unbound.set(null);
        service.unBindDevice(boundScale.getId(), callback);
        await("second unbind", () -> unbound.get() != null);
        assertTrue(unbound.get().startsWith("failed"));

        // a band asks for the number it shows before it binds
        LSEDeviceInfo foundBand = search(service, "04", band.getMac());
        AtomicReference<LSEPairRespondData> request = new AtomicReference<>();
        Device boundBand = bind(service, foundBand, "654321", request);
        // The pairing request gives the code length, 6 for this band's six-digit code, and the
        // band's MAC.
        assertEquals(6, request.get().getCodeLength());
        assertEquals(band.getMac(), request.get().getMacAddress());
        // The count is back to its earlier value: the scale has been removed and the band added.
        assertEquals(bonded, service.getBondedDevices().size());
        assertEquals(boundBand.getId(), service.getBondedDeviceByMac(band.getMac()).getId());
    }
}
