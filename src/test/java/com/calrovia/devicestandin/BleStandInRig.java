package com.calrovia.devicestandin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.android.bluetooth.bp.worker.pair.BPPairWorker;
import com.calrovia.android.bluetooth.bp.worker.sync.BPSyncWorker;
import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.bean.NewMeasureData;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.business.sync.DeviceBusinessListener;
import com.calrovia.android.bluetooth.core.protocol.parser.PackageDecoderHandler;
import com.calrovia.android.bluetooth.core.protocol.worker.WorkRegisterCenter;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHeartRateData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerInfo;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSleepData;
import com.calrovia.android.bluetooth.pedometer.interfaces.PedometerDataListener;
import com.calrovia.android.bluetooth.pedometer.worker.PedometerPairWorker;
import com.calrovia.android.bluetooth.pedometer.worker.PedometerWorker;
import com.calrovia.android.bluetooth.scale.interfaces.FatScaleDeviceListener;
import com.calrovia.android.bluetooth.scale.worker.pair.FatScalePairWorker;
import com.calrovia.android.bluetooth.scale.worker.sync.FatScaleWorker;
import com.calrovia.device.scale.application.constant.Domain;
import com.tordania.common.application.TestDDApplication;
import com.tordania.testing.AppState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.device.scale.application.service.OnSyncDeviceCallback;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.ApplyDeviceIdResponse;
import com.calrovia.device.scale.infrastructure.protocol.BindByDeviceIdResponse;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Puts device stand-ins behind Robolectric's Bluetooth shadows and starts the SDK the way the
 * device service does at log-in.
 */
public final class BleStandInRig {
    private BleStandInRig() {
    }

    /** Bluetooth on, SDK initialised with the workers and decoders the device service registers. */
    public static void startSdk() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The SDK holder is initialised first, and the LE manager is started only after every
        // worker, listener and decoder has been registered.
        LDAppHolder.init(RuntimeEnvironment.getApplication(), "key", "secret", 7L);
        // Each device type gets a pair worker, a sync worker and a data listener, so scale,
        // blood-pressure and pedometer connections all have handlers.
        WorkRegisterCenter.registerPairWorker(DeviceType.FAT_SCALE, FatScalePairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.FAT_SCALE, FatScaleWorker.class);
        WorkRegisterCenter.registerPairWorker(DeviceType.BLOOD_PRESSURE, BPPairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.BLOOD_PRESSURE, BPSyncWorker.class);
        WorkRegisterCenter.registerPairWorker(DeviceType.PEDOMETER, PedometerPairWorker.class);
        WorkRegisterCenter.registerSyncWorker(DeviceType.PEDOMETER, PedometerWorker.class);
        WorkRegisterCenter.registerListenerMap(DeviceType.PEDOMETER, new PedometerDataListener());
        WorkRegisterCenter.registerListenerMap(DeviceType.BLOOD_PRESSURE, new DeviceBusinessListener());
        WorkRegisterCenter.registerListenerMap(DeviceType.FAT_SCALE, new FatScaleDeviceListener());
        // Each packet profile is mapped to the bean it decodes into. The daily measurement data
        // uses the "list" key; the others use an empty one.
        PackageDecoderHandler.register(PacketProfile.PEDOMETER_DEVIE_INFO, new PackageDecoderHandler.PackageDefine("", PedometerInfo.class));
        PackageDecoderHandler.register(PacketProfile.DAILY_MEASUREMENT_DATA, new PackageDecoderHandler.PackageDefine("list", PedometerData.class));
        PackageDecoderHandler.register(PacketProfile.PER_HOUR_MEASUREMENT_DATA, new PackageDecoderHandler.PackageDefine("", PedometerData.class));
        PackageDecoderHandler.register(PacketProfile.SLEEP_DATA, new PackageDecoderHandler.PackageDefine("", PedometerSleepData.class));
        PackageDecoderHandler.register(PacketProfile.HEART_RATE_DATA, new PackageDecoderHandler.PackageDefine("", PedometerHeartRateData.class));
        PackageDecoderHandler.register(PacketProfile.NEW_MEASURE_DATA, new PackageDecoderHandler.PackageDefine("", NewMeasureData.class));
        LsBleManager.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    /** The device answers connections to its address. */
    public static void install(final BleDeviceStandIn standIn) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.getMac());
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            // Every service becomes discoverable, but only characteristics with the notify or
            // indicate property are allowed to notify.
            for (BluetoothGattService service : standIn.getServices()) {
                shadowGatt.addDiscoverableService(service);
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        shadowGatt.allowCharacteristicNotification(c);
                    }
                }
            }
            shadowGatt.setGattCallback(standIn.attach(gatt, linkFollows(device, shadowGatt.getGattCallback())));
            shadowGatt.notifyConnection(standIn.getMac());
        });
    }

    /**
     * The phone's link to the device (BluetoothDevice.isConnected) is up while its GATT connection
     * is; a disconnection is reported later, as the Bluetooth stack does, and not to a GATT closed
     * meanwhile (the shadow reports it at once, inside disconnect()); nor are notifications.
     */
    private static BluetoothGattCallback linkFollows(final BluetoothDevice device, final BluetoothGattCallback app) {
        // the device's thread outlives its test: once the test has ended, its app hears nothing more
        final int test = tests;
        // The counter is captured when the wrapper is created. Once testEnded changes it, every
        // callback below returns without doing anything.
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (test != tests) return;
                // The connected flag follows every state change, including disconnections that are
                // never passed on to the app.
                shadowOf(device).setConnected(newState == BluetoothProfile.STATE_CONNECTED);
                // A connection is passed on at once. A disconnection is posted to the main looper
                // and dropped if the app has closed the GATT by the time it runs.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    app.onConnectionStateChange(g, status, newState);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!shadowOf(g).isClosed()) app.onConnectionStateChange(g, status, newState);
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                if (test != tests) return;
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                if (test != tests) return;
                app.onCharacteristicRead(g, c, value, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                if (test != tests) return;
                app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (test != tests) return;
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                if (test != tests) return;
                // a closed GATT hears no more notifications
                if (!shadowOf(g).isClosed()) app.onCharacteristicChanged(g, c, value);
            }
        };
    }

    /** The device's advertisement reaches scans; the device found carries the advertised name. */
    public static ScanResult advertise(BleDeviceStandIn standIn) {
        // The shadow device takes the advertised name, so the device a scan returns reports that
        // name.
        ScanResult result = standIn.scanResult();
        shadowOf(result.getDevice()).setName(result.getScanRecord().getDeviceName());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
        return result;
    }

    /**
     * The SDK's device store is a static session on the first test's database: drop it so each
     * test starts on its own application's (empty) database, as a new install would.
     */
    public static void freshDeviceStore() {
        try {
            // Each static field is nulled by reflection. A renamed or missing field fails the test
            // through an AssertionError rather than being skipped.
            for (String name : new String[]{"daoSession", "deviceRepository", "deviceSettingRepository"}) {
                Field field = RepositoryFactory.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Tests ended so far: the links of an ended test hear nothing more from the devices. */
    private static volatile int tests;

    /** Called as each test ends (TestDDApplication.onTerminate, or the @After of a test on a plain Application). */
    public static void testEnded() {
        tests++;
    }

    /**
     * A fresh install on a phone with Bluetooth LE switched on: an empty device store and app
     * preferences, the device SDK pointed at the backend stand-in.
     */
    public static Application freshPhone() {
        // The device store and app state are reset first, then the backend url is set and
        // Bluetooth with LE support is switched on.
        freshDeviceStore();
        AppState.fresh();
        Application app = RuntimeEnvironment.getApplication();
        Domain.API_DOMAIN = TestDDApplication.backend().url();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return app;
    }

    /** Waits (running the main looper) until the condition holds; fails after 15 s. */
    public static void await(String what, BooleanSupplier condition) {
        // The condition is checked before any idling, so one that already holds returns at once
        // without running the looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Each round runs pending main-looper tasks, such as posted callbacks, before the
            // deadline check. It then sleeps 20 ms so other threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The device as bound from another phone: the service's sync brings it here and starts receiving. */
    public static void bindOnServerAndSync(String mac, String deviceType, String name) {
        LsDeviceInfo info = new LsDeviceInfo();
        info.setMacAddress(mac);
        info.setDeviceType(deviceType);
        info.setDeviceName(name);
        AtomicReference<String> done = new AtomicReference<>();
        // The chain applies for a device id, binds that id to the SDK's user, then syncs the
        // bonded devices from the server. A failing stage records its name and code, for example
        // "bind" followed by the code.
        DeviceNetManager.getInstance().questDeviceId(info, new IRequestCallBack<ApplyDeviceIdResponse>() {
            @Override
            public void onRequestSuccess(ApplyDeviceIdResponse response) {
                DeviceNetManager.getInstance().pairDevice(response.getDeviceId(), LDAppHolder.getUserId(), new IRequestCallBack<BindByDeviceIdResponse>() {
                    @Override
                    public void onRequestSuccess(BindByDeviceIdResponse bound) {
                        LZDeviceService.getInstance().syncDeviceFromService(new OnSyncDeviceCallback() {
                            @Override
                            public void onSyncDeviceSuccess(List<Device> devices) {
                                done.set("ok");
                            }

                            @Override
                            public void onSyncDeviceFailed(int code, String msg) {
                                done.set("sync " + code);
                            }
                        });
                    }

                    @Override
                    public void onRequestError(int code, String msg, BindByDeviceIdResponse bound) {
                        done.set("bind " + code);
                    }
                });
            }

            @Override
            public void onRequestError(int code, String msg, ApplyDeviceIdResponse response) {
                done.set("apply " + code);
            }
        });
        // Waits until some stage has written a result, then requires that the whole chain ended in
        // "ok".
        await("bound on the server", () -> done.get() != null);
        assertEquals("ok", done.get());
    }
}
