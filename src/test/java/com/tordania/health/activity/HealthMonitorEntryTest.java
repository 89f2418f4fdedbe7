/*
 * Logs in, opens the hub from the home tab's tile and waits until the card grid's adapter lists
 * exactly six named cards in the given order. It then lays the window out and checks that the
 * rendered grid shows each of those names.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;

import com.tordania.common.bean.HealthCardBean;
import com.tordania.health.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's tile 健康监测 opens the health hub, which shows the account's shown cards in order. */
@RunWith(RobolectricTestRunner.class)
public class HealthMonitorEntryTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void homeTileOpensTheHubWithItsCards() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        HealthMonitorActivity hub = Hub.fromHome(app);
        GridView cards = hub.findViewById(R.id.health_card_gv);
        // the seed's shown cards (showed == 1), in their order; the hidden ones stay out
        List<String> names = new ArrayList<>();
        // The list is rebuilt on each poll, because the adapter can still be refilled while the
        // cards load.
        Ui.until(() -> {
            names.clear();
            for (int i = 0; i < cards.getAdapter().getCount(); i++) {
                names.add(((HealthCardBean) cards.getAdapter().getItem(i)).getCardName());
            }
            return names.equals(Arrays.asList("今日运动", "睡眠", "心率", "血压", "血氧", "体重"));
        });
        // Layout makes the grid create its item views, which Ui.texts then reads.
        Hub.layout(hub.getWindow().getDecorView());
        assertTrue(Ui.texts(cards).containsAll(names));
    }
}
