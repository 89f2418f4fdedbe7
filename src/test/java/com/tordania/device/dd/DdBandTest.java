package com.tordania.device.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.DdBandStandIn;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.common.BleManage;
import com.tordania.common.BleService;
import com.tordania.common.R;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.DdDeviceBean;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.device.activity.BindDeviceActivity;
import com.tordania.health.activity.HealthMonitorActivity;
import com.tordania.device.activity.DeviceAddActivity;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The DD band (brand 2) from the My tab: searched, bound, connected, synced and set, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DdBandTest {
    private Application app;
    private ServiceController<BleService> service;
    private UserDataBean user;

    @Before
    public void phoneWithBluetooth() throws Exception {
        AppState.fresh();
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // what the search and the band's call / message alerts ask for
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        // the device service of this test's application (BleManage keeps the first one's)
        service = Robolectric.buildService(BleService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.get().onBind(null));
        Field manage = BleManage.class.getDeclaredField("manage");
        manage.setAccessible(true);
        manage.set(null, null);
        BleManage.init(app);
        user = Accounts.logIn(app);
        // no binding left by an earlier test on the (shared) backend
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        for (DdDeviceBean bound : api.getBindDevice(user.getId()).blockingFirst().getData()) {
            api.unbindDevice(user.getId(), bound.getDeviceMac()).blockingFirst();
        }
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        Ui.until(() -> BleManage.getInstance().getBleBind() != null);
    }

    @After
    public void dropTheLink() {
        if (BleManage.getInstance().getBleBind() != null) BleManage.getInstance().getBleBind().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    @Test
    public void searchBindsTheOnlyBandThenOneOfSeveral() {
        DdBandStandIn first = band("C0:DD:00:14:00:01");
        BindDeviceActivity devices = myDevices();

        // one band around: it is offered alone, bound on the tap and connected
        DeviceFindActivity find = search(devices);
        View bind = find.findViewById(com.tordania.device.R.id.device_find_single_bind_btn);
        assertTrue(Ui.texts(find.getWindow().getDecorView()).containsAll(Arrays.asList("DD Band", "等待绑定")));
        bind.performClick();
        Ui.until(() -> Ui.texts(find.getWindow().getDecorView()).contains("绑定成功"));
        assertEquals(200, shadowOf(find).getResultCode());
        assertEquals(first.getMac(), AppConfig.getInstance().getBoundDevice().get(0).getMacAddress());
        assertTrue(BleManage.getInstance().isConnected(first.getMac()));

        // three bands and an LX band around: the bound one and the LX band are left out, the
        // user picks the second of the two others
        DdBandStandIn second = band("C0:DD:00:14:00:02");
        DdBandStandIn third = band("C0:DD:00:14:00:03");
        BleStandInRig.advertise(new PedometerStandIn("C0:EE:00:14:00:04", "12345678"));
        DeviceFindActivity several = search(devices);
        RecyclerView rows = several.findViewById(com.tordania.device.R.id.device_find_mul_rv);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        assertEquals(2, adapter.getItemCount());
        List<View> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            items.add(row.itemView);
            names.addAll(Ui.texts(row.itemView));
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("DD Band-0002", "DD Band-0003")));
        items.get(names.indexOf("DD Band-0003")).findViewById(com.tordania.device.R.id.device_find_mul_layout_item).performClick();
        several.findViewById(com.tordania.device.R.id.device_find_single_bind_btn).performClick();
        Ui.until(() -> Ui.texts(several.getWindow().getDecorView()).contains("绑定成功"));
        List<String> macs = new ArrayList<>();
        for (DdDeviceBean b : RetrofitManager.getInstance().create(ApiService.class).getBindDevice(user.getId()).blockingFirst().getData()) {
            macs.add(b.getDeviceMac());
        }
        assertTrue(macs.containsAll(Arrays.asList(first.getMac(), third.getMac())));
        assertEquals(2, macs.size());
        assertTrue(BleManage.getInstance().isConnected(third.getMac()));
    }

    @Test
    public void theConnectedBandsDataReachesTheHealthHub() {
        // values no other test uploads: today's steps and the latest heart rate
        DdBandStandIn band = band("C0:DD:00:14:00:11");
        band.walk(LocalDate.now(), 6543, 40);
        band.heartRate(LocalDateTime.now().withNano(0).minusMinutes(5), 83);
        RequestBindDeviceBean bind = new RequestBindDeviceBean();
        bind.setUserId(user.getId());
        bind.setDeviceId(2002);
        bind.setDeviceMac(band.getMac());
        assertTrue(RetrofitManager.getInstance().create(ApiService.class).bindDevice(bind).blockingFirst().getData());

        // home -> 健康监测; at log-in the device service connects the bound band, and the hub syncs it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_health_monitor).performClick();
        HealthMonitorActivity hub = Robolectric.buildActivity(HealthMonitorActivity.class, Intents.next(app)).setup().get();
        EventBus.getDefault().post(user);
        GridView cards = hub.findViewById(R.id.health_card_gv);
        Ui.until(() -> card(cards, "今日运动").contains("6543") && card(cards, "心率").contains("83"));
        assertTrue(Ui.texts(hub.getWindow().getDecorView()).contains("已消耗261.7千卡"));
    }

    /** What the hub's card of that name shows. */
    private static List<String> card(GridView cards, String name) {
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            List<String> texts = Ui.texts(cards.getAdapter().getView(i, null, cards));
            if (texts.contains(name)) return texts;
        }
        return new ArrayList<>();
    }

    /** A band that advertises and answers connections. */
    private static DdBandStandIn band(String mac) {
        DdBandStandIn band = new DdBandStandIn(mac, "1.2.0");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        return band;
    }

    /** My tab -> 我的设备. */
    private BindDeviceActivity myDevices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        return Robolectric.buildActivity(BindDeviceActivity.class, Intents.next(app)).setup().get();
    }

    /** Add device -> the band category's DD band -> the search, which opens the found list when it ends. */
    private DeviceFindActivity search(BindDeviceActivity devices) {
        devices.findViewById(com.tordania.device.R.id.add_device_btn).performClick();
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Intents.next(app)).setup().get();
        GridView models = add.findViewById(com.tordania.device.R.id.device_gv);
        Ui.until(() -> models.getAdapter().getCount() > 1);
        ListView categories = add.findViewById(com.tordania.device.R.id.device_category_lv);
        assertEquals(2, ((DeviceAddBean) categories.getAdapter().getItem(0)).getDeviceType());
        int dd = -1;
        for (int i = 0; i < models.getAdapter().getCount(); i++) {
            if (((DeviceAddBean.DeviceListBean) models.getAdapter().getItem(i)).getDeviceBrand() == 2) dd = i;
        }
        models.performItemClick(null, dd, dd);
        Activity search = Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup().get();
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent found = Intents.next(app);
        assertEquals(DeviceFindActivity.class.getName(), found.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceFindActivity.class, found).setup().get();
    }
}
