/*
 * Drives the paired band's info screen end to end and checks what reaches the band and what the
 * screens show. Each test first runs openConnectedInfo, which logs in, binds MAC, walks My tab →
 * device list → info screen and waits for the band's first settings. Setting screens are opened
 * through settingScreen and open, which check the started intent's target and build the activity
 * from that intent. Changes are wrapped in sent, which compares the band's settings-write count
 * before and after the action. Results are then checked on the info screen, in
 * LeXinDeviceManager's stored settings, or in LZDeviceService.
 */
package com.tordania.device.lx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.bluetooth.core.LsBleManager;
import com.calrovia.android.bluetooth.core.infrastructure.repository.RepositoryFactory;
import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerSceenContent;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerTimeFormat;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.calrovia.devicestandin.BleStandInRig;
import com.calrovia.devicestandin.PedometerStandIn;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.device.R;
import com.tordania.device.activity.BindDeviceActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The LX band bound to the user: from My tab -> 我的设备 its info screen opens each setting screen;
 * each change is written to the band and read back on the info screen; then it is unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLxInfoActivityTest {
    /**
     * Key shared by the band object, the bind step, the device-list row lookup and every
     * getDeviceSetting/getBondedDeviceByMac check, so all of them point at the same device.
     */
    private static final String MAC = "C0:11:22:33:44:72";
    private Application app;
    /**
     * Read by sent/settingWrites through getReceived and by openConnectedInfo through getSettings,
     * so it must be the same object that setUp passed to advertise and install.
     */
    private PedometerStandIn band;
    /**
     * Set only by openConnectedInfo, so every test must call that first; settingScreen and the
     * text checks depend on it.
     */
    private DeviceLxInfoActivity info;

    @Before
    public void setUp() {
        app = BleStandInRig.freshPhone();
        // The band is built for MAC and then passed to both advertise and install before any test
        // code runs.
        band = new PedometerStandIn(MAC, "135790");
        BleStandInRig.advertise(band);
        BleStandInRig.install(band);
    }

    @After
    public void tearDown() {
        // LsBleManager is reached through getInstance, so it outlives a single test unless its
        // data-receive service is stopped here.
        LsBleManager.getInstance().stopDataReceiveService();
    }

    @Test
    public void eachSettingIsSentToTheBandAndReadBackThenTheBandIsUnbound() {
        // connected, the band got the defaults, and the info screen shows them
        openConnectedInfo();
        // The no-disturb text is the one waited for; the alarm, sedentary and version checks that
        // follow assume the defaults have arrived by then.
        Ui.until(() -> "23:00-06:00".equals(text(info, R.id.device_info_not_disturb_tv)));
        assertEquals("未开启", text(info, R.id.device_info_alarm_tv));
        assertEquals("频次:1小时", text(info, R.id.device_info_sedentary_tv));
        assertEquals("硬件版本:H1.0  固件版本:A5V2.1", text(info, R.id.device_info_version_tv));

        // heart-rate check off, after the warning
        DeviceLxSettingHeartCheckActivity heart = settingScreen(R.id.device_info_heart_check_layout, DeviceLxSettingHeartCheckActivity.class).get();
        // The off choice only takes effect after the warning dialog's OK button is pressed, so
        // both steps run inside one sent block and count as one write.
        sent(() -> {
            heart.findViewById(R.id.heart_check_close_layout).performClick();
            confirm();
        });
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_heart_check_tv)));

        // alarms: add one named and repeating on work days, turn it off, then delete it
        ActivityController<DeviceLxSettingAlarmActivity> alarms = settingScreen(R.id.device_info_alarm_layout, DeviceLxSettingAlarmActivity.class);
        // The list starts with two rows; the add action sits in row 1, and the new alarm later
        // takes position 1, which makes the count 3.
        assertEquals(2, alarmCount(alarms.get()));
        // row builds a fresh view through the adapter, so the click goes to that view's own
        // listener and not to a child of the list on screen.
        row(alarms.get(), 1).findViewById(R.id.device_alarm_add_layout_item).performClick();
        ActivityController<DeviceLxAlarmEditActivity> edit = open(DeviceLxAlarmEditActivity.class);
        edit.get().findViewById(R.id.device_alarm_repeat_layout).performClick();
        DeviceLxAlarmRepeatActivity repeat = open(DeviceLxAlarmRepeatActivity.class).get();
        AdapterView<?> weekdays = repeat.findViewById(R.id.device_alarm_repeat_weekday_lv);
        // Item positions 0 to 4 are clicked, and the check below shows they map to MONDAY through
        // FRIDAY, which the edit screen sums up as the work-day label.
        for (int day = 0; day < 5; day++) {
            weekdays.performItemClick(null, day, day);
        }
        // Confirming with the left title action finishes the repeat screen; returnResult then
        // feeds its result to the edit screen, because Robolectric does not pass results back by
        // itself.
        repeat.leftOnClickListener(null);
        returnResult(edit.get(), repeat);
        assertEquals("工作日", text(edit.get(), R.id.device_alarm_repeat_tv));
        edit.get().findViewById(R.id.device_alarm_name_layout).performClick();
        DeviceLxAlarmNameActivity name = open(DeviceLxAlarmNameActivity.class).get();
        ((EditText) name.findViewById(R.id.alarm_name_edit)).setText("吃药");
        // Here the right title action confirms the name; as with the repeat screen, the result is
        // delivered by hand.
        name.rightOnClickListener(null);
        returnResult(edit.get(), name);
        // Saving the edited alarm is what writes to the band; the info text then reports one
        // enabled alarm.
        sent(() -> edit.get().rightOnClickListener(null));
        Ui.until(() -> "已开启1个闹钟".equals(text(info, R.id.device_info_alarm_tv)));
        Ui.until(() -> alarmCount(alarms.get()) == 3);
        View added = row(alarms.get(), 1);
        assertTrue(Ui.texts(added).containsAll(Arrays.asList("吃药", "工作日")));
        // The cast is unchecked: the stored setting is read as a list, and index 1 is the alarm
        // just added, matching its row position.
        List<PedometerEventReminder> kept = (List<PedometerEventReminder>) LeXinDeviceManager.getInstance().getDeviceSettings(MAC, PedometerEventReminder.class);
        assertEquals(Arrays.asList(WeekDay.MONDAY, WeekDay.TUESDAY, WeekDay.WEDNESDAY, WeekDay.THURSDAY, WeekDay.FRIDAY), kept.get(1).getRepeatDay());
        // Switching the new alarm off also writes to the band, and with no alarm left enabled the
        // info row goes back to the not-enabled text.
        sent(() -> added.findViewById(R.id.device_alarm_switch_btn_item).performClick());
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_alarm_tv)));
        // The alarm list's right title action is called before the row's content area is tapped,
        // which opens the edit screen for an existing alarm.
        alarms.get().rightOnClickListener(null);
        row(alarms.get(), 1).findViewById(R.id.device_alarm_content_layout_item).performClick();
        DeviceLxAlarmEditActivity change = open(DeviceLxAlarmEditActivity.class).get();
        assertEquals("吃药", text(change, R.id.device_alarm_name_tv));
        // Deleting from the edit screen writes to the band and takes the list back to its two
        // starting rows.
        sent(() -> change.findViewById(R.id.device_alarm_delete_tv).performClick());
        Ui.until(() -> alarmCount(alarms.get()) == 2);

        // no-disturb off
        ActivityController<DeviceLxSettingNotDisturbActivity> quiet = settingScreen(R.id.device_info_not_disturb_layout, DeviceLxSettingNotDisturbActivity.class);
        sent(() -> quiet.get().findViewById(R.id.device_not_disturb_switch_btn).performClick());
        // The info row is checked only after the no-disturb screen has been destroyed.
        quiet.destroy();
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_not_disturb_tv)));

        // SMS off
        ActivityController<DeviceLxSettingSMSRemindActivity> sms = settingScreen(R.id.device_info_sms_layout, DeviceLxSettingSMSRemindActivity.class);
        sent(() -> sms.get().findViewById(R.id.device_app_remind_sms_switch_btn).performClick());
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_sms_tv)));

        // app reminders: WeChat and QQ off
        ActivityController<DeviceLxSettingAppRemindActivity> apps = settingScreen(R.id.device_info_notification_layout, DeviceLxSettingAppRemindActivity.class);
        sent(() -> apps.get().findViewById(R.id.device_app_remind_wx_switch_btn).performClick());
        sent(() -> apps.get().findViewById(R.id.device_app_remind_qq_switch_btn).performClick());
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_notification_tv)));

        // call reminder off
        ActivityController<DeviceLxSettingCallPhoneRemindActivity> calls = settingScreen(R.id.device_info_call_phone_layout, DeviceLxSettingCallPhoneRemindActivity.class);
        sent(() -> calls.get().findViewById(R.id.device_call_phone_switch_btn).performClick());
        Ui.until(() -> "未开启".equals(text(info, R.id.device_info_call_phone_tv)));

        // sedentary reminder every 4 hours
        ActivityController<DeviceLxSettingSedentaryActivity> sitting = settingScreen(R.id.device_info_sedentary_layout, DeviceLxSettingSedentaryActivity.class);
        // The frequency row opens a popup; its list is found through the application shadow's
        // latest popup window, so it must be read after this click.
        sitting.get().findViewById(R.id.device_sedentary_freq_layout).performClick();
        sent(() -> {
            AdapterView<?> freq = popupList(R.id.device_alarm_pop_lv);
            // Position 2 of the popup list gives the four-hour frequency text asserted below.
            freq.performItemClick(null, 2, 2);
        });
        sitting.destroy();
        Ui.until(() -> "频次:4小时".equals(text(info, R.id.device_info_sedentary_tv)));

        // screen pages: the weather page taken out, then the step page dragged above the time page
        DeviceLxSettingScreenActivity screen = settingScreen(R.id.device_info_custom_screen_layout, DeviceLxSettingScreenActivity.class).get();
        RecyclerView pages = screen.findViewById(R.id.device_setting_screen_rv);
        // A height of 20000 pixels makes every row get laid out, so
        // findViewHolderForAdapterPosition returns a holder for positions 0 to 5 instead of null.
        layout(pages, 20000);
        // Tapping the item at adapter position 5 takes that page out. After the drag below, 10
        // pages remain and CYCLING is at index 5.
        sent(() -> pages.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.device_setting_screen_layout_item).performClick());
        // The touch callback is an inner class built on this screen instance, so the drag can be
        // replayed without touch events.
        DeviceLxSettingScreenActivity.RVItemTouchCallbackListener drag = screen.new RVItemTouchCallbackListener();
        sent(() -> {
            RecyclerView.ViewHolder step = pages.findViewHolderForAdapterPosition(1);
            // onMove carries the holder at position 1 onto position 0, and clearView ends the drag
            // the way ItemTouchHelper would, which is when the order is written.
            drag.onMove(pages, step, pages.findViewHolderForAdapterPosition(0));
            drag.clearView(pages, step);
        });
        List<PedometerSceenContent.PedometerPage> shown = ((PedometerSceenContent) LeXinDeviceManager.getInstance().getDeviceSetting(MAC, PedometerSceenContent.class)).getPedometerPages();
        assertEquals(10, shown.size());
        assertEquals(Arrays.asList(PedometerSceenContent.PedometerPage.STEP, PedometerSceenContent.PedometerPage.TIME), shown.subList(0, 2));
        assertEquals(PedometerSceenContent.PedometerPage.CYCLING, shown.get(5));

        // dial 2
        ActivityController<DeviceLxSettingDialActivity> dial = settingScreen(R.id.device_info_custom_dial_layout, DeviceLxSettingDialActivity.class);
        // Grid position 1 is the second dial, and the stored setting reads back as DialPeace2.
        sent(() -> ((AdapterView<?>) dial.get().findViewById(R.id.device_setting_dial_gv)).performItemClick(null, 1, 1));
        assertEquals(PedometerDialPeaceInfo.DialPeaceStyle.DialPeace2,
                ((PedometerDialPeaceInfo) LeXinDeviceManager.getInstance().getDeviceSetting(MAC, PedometerDialPeaceInfo.class)).getDialPeace());

        // 12-hour clock
        sent(() -> info.findViewById(R.id.device_info_24h_btn).performClick());
        assertEquals(PedometerTimeFormat.HourSystem.HOUR_12,
                ((PedometerTimeFormat) LeXinDeviceManager.getInstance().getDeviceSetting(MAC, PedometerTimeFormat.class)).getHourSystem());

        // unbind: gone from the SDK and the list
        info.findViewById(R.id.device_info_delete_tv).performClick();
        confirm();
        Ui.until(info::isFinishing);
        assertNull(LZDeviceService.getInstance().getBondedDeviceByMac(MAC));
    }

    @Test
    public void aReopenedScreenPageListKeepsTheSavedOrder() {
        openConnectedInfo();

        // the step page dragged above the time page
        DeviceLxSettingScreenActivity screen = settingScreen(R.id.device_info_custom_screen_layout, DeviceLxSettingScreenActivity.class).get();
        RecyclerView pages = screen.findViewById(R.id.device_setting_screen_rv);
        layout(pages, 20000);
        DeviceLxSettingScreenActivity.RVItemTouchCallbackListener drag = screen.new RVItemTouchCallbackListener();
        sent(() -> {
            RecyclerView.ViewHolder step = pages.findViewHolderForAdapterPosition(1);
            // Same drag as in the first test: STEP moves above TIME and is written when clearView
            // runs.
            drag.onMove(pages, step, pages.findViewHolderForAdapterPosition(0));
            drag.clearView(pages, step);
        });

        // reopened, the weather page taken out: the saved order stays
        DeviceLxSettingScreenActivity again = settingScreen(R.id.device_info_custom_screen_layout, DeviceLxSettingScreenActivity.class).get();
        RecyclerView shownPages = again.findViewById(R.id.device_setting_screen_rv);
        layout(shownPages, 20000);
        // Taking out the page at position 5 writes the full list again, and the first two entries
        // must still be STEP then TIME with 10 pages in total.
        sent(() -> shownPages.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.device_setting_screen_layout_item).performClick());
        List<PedometerSceenContent.PedometerPage> kept = ((PedometerSceenContent) LeXinDeviceManager.getInstance().getDeviceSetting(MAC, PedometerSceenContent.class)).getPedometerPages();
        assertEquals(Arrays.asList(PedometerSceenContent.PedometerPage.STEP, PedometerSceenContent.PedometerPage.TIME), kept.subList(0, 2));
        assertEquals(10, kept.size());
    }

    @Test
    public void aTapWithNoStoredScreenSettingSendsThePage() {
        openConnectedInfo();
        // Removes every stored setting for this device id and the logged-in user id, so the screen
        // opens with nothing stored.
        RepositoryFactory.getDeviceSettingRepository().delete(RepositoryFactory.deviceRepository().getByMac(MAC).getId(), LDAppHolder.getUserId());

        DeviceLxSettingScreenActivity screen = settingScreen(R.id.device_info_custom_screen_layout, DeviceLxSettingScreenActivity.class).get();
        RecyclerView pages = screen.findViewById(R.id.device_setting_screen_rv);
        layout(pages, 20000);
        // With nothing stored, tapping the item at position 0 sends a list holding only TIME, as
        // the assertion shows.
        sent(() -> pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_setting_screen_layout_item).performClick());
        assertEquals(Arrays.asList(PedometerSceenContent.PedometerPage.TIME),
                ((PedometerSceenContent) LeXinDeviceManager.getInstance().getDeviceSetting(MAC, PedometerSceenContent.class)).getPedometerPages());
    }

    /** Logs in, opens the bound band's info screen from My tab -> 我的设备, and waits for the defaults. */
    private void openConnectedInfo() {
        UserDataBean user = Accounts.logIn(app);
        // The device is bound for this user before MainActivity is built, so the device list can
        // show its row.
        MyDevicesRowTest.bindOnLxService(user, MAC);
        // a log-in drops the cached list, as BleService does
        RequestDeviceApi.isLoadBindDeviceSuccess = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.tordania.common.R.id.navigation_view)).getChildAt(2).performClick();
        Ui.until(() -> main.findViewById(com.tordania.common.R.id.my_bind_device_layout) != null);
        main.findViewById(com.tordania.common.R.id.my_bind_device_layout).performClick();
        BindDeviceActivity devices = Robolectric.buildActivity(BindDeviceActivity.class, Intents.next(app)).setup().get();
        RecyclerView rows = devices.findViewById(R.id.bind_rv);
        // The list is filled asynchronously, so the code waits until MyDevicesRowTest.rowOf finds
        // MAC before any row is touched.
        Ui.until(() -> MyDevicesRowTest.rowOf(rows, MAC) >= 0);
        MyDevicesRowTest.row(rows, 0);
        // The clicked row is looked up by MAC rather than by position, so other bound devices in
        // the list do not change which row is used.
        rows.getChildAt(MyDevicesRowTest.rowOf(rows, MAC)).findViewById(R.id.bind_device_layout_item).performClick();
        info = open(DeviceLxInfoActivity.class).get();
        // The screen counts as ready only when the band holds at least 8 settings and the
        // heart-check row shows the enabled text.
        Ui.until(() -> band.getSettings().size() >= 8 && "已开启".equals(text(info, R.id.device_info_heart_check_tv)));
    }

    /** Opens the setting screen the info screen's row starts. */
    private <A extends Activity> ActivityController<A> settingScreen(int row, Class<A> screen) {
        // Works only for rows whose click starts an activity, because open takes the intent that
        // click started.
        info.findViewById(row).performClick();
        return open(screen);
    }

    private <A extends Activity> ActivityController<A> open(Class<A> screen) {
        Intent intent = Intents.next(app);
        // The target class is asserted before building, so a row that opens the wrong screen fails
        // here and not later on a missing view id.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the new screen whatever extras the caller put in
        // it.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The band received a setting (a package on the settings serial 8000). */
    private void sent(Runnable action) {
        // The count taken before the action means writes made earlier cannot satisfy the check
        // that follows.
        long before = settingWrites();
        action.run();
        Ui.until(() -> settingWrites() > before);
    }

    private long settingWrites() {
        // Each received body is matched on characters 4 to 7, ignoring case. A body shorter than 8
        // characters would throw StringIndexOutOfBoundsException.
        return band.getReceived().stream().filter(body -> body.substring(4, 8).equalsIgnoreCase("8000")).count();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen must already have called finish, otherwise its result code and data
        // are not final.
        assertTrue(finished.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The caller's recorded start-for-result intent is paired with the finished screen's
        // result code and intent, which runs the caller's onActivityResult.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void confirm() {
        // Only the most recently shown dialog is used, so confirm must run right after the action
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.tordania.common.R.id.common_dialog_ok_btn).performClick();
    }

    private AdapterView<?> popupList(int id) {
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static int alarmCount(Activity activity) {
        return ((AdapterView<?>) activity.findViewById(R.id.lv)).getAdapter().getCount();
    }

    private static View row(Activity activity, int position) {
        AdapterView<?> list = activity.findViewById(R.id.lv);
        // A null convertView builds a new row view that is not attached to the list; it is used
        // only to read texts and click its children.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures exactly 1080 wide and height tall, then lays out at that size, so the children of a
     * RecyclerView get bound.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }
}
