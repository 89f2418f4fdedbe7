/*
 * Three tests, each with an account of its own, record values by hand and read them back. The
 * heart-rate test drags a ruler to 188, saves it, and checks the hub's card and the high value on
 * the day, week and month pages. The sleep tests pick a bedtime on the recording screen's wheel
 * dialog, submit it and read the sleep screen's day and week views, the last one by catching the
 * text a bar chart draws. The private helpers send timed touches, collect the dialog's
 * NumberPicker wheels in view order and press its confirm button.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.tordania.health.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Manual records from the hub's heart-rate and sleep cards, read back in the day and week / month views. */
@RunWith(RobolectricTestRunner.class)
public class RecordHeartAndSleepTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void heartRateOnTheRulerIsRecordedAndShownByDayWeekAndMonth() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.registerAndLogIn(app, "13900001306");
        // HealthHub.open waits for the stored cards; tapping type 7 returns the intent the heart
        // screen is built from.
        HeartActivity heart = Robolectric.buildActivity(HeartActivity.class, HealthHub.open().tap(app, 7)).setup().get();
        // 手动记录 is an action on the screen's toolbar
        ArrayList<View> action = new ArrayList<>();
        ((Toolbar) heart.findViewById(R.id.toolbar)).findViewsWithText(action, heart.getString(R.string.manual_recording), View.FIND_VIEWS_WITH_TEXT);
        Intent record = HealthHub.tapView(app, action.get(0));
        assertEquals(RecordHeartRateActivity.class.getName(), record.getComponent().getClassName());
        RecordHeartRateActivity screen = Robolectric.buildActivity(RecordHeartRateActivity.class, record).setup().get();
        // the ruler dragged 188 marks on (10 dp a mark), slowly enough to settle there
        View ruler = screen.findViewById(R.id.ruler_view);
        // One mark is 10 dp converted to pixels; starting at x = 2000 leaves room to drag left by
        // 188 marks.
        float mark = 10 * app.getResources().getDisplayMetrics().density, x = 2000;
        touch(ruler, MotionEvent.ACTION_DOWN, x, 0);
        // The DOWN, MOVE and UP are 1000 ms apart, so the drag is slow and the ruler stays on the
        // mark under the finger instead of flinging past it.
        touch(ruler, MotionEvent.ACTION_MOVE, x - 188 * mark, 1000);
        touch(ruler, MotionEvent.ACTION_UP, x - 188 * mark, 2000);
        assertEquals("188", ((TextView) screen.findViewById(R.id.tv_value)).getText().toString());
        screen.findViewById(R.id.btn_ok).performClick();
        // Saving shows a dialog; its closing means the save call has answered.
        Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A newly opened hub reads the stored cards, so the card's value proves the record was
        // saved.
        assertEquals("188", HealthHub.open().card(7).getValue());

        HeartActivity again = Robolectric.buildActivity(HeartActivity.class, HealthHub.open().tap(app, 7)).setup().get();
        TextView high = again.findViewById(R.id.heart_title_high_value_tv);
        Ui.until(() -> "188".equals(high.getText().toString()));
        ViewPager pages = again.findViewById(R.id.view_pager);
        for (int page = 1; page <= 2; page++) {
            // Clearing the label before each page turn makes the wait prove that the new page set
            // 188, not that the old text remained.
            high.setText("");
            pages.setCurrentItem(page);
            Ui.until(() -> "188".equals(high.getText().toString()));
        }
    }

    @Test
    public void sleepBetweenTheTwoPickedTimesIsRecordedAndShownByDayAndWeek() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.registerAndLogIn(app, "13900001307");
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, HealthHub.open().tap(app, 4)).setup().get();
        // The menu item with id 1000 must start RecordSleepActivity, as asserted below.
        shadowOf(sleep).clickMenuItem(1000);
        Intent record = Intents.next(app);
        assertEquals(RecordSleepActivity.class.getName(), record.getComponent().getClassName());
        RecordSleepActivity screen = Robolectric.buildActivity(RecordSleepActivity.class, record).setup().get();

        // nothing picked: bedtime and wake-up are the same moment, which the service refuses
        screen.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "起床时间应晚于入睡时间".equals(ShadowToast.getTextOfLatestToast()));

        // bedtime picked ten hours before the wake-up time (the end picker's own default, now)
        Calendar bed = Calendar.getInstance();
        // Ten hours back gives a 600-minute night and stays within the year wheel's range, which
        // begins a month back.
        bed.add(Calendar.HOUR_OF_DAY, -10);
        pickBedtime(screen, bed);
        screen.findViewById(R.id.tv_end_time).performClick();
        // Confirming the end picker unchanged stores its default of now, so the night spans the
        // ten hours.
        confirm();
        screen.findViewById(R.id.btn_submit).performClick();
        Ui.until(screen::isFinishing);

        // the open sleep screen reloads: ten hours of (light) sleep today, the week's longest night
        TextView light = sleep.findViewById(R.id.sleep_light_tv);
        // Only the prefix is compared, leaving the rest of the label's text free.
        Ui.until(() -> light.getText().toString().startsWith("浅睡10小时"));
        ((ViewPager) sleep.findViewById(R.id.view_pager)).setCurrentItem(1);
        TextView longest = sleep.findViewById(R.id.sleep_week_longest_night_tv);
        // 600 is the ten-hour night in minutes; startsWith ignores whatever follows the number.
        Ui.until(() -> longest.getText().toString().startsWith("600"));
        // the week's earliest bedtime is shown as a clock time
        assertTrue(((TextView) sleep.findViewById(R.id.sleep_week_first_night_tv)).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void weekChartsBottomLabelIsTheBedtimeToTheMinute() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.registerAndLogIn(app, "13900001308");
        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class, HealthHub.open().tap(app, 4)).setup().get();
        shadowOf(sleep).clickMenuItem(1000);
        RecordSleepActivity screen = Robolectric.buildActivity(RecordSleepActivity.class, Intents.next(app)).setup().get();
        // a bedtime ten hours back on an odd minute since 1970 (a float holds only even minutes there)
        Calendar bed = Calendar.getInstance();
        bed.add(Calendar.HOUR_OF_DAY, -10);
        // Counts whole minutes since 1970 and moves an even count back by one, so the bedtime is
        // always on an odd minute; for example 28,000,000 becomes 27,999,999.
        if (bed.getTimeInMillis() / 60000 % 2 == 0) bed.add(Calendar.MINUTE, -1);
        pickBedtime(screen, bed);
        screen.findViewById(R.id.btn_submit).performClick();
        Ui.until(screen::isFinishing);

        ((ViewPager) sleep.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The expected label is the bedtime's hour and minute, each padded to two digits.
        String bedtime = String.format("%02d:%02d", bed.get(Calendar.HOUR_OF_DAY), bed.get(Calendar.MINUTE));
        TextView first = sleep.findViewById(R.id.sleep_week_first_night_tv);
        Ui.until(() -> bedtime.equals(first.getText().toString()));
        List<String> drawn = new ArrayList<>();
        // A Canvas subclass records every drawText call instead of drawing, so the chart's labels
        // can be checked as strings; the 10 by 10 bitmap only gives the canvas a target.
        sleep.findViewById(R.id.bar_chart).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // Passing the drawn list as the message shows what was drawn when the bedtime is missing.
        assertTrue(drawn.toString(), drawn.contains(bedtime));
    }

    private static void touch(View view, int action, float x, long at) {
        long base = SystemClock.uptimeMillis();
        // at is an offset from one down time, so the caller's 0, 1000 and 2000 become event times
        // a second apart; y is fixed at 10.
        MotionEvent event = MotionEvent.obtain(base, base + at, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        // Reads the latest dialog, so it must be called right after the picker opens.
        collect(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        // The walk is depth-first in child order, so the wheels come back in layout order, the
        // order pickBedtime indexes them.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static void confirm() {
        View root = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        List<View> buttons = new ArrayList<>();
        // The first view whose text matches 确定 is taken and cast to Button.
        root.findViewsWithText((ArrayList<View>) buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        ((Button) buttons.get(0)).performClick();
    }

    /** The bedtime picker, set to bed and confirmed (its year wheel starts a month back). */
    private static void pickBedtime(RecordSleepActivity screen, Calendar bed) {
        screen.findViewById(R.id.tv_start_time).performClick();
        List<NumberPicker> wheels = wheels();
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MONTH, -1);
        // The year wheel counts from the year a month back, so its value is the offset: 0, unless
        // a month back falls in the previous year.
        wheels.get(0).setValue(bed.get(Calendar.YEAR) - earliest.get(Calendar.YEAR));
        // The month goes in as Calendar's 0-based value and the day as day minus 1, so both wheels
        // are set by index from zero.
        wheels.get(1).setValue(bed.get(Calendar.MONTH));
        wheels.get(2).setValue(bed.get(Calendar.DAY_OF_MONTH) - 1);
        wheels.get(3).setValue(bed.get(Calendar.HOUR_OF_DAY));
        wheels.get(4).setValue(bed.get(Calendar.MINUTE));
        // Confirming closes the wheel dialog and sets the start time on the screen.
        confirm();
    }
}
