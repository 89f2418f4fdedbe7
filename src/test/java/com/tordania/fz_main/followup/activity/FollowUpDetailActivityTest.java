/*
 * Robolectric tests for the follow-up records reached from the home page. The first test follows
 * the path a user takes: the home tile opens HealthServiceActivity, the records tab's first row
 * opens FollowUpDetailActivity, and that screen shows how the visit was made. The second points
 * Retrofit at a closed port and expects every tab of the health service screen to show its error
 * layout. The records helper picks the follow-up tab out of the screen's fragments.
 */
package com.tordania.fz_main.followup.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.fz_main.R;
import com.tordania.fz_main.followup.fragment.FollowUpRecordListFragment;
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

/** A follow-up record opened from the home page's health service shows how the visit was made. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpDetailActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void theRecordShowsItsWay() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_follow_up_records).performClick();
        // The home tile's click starts the health service screen, whose intent is read here and
        // built next.
        Intent open = Intents.next(app);
        assertEquals(HealthServiceActivity.class.getName(), open.getComponent().getClassName());
        HealthServiceActivity service = Robolectric.buildActivity(HealthServiceActivity.class, open).setup().get();

        RecyclerView rows = records(service).getView().findViewById(R.id.rv);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        // A measure and layout pass is needed before the first row exists as a child that can be
        // clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent detail = Intents.next(app);
        assertEquals(FollowUpDetailActivity.class.getName(), detail.getComponent().getClassName());
        FollowUpDetailActivity screen = Robolectric.buildActivity(FollowUpDetailActivity.class, detail).setup().get();
        TextView way = screen.findViewById(R.id.tv_way);
        Ui.until(() -> way.getText().length() > 0);
        // The first record from the backend is expected to have been made by phone, as the shown
        // text.
        assertEquals("电话", way.getText().toString());
    }

    @Test
    public void listsThatCannotLoadShowTheErrorState() {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // the network is down when the health service opens
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        HealthServiceActivity service = Robolectric.buildActivity(HealthServiceActivity.class).setup().get();
        // both tabs: the interventions and the follow-up records
        for (Fragment tab : service.getSupportFragmentManager().getFragments()) {
            View error = tab.getView().findViewById(R.id.err_layout);
            Ui.until(() -> error.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Returns the fragment that is a FollowUpRecordListFragment and fails the test when the screen
     * has none.
     */
    private static Fragment records(HealthServiceActivity service) {
        for (Fragment f : service.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowUpRecordListFragment) {
                return f;
            }
        }
        throw new AssertionError("no follow-up tab");
    }
}
