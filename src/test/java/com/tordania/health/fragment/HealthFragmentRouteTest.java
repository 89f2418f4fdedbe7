/*
 * Checks that the blood-pressure card on the health tab leads to its screen. HealthMonitorActivity
 * is built and its card grid is polled until an item of type 6 loads. That item is clicked, and
 * the next started intent is built into BloodPressureActivity. The test waits until the screen is
 * not finishing and the device-binding load flag has cleared, so that work completes inside this
 * test.
 */
package com.tordania.health.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.health.R;
import com.tordania.health.activity.BloodPressureActivity;
import com.tordania.health.activity.HealthMonitorActivity;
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

/** The health tab's cards open their screens through ARouter: the blood-pressure card opens BloodPressureActivity. */
@RunWith(RobolectricTestRunner.class)
public class HealthFragmentRouteTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void bloodPressureCardOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);

        HealthMonitorActivity monitor = Robolectric.buildActivity(HealthMonitorActivity.class).setup().get();
        GridView cards = monitor.findViewById(R.id.health_card_gv);
        // The grid is filled asynchronously, so the test polls until an item of type 6 appears
        // before it reads the position.
        Ui.until(() -> position(cards, 6) >= 0);
        int bp = position(cards, 6);
        // The click passes a null view and uses the position as the item id.
        cards.performItemClick(null, bp, bp);

        Intent open = Intents.next(app);
        assertEquals(BloodPressureActivity.class.getName(), open.getComponent().getClassName());
        BloodPressureActivity screen = Robolectric.buildActivity(BloodPressureActivity.class, open).setup().get();
        // Polling ensures the screen is still open, rather than closing itself straight after
        // setup.
        Ui.until(() -> !screen.isFinishing());
        // the hub's device load (its LeXin log-in answers on the main thread) ends within this test
        Ui.until(() -> !RequestDeviceApi.isLoadingBindDevice);
    }

    /**
     * Returns the first grid index whose HealthCardBean has the given type. It returns -1 when
     * there is no adapter yet or no such card.
     */
    private static int position(GridView cards, int type) {
        if (cards.getAdapter() == null) return -1;
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if (((HealthCardBean) cards.getAdapter().getItem(i)).getType() == type) return i;
        }
        return -1;
    }
}
