package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.health.R;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The way in of the health tests: home tab tile 健康监测 -> HealthMonitorActivity (the hub), and view helpers. */
final class Hub {
    private Hub() {
    }

    /** Opens the hub from the home tab's tile, its cards loaded from the backend. */
    static HealthMonitorActivity fromHome(Application app) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.tordania.fz_main.R.id.layout_health_monitor).performClick();
        Intent open = Intents.next(app);
        assertEquals(HealthMonitorActivity.class.getName(), open.getComponent().getClassName());
        HealthMonitorActivity hub = Robolectric.buildActivity(HealthMonitorActivity.class, open).setup().get();
        Ui.until(() -> card(hub, 6) >= 0);
        // the hub's device load (its LeXin log-in answers on the main thread) ends within the test
        Ui.until(() -> !RequestDeviceApi.isLoadingBindDevice);
        return hub;
    }

    /** The grid position of the card of this type, or -1. */
    static int card(HealthMonitorActivity hub, int type) {
        GridView cards = hub.findViewById(R.id.health_card_gv);
        if (cards.getAdapter() == null) return -1;
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (((HealthCardBean) cards.getAdapter().getItem(i)).getType() == type) return i;
        }
        return -1;
    }

    /** Taps the card of this type and starts the activity it opens. */
    static <T extends Activity> T openCard(Application app, HealthMonitorActivity hub, int type, Class<T> screen) {
        GridView cards = hub.findViewById(R.id.health_card_gv);
        int at = card(hub, type);
        cards.performItemClick(null, at, at);
        return next(app, screen);
    }

    /** Starts the next activity the app asked for, checked to be of this class. */
    static <T extends Activity> T next(Application app, Class<T> screen) {
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = Intents.next(app);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** Lays a view out on a phone-sized screen so that lists make their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Slides a ruler (SimpleRulerView) by this many ticks of its default 10dp spacing, slowly enough not to fling. */
    static void slide(View ruler, int ticks) {
        float px = ticks * 10 * ruler.getResources().getDisplayMetrics().density, x = 5000;
        long t = 0;
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, x - px * i / 10, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, x - px, 10, 0));
    }

    /** The latest popup window's content. */
    static View popup(Application app) {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps an item of the screen's action-bar menu (its right button opens the popup). */
    static void menu(Application app, Activity screen, int item) {
        screen.findViewById(R.id.actionbar).findViewById(2).performClick();
        popup(app).findViewById(item).performClick();
    }

    /** The entries a DKLineChart was given to draw (it keeps them in its field "list"). */
    static java.util.List<com.tordania.common.widget.chart.model.LineEntry> drawn(View chart) {
        try {
            java.lang.reflect.Field f = chart.getClass().getDeclaredField("list");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.List<com.tordania.common.widget.chart.model.LineEntry> list = (java.util.List<com.tordania.common.widget.chart.model.LineEntry>) f.get(chart);
            return list == null ? java.util.Collections.emptyList() : list;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the latest CommonDialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.tordania.common.R.id.common_dialog_ok_btn).performClick();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
