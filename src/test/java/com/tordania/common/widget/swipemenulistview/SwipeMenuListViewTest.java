/*
 * Builds a SwipeMenuListView like the history lists: an adapter of four 50 px rows, a
 * non-selectable header added after it, and a menu creator giving every row two 90 px items. Rows
 * open through horizontal touch swipes sent to the list, or through smoothOpenMenu. The click
 * listener records each pair of data position and item index in clicks. It returns keepOpen, which
 * decides whether the menu stays open after a click. The tests check that reported positions leave
 * the header out, that a short swipe leaves the row closed, and that a closed menu reports no
 * click.
 */
package com.tordania.common.widget.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    private SwipeMenuListView list;
    /**
     * One pair per click: the data position first, the menu item index second.
     */
    private final List<int[]> clicks = new ArrayList<>();
    /**
     * Returned by the click listener: false lets the menu close after a click, true keeps it open.
     */
    private boolean keepOpen;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeMenuListView(activity);
        TextView header = new TextView(activity);
        header.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
        // as the history screens do: adapter first, then a header that is not a data row
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c", "d")) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                v.setLayoutParams(new AbsListView.LayoutParams(-1, 50));
                return v;
            }
        });
        // Passing false makes the header unselectable, yet it is still the first child, which
        // row() corrects for.
        list.addHeaderView(header, null, false);
        list.setMenuCreator(menu -> {
            for (String title : new String[]{"置顶", "删除"}) {
                SwipeMenuItem item = new SwipeMenuItem(activity);
                item.setTitle(title);
                item.setWidth(90);
                item.setBackground(new ColorDrawable(0xffff4747));
                menu.addMenuItem(item);
            }
        });
        list.setOnMenuItemClickListener((position, menu, index) -> {
            clicks.add(new int[]{position, index});
            return keepOpen;
        });
        activity.setContentView(list);
        // Runs the pending layout so the rows exist as children before a test looks them up.
        ShadowLooper.idleMainLooper();
    }

    // the row of data position `position` (the header is row 0)
    private SwipeMenuLayout row(int position) {
        // Adding the header count and subtracting the first visible position turns a data position
        // into a child index. For example, data position 2 is child 3 while the list sits at the
        // top.
        return (SwipeMenuLayout) list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private void swipe(SwipeMenuLayout row, float dx) {
        // Touches land on the row's vertical middle, in list coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = 0;
        list.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves, 100 ms apart and each a quarter of dx to the left from x 300, end at 300
            // - dx before the up. Idling the main looper afterwards runs what the swipe posted.
            list.dispatchTouchEvent(MotionEvent.obtain(0, t += 100, MotionEvent.ACTION_MOVE, 300 - dx * i / 4, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, t + 100, MotionEvent.ACTION_UP, 300 - dx, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuClickReportsTheDataPositionAndTheItemIndex() {
        SwipeMenuLayout third = row(2);
        // A 150 px swipe against a menu 2 × 90 = 180 px wide leaves the row open.
        swipe(third, 150);
        assertTrue(third.isOpen());

        // Child 1 of the menu view is the second item. The click reports data position 2, not
        // child index 3.
        third.getMenuView().getChildAt(1).performClick();

        assertEquals(1, clicks.size());
        assertEquals(2, clicks.get(0)[0]);
        assertEquals(1, clicks.get(0)[1]);
        // the listener returned false: the menu closes
        assertFalse(third.isOpen());
    }

    @Test
    public void shortSwipeClosesAndAClosedMenuFiresNothing() {
        SwipeMenuLayout first = row(0);
        // 60 px is a third of the 180 px menu, and after the up the row is closed again.
        swipe(first, 60);
        assertFalse(first.isOpen());
        first.getMenuView().getChildAt(0).performClick();
        assertTrue(clicks.isEmpty());

        // opened by code, kept open when the listener says so
        keepOpen = true;
        // smoothOpenMenu takes a data position: 3 opens the last data row, the one row(3) finds.
        list.smoothOpenMenu(3);
        assertTrue(row(3).isOpen());
        row(3).getMenuView().getChildAt(0).performClick();
        assertEquals(3, clicks.get(0)[0]);
        assertEquals(0, clicks.get(0)[1]);
        assertTrue(row(3).isOpen());
    }
}
