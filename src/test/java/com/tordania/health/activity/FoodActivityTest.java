/*
 * Drives the diet flow end to end under Robolectric: it logs in, opens the hub from the home tab,
 * enters the food screen and reads the remaining target from its value label. Foods are added to
 * breakfast through the add screen's first category list and through the search screen, whose word
 * history is read back through AppConfig. The 188 kcal total is then checked against today's
 * remaining value and list, and against the history screen's day, week and month pages. Each step
 * waits with Ui.until for loads that finish later, and later screens read what earlier steps
 * saved, so the order of the steps matters.
 */
package com.tordania.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.NumberUtil;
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

import java.util.Collections;

/**
 * Diet from the hub: today's intake against the target; foods added by category and by search
 * (the search history kept, one deleted), the quantity on the ruler; history by day, week and month.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodActivityTest {

    @Before
    public void freshInstall() {
        // Each test starts from a fresh install so that food records and search words left by
        // earlier tests don't shift the totals and counts asserted below.
        AppState.fresh();
    }

    @Test
    public void addByCategoryAndSearchThenTodayAndHistory() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        HealthMonitorActivity hub = Hub.fromHome(app);
        hub.findViewById(R.id.health_diet_layout).performClick();
        FoodActivity food = Hub.next(app, FoodActivity.class);
        TextView left = food.findViewById(R.id.food_eat_value_tv);
        // The target arrives asynchronously; parsing before the label is filled would throw
        // NumberFormatException on the empty text.
        Ui.until(() -> left.getText().length() > 0);
        double target = Double.parseDouble(left.getText().toString());
        // The later check subtracts 188 from this value, so the parsed target must at least pass
        // this floor.
        assertTrue(target > 1000);

        // breakfast: nothing picked is refused; 100 g of rice from the first category
        food.findViewById(R.id.food_add_breakfast_image).performClick();
        FoodAddActivity add = Hub.next(app, FoodAddActivity.class);
        // Pressing OK before any food is picked must be refused with a toast rather than closing
        // the screen.
        add.findViewById(R.id.food_add_ok_btn).performClick();
        assertEquals("请选择添加的食物", ShadowToast.getTextOfLatestToast());
        ViewPager tabs = add.findViewById(R.id.view_pager);
        // The pager's adapter is set only after loading; waiting for its three tabs keeps Hub.find
        // from walking a pager with no list in it.
        Ui.until(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        // Without a layout pass the ListView makes no row views, so the item clicks and getView
        // calls below would have nothing to act on.
        Hub.layout(add.getWindow().getDecorView());
        ListView rice = Hub.find(tabs, ListView.class);
        // Counts data rows only: the list carries header or footer views (position 1 later holds
        // the search entry), so these are subtracted before comparing with the category's three
        // foods.
        Ui.until(() -> rice.getAdapter().getCount() - rice.getHeaderViewsCount() - rice.getFooterViewsCount() == 3);
        // Position 2 is an adapter position with headers included; the popup title asserted next
        // confirms which food it opened.
        rice.performItemClick(null, 2, 2);
        View ruler = Hub.popup(app);
        assertEquals("米饭", ((TextView) ruler.findViewById(R.id.food_add_popup_title_tv)).getText().toString());
        // Ten ticks give the 100 g named above, so each tick stands for 10 g, and the popup reads
        // 116 kcal for that amount.
        Hub.slide(ruler.findViewById(R.id.food_add_popup_ruler_view), 10);
        assertEquals("116千卡", ((TextView) ruler.findViewById(R.id.food_add_popup_hot_tv)).getText().toString());
        ruler.findViewById(R.id.food_add_popup_ok_tv).performClick();

        // by search: two searches are kept in the history; 50 g of egg from the second
        rice.getAdapter().getView(1, null, rice).findViewById(R.id.food_search_layout).performClick();
        FoodSearchActivity search = Hub.next(app, FoodSearchActivity.class);
        EditText words = search.findViewById(R.id.search_edit);
        ListView found = search.findViewById(R.id.search_food_result_lv);
        words.setText("苹果");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result list has one row more than the matches, so 1 + 1 means a single match for the
        // first word and 1 + 2 two matches for the second.
        Ui.until(() -> found.getAdapter().getCount() == 1 + 1);
        words.setText("鸡");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.until(() -> found.getAdapter().getCount() == 1 + 2);
        found.performItemClick(null, 1, 1);
        View egg = Hub.popup(app);
        egg.findViewById(R.id.food_add_popup_ok_tv).performClick();
        // OK before the ruler is moved is refused, since no quantity has been set.
        assertEquals("请选择食物质量", ShadowToast.getTextOfLatestToast());
        // Five ticks at 10 g each give 50 g; with the rice's 116 kcal the total becomes 188 kcal,
        // so this portion adds 72 kcal.
        Hub.slide(egg.findViewById(R.id.food_add_popup_ruler_view), 5);
        egg.findViewById(R.id.food_add_popup_ok_tv).performClick();
        // Confirming closes the search screen and hands the food back to the add screen, still
        // open, whose total is awaited next.
        assertTrue(search.isFinishing());
        Ui.until(() -> "总食物热量188千卡".equals(((TextView) add.findViewById(R.id.food_add_count_hot_value_tv)).getText().toString()));
        // the history is kept for the next search; one of it deleted
        rice.getAdapter().getView(1, null, rice).findViewById(R.id.food_search_layout).performClick();
        FoodSearchActivity again = Hub.next(app, FoodSearchActivity.class);
        ListView history = again.findViewById(R.id.search_food_history_lv);
        assertEquals(2, history.getAdapter().getCount());
        // Row 0 holds the first word searched, since deleting it leaves only the second one in
        // AppConfig's stored list.
        history.getAdapter().getView(0, null, history).findViewById(R.id.search_history_delete_image_item).performClick();
        assertEquals(Collections.singletonList("鸡"), AppConfig.getInstance().getFoodHistoryData());
        // Nothing is picked from this second search screen, so it is closed by hand and the add
        // screen stays current.
        again.finish();

        add.findViewById(R.id.food_add_ok_btn).performClick();
        Ui.until(add::isFinishing);
        // today: 188 kcal eaten, the breakfast title and its two foods
        Ui.until(() -> left.getText().toString().equals(NumberUtil.formatByDecimal(BigDecimalUtil.sub(target, 188))));
        ListView today = food.findViewById(R.id.lv);
        assertEquals(1 + 3, today.getAdapter().getCount());

        // history: the day's list, then the week's and the month's totals and levels
        food.findViewById(R.id.actionbar).findViewById(2).performClick();
        FoodHistoryActivity past = Hub.next(app, FoodHistoryActivity.class);
        ListView day = past.findViewById(R.id.food_history_today_lv);
        Ui.until(() -> day.getAdapter().getCount() == 3);
        ViewPager pages = past.findViewById(R.id.view_pager);
        for (int page = 1; page <= 2; page++) {
            pages.setCurrentItem(page);
            // Each page's own fragment view is searched, because value_tv exists on every page and
            // a lookup on the activity could hit another page.
            View shown = past.getSupportFragmentManager().getFragments().get(page).getView();
            Ui.until(() -> "188".equals(((TextView) shown.findViewById(R.id.value_tv)).getText().toString()));
            // The max and count labels are read from the activity itself, outside the page
            // fragment, and must match on both the week and the month page.
            assertEquals("188", ((TextView) past.findViewById(R.id.food_history_max_value_tv)).getText().toString());
            assertEquals("1次", ((TextView) past.findViewById(R.id.food_history_less_number_tv)).getText().toString());
        }
    }
}
