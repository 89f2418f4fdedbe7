/*
 * Checks the sport feature end to end from a freshly reset app and a logged-in account. The first
 * test follows one path: a hub tap yields an intent, and that intent is built into SportActivity.
 * The action bar's popup menu then yields the add and history intents, which are built in turn.
 * The second test opens the same popup and checks that PopupManage holds it while the screen lives
 * and drops it once the activity is destroyed.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.widget.PopupManage;
import com.tordania.health.R;
import com.tordania.testing.Accounts;
import com.tordania.testing.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Sport as the code draws it: the hub's sport card, its list, the menu's add screen and the history's three pages. */
@RunWith(RobolectricTestRunner.class)
public class SportActivityTest {

    @Before
    public void freshInstall() {
        // Runs before each test so that neither test sees state left by the other.
        AppState.fresh();
    }

    @Test
    public void sportCardListAddAndHistory() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // The hub helper returns the intent the tap would start instead of starting it, so the
        // test can check the target class first and then build that class itself.
        Intent open = HealthHub.open().tap(app, 3);
        assertEquals(SportActivity.class.getName(), open.getComponent().getClassName());
        // Building with the tapped intent gives the screen the same extras the hub put there.
        SportActivity sport = Robolectric.buildActivity(SportActivity.class, open).setup().get();
        ListView rows = sport.findViewById(R.id.lv);
        // the head view over the twenty rows the code draws
        assertEquals(21, rows.getAdapter().getCount());

        // the action bar's menu: record opens the add screen, history the history screen
        View menu = sport.findViewById(R.id.actionbar).findViewById(2);
        // The menu helper takes the action bar's menu view and the id of a popup item, and returns
        // the intent that item's click starts.
        Intent add = HealthHub.menu(app, menu, R.id.weight_popup_record_tv);
        assertEquals(SportAddActivity.class.getName(), add.getComponent().getClassName());
        // Only set up: this checks that the add screen builds from the menu's intent, with nothing
        // asserted on its views.
        Robolectric.buildActivity(SportAddActivity.class, add).setup();

        Intent history = HealthHub.menu(app, menu, R.id.weight_popup_history_tv);
        assertEquals(SportHistoryActivity.class.getName(), history.getComponent().getClassName());
        SportHistoryActivity screen = Robolectric.buildActivity(SportHistoryActivity.class, history).setup().get();
        ViewPager pages = screen.findViewById(R.id.view_pager);
        TextView title = screen.findViewById(R.id.sport_title_tv);
        // The title is checked on each page, because the screen changes the title as the pager's
        // current item moves from 0 to 1 to 2.
        assertEquals("日运动", title.getText().toString());
        pages.setCurrentItem(1);
        assertEquals("本周运动", title.getText().toString());
        pages.setCurrentItem(2);
        assertEquals("本月运动", title.getText().toString());
    }

    @Test
    public void menuPopupIsLetGoWhenTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        ActivityController<SportActivity> sport = Robolectric.buildActivity(SportActivity.class).setup();
        // View id 2 inside the action bar is the same menu button the first test passes to
        // HealthHub.menu.
        sport.get().findViewById(R.id.actionbar).findViewById(2).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        // PopupManage keys its popups by their content view, so the content view of the latest
        // popup window is what identifies this menu.
        assertNotNull(PopupManage.getInstance().getPopupWindow(menu));
        sport.get().finish();
        // Calling finish alone is not enough; the controller has to drive the activity through
        // pause, stop and destroy before the manager lets the popup go.
        sport.pause().stop().destroy();
        assertNull(PopupManage.getInstance().getPopupWindow(menu));
    }
}
