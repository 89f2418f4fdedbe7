package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.DdBandStandIn;
import com.tordania.common.BleManage;
import com.tordania.common.api.ApiService;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.application.TestDDApplication;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.RequestPostStepBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.HealthDateRefreshEvent;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.fragment.StepMonthFragment;
import com.tordania.health.fragment.StepWeekFragment;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The band's readings synced to the service and read back from the hub's cards: steps (with the
 * target set on the band), blood oxygen, temperature, HRV and stress by day, week and month.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSeriesTest {
    private final List<Integer> refreshed = new CopyOnWriteArrayList<>();
    private UserDataBean user;

    @Subscriber
    public void onRefresh(HealthDateRefreshEvent event) {
        refreshed.add(event.type);
    }

    @Before
    public void freshInstall() {
        AppState.fresh();
        EventBus.getDefault().register(this);
    }

    @After
    public void disconnect() {
        if (BleManage.getInstance().getBleBind() != null) BleManage.getInstance().getBleBind().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void syncedReadingsByDayWeekAndMonth() {
        Application app = RuntimeEnvironment.getApplication();
        // an account of its own (the backend is shared by the run's tests)
        user = Accounts.registerAndLogIn(app, "13900001302");

        // no band connected: the step target is refused with the app's message
        StepActivity unconnected = Robolectric.buildActivity(StepActivity.class, tap(app, R.id.health_step_layout)).setup().get();
        pickTarget(app, unconnected, 60);
        assertEquals("未连接设备，请先连接设备后设置", ShadowToast.getTextOfLatestToast());

        // today's readings on the band, a minute old (none before midnight), synced through the app
        LocalDateTime now = LocalDateTime.now().withNano(0).withSecond(0);
        LocalDateTime at = now.minusMinutes(Math.min(1, now.getHour() * 60 + now.getMinute()));
        DdBandStandIn band = new DdBandStandIn("C0:11:22:33:44:91", "1.2.0");
        band.walk(LocalDate.now(), 23456, 75);
        band.bloodPressure(at, 122, 79, 76, 131, 87);
        band.bloodOxygen(at, 99, false);
        band.temperature(at, 38.4, true);
        connect(app, user, band);
        DdDeviceManager.getInstance().synchronousData(-1);
        Ui.until(() -> refreshed.containsAll(Arrays.asList(101, 6, 9, 10)) && !DdDeviceManager.getInstance().isSyncing());

        // the target set on the band and kept by the service
        StepActivity steps = Robolectric.buildActivity(StepActivity.class, tap(app, R.id.health_step_layout)).setup().get();
        TextView stepValue = steps.findViewById(R.id.step_day_value_tv);
        Ui.until(() -> "23456".equals(stepValue.getText().toString()));
        // the target goes to the band: its link is up again after the sync, and the reloads that
        // syncs start have answered (a reload still in flight would show the target read before)
        Ui.until(() -> {
            TestDDApplication.settle();
            return BleManage.getInstance().getBleBind().isConnected() && !DdDeviceManager.getInstance().isSyncing();
        });
        pickTarget(app, steps, 60);
        TextView target = steps.findViewById(R.id.step_day_target_value_tv);
        Ui.until(() -> "目标: 6000步".equals(target.getText().toString()));
        StepActivity again = Robolectric.buildActivity(StepActivity.class, tap(app, R.id.health_step_layout)).setup().get();
        TextView remind = again.findViewById(R.id.step_day_target_remind_tv);
        Ui.until(() -> "已经完成目标了!".equals(remind.getText().toString()));
        assertEquals("目标: 6000步", ((TextView) again.findViewById(R.id.step_day_target_value_tv)).getText().toString());
        byRange(again, R.id.step_week_or_month_max_value_tv, "23456", 1);

        // the cards the hub hides at first (temperature, HRV, stress) shown
        HealthHub.showCards(app, user, 10, 13, 14);
        HealthHub hub = HealthHub.open();
        byRange(Robolectric.buildActivity(BloodOxygenActivity.class, hub.tap(app, 9)).setup().get(), R.id.blo_ox_max_value_tv, "99", 0);
        byRange(Robolectric.buildActivity(TemperatureActivity.class, hub.tap(app, 10)).setup().get(), R.id.temp_max_value_tv, "38.4", 0);
        byRange(Robolectric.buildActivity(HrvActivity.class, hub.tap(app, 13)).setup().get(), R.id.hrv_max_value_tv, "131", 0);
        byRange(Robolectric.buildActivity(StressActivity.class, hub.tap(app, 14)).setup().get(), R.id.stress_max_value_tv, "87", 0);
    }

    @Test
    public void theDaysCaloriesShowBesideTheCalorieLabel() {
        Application app = RuntimeEnvironment.getApplication();
        user = Accounts.registerAndLogIn(app, "13900001312");
        DdBandStandIn band = new DdBandStandIn("C0:11:22:33:44:93", "1.2.0");
        band.walk(LocalDate.now(), 5000, 40);
        // a blood-oxygen reading too: its upload, queued after the steps, marks the sync's end
        band.bloodOxygen(LocalDateTime.now().withNano(0).withSecond(0), 98, false);
        connect(app, user, band);
        DdDeviceManager.getInstance().synchronousData(-1);
        Ui.until(() -> refreshed.containsAll(Arrays.asList(101, 9)) && !DdDeviceManager.getInstance().isSyncing());
        StepActivity steps = Robolectric.buildActivity(StepActivity.class, tap(app, R.id.health_step_layout)).setup().get();
        TextView stepValue = steps.findViewById(R.id.step_day_value_tv);
        Ui.until(() -> "5000".equals(stepValue.getText().toString()));
        // 0.04 kcal a step: 200 kcal, not the 3.5 km walked
        assertEquals("200", ((TextView) steps.findViewById(R.id.step_day_expend_value_tv)).getText().toString());
    }

    @Test
    public void aWeekLeftBeforeItsAnswerIsLoadedWhenShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        user = Accounts.registerAndLogIn(app, "13900001322");
        // yesterday's stress reading, uploaded as the band's sync does
        RequestPostBpBean.ListBean reading = new RequestPostBpBean.ListBean();
        reading.setRecordTime(LocalDate.now().minusDays(1) + " 12:00:00");
        reading.setStress(87);
        RequestPostBpBean upload = new RequestPostBpBean();
        upload.setUserId(user.getId());
        upload.setList(Arrays.asList(reading));
        RetrofitManager.getInstance().create(ApiService.class).postBp(upload).blockingFirst();
        HealthHub.showCards(app, user, 14);
        StressActivity stress = Robolectric.buildActivity(StressActivity.class, HealthHub.open().tap(app, 14)).setup().get();
        TextView value = stress.findViewById(R.id.stress_max_value_tv);
        ViewPager pages = stress.findViewById(R.id.view_pager);
        // swiped on to the month before the week's answer came, then back to the week
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        Ui.until(() -> value.getText().toString().startsWith("87"));
        value.setText("");
        pages.setCurrentItem(1);
        Ui.until(() -> value.getText().toString().startsWith("87"));
    }

    @Test
    public void aWeekOrMonthWhoseReloadFailsKeepsNoStepTotal() {
        Application app = RuntimeEnvironment.getApplication();
        user = Accounts.registerAndLogIn(app, "13900001332");
        // today's steps, uploaded as the band's sync does
        RequestPostStepBean.ListBean day = new RequestPostStepBean.ListBean();
        day.setDate(LocalDate.now().toString());
        day.setStep(5000);
        RequestPostStepBean upload = new RequestPostStepBean();
        upload.setUserId(user.getId());
        upload.setList(Arrays.asList(day));
        RetrofitManager.getInstance().create(ApiService.class).postStep(upload).blockingFirst();
        StepActivity steps = Robolectric.buildActivity(StepActivity.class, tap(app, R.id.health_step_layout)).setup().get();
        ViewPager pages = steps.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        List<TextView> totals = new ArrayList<>();
        for (Fragment f : steps.getSupportFragmentManager().getFragments()) {
            if (f instanceof StepWeekFragment || f instanceof StepMonthFragment) totals.add(f.getView().findViewById(R.id.value_tv));
        }
        assertEquals(2, totals.size());
        Ui.until(() -> totals.stream().allMatch(t -> "5000".equals(t.getText().toString())));
        // the next reload of both ranges fails: neither keeps the total it showed
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        EventBus.getDefault().post(new HealthDateRefreshEvent(101));
        Ui.until(() -> totals.stream().allMatch(t -> "--".equals(t.getText().toString())));
    }

    /** The value on the day page (from page 0), then again on the week and month pages. */
    private static void byRange(Activity screen, int valueId, String expected, int from) {
        TextView value = screen.findViewById(valueId);
        ViewPager pages = screen.findViewById(R.id.view_pager);
        for (int page = from; page <= 2; page++) {
            if (page > 0) {
                value.setText("");
                pages.setCurrentItem(page);
            }
            Ui.until(() -> value.getText().toString().startsWith(expected));
        }
    }

    private static Intent tap(Application app, int view) {
        HealthHub hub = HealthHub.open();
        return HealthHub.tapView(app, hub.activity.findViewById(view));
    }

    /** The target popup: a step count picked on the wheel (in hundreds) and confirmed. */
    private static void pickTarget(Application app, StepActivity steps, int hundreds) {
        steps.findViewById(R.id.step_day_target_layout).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((WheelPicker) popup.getContentView().findViewById(R.id.health_water_popup_picker)).setSelectedItemPosition(hundreds);
        popup.getContentView().findViewById(R.id.health_water_popup_ok_tv).performClick();
        Ui.until(() -> true);
    }

    /** The band bound to the account; logged in, the device service finds it and connects. */
    private void connect(Application app, UserDataBean user, DdBandStandIn band) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        List<DeviceAddBean> catalogue = RetrofitManager.getInstance().create(ApiService.class).getDeviceList().blockingFirst().getData();
        RequestBindDeviceBean bind = new RequestBindDeviceBean();
        bind.setUserId(user.getId());
        for (DeviceAddBean type : catalogue) {
            for (DeviceAddBean.DeviceListBean item : type.getDeviceList()) {
                if (item.getDeviceBrand() == 2) bind.setDeviceId(item.getDeviceId());
            }
        }
        bind.setDeviceMac(band.getMac());
        RetrofitManager.getInstance().create(ApiService.class).bindDevice(bind).blockingFirst();
        EventBus.getDefault().post(user);
        Ui.until(() -> BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected());
    }
}
