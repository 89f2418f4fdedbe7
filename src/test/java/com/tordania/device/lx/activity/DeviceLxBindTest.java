package com.tordania.device.lx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.common.R;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.device.activity.BindDeviceActivity;
import com.tordania.device.activity.DeviceAddActivity;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.activity.MyDevicesRowTest;
import com.tordania.testing.Accounts;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My tab -> 我的设备 -> 添加设备 -> the LX band: searched, bound with the number it shows, its versions read. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLxBindTest {
    /** The device list the search was started from. */
    private BindDeviceActivity devices;

    @Before
    public void setUp() {
        Application app = BleStandInRig.freshPhone();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    @After
    public void tearDown() {
        LsBleManager.getInstance().stopDataReceiveService();
    }

    @Test
    public void theBandIsFoundAndBoundWithItsPairingCode() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // a log-in drops the cached list, as BleService does
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:71", "246810");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);

        DeviceFindActivity found = findBand(app).get();
        found.findViewById(com.tordania.device.R.id.device_find_single_bind_btn).performClick();

        // the band asks for the number it shows, typed on the code keypad
        Ui.until(() -> found.findViewById(com.tordania.device.R.id.device_input_code_view) != null);
        View keypad = shadowOf(app).getLatestPopupWindow().getContentView();
        for (int key : new int[]{R.id.key_2_tv, R.id.key_4_tv, R.id.key_6_tv, R.id.key_8_tv, R.id.key_1_tv, R.id.key_0_tv}) {
            keypad.findViewById(key).performClick();
        }
        Ui.until(() -> found.findViewById(com.tordania.device.R.id.device_find_single_state_tv) != null
                && "绑定成功".equals(((TextView) found.findViewById(com.tordania.device.R.id.device_find_single_state_tv)).getText().toString()));
        assertNotNull(LZDeviceService.getInstance().getBondedDeviceByMac(band.getMac()));

        // the list the search was started from now shows the band
        RecyclerView rows = devices.findViewById(com.tordania.device.R.id.bind_rv);
        Ui.until(() -> MyDevicesRowTest.rowOf(rows, band.getMac()) >= 0);
        assertTrue(MyDevicesRowTest.row(rows, MyDevicesRowTest.rowOf(rows, band.getMac())).contains("智能手环"));

        // its details show the versions the pairing read from the band
        rows.getChildAt(MyDevicesRowTest.rowOf(rows, band.getMac())).findViewById(com.tordania.device.R.id.bind_device_layout_item).performClick();
        DeviceLxInfoActivity info = Robolectric.buildActivity(DeviceLxInfoActivity.class, Intents.next(app)).setup().get();
        assertEquals("硬件版本:H1.0  固件版本:A5V2.1",
                ((TextView) info.findViewById(com.tordania.device.R.id.device_info_version_tv)).getText().toString());
    }

    @Test
    public void aBindLeftWhileTheBandIsOutOfReachLeavesNoConnectionToIt() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        // heard in the search, then out of reach: the bind's connection to it stays pending
        PedometerStandIn band = new PedometerStandIn("C0:11:22:33:44:73", "246810");
        BleStandInRig.advertise(band);
        ActivityController<DeviceFindActivity> found = findBand(app);
        found.get().findViewById(com.tordania.device.R.id.device_find_single_bind_btn).performClick();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(band.getMac());
        Ui.until(() -> !shadowOf(device).getBluetoothGatts().isEmpty());

        // the user leaves the bind: a connection left open would come up when the band comes near
        found.get().leftOnClickListener(null);
        found.destroy();
        for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
            assertTrue(shadowOf(gatt).isClosed());
        }
    }

    /** My tab -> 我的设备 -> 添加设备 -> the band's model: the search ends on the found screen, the band waiting to be bound. */
    private ActivityController<DeviceFindActivity> findBand(Application app) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        devices = Robolectric.buildActivity(BindDeviceActivity.class, Intents.next(app)).setup().get();
        devices.findViewById(com.tordania.device.R.id.add_device_btn).performClick();

        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Intents.next(app)).setup().get();
        GridView models = add.findViewById(com.tordania.device.R.id.device_gv);
        Ui.until(() -> models.getAdapter().getCount() > 0);
        models.performItemClick(null, 0, 0);
        ActivityController<DeviceSearchActivity> search = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup();

        // the search ends a few quiet seconds after the band was heard, on the found screen
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<DeviceFindActivity> found = Robolectric.buildActivity(DeviceFindActivity.class, Intents.next(app)).setup();
        assertTrue(search.get().isFinishing());
        search.destroy();
        TextView state = found.get().findViewById(com.tordania.device.R.id.device_find_single_state_tv);
        assertEquals("等待绑定", state.getText().toString());
        return found;
    }
}
