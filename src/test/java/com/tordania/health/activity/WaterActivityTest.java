/*
 * Drives the water feature through a card that the tests first save as shown, since the hub
 * otherwise leaves it hidden. The first test sets the target and cup size through wheel popups and
 * adds one cup. It then checks today's list, the second bottom tab's copy of the screen, and the
 * day, week and month history pages against those values. The second test loads a month total and
 * then moves the network client to an address where requests fail. It checks that the month
 * fragment shows "--" instead of keeping the old total. Every wait goes through Ui.until, because
 * the screens fill in from network answers.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.RequestSaveCardBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.R;
import com.tordania.health.fragment.WaterFragment;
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

import java.util.Collections;

/** Water from the hub's card: target and cup, add a cup, today's list, the other tabs, history by day / week / month. */
@RunWith(RobolectricTestRunner.class)
public class WaterActivityTest {

    @Before
    public void freshInstall() {
        // Resets the app before each test, so the default target of 2000ml and the hidden card are
        // where both tests start.
        AppState.fresh();
    }

    @Test
    public void setTargetAndCupAddACupThenTodayAndHistory() {
        Application app = RuntimeEnvironment.getApplication();
        UserDataBean user = Accounts.logIn(app);
        showWaterCard(user);

        // Card type 12 is the same type showWaterCard just saved as shown.
        WaterActivity water = Hub.openCard(app, Hub.fromHome(app), 12, WaterActivity.class);
        TextView target = water.findViewById(R.id.water_target_value_tv);
        // The default target has to load before anything is changed; otherwise the later equality
        // checks could pass on text that had not loaded yet.
        Ui.until(() -> "2000ml".equals(target.getText().toString()));
        // a 0 ml target is refused with the app's message; then 2500 ml and a 300 ml cup
        set(app, water, R.id.water_target_value_layout, 0);
        Ui.until(() -> Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置失败"));
        // After the refusal, the target field still shows the earlier value.
        assertEquals("2000ml", target.getText().toString());
        set(app, water, R.id.water_target_value_layout, 25);
        Ui.until(() -> "2500ml".equals(target.getText().toString()));
        set(app, water, R.id.water_max_value_layout, 3);
        Ui.until(() -> "300ml".equals(((TextView) water.findViewById(R.id.water_max_value_tv)).getText().toString()));

        // a cup: today's list and what is left
        water.findViewById(R.id.water_add_image).performClick();
        TextView again = water.findViewById(R.id.again_drink_water_value_tv);
        // One 300ml cup against a 2500ml target leaves 2200ml, which is seven more full 300ml
        // cups.
        Ui.until(() -> "再喝7杯（2200ml）".equals(again.getText().toString()));
        ListView today = water.findViewById(R.id.swip_lv);
        assertEquals(1 + 1, today.getAdapter().getCount());

        // the other tabs show their own copy of the screen
        ViewGroup tabs = water.findViewById(R.id.bottom_view);
        tabs.getChildAt(1).performClick();
        // Clicking the second tab adds a second fragment and hides the first: two fragments in the
        // manager, but only one WaterFragment shown.
        Ui.until(() -> shownWaterFragments(water) == 1 && water.getSupportFragmentManager().getFragments().size() == 2);
        View second = water.getSupportFragmentManager().getFragments().get(1).getView();
        // The second tab's own view reads the same remaining amount, so both copies show the same
        // data.
        Ui.until(() -> "再喝7杯（2200ml）".equals(((TextView) second.findViewById(R.id.again_drink_water_value_tv)).getText().toString()));
        tabs.getChildAt(0).performClick();
        // Returning to tab 0 must again leave exactly one WaterFragment shown.
        Ui.until(() -> shownWaterFragments(water) == 1);

        // history: the day's list, the week's and the month's totals against the target
        water.findViewById(R.id.actionbar).findViewById(2).performClick();
        WaterHistoryActivity history = Hub.next(app, WaterHistoryActivity.class);
        ListView day = history.findViewById(R.id.water_history_today_lv);
        Ui.until(() -> day.getAdapter().getCount() == 1);
        ViewPager pages = history.findViewById(R.id.view_pager);
        // Pages 1 and 2 are the week and month views, and the fragment list index matches the page
        // index. Each page must total 300, with the same 300 maximum and a count of one.
        for (int page = 1; page <= 2; page++) {
            pages.setCurrentItem(page);
            View shown = history.getSupportFragmentManager().getFragments().get(page).getView();
            Ui.until(() -> "300".equals(((TextView) shown.findViewById(R.id.value_tv)).getText().toString()));
            assertEquals("300", ((TextView) history.findViewById(R.id.water_history_max_value_tv)).getText().toString());
            assertEquals("1次", ((TextView) history.findViewById(R.id.water_history_less_number_tv)).getText().toString());
        }
    }

    @Test
    public void monthTotalIsClearedWhenTheNextRangeFails() {
        Application app = RuntimeEnvironment.getApplication();
        // A different account from the first test, with its own default target and cup size.
        UserDataBean user = Accounts.registerAndLogIn(app, "13926000012");
        showWaterCard(user);
        WaterActivity water = Hub.openCard(app, Hub.fromHome(app), 12, WaterActivity.class);
        // today's records have loaded (a 250 ml cup against 2000 ml) before a cup is added
        Ui.until(() -> "再喝8杯（2000ml）".equals(((TextView) water.findViewById(R.id.again_drink_water_value_tv)).getText().toString()));
        water.findViewById(R.id.water_add_image).performClick();
        Ui.until(() -> ((ListView) water.findViewById(R.id.swip_lv)).getAdapter().getCount() == 2);
        water.findViewById(R.id.actionbar).findViewById(2).performClick();
        // The history screen is started asynchronously after the click, so the test waits for the
        // intent before building the activity from it.
        Ui.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // visible() attaches and lays out the window, which the range RecyclerView needs before it
        // has any children to scroll.
        WaterHistoryActivity history = Robolectric.buildActivity(WaterHistoryActivity.class, Intents.next(app)).setup().visible().get();
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The month fragment's total view is kept, and the same view is read again after the
        // failing request.
        TextView total = history.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.value_tv);
        Ui.until(() -> "250".equals(total.getText().toString()));
        // the network drops, then the month before is picked: its request fails and nothing is shown as its total
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        RecyclerView ranges = history.findViewById(R.id.rv);
        Ui.until(() -> ranges.getChildCount() > 0);
        // Scrolls to the item one before the last in the range list.
        ranges.smoothScrollToPosition(ranges.getAdapter().getItemCount() - 2);
        Ui.until(() -> "--".equals(total.getText().toString()));
    }

    /** The water card is hidden by default: shown, as the card editor saves it. */
    private static void showWaterCard(UserDataBean user) {
        RequestSaveCardBean.CardBean card = new RequestSaveCardBean.CardBean();
        card.setType(12);
        card.setShowed(1);
        card.setSequence(1);
        RequestSaveCardBean cards = new RequestSaveCardBean();
        cards.setUserId(user.getId());
        cards.setCardList(Collections.singletonList(card));
        // blockingFirst waits for the save answer, so the hub opened next reads a card list that
        // already includes the shown card.
        RetrofitManager.getInstance().create(ApiService.class).saveCardList(cards).blockingFirst();
    }

    /**
     * Counts WaterFragment instances that are added and not hidden, so the result tells how many
     * tab copies of the screen are on show.
     */
    private static int shownWaterFragments(WaterActivity water) {
        int shown = 0;
        for (Fragment f : water.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaterFragment && f.isAdded() && !f.isHidden()) shown++;
        }
        return shown;
    }

    /**
     * Taps a row, sets the popup wheel to the given index and confirms. The popup is whatever
     * Hub.popup returns after the tap.
     */
    private static void set(Application app, WaterActivity water, int row, int position) {
        water.findViewById(row).performClick();
        View popup = Hub.popup(app);
        ((WheelPicker) popup.findViewById(R.id.health_water_popup_picker)).setSelectedItemPosition(position);
        popup.findViewById(R.id.health_water_popup_ok_tv).performClick();
    }
}
