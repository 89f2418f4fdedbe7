/*
 * Runs LsBleManager under Robolectric against devices that BleStandInRig installs or advertises,
 * and checks search, scale binding and band pairing. Each test wires an SDK callback that answers
 * the device's requests in order, and stores what comes back in a concurrent holder. The test
 * thread polls that holder with await before it asserts anything. setUp starts the SDK before
 * every test, and devicesGoQuiet ends the rig's session after it, so no test sees another's
 * devices.
 */
package com.calrovia.android.bluetooth.core;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.PairedConfirmInfo;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceRegisterState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.OperationCommand;
import com.calrovia.android.bluetooth.core.bean.constant.PairedConfirmState;
import com.calrovia.android.bluetooth.core.bean.constant.PairingInputRandomStatus;
import com.calrovia.devicestandin.A6DeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LsBleManagerTest {

    /**
     * startSdk runs before each test and is paired with testEnded in devicesGoQuiet.
     */
    @Before
    public void setUp() {
        BleStandInRig.startSdk();
    }

    @After
    public void devicesGoQuiet() {
        BleStandInRig.testEnded();
    }

    @Test
    public void searchFindsTheAdvertisedScaleAndBand() {
        A6DeviceStandIn scale = A6DeviceStandIn.scale("C0:11:22:33:44:11");
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:12", "123456");
        BleStandInRig.advertise(scale);
        BleStandInRig.advertise(band);
        // Keyed by MAC, so a device reported more than once still counts once toward the wait for
        // two devices.
        final Map<String, LsDeviceInfo> found = new ConcurrentHashMap<>();

        LsBleManager.getInstance().searchDevice(Arrays.asList(DeviceType.FAT_SCALE, DeviceType.PEDOMETER), BroadcastType.ALL,
                new SearchCallback() {
                    @Override
                    public void onSearchResults(LsDeviceInfo deviceInfo) {
                        found.put(deviceInfo.getMacAddress(), deviceInfo);
                    }
                });
        // The search is stopped only after both devices are found, so every asserted field comes
        // from a live scan result.
        await("both devices", () -> found.size() == 2);
        LsBleManager.getInstance().stopSearch();

        LsDeviceInfo foundScale = found.get(scale.getMac());
        assertEquals(DeviceType.FAT_SCALE.getId(), foundScale.getDeviceType());
        assertEquals("A6", foundScale.getProtocolType());
        assertEquals("WS001", foundScale.getModelNumber());
        // The broadcast ID is the last four bytes of the scale's MAC without colons:
        // "C0:11:22:33:44:11" gives "22334411".
        assertEquals("22334411", foundScale.getBroadcastID());
        assertEquals("02A0", foundScale.getManufactureId());
        LsDeviceInfo foundBand = found.get(band.getMac());
        assertEquals(DeviceType.PEDOMETER.getId(), foundBand.getDeviceType());
        assertEquals("A5", foundBand.getProtocolType());
    }

    @Test
    public void bindingAScaleRegistersTheDeviceIdAndTheUser() {
        A6DeviceStandIn scale = A6DeviceStandIn.scale("C0:11:22:33:44:21");
        BleStandInRig.install(scale);
        LsDeviceInfo info = new LsDeviceInfo();
        info.setMacAddress(scale.getMac());
        info.setDeviceType(DeviceType.FAT_SCALE.getId());
        info.setProtocolType("A6");
        // -100 marks "no result yet"; await blocks until onPairResults overwrites it.
        final AtomicInteger result = new AtomicInteger(-100);

        LsBleManager.getInstance().pairDevice(info, new PairCallback() {
            @Override
            public void onDeviceOperationCommandUpdate(String mac, OperationCommand command, Object obj) {
                // The scale asks first for a device ID and then for a pairing confirmation. Each
                // request is answered inside the callback, and the confirmation carries user
                // number 2, which the scale records as its bound user.
                if (command == OperationCommand.CMD_DEVICE_ID) {
                    LsBleManager.getInstance().registeringDeviceID(mac, "dev-0042", DeviceRegisterState.NORMAL_UNREGISTER);
                } else if (command == OperationCommand.CMD_PAIRED_CONFIRM) {
                    PairedConfirmInfo confirm = new PairedConfirmInfo(PairedConfirmState.PAIRING_SUCCESS);
                    confirm.setUserNumber(2);
                    LsBleManager.getInstance().inputOperationCommand(mac, OperationCommand.CMD_PAIRED_CONFIRM, confirm);
                }
            }

            @Override
            public void onPairResults(LsDeviceInfo deviceInfo, int status) {
                result.set(status);
            }
        });
        await("pair result", () -> result.get() != -100);

        // Status 0 is what a successful pairing reports.
        assertEquals(0, result.get());
        assertEquals("dev-0042", scale.getBoundDeviceId());
        assertEquals(2, scale.getBoundUser());
        // pairDevice fills the device ID into the same LsDeviceInfo object that the caller passed
        // in.
        assertNotNull(info.getDeviceId());
    }

    @Test
    public void pairingABandTakesTheNumberItShows() {
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:22", "482913");
        BleStandInRig.install(band);
        LsDeviceInfo info = new LsDeviceInfo();
        info.setMacAddress(band.getMac());
        info.setDeviceType(DeviceType.PEDOMETER.getId());
        info.setProtocolType("A5");
        final AtomicInteger result = new AtomicInteger(-100);
        final AtomicInteger accepted = new AtomicInteger(-100);

        LsBleManager.getInstance().pairDevice(info, new PairCallback() {
            @Override
            public void onDeviceOperationCommandUpdate(String mac, OperationCommand command, Object obj) {
                // A band asks for the number it displays. A truncated code is refused as wrong,
                // the full "482913" is accepted and its status is kept, and entering that same
                // code again is refused as a repeat.
                if (command == OperationCommand.CMD_RANDOM_NUMBER) {
                    assertEquals(PairingInputRandomStatus.FAIL_CHECK_RANDOM_CODE_ERR, LsBleManager.getInstance().inputOperationCommand(mac, command, "4829"));
                    accepted.set(LsBleManager.getInstance().inputOperationCommand(mac, command, "482913"));
                    assertEquals(PairingInputRandomStatus.FAIL_REPEAT_INPUT_RANDOM_CODE, LsBleManager.getInstance().inputOperationCommand(mac, command, "482913"));
                } else if (command == OperationCommand.CMD_DEVICE_ID) {
                    LsBleManager.getInstance().registeringDeviceID(mac, "dev-0043", DeviceRegisterState.NORMAL_UNREGISTER);
                } else if (command == OperationCommand.CMD_PAIRED_CONFIRM) {
                    LsBleManager.getInstance().inputOperationCommand(mac, command, new PairedConfirmInfo(PairedConfirmState.PAIRING_SUCCESS));
                }
            }

            @Override
            public void onPairResults(LsDeviceInfo deviceInfo, int status) {
                result.set(status);
            }
        });
        await("band pair result", () -> result.get() != -100);

        assertEquals(PairingInputRandomStatus.SUCCESS, accepted.get());
        assertEquals(0, result.get());
        // The registered ID reaches the caller's LsDeviceInfo, as in the scale binding.
        assertEquals("dev-0043", info.getDeviceId());
    }
}
