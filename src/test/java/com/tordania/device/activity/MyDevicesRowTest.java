/*
 * Drives the My tab's device list end to end under Robolectric. The test binds one band on the
 * app's server and another through the LX service, then opens 我的设备 and checks row order, state
 * texts and which rows offer a reconnect. It taps reconnect and waits until the band's row shows
 * it connected with its battery, then opens 添加设备 and checks the catalogue's categories and models.
 * rowOf, row and bindOnLxService are public static so DeviceLxBindTest can reuse them. row lays
 * the RecyclerView out before reading it, so child indexes match list positions.
 */
package com.tordania.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.device.scale.infrastructure.net.DeviceNetManager;
import com.calrovia.device.scale.infrastructure.protocol.ApplyDeviceIdResponse;
import com.calrovia.device.scale.infrastructure.protocol.BindByDeviceIdResponse;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.DdBandStandIn;
import com.calrovia.devicestandin.PedometerStandIn;
import com.calrovia.weidong.lzsimplenetlibs.net.callback.IRequestCallBack;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.device.adapter.BindDeviceAdapter;
import com.tordania.testing.Accounts;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * My tab -> 我的设备 lists the server's bindings and the LX bonded devices with their state; a
 * server-bound band is reconnected from its row and then shows its battery; 添加设备 opens the
 * catalogue by category.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesRowTest {
    /**
     * Recreated by freshInstall before each test; used to grant permissions, to log in and to read
     * the intents each tap starts.
     */
    private Application app;

    @Before
    public void freshInstall() {
        app = BleStandInRig.freshPhone();
        // Location and Bluetooth permissions are granted before any screen opens, since the search
        // and the reconnect scan for and connect to the bands.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    @After
    public void tearDown() {
        // Both objects are reached through getInstance and so outlive this test's activities;
        // tearDown drops the link opened by the reconnect and stops the LX receive service.
        BleManage.getInstance().getBleBind().disconnect();
        LsBleManager.getInstance().stopDataReceiveService();
    }

    @Test
    public void myDevicesListsBothKindsReconnectsAndOpensTheCatalogue() {
        UserDataBean user = Accounts.logIn(app);
        DdBandStandIn ddBand = new DdBandStandIn("C0:FF:EE:00:14:01", "1.2.0");
        // The row must later show this value as "64%" once the band is reconnected.
        ddBand.setBattery(64);
        BleStandInRig.advertise(ddBand);
        // advertise makes the band visible to scans, and install lets it answer connections; the
        // reconnect needs both.
        BleStandInRig.install(ddBand);
        PedometerStandIn lxBand = new PedometerStandIn("C0:FF:EE:00:14:02", "112233");
        BleStandInRig.advertise(lxBand);
        BleStandInRig.install(lxBand);
        // the DD band (a brand-2 model of the catalogue) bound on the server, the LX band on the
        // LX service; a log-in drops the cached list, as BleService does
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        // Walks every category and keeps the first model of brand 2, because the model == null
        // check skips later matches; if none exists, model stays null and setDeviceId below
        // throws, failing the test.
        DeviceAddBean.DeviceListBean model = null;
        for (DeviceAddBean category : api.getDeviceList().blockingFirst().getData()) {
            for (DeviceAddBean.DeviceListBean m : category.getDeviceList()) {
                if (model == null && m.getDeviceBrand() == 2) model = m;
            }
        }
        RequestBindDeviceBean bind = new RequestBindDeviceBean();
        bind.setDeviceId(model.getDeviceId());
        bind.setDeviceMac(ddBand.getMac());
        bind.setUserId(user.getId());
        // The server must answer the bind with TRUE; false or null fails here before any screen is
        // opened.
        assertEquals(Boolean.TRUE, api.bindDevice(bind).blockingFirst().getData());
        bindOnLxService(user, lxBand.getMac());
        RequestDeviceApi.isLoadBindDeviceSuccess = false;

        // The third child of the bottom navigation is the My tab; the test then waits for
        // my_bind_device_layout, which exists only once that tab is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        // Intents.next yields the intent the tap started; it is checked to target
        // BindDeviceActivity and then used to build that activity, so the screen gets the same
        // extras.
        Intent open = Intents.next(app);
        assertEquals(BindDeviceActivity.class.getName(), open.getComponent().getClassName());

        BindDeviceActivity devices = Robolectric.buildActivity(BindDeviceActivity.class, open).setup().get();
        RecyclerView rows = devices.findViewById(com.tordania.device.R.id.bind_rv);
        // (the account may hold other tests' devices too)
        Ui.until(() -> rowOf(rows, ddBand.getMac()) >= 0 && rowOf(rows, lxBand.getMac()) >= 0);
        // These are adapter-list positions; the getChildAt calls below use them as child indexes,
        // which holds once row() has laid every row out.
        int dd = rowOf(rows, ddBand.getMac());
        int lx = rowOf(rows, lxBand.getMac());
        // server bindings first, not connected and offered a reconnect; the LX band after them
        assertTrue(dd < lx);
        // row() measures and lays out the list before reading it, so this also makes
        // rows.getChildAt(dd) and rows.getChildAt(lx) valid for the visibility checks that follow.
        assertTrue(row(rows, dd).containsAll(Arrays.asList(model.getDeviceName(), "蓝牙未连接")));
        assertTrue(row(rows, lx).contains("智能手环"));
        View reconnect = rows.getChildAt(dd).findViewById(com.tordania.device.R.id.bind_reset_conn_tv_item);
        assertEquals(View.VISIBLE, reconnect.getVisibility());
        assertEquals(View.GONE, rows.getChildAt(lx).findViewById(com.tordania.device.R.id.bind_reset_conn_tv_item).getVisibility());

        // reconnect: the scan finds the band by its address and connects; the list then asks it
        // for its battery (the phone's Bluetooth reports the link as connected)
        reconnect.performClick();
        Ui.until(() -> BleManage.getInstance().getBleBind().isConnected());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ddBand.getMac())).setConnected(true);
        // The band's position is looked up again on every poll rather than reusing dd, so the
        // check still finds its row if the list is rebuilt in another order.
        Ui.until(() -> row(rows, rowOf(rows, ddBand.getMac())).containsAll(Arrays.asList("蓝牙已连接", "64%")));

        // 添加设备: the catalogue by category
        devices.findViewById(com.tordania.device.R.id.add_device_btn).performClick();
        // The catalogue screen is built from the intent that add_device_btn started.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Intents.next(app)).setup().get();
        AdapterView<?> categories = add.findViewById(com.tordania.device.R.id.device_category_lv);
        AdapterView<?> models = add.findViewById(com.tordania.device.R.id.device_gv);
        // Exactly three categories are expected, in the order 手环, 血压计, 体脂称; the models grid then
        // shows the first category's models, 智能手环 followed by the brand-2 model picked earlier.
        Ui.until(() -> categories.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("手环", "血压计", "体脂称"), Arrays.asList(name(categories, 0), name(categories, 1), name(categories, 2)));
        assertEquals(Arrays.asList("智能手环", model.getDeviceName()), Arrays.asList(name(models, 0), name(models, 1)));
        // Selecting position 1 (血压计) refilters the models grid to that category's single model.
        categories.performItemClick(null, 1, 1);
        assertEquals(1, models.getAdapter().getCount());
        assertEquals("血压计", name(models, 0));

        // Only the server binding made at the start is removed here; the LX service binding from
        // bindOnLxService is not undone.
        api.unbindDevice(user.getId(), bind.getDeviceMac()).blockingFirst();
    }

    /** The list position of the device with this address, -1 when not listed. */
    public static int rowOf(RecyclerView rows, String mac) {
        // Reads BindDeviceAdapter's list field directly, so it needs no layout, but the cast fails
        // if the RecyclerView holds another adapter type. MACs are compared ignoring case, e.g.
        // c0:ff:ee:00:14:01 matches C0:FF:EE:00:14:01.
        List<DeviceBean> devices = ((BindDeviceAdapter) rows.getAdapter()).list;
        for (int i = 0; i < devices.size(); i++) {
            if (mac.equalsIgnoreCase(devices.get(i).getMacAddress())) return i;
        }
        return -1;
    }

    /** The texts a row shows (every row laid out). */
    public static List<String> row(RecyclerView rows, int position) {
        // An exact 1080 by 20000 size makes room for every row at once, so getChildAt(position)
        // returns the row at that list position rather than only those that fit a screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return Ui.texts(rows.getChildAt(position));
    }

    /** The text an adapter view's row shows. */
    private static String name(AdapterView<?> list, int position) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so it
        // works for the list and the grid alike; the row's first text is taken as its name.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        View row = adapter.getView(position, null, (ViewGroup) list);
        return Ui.texts(row).get(0);
    }

    /** The LX band as bound from another phone: the LX service holds the binding and the versions the band reported there. */
    public static void bindOnLxService(UserDataBean user, String mac) {
        // Holds the outcome: "ok", or the failing step with its code, e.g. "apply 500"; it stays
        // null until some callback runs.
        AtomicReference<String> done = new AtomicReference<>();
        // Three steps, each started only from the previous one's success: log in to the LX service
        // with the user id as a string, apply for a device id for an LsDeviceInfo describing the
        // band, then pair that id with a user.
        LeXinDeviceManager.getInstance().login(String.valueOf(user.getId()), new LeXinDeviceManager.OnLoginCallBack() {
            @Override
            public void onSuccess() {
                LsDeviceInfo device = new LsDeviceInfo();
                device.setMacAddress(mac);
                device.setDeviceType(DeviceType.PEDOMETER.getId());
                device.setDeviceName("智能手环");
                device.setHardwareVersion("H1.0");
                device.setFirmwareVersion("A5V2.1");
                DeviceNetManager.getInstance().questDeviceId(device, new IRequestCallBack<ApplyDeviceIdResponse>() {
                    @Override
                    public void onRequestSuccess(ApplyDeviceIdResponse response) {
                        // The pairing takes its user id from LDAppHolder, not from the user
                        // argument.
                        DeviceNetManager.getInstance().pairDevice(response.getDeviceId(), LDAppHolder.getUserId(), new IRequestCallBack<BindByDeviceIdResponse>() {
                            @Override
                            public void onRequestSuccess(BindByDeviceIdResponse bound) {
                                done.set("ok");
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
            }

            @Override
            public void onFailure() {
                done.set("login failed");
            }
        });
        // Blocks until any callback has filled done; the assertion then fails on anything but
        // "ok", with a text such as "bind " plus the code naming the step that failed.
        BleStandInRig.await("bound on the LX service", () -> done.get() != null);
        assertEquals("ok", done.get());
    }
}
