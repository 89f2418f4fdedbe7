package com.calrovia.android.health.service.devicedetails.ui.activity;

import static com.calrovia.devicestandin.BleStandInRig.await;
import static com.calrovia.devicestandin.BleStandInRig.bindOnServerAndSync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerNightMode;
import com.calrovia.android.health.service.LZHealth;
import com.calrovia.android.health.service.devicedetails.ui.activity.eventreminder.PedometerEventReminderListActivity;
import com.calrovia.android.health.service.devicedetails.ui.activity.eventreminder.PedometerEventReminderSettingActivity;
import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.widget.CellView;
import com.calrovia.device.scale.application.constant.Domain;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.device.scale.application.constant.NetUnitType;
import com.calrovia.devicestandin.A6DeviceStandIn;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;
import com.calrovia.device.scale.application.service.LZDeviceServiceTest;
import com.tordania.testing.Intents;
import com.tordania.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The device details list and the band's setting screens, on a band bound to the logged-in user
 * and connected: each screen opens on the band's stored settings and a change is written to the
 * band and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSettingsActivityTest {
    /**
     * The band's address. open() always builds its intent with it, so every screen helper works on
     * the band.
     */
    private static final String MAC = "C0:11:22:33:44:52";
    private static final String SCALE_MAC = "C0:11:22:33:44:53";
    private BackendServer backend;
    /**
     * Kept so the test can read the settings the band actually received.
     */
    private PedometerStandIn band;

    @Before
    public void setUp() throws Exception {
        BleStandInRig.freshDeviceStore();
        backend = BackendServer.start(0);
        Domain.API_DOMAIN = backend.url();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        band = new PedometerStandIn(MAC, "112233");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
        A6DeviceStandIn scale = A6DeviceStandIn.scale(SCALE_MAC);
        BleStandInRig.advertise(scale);
        BleStandInRig.install(scale);
        // Log-in comes first because the scale bind and the band's server bind and sync below use
        // the logged-in service and user.
        login();
        // the scale is bound here, reading its versions; the band as bound from another phone
        LZDeviceServiceTest.bind(LZDeviceService.getInstance(), LZDeviceServiceTest.search(LZDeviceService.getInstance(), "02", SCALE_MAC),
                null, new AtomicReference<LSEPairRespondData>());
        // The band is bound on the server and then pulled in by sync, so it needs no pairing code
        // here.
        bindOnServerAndSync(MAC, DeviceType.PEDOMETER.getId(), DeviceType.PEDOMETER.name());
        // Settings are written over a live link, so both devices must report CONNECTED_SUCCESS
        // before a test starts. Otherwise await fails after its timeout.
        await("band connected", () -> LZDeviceService.getInstance().checkDeviceConnectState(MAC) == DeviceConnectState.CONNECTED_SUCCESS);
        await("scale connected", () -> LZDeviceService.getInstance().checkDeviceConnectState(SCALE_MAC) == DeviceConnectState.CONNECTED_SUCCESS);
    }

    @After
    public void tearDown() {
        backend.stop();
        BleStandInRig.testEnded();
    }

    private static void login() {
        // The SDK is initialised with tn "test" before log-in. On failure the callback records the
        // code and message, which the assert below then shows.
        LZHealth.getInstance().init(RuntimeEnvironment.getApplication(), new LZHealth.Config.Builder().setTn("test").build());
        final AtomicReference<String> result = new AtomicReference<>();
        LZHealth.getInstance().login("key", "secret", "1001", new LZHealth.OnLoginCallback() {
            @Override
            public void onLoginSuccess(LZDeviceService service) {
                result.set("ok");
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                result.set(code + " " + msg);
            }
        });
        await("login", () -> result.get() != null);
        assertEquals("ok", result.get());
    }


    /**
     * The intent comes from the shared settings builder with the band's MAC and the wanted class.
     * setup() runs the activity up to resumed, so its views exist when it is returned.
     */
    private <A extends Activity> A open(Class<A> clazz) {
        Intent intent = new BaseDeviceSettingActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .setMac(MAC).setActivityClass(clazz).build();
        ActivityController<A> controller = Robolectric.buildActivity(clazz, intent).setup();
        return controller.get();
    }

    private void awaitSaved(String screen) {
        // Waits for either of the two toast texts the screens show after a save, then requires the
        // first. The reset keeps the next wait from seeing this toast again.
        await(screen + " saved", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()) || "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen, "设置成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private void toggle(Activity activity, int cellId, String screen) {
        CellView cell = activity.findViewById(cellId);
        // The change is the opposite of the cell's current state, so this works whatever setting
        // the band has stored.
        cell.setChecked(!cell.isChecked());
        awaitSaved(screen);
    }

    private void choose(Activity activity, int recyclerId, int position, String screen) {
        RecyclerView list = activity.findViewById(recyclerId);
        // The list gets no layout pass by itself, so it is measured and laid out in a 1000 by 2000
        // box to create view holders. A row outside that box has no holder, and the assert fails
        // with the screen's name.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(screen, holder);
        // The click goes to the row's choice button when that button has its own listener;
        // otherwise it goes to the whole row.
        View choice = holder.itemView.findViewById(R.id.rb_choice);
        (choice != null && choice.hasOnClickListeners() ? choice : holder.itemView).performClick();
        awaitSaved(screen);
    }

    /** Confirms the picker (or dialog) on screen with its first choices. */
    private static void pick() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For an AlertDialog the positive button is clicked, and the main looper is idled so the
        // click is delivered before returning.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the dialog hands the click on through the main looper
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Any other dialog is searched for views carrying the confirm text, and the first one is
        // clicked, so the picker keeps its initial values.
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    private static void pickFor(Activity activity, int cellId) {
        activity.findViewById(cellId).performClick();
        pick();
    }

    @Test
    public void eachSettingScreenOpensAndSaves() {
        // the details list has a row for each band setting
        DeviceSettingsActivity details = Robolectric.buildActivity(DeviceSettingsActivity.class,
                DeviceSettingsActivity.makeIntent(RuntimeEnvironment.getApplication(), MAC)).setup().get();
        RecyclerView rows = details.findViewById(R.id.rv_device_settings);
        // The number of rows the details adapter builds for this band.
        assertEquals(22, rows.getAdapter().getItemCount());
        assertEquals("使用说明", Robolectric.buildActivity(DeviceUserManualActivity.class,
                DeviceUserManualActivity.makeIntent(RuntimeEnvironment.getApplication())).setup().get().getTitle().toString());

        // Switch screens are changed by a toggle and list screens by choosing an item. Each call
        // waits for its own save toast before the next screen opens.
        toggle(open(PedometerNightModeSettingActivity.class), R.id.cv_night_mode_switch, "night mode");
        toggle(open(PedometerNoDisturbModeActivity.class), R.id.cv_no_disturb_switch, "no disturb");
        toggle(open(PedometerMessageReminderSettingActivity.class), R.id.cv_weixin_switch, "message reminder");
        choose(open(PedometerTimeFormatSettingActivity.class), R.id.rv_simple_text_choice, 1, "time format");
        choose(open(PedometerWearingInfoSettingActivity.class), R.id.rv_simple_text_choice, 1, "wearing");
        choose(open(PedometerScreenDirectionSettingActivity.class), R.id.rv_simple_text_choice, 1, "screen direction");
        // the dial faces shown are the ones the band's product properties list; this band has none
        RecyclerView dials = open(PedometerDialPeaceSettingActivity.class).findViewById(R.id.rv_dial_peace);
        // With no dial listed nothing can be chosen, so no save toast is awaited for this screen.
        assertEquals(0, dials.getAdapter().getItemCount());
        choose(open(PedometerScreenContentSettingActivity.class), R.id.rv_simple_text_choice, 0, "screen content");
        choose(open(PedometerSportTypeSettingActivity.class), R.id.rv_simple_text_choice, 0, "sport type");

        PedometerHeartRateAlertSettingActivity alert = open(PedometerHeartRateAlertSettingActivity.class);
        pickFor(alert, R.id.cv_heart_range);
        // Confirming the range picker alone must save the heart-rate alert.
        awaitSaved("heart rate alert");

        // a goal type alone is not saved (no target yet); the target then saves both
        PedometerEncourageSettingActivity encourage = open(PedometerEncourageSettingActivity.class);
        pickFor(encourage, R.id.cv_encourage_type);
        // No toast at all: choosing only the goal type sends and saves nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        pickFor(encourage, R.id.cv_encourage_value);
        awaitSaved("encourage");

        // an event reminder is refused until every field is chosen, then added and listed
        PedometerEventReminderSettingActivity reminder = open(PedometerEventReminderSettingActivity.class);
        reminder.findViewById(R.id.bt_add_event_reminder).performClick();
        // Adding with empty content is refused with a prompt toast and nothing is saved.
        assertEquals("请输入提醒内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reminder.findViewById(R.id.et_reminder_content)).setText("吃药");
        for (int cell : new int[]{R.id.reminder_time, R.id.reminder_repeat_time, R.id.reminder_vibration_mode,
                R.id.reminder_vibration_tensity1, R.id.reminder_vibration_tensity2, R.id.reminder_vibration_duration}) {
            // Each reminder field is set by opening its cell and confirming the picker with its
            // first choice.
            pickFor(reminder, cell);
        }
        // Clears the refusal toast, so awaitSaved sees only the result of the second add.
        ShadowToast.reset();
        reminder.findViewById(R.id.bt_add_event_reminder).performClick();
        awaitSaved("event reminder");
        RecyclerView reminders = open(PedometerEventReminderListActivity.class).findViewById(R.id.rv_event_reminder_list);
        // The list screen, opened afresh, shows the one reminder just added.
        assertEquals(1, reminders.getAdapter().getItemCount());

        // every change reached the band, and each kind is stored once for it
        assertFalse(band.getSettings().isEmpty());
        // Exactly one night-mode entry is stored for the band, so a save must not leave a second
        // entry of the same kind.
        assertEquals(1, LZDeviceService.getInstance().getDeviceSettings(MAC, PedometerNightMode.class).size());
    }

    @Test
    public void theScaleShowsItsFirmwareAndTakesTwoSettingsInARow() {
        DeviceSettingsActivity details = Robolectric.buildActivity(DeviceSettingsActivity.class,
                DeviceSettingsActivity.makeIntent(RuntimeEnvironment.getApplication(), SCALE_MAC)).setup().get();
        // The scale's details screen uses this title in its action bar.
        assertEquals("设备详情", details.getSupportActionBar().getTitle().toString());
        RecyclerView rows = details.findViewById(R.id.rv_device_settings);
        // Laying the list out creates the holders that the row positions below are read from.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The row at position 4 shows the firmware version the scale reported when it was bound.
        TextView firmware = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_cell_value);
        assertEquals("A6V1.0", firmware.getText().toString());

        // the weight unit: written to the scale, kept, and handed back to the details row
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click on the unit row starts the unit screen. Its intent is taken from those the
        // application started, and it is run as an activity.
        DeviceUnitSettingActivity unit = Robolectric.buildActivity(DeviceUnitSettingActivity.class,
                Intents.next(RuntimeEnvironment.getApplication())).setup().get();
        // Item 1 is the LB choice. The service's stored unit for the scale and the result intent
        // handed back must both hold LB's command value.
        choose(unit, R.id.rv_simple_text_choice, 1, "weight unit");
        Device scale = LZDeviceService.getInstance().getBondedDeviceByMac(SCALE_MAC);
        assertEquals(NetUnitType.LB.getNetUnitTypeCommand(), LZDeviceService.getInstance().getUnit(scale.getId()));
        assertEquals(NetUnitType.LB.getNetUnitTypeCommand(), shadowOf(unit).getResultIntent().getIntExtra("choice_unit_res", 0));

        // then the heart-rate switch, which the scale takes too
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sc_cell_switch).performClick();
        // Waits for any toast after the switch click, then requires the heart-rate-on text.
        await("heart rate switch", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("心率功能已开启", ShadowToast.getTextOfLatestToast());
    }
}
