/*
 * Checks that DeviceSyncCentre, driven through LsBleManager, decodes and delivers measurements
 * from a scale, a blood pressure monitor and a band run by BleStandInRig. Readings are loaded into
 * the devices before they are installed and advertised. The devices are then set as measured
 * devices, and every BaseDeviceData from onReceiveDeviceMeasureData goes into a synchronized list.
 * The tests poll that list with await and look up records by type with first. A last test decodes
 * a pressure record from raw bytes and checks its upload JSON.
 */
package com.calrovia.android.bluetooth.core.business.sync;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.calrovia.android.bluetooth.bp.bean.BPMeasureInfo;
import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.SearchCallback;
import com.calrovia.android.bluetooth.core.bean.constant.BroadcastType;
import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.tools.DataUtils;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerHeartRateData;
import com.calrovia.android.bluetooth.pedometer.bean.PedometerSleepData;
import com.calrovia.android.bluetooth.scale.bean.WeightData_A3;
import com.calrovia.devicestandin.A6DeviceStandIn;
import com.calrovia.devicestandin.BleDeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSyncCentreTest {

    /**
     * Builds the LsDeviceInfo of a device that is already bound. The device id is "id-" plus the
     * MAC's last byte: "C0:11:22:33:44:33".substring(15) is "33", which gives "id-33", checked at
     * the end of the first test.
     */
    private static LsDeviceInfo bound(BleDeviceStandIn device, DeviceType type, String protocol) {
        LsDeviceInfo info = new LsDeviceInfo();
        info.setMacAddress(device.getMac());
        info.setDeviceType(type.getId());
        info.setProtocolType(protocol);
        info.setDeviceId("id-" + device.getMac().substring(15));
        return info;
    }

    /**
     * Returns the first record of the given class, or null if there is none.
     */
    @SuppressWarnings("unchecked")
    private static <T> T first(List<BaseDeviceData> data, Class<T> type) {
        // Iterating a Collections.synchronizedList requires holding its lock, because callbacks
        // may add to it while the loop runs.
        synchronized (data) {
            for (BaseDeviceData item : data) {
                if (type.isInstance(item)) {
                    return (T) item;
                }
            }
        }
        return null;
    }

    @After
    public void devicesGoQuiet() {
        BleStandInRig.testEnded();
    }

    @Test
    public void measurementsOfEachFamilyArriveDecoded() {
        BleStandInRig.startSdk();
        A6DeviceStandIn scale = A6DeviceStandIn.scale("C0:11:22:33:44:31");
        // Only the weight 72.35, impedance 480, fat ratio 21.4 and basal metabolism 1620 from this
        // reading are asserted below.
        scale.stepOn(1700000000L, 72.35, 480, 21.4, 55.2, 31.8, 3.1, 8.5, 1620);
        A6DeviceStandIn monitor = A6DeviceStandIn.bloodPressureMonitor("C0:11:22:33:44:32");
        monitor.measure(128, 82, 97, 71);
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:33", "123456");
        // The asserted fields are UTC 1700003600, 8421 steps, 310.2 kcal and distance 5900.
        band.walk(1700003600L, 8421, 12.5, 310.2, 74, 5900, 3.9);
        // The sleep record must come back with this start time and the status list 1, 2, 2, 3.
        band.sleep(1700010000L, 300, 1, 2, 2, 3);
        // Only the last three values, 72, 75 and 90, come back as heart rates.
        band.heartRates(1700020000L, 60, 72, 75, 90);
        for (BleDeviceStandIn device : Arrays.asList(scale, monitor, band)) {
            BleStandInRig.install(device);
            BleStandInRig.advertise(device);
        }
        final List<BaseDeviceData> received = Collections.synchronizedList(new ArrayList<BaseDeviceData>());
        // a search for bands just before must not keep the scale and the monitor out of the sync
        LsBleManager.getInstance().searchDevice(Arrays.asList(DeviceType.PEDOMETER), BroadcastType.ALL, new SearchCallback() {
        });
        // The band search is stopped before sync starts, which is the case the comment above
        // guards.
        LsBleManager.getInstance().stopSearch();

        LsBleManager.getInstance().setMeasureDevices(Arrays.asList(bound(scale, DeviceType.FAT_SCALE, "A6"),
                bound(monitor, DeviceType.BLOOD_PRESSURE, "A6"), bound(band, DeviceType.PEDOMETER, "A5")));
        LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() {
            @Override
            public void onReceiveDeviceMeasureData(BaseDeviceData data) {
                received.add(data);
            }
        });
        // Waits until at least one record of each of the five kinds has arrived, in any order,
        // before stopping the service.
        await("a record of every kind", () -> first(received, WeightData_A3.class) != null && first(received, BPMeasureInfo.class) != null
                && first(received, PedometerData.class) != null && first(received, PedometerSleepData.class) != null
                && first(received, PedometerHeartRateData.class) != null);
        LsBleManager.getInstance().stopDataReceiveService();

        WeightData_A3 weight = first(received, WeightData_A3.class);
        assertEquals(72.35, weight.getWeight(), 0.001);
        assertEquals(21.4, weight.getBodyFatRatio(), 0.001);
        assertEquals(480, weight.getImpedance());
        assertEquals(1620, weight.getBasalMetabolism());
        BPMeasureInfo pressure = first(received, BPMeasureInfo.class);
        assertEquals(128, pressure.getSystolic());
        assertEquals(82, pressure.getDiastolic());
        // The pulse asserted is the fourth argument given to measure.
        assertEquals(71, pressure.getPulseRate());
        PedometerData steps = first(received, PedometerData.class);
        assertEquals(8421, steps.getStep());
        assertEquals(5900, steps.getDistance());
        assertEquals(310.2, steps.getCalories(), 0.01);
        assertEquals(1700003600L, steps.getUtc());
        PedometerSleepData sleep = first(received, PedometerSleepData.class);
        assertEquals(1700010000L, sleep.getMeasurementTime());
        assertEquals(Arrays.asList(1, 2, 2, 3), sleep.getStatusList());
        PedometerHeartRateData heart = first(received, PedometerHeartRateData.class);
        assertEquals(Arrays.asList(72, 75, 90), heart.getHeartRates());
        assertEquals("id-33", heart.getDeviceId());
    }

    @Test
    public void aMonitorUsedAgainAfterItDisconnectedIsSyncedAgain() {
        BleStandInRig.startSdk();
        A6DeviceStandIn monitor = A6DeviceStandIn.bloodPressureMonitor("C0:11:22:33:44:34");
        monitor.measure(128, 82, 97, 71);
        BleStandInRig.install(monitor);
        BleStandInRig.advertise(monitor);
        final List<BaseDeviceData> received = Collections.synchronizedList(new ArrayList<BaseDeviceData>());
        LsBleManager.getInstance().setMeasureDevices(Arrays.asList(bound(monitor, DeviceType.BLOOD_PRESSURE, "A6")));
        LsBleManager.getInstance().startDataReceiveService(new ReceiveDataCallback() {
            @Override
            public void onReceiveDeviceMeasureData(BaseDeviceData data) {
                received.add(data);
            }
        });
        // The second reading is loaded only after exactly one reading has arrived, so the first
        // one cannot contain it.
        await("the first reading", () -> received.size() == 1);

        // the monitor drops the link after its reading; its next reading must still arrive
        monitor.measure(135, 88, 100, 75);
        // Each GATT that Robolectric recorded for the monitor and that is still open gets a
        // disconnection, which drops the link the way the device would.
        for (BluetoothGatt gatt : shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(monitor.getMac())).getBluetoothGatts()) {
            if (!shadowOf(gatt).isClosed()) {
                shadowOf(gatt).notifyDisconnection(monitor.getMac());
            }
        }
        await("the reading after the monitor came back", () -> received.size() == 2);
        LsBleManager.getInstance().stopDataReceiveService();

        // The second record must be the new reading, so the SDK reconnected and synced the monitor
        // again.
        assertEquals(135, ((BPMeasureInfo) received.get(1)).getSystolic());
    }

    @Test
    public void aPressureUploadCarriesTheMonitorsUserNumber() throws Exception {
        // flags: pulse and user number present; the reading was taken by the monitor's user 2
        BPMeasureInfo pressure = BPMeasureInfo.fromBytes(DataUtils.hexStringToBytes("0000" + "0001" + "00000006"
                + "0080" + "0052" + "0061" + "0000" + "0047" + "02"), new LsDeviceInfo());
        // userId is the app's user id; the assertion checks that the separate userNo field comes
        // from the monitor's record.
        pressure.setUserId("1001");
        assertEquals(2, ((JSONObject) pressure.toUploadData()).getInt("userNo"));
    }
}
