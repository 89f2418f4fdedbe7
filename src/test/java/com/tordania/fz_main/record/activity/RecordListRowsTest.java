/*
 * Opens two list screens from the home tiles and checks that the first row on each screen's second
 * tab is exactly as tall as its content. For each tile the test clicks it, builds the started
 * activity as visible, and passes it to assertRowWraps with that screen's list id. The helper
 * selects tab 1, waits for laid-out rows and compares the row's height with its lowest child plus
 * its bottom padding.
 */
package com.tordania.fz_main.record.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.fz_main.R;
import com.tordania.fz_main.healthservice.activity.HealthServiceActivity;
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

/** The EMR list (health record tile) and the follow-up list (health service tile): each row wraps its content rather than filling the list. */
@RunWith(RobolectricTestRunner.class)
public class RecordListRowsTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void emrAndFollowUpRowsWrapTheirContent() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.layout_health_record).performClick();
        // visible() attaches the activity to a window so its views get real sizes; the health
        // record's list id differs from the follow-up screen's.
        assertRowWraps(Robolectric.buildActivity(HealthRecordActivity.class, Intents.next(app)).setup().visible().get(), R.id.recycler_view);
        main.findViewById(R.id.layout_follow_up_records).performClick();
        assertRowWraps(Robolectric.buildActivity(HealthServiceActivity.class, Intents.next(app)).setup().visible().get(), R.id.rv);
    }

    /** The second tab's list: its first row is as tall as what it holds. */
    private static void assertRowWraps(FragmentActivity screen, int list) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View page = screen.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = page.findViewById(list);
        // Waits for at least one row and for no pending layout request, so the heights read below
        // are final.
        Ui.until(() -> rows.getChildCount() > 0 && !rows.isLayoutRequested());
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        int content = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            // Child bottoms are measured from the row's top, so the largest one already includes
            // the top padding.
            content = Math.max(content, row.getChildAt(i).getBottom());
        }
        // A wrapping row ends its padding just below its lowest child: children ending at 90 with
        // 12 bottom padding give a height of 102, while a row stretched to fill the list would be
        // taller.
        assertEquals(content + row.getPaddingBottom(), row.getHeight());
    }
}
