/*
 * Exercises the brand-2 DD band through the app's screens under Robolectric. It covers searching
 * and binding one band and then one of several, the empty search and the Bluetooth-off prompt,
 * steps and heart rate reaching the health hub, and the info screen's alerts, settings, language,
 * dial, reset and unbind. phoneWithBluetooth logs in, removes every server binding on the account
 * and waits for BleManage's bind object. dropTheLink disconnects that object and drains the main
 * looper. myDevices, openSearch and found chain the navigation from the My tab to the search
 * result.
 */
package com.tordania.device.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.DdBandStandIn;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.DdDeviceBean;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.device.activity.BindDeviceActivity;
import com.tordania.health.activity.HealthMonitorActivity;
import com.tordania.device.activity.DeviceAddActivity;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.dd.activity.DeviceDDDialActivity;
import com.tordania.device.dd.activity.DeviceDDInfoActivity;
import com.tordania.device.dd.activity.DeviceDDSetLanguageActivity;
import com.tordania.testing.Accounts;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The DD band (brand 2) from the My tab: searched, bound, connected, synced and set, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DdBandTest {
    /**
     * Recreated for each test by phoneWithBluetooth; used for permissions, broadcasts and reading
     * started intents.
     */
    private Application app;
    /**
     * The logged-in account; its id keys every server bind, unbind and bound-list query in these
     * tests.
     */
    private UserDataBean user;

    @Before
    public void phoneWithBluetooth() {
        app = BleStandInRig.freshPhone();
        // what the search and the band's call / message alerts ask for
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        // Logged in before the cleanup, since the server's bound list is queried by this user's
        // id.
        user = Accounts.logIn(app);
        // no binding left by an earlier test on the (shared) backend
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        // Unbinds every device the server lists for the user, so each test sees only the bindings
        // it makes; the later checks for exactly two bound MACs and for an empty list depend on
        // this.
        for (DdDeviceBean bound : api.getBindDevice(user.getId()).blockingFirst().getData()) {
            api.unbindDevice(user.getId(), bound.getDeviceMac()).blockingFirst();
        }
        // Cleared so the app loads its bound list afresh rather than reusing one fetched before
        // the cleanup.
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        // The tests and dropTheLink call methods on getBleBind(), so setup waits until it returns
        // an object.
        Ui.until(() -> BleManage.getInstance().getBleBind() != null);
    }

    @After
    public void dropTheLink() {
        // Disconnects, then idles the main looper so anything the disconnect posted runs before
        // the next test.
        if (BleManage.getInstance().getBleBind() != null) BleManage.getInstance().getBleBind().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchBindsTheOnlyBandThenOneOfSeveral() {
        // Only this band advertises during the first search, so the found screen offers it alone.
        DdBandStandIn first = band("C0:DD:00:14:00:01");
        BindDeviceActivity devices = myDevices();

        // one band around: it is offered alone, bound on the tap and connected
        DeviceFindActivity find = search(devices);
        View bind = find.findViewById(com.tordania.device.R.id.device_find_single_bind_btn);
        assertTrue(Ui.texts(find.getWindow().getDecorView()).containsAll(Arrays.asList("DD Band", "等待绑定")));
        bind.performClick();
        Ui.until(() -> Ui.texts(find.getWindow().getDecorView()).contains("绑定成功"));
        // 200 is the result code the found screen is expected to set after a successful bind.
        assertEquals(200, shadowOf(find).getResultCode());
        // The bind is checked three ways: the screen's text, the phone's saved bound list and a
        // live link.
        assertTrue(boundOnThePhone().contains(first.getMac()));
        assertTrue(BleManage.getInstance().isConnected(first.getMac()));

        // three bands and an LX band around: the bound one and the LX band are left out, the
        // user picks the second of the two others
        DdBandStandIn second = band("C0:DD:00:14:00:02");
        DdBandStandIn third = band("C0:DD:00:14:00:03");
        // An LX pedometer advertises too; it must not show among the DD search results.
        BleStandInRig.advertise(new PedometerStandIn("C0:EE:00:14:00:04", "12345678"));
        DeviceFindActivity several = search(devices);
        RecyclerView rows = several.findViewById(com.tordania.device.R.id.device_find_mul_rv);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        // Two rows, second and third: first is already bound and the pedometer is another kind, so
        // both are left out.
        assertEquals(2, adapter.getItemCount());
        List<View> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Rows are created and bound by hand instead of laid out, so every item view exists
        // whatever the RecyclerView's size; each row's texts are appended to names.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            items.add(row.itemView);
            names.addAll(Ui.texts(row.itemView));
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("DD Band-0002", "DD Band-0003")));
        // Assumes each row adds exactly one text to names, so the index of "DD Band-0003" in names
        // is also that row's index in items.
        items.get(names.indexOf("DD Band-0003")).findViewById(com.tordania.device.R.id.device_find_mul_layout_item).performClick();
        several.findViewById(com.tordania.device.R.id.device_find_single_bind_btn).performClick();
        Ui.until(() -> Ui.texts(several.getWindow().getDecorView()).contains("绑定成功"));
        List<String> macs = new ArrayList<>();
        // Reads the server's bindings directly: exactly first and third must be bound, so tapping
        // a row bound only the band picked.
        for (DdDeviceBean b : RetrofitManager.getInstance().create(ApiService.class).getBindDevice(user.getId()).blockingFirst().getData()) {
            macs.add(b.getDeviceMac());
        }
        assertTrue(macs.containsAll(Arrays.asList(first.getMac(), third.getMac())));
        assertEquals(2, macs.size());
        assertTrue(BleManage.getInstance().isConnected(third.getMac()));
    }

    @Test
    public void aSearchFindingNothingShowsTheEmptyPageAndWithBluetoothOffAsksToTurnItOn() {
        BindDeviceActivity devices = myDevices();
        DeviceFindActivity none = search(devices);
        // With no band advertised, the search ends on the found screen showing its empty layout.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empity_layout).getVisibility());

        // Bluetooth off: the app asks; turned on, the search runs and finds the band
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        band("C0:DD:00:14:00:31");
        openSearch(devices);
        // The prompt is the latest AlertDialog; after its positive button, found() runs the search
        // as usual and the new band is offered alone.
        AlertDialog off = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启您的手机蓝牙，用于连接您的智能设备", shadowOf(off).getMessage().toString());
        off.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceFindActivity one = found();
        assertTrue(Ui.texts(one.getWindow().getDecorView()).containsAll(Arrays.asList("DD Band", "等待绑定")));
    }

    @Test
    public void theConnectedBandsDataReachesTheHealthHub() {
        // values no other test uploads: today's steps and the latest heart rate
        DdBandStandIn band = band("C0:DD:00:14:00:11");
        // Steps are dated today and the heart reading five minutes back with nanoseconds zeroed;
        // the hub's cards must later show 6543 and 83.
        band.walk(LocalDate.now(), 6543, 40);
        band.heartRate(LocalDateTime.now().withNano(0).minusMinutes(5), 83);
        // Bound only on the server, not through the screens; the app has to connect the band
        // itself.
        bindOnServer(band);

        // home -> 健康监测; at log-in the device service connects the bound band, and the hub syncs it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_health_monitor).performClick();
        HealthMonitorActivity hub = Robolectric.buildActivity(HealthMonitorActivity.class, Intents.next(app)).setup().get();
        EventBus.getDefault().post(user);
        GridView cards = hub.findViewById(R.id.health_card_gv);
        // card() rebuilds each grid cell from the adapter on every poll, so the wait sees fresh
        // values; both steps and heart rate must arrive before it ends.
        Ui.until(() -> card(cards, "今日运动").contains("6543") && card(cards, "心率").contains("83"));
        assertTrue(Ui.texts(hub.getWindow().getDecorView()).contains("已消耗261.7千卡"));
    }

    @Test
    public void theInfoScreenSetsTheBandAndReadsItBack() {
        DdBandStandIn band = band("C0:DD:00:14:00:21");
        band.setBattery(64);
        // Bound on the server and then announced by posting the user on EventBus; the test waits
        // for a live link before opening any screen.
        bindOnServer(band);
        EventBus.getDefault().post(user);
        Ui.until(() -> BleManage.getInstance().isConnected(band.getMac()));

        // 我的设备 -> the band's row
        BindDeviceActivity devices = myDevices();
        RecyclerView rows = devices.findViewById(com.tordania.device.R.id.bind_rv);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        // A 1080 by 1920 layout creates the visible rows so child 0 exists; server bindings come
        // first in the list (see MyDevicesRowTest), and setup left this band as the only one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(com.tordania.device.R.id.bind_device_layout_item).performClick();
        DeviceDDInfoActivity info = Robolectric.buildActivity(DeviceDDInfoActivity.class, Intents.next(app)).setup().get();
        View screen = info.getWindow().getDecorView();
        // The info screen must have read the band: connected, battery 64%, firmware from the
        // "1.2.0" given in band(), Chinese language.
        Ui.until(() -> Ui.texts(screen).containsAll(Arrays.asList("蓝牙已连接", "64%", "固件版本:V1.2.0", "中文")));
        DKSwitchButton wake = info.findViewById(com.tordania.device.R.id.device_info_wake_btn);
        DKSwitchButton h24 = info.findViewById(com.tordania.device.R.id.device_info_24h_btn);
        assertTrue(wake.isSwitchOpen() && h24.isSwitchOpen());

        // the phone's own alerts: kept on the phone; the call alert reaches the band only while on
        info.findViewById(com.tordania.device.R.id.device_info_bluetooth_remind_btn).performClick();
        info.findViewById(com.tordania.device.R.id.device_info_weather_remind_btn).performClick();
        info.findViewById(com.tordania.device.R.id.device_info_find_phone_btn).performClick();
        info.findViewById(com.tordania.device.R.id.device_info_call_phone_remind_btn).performClick();
        assertFalse(AppConfig.getInstance().getDeviceDisconnectNotify() || AppConfig.getInstance().getDeviceWeatherNotify()
                || AppConfig.getInstance().getFindPhone() || AppConfig.getInstance().getDeviceTelNotify());
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the app creates; the media info provider gives any source a
        // 500 ms duration with no preparation delay, so playback can start under Robolectric.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // With find-phone and the call alert off, neither the band's find request nor a ringing
        // call may create a player.
        band.findPhone();
        ring("13900001111");
        assertTrue(players.isEmpty());
        // Both are switched back on: now the find request starts a player and the call reaches the
        // band.
        info.findViewById(com.tordania.device.R.id.device_info_find_phone_btn).performClick();
        info.findViewById(com.tordania.device.R.id.device_info_call_phone_remind_btn).performClick();
        band.findPhone();
        ring("13900002222");
        Ui.until(() -> !players.isEmpty() && players.get(0).isPlaying());
        Ui.until(() -> !band.getNotifications().isEmpty());
        assertEquals(1, band.getNotifications().size());
        // Only the second call was forwarded, as one notification of "0", 来电 and the number; the
        // first rang while the call alert was off.
        assertEquals(Arrays.asList("0", "来电", "13900002222"), Arrays.asList(band.getNotifications().get(0)));

        // the band's settings: wrist-raise off, 12 h, brightness level 4 (the band's 7)
        wake.performClick();
        h24.performClick();
        info.findViewById(com.tordania.device.R.id.screen_bright_image_4).performClick();
        // The wait reads the band's own settings map, so each value must have been written over
        // the link, not just shown on screen.
        Ui.until(() -> "0".equals(band.getSettings().get("wristOn")) && "1".equals(band.getSettings().get("timeUnit"))
                && "7".equals(band.getSettings().get("dcreenBrightness")));

        // language -> English, dial -> the fourth; the info screen reads the band again
        info.findViewById(com.tordania.device.R.id.device_info_language_layout).performClick();
        DeviceDDSetLanguageActivity language = Robolectric.buildActivity(DeviceDDSetLanguageActivity.class, Intents.next(app)).setup().get();
        language.findViewById(com.tordania.device.R.id.lang_eng_layout).performClick();
        // Choosing English must change both the band's setting and the info screen's label, which
        // shows the screen has read the band again.
        Ui.until(() -> "0".equals(band.getSettings().get("ChineseOrEnglish")) && Ui.texts(screen).contains("English"));
        info.findViewById(com.tordania.device.R.id.device_info_custom_dial_layout).performClick();
        DeviceDDDialActivity dial = Robolectric.buildActivity(DeviceDDDialActivity.class, Intents.next(app)).setup().get();
        GridView dials = dial.findViewById(com.tordania.device.R.id.gv);
        // Position 3 is the fourth dial; the band stores it as "3".
        dials.performItemClick(null, 3, 3);
        Ui.until(() -> "3".equals(band.getSettings().get("dialinterface")));
        // Both switches show off after the band is read again, matching the taps made earlier.
        assertFalse(wake.isSwitchOpen() || h24.isSwitchOpen());

        // factory reset, confirmed: the band is back to its own defaults
        info.findViewById(com.tordania.device.R.id.device_info_reset_layout).performClick();
        // The reset asks for confirmation in the common dialog; after OK the band's settings
        // return to wristOn 1, timeUnit 0, ChineseOrEnglish 1 and dialinterface 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok_btn).performClick();
        Ui.until(() -> "1".equals(band.getSettings().get("wristOn")) && "0".equals(band.getSettings().get("timeUnit"))
                && "1".equals(band.getSettings().get("ChineseOrEnglish")) && "1".equals(band.getSettings().get("dialinterface")));

        // unbind, confirmed: gone from the server and from the phone, the link dropped, the screen closed
        info.findViewById(com.tordania.device.R.id.device_info_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_ok_btn).performClick();
        // The unbind also asks for confirmation; the test waits for the info screen to finish
        // before checking server, phone and link.
        Ui.until(info::isFinishing);
        // Empty because setup removed every other binding and this band's was the only one.
        assertTrue(RetrofitManager.getInstance().create(ApiService.class).getBindDevice(user.getId()).blockingFirst().getData().isEmpty());
        assertFalse(boundOnThePhone().contains(band.getMac()));
        assertFalse(BleManage.getInstance().isConnected(band.getMac()));
    }

    /** The devices the phone keeps as bound (other tests' LX devices may be among them). */
    private static List<String> boundOnThePhone() {
        List<String> macs = new ArrayList<>();
        // getBoundDevice can return null; an empty list is returned then, so contains() checks
        // simply fail.
        if (AppConfig.getInstance().getBoundDevice() != null) {
            for (DeviceBean d : AppConfig.getInstance().getBoundDevice()) macs.add(d.getMacAddress());
        }
        return macs;
    }

    /** An incoming call rings (after what the band sent has arrived). */
    private void ring(String number) {
        // Builds the system phone-state broadcast for a ringing call, with the caller's number as
        // an extra.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        ringing.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // The first wait lets what the band sent be handled before the call rings; the second lets
        // the app react to the broadcast before the caller's checks.
        Ui.until(() -> true);
        app.sendBroadcast(ringing);
        Ui.until(() -> true);
    }

    /** The band bound to the user on the server (the catalogue's DD band). */
    private void bindOnServer(DdBandStandIn band) {
        RequestBindDeviceBean bind = new RequestBindDeviceBean();
        bind.setUserId(user.getId());
        // Uses a fixed catalogue device id instead of searching the catalogue as MyDevicesRowTest
        // does.
        bind.setDeviceId(2002);
        bind.setDeviceMac(band.getMac());
        // getData() is unboxed by assertTrue, so a null answer throws instead of failing the
        // assertion.
        assertTrue(RetrofitManager.getInstance().create(ApiService.class).bindDevice(bind).blockingFirst().getData());
    }

    /** What the hub's card of that name shows. */
    private static List<String> card(GridView cards, String name) {
        // Builds every cell fresh and returns the texts of the first one containing the name; with
        // no match it returns an empty list, so a waiting contains() check keeps polling.
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            List<String> texts = Ui.texts(cards.getAdapter().getView(i, null, cards));
            if (texts.contains(name)) return texts;
        }
        return new ArrayList<>();
    }

    /** A band that advertises and answers connections. */
    private static DdBandStandIn band(String mac) {
        // The firmware string given here is what the info screen later shows as 固件版本:V1.2.0.
        DdBandStandIn band = new DdBandStandIn(mac, "1.2.0");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        return band;
    }

    /** My tab -> 我的设备. */
    private BindDeviceActivity myDevices() {
        // Same path as MyDevicesRowTest: the third navigation child is the My tab, and its 我的设备
        // entry appears only once the tab is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(R.id.my_bind_device_layout) != null);
        main.findViewById(R.id.my_bind_device_layout).performClick();
        return Robolectric.buildActivity(BindDeviceActivity.class, Intents.next(app)).setup().get();
    }

    /** Add device -> the band category's DD band -> the search, which opens the found list when it ends. */
    private DeviceFindActivity search(BindDeviceActivity devices) {
        // openSearch only reaches the search screen; found() then advances the clock until the
        // search hands over to the found screen.
        openSearch(devices);
        return found();
    }

    private DeviceSearchActivity openSearch(BindDeviceActivity devices) {
        devices.findViewById(com.tordania.device.R.id.add_device_btn).performClick();
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, Intents.next(app)).setup().get();
        GridView models = add.findViewById(com.tordania.device.R.id.device_gv);
        // Waits for more than one model so the DD model is loaded, and requires the first category
        // to be device type 2.
        Ui.until(() -> models.getAdapter().getCount() > 1);
        ListView categories = add.findViewById(com.tordania.device.R.id.device_category_lv);
        assertEquals(2, ((DeviceAddBean) categories.getAdapter().getItem(0)).getDeviceType());
        int dd = -1;
        // Scans every model and keeps the index of the last one with brand 2.
        for (int i = 0; i < models.getAdapter().getCount(); i++) {
            if (((DeviceAddBean.DeviceListBean) models.getAdapter().getItem(i)).getDeviceBrand() == 2) dd = i;
        }
        models.performItemClick(null, dd, dd);
        return Robolectric.buildActivity(DeviceSearchActivity.class, Intents.next(app)).setup().get();
    }

    /** The search's 10 s run on the main looper's clock, a second a step. */
    private DeviceFindActivity found() {
        // Each poll advances the main looper's clock by one second and stops once an activity
        // start is queued, so the search's timers fire without real waiting; the start is then
        // checked to be DeviceFindActivity.
        Ui.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent found = Intents.next(app);
        assertEquals(DeviceFindActivity.class.getName(), found.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceFindActivity.class, found).setup().get();
    }
}
