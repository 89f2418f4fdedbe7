/*
 * Exercises the blood pressure screen from the hub, each test with its own new account. The first
 * test adds two readings through the add screen's popups and checks the chart's latest values,
 * average and count. It then opens history, deletes one reading from its swipe menu, clears the
 * rest, and asks the service that nothing is left. The second test shows that a 23:59 time picked
 * while the date is last year is refused once the date moves to today. Callers of pick pass the
 * value minus the wheel's first entry: 40 for pressures and 50 for pulse.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.widget.swipemenulistview.SwipeMenuLayout;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Blood pressure from the hub's card: add readings on the pickers, the chart, history by day, delete one, clear. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void addReadingsSeeChartAndHistoryDeleteAndClear() {
        Application app = RuntimeEnvironment.getApplication();
        // a new account: the seed account holds readings that other tests sync from devices
        UserDataBean user = Accounts.registerAndLogIn(app, "13900000021");
        // Kept for the last check, which asks the service directly whether any day of readings
        // remains.
        ApiService api = RetrofitManager.getInstance().create(ApiService.class);
        BloodPressureActivity chart = Hub.openCard(app, Hub.fromHome(app), 6, BloodPressureActivity.class);
        TextView sbp = chart.findViewById(R.id.blo_pre_ss_value_tv);
        // A new account has no readings, so the systolic value starts empty.
        Ui.until(() -> "--".equals(sbp.getText().toString()));

        // Readings at 0:00 and 0:01 today fall on the same day, and the second is the latest.
        add(app, chart, 0, 120, 80);
        add(app, chart, 1, 134, 88);
        // the day's last reading on the chart, with the day's count and average
        Ui.until(() -> "134".equals(sbp.getText().toString()));
        assertEquals("88", ((TextView) chart.findViewById(R.id.blo_pre_sy_value_tv)).getText().toString());
        // The average is taken per value: (120+134)/2 = 127 and (80+88)/2 = 84.
        assertEquals("127/84", ((TextView) chart.findViewById(R.id.blo_pre_avg_value_tv)).getText().toString());
        Ui.until(() -> ((TextView) chart.findViewById(R.id.blo_pre_date_value_tv)).getText().toString().endsWith("(2个测量值)"));

        // history: the day's row and its two readings; swipe one away, then clear all
        Hub.menu(app, chart, R.id.weight_popup_history_tv);
        BloodPressureHistoryActivity history = Hub.next(app, BloodPressureHistoryActivity.class);
        SwipeMenuListView rows = history.findViewById(R.id.swip_lv);
        // Three rows: the day's header row and its two readings.
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // The whole window is laid out so the list has child views to swipe.
        Hub.layout(history.getWindow().getDecorView());
        // Position 2 is the second reading. The child index subtracts the first visible position
        // because list children count from the top of the screen, not from the adapter.
        rows.smoothOpenMenu(2);
        ((SwipeMenuLayout) rows.getChildAt(2 - rows.getFirstVisiblePosition())).getMenuView().getChildAt(0).performClick();
        // Deleting one reading leaves the header and one reading.
        Ui.until(() -> rows.getAdapter().getCount() == 2);
        // Clicking the action bar's view with id 2 and confirming must empty the list. After that
        // the empty text shows and the service returns no day of readings.
        history.findViewById(R.id.actionbar).findViewById(2).performClick();
        Hub.confirm();
        Ui.until(() -> history.findViewById(com.tordania.common.R.id.empity_text).isShown());
        assertTrue(api.getMoreDayBpData(user.getId()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void aTimeChosenForAnEarlierDateIsCheckedAgainWhenTheDateBecomesToday() {
        Application app = RuntimeEnvironment.getApplication();
        // A separate phone number gives this test its own account and no readings from other
        // tests.
        Accounts.registerAndLogIn(app, "13900001313");
        BloodPressureActivity chart = Hub.openCard(app, Hub.fromHome(app), 6, BloodPressureActivity.class);
        Hub.menu(app, chart, R.id.weight_popup_record_tv);
        BloodPressureAddActivity add = Hub.next(app, BloodPressureAddActivity.class);
        // 23:59 on a day last year is accepted; the date then moved to today puts it ahead of now
        add.findViewById(R.id.date_layout).performClick();
        WheelPicker year = Hub.popup(app).findViewById(R.id.popup_birthday_year_picker);
        // turn sets the second-last year, then sends a touch, so the wheel ends as a scroll would.
        turn(year, year.getData().size() - 2);
        Hub.popup(app).findViewById(R.id.popup_birthday_ok_tv).performClick();
        // The time is picked while the date is in the past, so 23:59 passes any check made at that
        // point.
        add.findViewById(R.id.time_layout).performClick();
        View time = Hub.popup(app);
        ((WheelPicker) time.findViewById(R.id.popup_hour_picker)).setSelectedItemPosition(23);
        ((WheelPicker) time.findViewById(R.id.popup_minute_picker)).setSelectedItemPosition(59);
        time.findViewById(R.id.popup_ok_tv).performClick();
        add.findViewById(R.id.date_layout).performClick();
        // Moving to the wheel's last year makes the date today, while 23:59 stays as picked.
        turn(year, year.getData().size() - 1);
        Hub.popup(app).findViewById(R.id.popup_birthday_ok_tv).performClick();
        pick(app, add, R.id.ssy_layout, 120 - 40);
        pick(app, add, R.id.szy_layout, 80 - 40);
        pick(app, add, R.id.mb_layout, 72 - 50);
        // Every field is filled, so the time is the only reason left to refuse; the screen must
        // stay open.
        add.findViewById(R.id.blo_pre_ok_btn).performClick();
        assertEquals("未来的时间不可选哦", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** The wheel set to a position, then touched and let go, as a scroll that settles there ends. */
    private static void turn(WheelPicker wheel, int position) {
        // The position is set first; a down and an up event at the same instant and point then end
        // a touch with no drag.
        wheel.setSelectedItemPosition(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Opens the add screen from the menu, shows the empty-entry message, then records one reading at 0:minute today. */
    private static void add(Application app, BloodPressureActivity chart, int minute, int systolic, int diastolic) {
        Hub.menu(app, chart, R.id.weight_popup_record_tv);
        BloodPressureAddActivity add = Hub.next(app, BloodPressureAddActivity.class);
        // Confirming before anything is chosen must show the date message first.
        add.findViewById(R.id.blo_pre_ok_btn).performClick();
        assertEquals("请选择测量日期", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.date_layout).performClick();
        // The date popup is confirmed without turning, so it keeps its initial date.
        Hub.popup(app).findViewById(R.id.popup_birthday_ok_tv).performClick();
        add.findViewById(R.id.time_layout).performClick();
        View time = Hub.popup(app);
        ((WheelPicker) time.findViewById(R.id.popup_hour_picker)).setSelectedItemPosition(0);
        ((WheelPicker) time.findViewById(R.id.popup_minute_picker)).setSelectedItemPosition(minute);
        time.findViewById(R.id.popup_ok_tv).performClick();
        // The minute is not zero-padded: minute 1 shows as "0:1".
        assertEquals("0:" + minute, ((TextView) add.findViewById(R.id.time_tv)).getText().toString());
        add.findViewById(R.id.blo_pre_ok_btn).performClick();
        // With date and time set, the next message concerns systolic pressure.
        assertEquals("请选择收缩压", ShadowToast.getTextOfLatestToast());
        pick(app, add, R.id.ssy_layout, systolic - 40);
        pick(app, add, R.id.szy_layout, diastolic - 40);
        // Position 72 - 50 = 22 picks a pulse of 72 on a wheel starting at 50.
        pick(app, add, R.id.mb_layout, 72 - 50);
        add.findViewById(R.id.blo_pre_ok_btn).performClick();
        // Waits for the add screen to finish, which the test takes as the reading being saved.
        Ui.until(add::isFinishing);
    }

    private static void pick(Application app, BloodPressureAddActivity add, int row, int position) {
        // Each row opens the same picker popup. The position passed in is the value minus the
        // wheel's first entry.
        add.findViewById(row).performClick();
        View popup = Hub.popup(app);
        ((WheelPicker) popup.findViewById(R.id.popup_height_picker)).setSelectedItemPosition(position);
        popup.findViewById(R.id.popup_height_ok_tv).performClick();
    }
}
