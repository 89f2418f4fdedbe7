/*
 * Checks that the card editor's order and visibility changes reach the hub. A new account starts
 * from the catalogue's card set; the editor's list is dragged and switched through synthetic
 * touches and clicks, and destroying the editor saves the changes. The hub is then read again, a
 * second hub confirms the stored order, and the card of type 2 opens the reminders screen. The
 * private helpers lay the RecyclerView out on a tall fixed frame so all 13 rows exist as views,
 * send touch events, and find rows by their name label.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Health cards: dragged into a new order, one hidden and others shown; saved on leaving and shown so on the hub. */
@RunWith(RobolectricTestRunner.class)
public class HealthCardEditActivityTest {

    @Before
    public void freshInstall() {
        // Clears local state so card settings left by earlier tests don't carry over.
        AppState.fresh();
    }

    @Test
    public void reorderHideAndShowAreSavedAndShownOnTheHub() {
        Application app = RuntimeEnvironment.getApplication();
        // an account of its own: the catalogue's card set (the backend is shared by the run's tests)
        Accounts.registerAndLogIn(app, "13900001305");
        HealthHub hub = HealthHub.open();
        List<Integer> before = hub.types();
        // A fresh account shows type 3 first, then 4, and not type 13 until it is switched on.
        assertEquals(3, (int) before.get(0));
        assertEquals(4, (int) before.get(1));
        assertFalse(before.contains(13));

        hub.activity.findViewById(R.id.health_edit_card_tv).performClick();
        Intent open = Intents.next(app);
        assertEquals(HealthCardEditActivity.class.getName(), open.getComponent().getClassName());
        // The editor is built from the intent the hub asked for, so it gets the same extras as a
        // real start.
        ActivityController<HealthCardEditActivity> edit = Robolectric.buildActivity(HealthCardEditActivity.class, open).setup();
        RecyclerView rows = edit.get().findViewById(R.id.rv);
        // All 13 card types are listed in the editor, shown and hidden ones alike.
        Ui.until(() -> rows.getAdapter().getItemCount() == 13);
        layout(rows);

        // the first card (sport) dragged by its handle below the second (sleep)
        View first = rows.getChildAt(0);
        // The touch lands one pixel inside the drag handle's left edge, at the first row's
        // vertical middle.
        float x = first.findViewById(R.id.card_drag_image).getLeft() + 1, y = first.getHeight() / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // The DOWN is sent first so the list has a gesture in progress when the handle's long
        // click starts the drag.
        first.findViewById(R.id.card_drag_image).performLongClick();
        // Six moves of a quarter row each carry the finger 1.5 rows down, with a layout after each
        // so rows shift; the UP at 1.5 rows drops the first card below the second.
        for (int step = 1; step <= 6; step++) {
            touch(rows, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f);
            layout(rows);
        }
        touch(rows, MotionEvent.ACTION_UP, x, y + 1.5f * first.getHeight());
        Ui.until(() -> true);
        layout(rows);
        assertEquals("睡眠", name(rows, 0));
        assertEquals("今日运动", name(rows, 1));

        // weight switched off, HRV and the reminders switched on
        row(rows, "体重").findViewById(R.id.sw_btn).performClick();
        row(rows, "HRV").findViewById(R.id.sw_btn).performClick();
        row(rows, "健康提醒").findViewById(R.id.sw_btn).performClick();

        // Pausing, stopping and destroying the editor triggers the save; the hub, still open,
        // picks it up, seen by type 13 appearing.
        edit.pause().stop().destroy();
        Ui.until(() -> hub.types().contains(13));
        List<Integer> after = hub.types();
        // Type 4 now leads and type 3 follows it, and type 5, switched off, is gone.
        assertEquals(4, (int) after.get(0));
        assertEquals(3, (int) after.get(1));
        assertFalse(after.contains(5));

        // kept: a hub opened later shows the same cards
        assertEquals(after, HealthHub.open().types());

        // the reminders card opens the week calendar over the reminder rows the code draws
        Intent remind = hub.tap(app, 2);
        assertEquals(HealthRemindActivity.class.getName(), remind.getComponent().getClassName());
        HealthRemindActivity screen = Robolectric.buildActivity(HealthRemindActivity.class, remind).setup().get();
        // Seven reminder rows are drawn, and the calendar starts on today's date.
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.remind_rv)).getAdapter().getItemCount());
        assertEquals(CalendarDay.today(), ((MaterialCalendarView) screen.findViewById(R.id.calendar_view)).getSelectedDate());
    }

    private static void layout(RecyclerView rows) {
        // A 6000 px height, far taller than a phone, lets the list bind all 13 rows at once, so
        // findViewHolderForAdapterPosition finds any of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
    }

    private static void touch(RecyclerView rows, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        rows.dispatchTouchEvent(event);
        // The event is recycled after dispatch because MotionEvent.obtain hands out pooled
        // instances.
        event.recycle();
    }

    private static String name(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why callers lay the list out first.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.card_name_tv)).getText().toString();
    }

    private static View row(RecyclerView rows, String name) {
        layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (name.equals(name(rows, i))) return rows.findViewHolderForAdapterPosition(i).itemView;
        }
        // Failing with the missing name makes a changed catalogue show up as a plain assertion
        // instead of a null dereference.
        throw new AssertionError("no card " + name);
    }
}
