/*
 * Runs the add-device search from the app's own entry path against Robolectric's Bluetooth adapter
 * and LE scanner. Each test logs in and walks from MainActivity's My tab through
 * BindDeviceActivity to DeviceAddActivity, then clicks the first model in the grid. The activity
 * this starts is built by hand from the intent Intents.next returns, since Robolectric records
 * started activities without creating them. The tests cover a refused permission (request code
 * 5200), Bluetooth switched off, and a 30 s search that finds nothing and opens
 * DeviceFindActivity. They also check that a closed search can be garbage collected, and that a
 * scan the platform still holds after Bluetooth was cycled stops when the search closes.
 */
package com.tordania.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.system.SystemBluetoothlayer;
import com.calrovia.devicestandin.BleStandInRig;
import com.tordania.common.R;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.testing.Accounts;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The add-device search for the LX band: a refused permission, Bluetooth off and a search that
 * finds nothing each show the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSearchActivityTest {
    /**
     * The three permissions the search asks for, passed in this order to
     * onRequestPermissionsResult and always granted or denied together.
     */
    private static final String[] SEARCH = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    private Application app;

    @Before
    public void setUp() {
        // freshPhone gives the Application that the whole test works with.
        app = BleStandInRig.freshPhone();
    }

    @After
    public void tearDown() {
        LsBleManager.getInstance().stopDataReceiveService();
    }

    @Test
    public void refusedPermissionBluetoothOffAndNothingFoundEachTellTheUser() {
        GridView models = deviceModels();

        // location / Bluetooth refused for good: the app says what it needs; cancelling closes the search
        models.performItemClick(null, 0, 0);
        // The activity is built from the recorded intent, and its setup asks for the permissions
        // with request code 5200.
        DeviceSearchActivity refused = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup().get();
        assertEquals(5200, shadowOf(refused).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Answering all three as denied makes the activity show a dialog, whose message the test
        // matches by its prefix.
        refused.onRequestPermissionsResult(5200, SEARCH, denied);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("没有您的位置/蓝牙等相关权限授权"));
        // After the negative button and an idle of the main looper, the activity is finishing.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());

        // Bluetooth off: the app asks to switch it on; cancelling closes the search
        shadowOf(app).grantPermissions(SEARCH);
        // Granting the permissions lets the next search pass that check and reach the adapter,
        // which now reports itself disabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        models.performItemClick(null, 0, 0);
        DeviceSearchActivity off = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup().get();
        AlertDialog switchOn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启您的手机蓝牙，用于连接您的智能设备", shadowOf(switchOn).getMessage().toString());
        switchOn.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(off.isFinishing());

        // no band around: after the 30 s search the found screen shows its empty state
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        models.performItemClick(null, 0, 0);
        ActivityController<DeviceSearchActivity> search = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup();
        // Idling 31 s of looper time runs past the 30 s search. The search then starts
        // DeviceFindActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent found = Intents.next(app);
        assertEquals(DeviceFindActivity.class.getName(), found.getComponent().getClassName());
        assertTrue(search.get().isFinishing());
        // The search is destroyed before the found screen is built from the recorded intent.
        search.destroy();
        DeviceFindActivity nothing = Robolectric.buildActivity(DeviceFindActivity.class, found).setup().get();
        // R.id.empity_layout is the found screen's empty state, visible because the search found
        // nothing.
        assertEquals(View.VISIBLE, nothing.findViewById(R.id.empity_layout).getVisibility());
    }

    @Test
    public void aSearchTheUserAllowedIsNotKeptOnceClosed() {
        GridView models = deviceModels();
        models.performItemClick(null, 0, 0);
        // This search starts before any permission is granted, and the grant and the result call
        // follow.
        ActivityController<DeviceSearchActivity> search = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup();

        // the user allows the request, the 30 s search finds nothing and closes: nothing keeps the screen
        shadowOf(app).grantPermissions(SEARCH);
        int[] allowed = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        search.get().onRequestPermissionsResult(5200, SEARCH, allowed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(search.get().isFinishing());
        // Only a weak reference is kept. With the controller destroyed and dropped, nothing in the
        // test holds the activity any longer.
        WeakReference<DeviceSearchActivity> closed = new WeakReference<>(search.get());
        search.destroy();
        search = null;
        // System.gc is only a request, hence up to 20 tries, stopping as soon as the reference is
        // cleared.
        for (int i = 0; i < 20 && closed.get() != null; i++) System.gc();
        assertNull(closed.get());
    }

    @Test
    public void aSearchAfterBluetoothWasSwitchedOffAndOnStopsItsScanWhenClosed() {
        GridView models = deviceModels();
        shadowOf(app).grantPermissions(SEARCH);
        // The shadow scanner lists every active scan, the app's own included, and searchScans
        // keeps only the search's.
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());

        // Bluetooth switched off during a search the user then closes: the phone keeps holding its scan
        models.performItemClick(null, 0, 0);
        ActivityController<DeviceSearchActivity> before = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup();
        Ui.until(() -> searchScans(scanner).size() == 1);
        // Bluetooth goes off while the search's scan is held, and leftOnClickListener(null) then
        // closes the search.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        before.get().leftOnClickListener(null);
        before.destroy();
        // Waits until SystemBluetoothlayer no longer reports scanning; the scanner shadow can
        // still list the first scan.
        Ui.until(() -> !SystemBluetoothlayer.getInstance().isScanning());

        // switched on, a new search: the phone refuses its start as already started
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        models.performItemClick(null, 0, 0);
        ActivityController<DeviceSearchActivity> again = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup();
        // Two scans are held now: the one left from before and the new search's.
        Ui.until(() -> searchScans(scanner).size() == 2);
        // The older scan's callback gets SCAN_FAILED_ALREADY_STARTED, the platform's code for a
        // scan that is already running.
        searchScans(scanner).get(0).onScanFailed(ScanCallback.SCAN_FAILED_ALREADY_STARTED);

        // closed, the search stops the scan the phone held
        again.get().leftOnClickListener(null);
        again.destroy();
        // After closing, no search scan remains held, the older one included.
        Ui.until(() -> searchScans(scanner).isEmpty());
    }

    /** The device search's scans the phone holds (the app's own scans for its bound bands left out). */
    private static List<ScanCallback> searchScans(ShadowBluetoothLeScanner scanner) {
        // Keeps the callbacks whose class is nested in SystemBluetoothlayer; null callbacks are
        // dropped first, so getClass is never called on null.
        return scanner.getActiveScans().stream().map(ShadowBluetoothLeScanner.ScanParams::scanCallback)
                .filter(callback -> callback != null && callback.getClass().getEnclosingClass() == SystemBluetoothlayer.class)
                .collect(Collectors.toList());
    }

    /** Logged in: My tab -> 我的设备 -> add, with the catalogue's models loaded. */
    private GridView deviceModels() {
        Accounts.logIn(app);
        // a log-in drops the cached list, as BleService does
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        // The tab's content appears only after the click, so the layout is waited for before it is
        // clicked.
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        BindDeviceActivity devices = Robolectric.buildActivity(BindDeviceActivity.class, Intents.next(app)).setup().get();
        devices.findViewById(com.tordania.device.R.id.add_device_btn).performClick();
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Intents.next(app)).setup().get();
        GridView models = add.findViewById(com.tordania.device.R.id.device_gv);
        // The grid fills asynchronously, and position 0, which the tests click, exists only once
        // the adapter count is above zero.
        Ui.until(() -> models.getAdapter().getCount() > 0);
        return models;
    }
}
