/*
 * Drives the app from the home screen into the health record and checks two paths through it. The
 * first test taps the health record tile and builds each screen from the intent the previous click
 * started. It reads the sex on the header, then opens the first EMR row's detail and looks for the
 * same sex inside the name line. The second test changes the base URL before the screen is built,
 * then waits for the medical-records page to show its error layout.
 */
package com.tordania.fz_main.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.fz_main.R;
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

/** The health record's header (the profile) and its medical record (by the same ID card) agree on sex. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordActivityTest {

    @Before
    public void freshInstall() {
        // Runs before each test, so each test starts from AppState.fresh() rather than from what
        // the previous test left.
        AppState.fresh();
    }

    @Test
    public void profileAndMedicalRecordAgreeOnSex() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_health_record).performClick();
        // Robolectric does not launch the activity a click asks for, so the test takes the started
        // intent, checks its target class, and builds that activity itself.
        Intent open = Intents.next(app);
        assertEquals(HealthRecordActivity.class.getName(), open.getComponent().getClassName());
        HealthRecordActivity record = Robolectric.buildActivity(HealthRecordActivity.class, open).setup().get();
        String man = app.getString(R.string.man);
        // Compared through the string resource, so the check follows the app's own wording for
        // male.
        assertEquals(man, ((TextView) record.findViewById(R.id.tv_gender)).getText().toString());

        RecyclerView emr = record.findViewById(R.id.recycler_view);
        // Polls until the list has an adapter holding at least one row, since the rows arrive
        // after the screen is set up.
        Ui.until(() -> emr.getAdapter() != null && emr.getAdapter().getItemCount() > 0);
        // The list has no window to size it, so it is measured and laid out at an exact 1080 by
        // 1920 pixels; without this, getChildAt(0) has no row view to click.
        emr.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        emr.layout(0, 0, 1080, 1920);
        emr.getChildAt(0).findViewById(R.id.btn_view).performClick();
        Intent detail = Intents.next(app);
        assertEquals(EmrDetailActivity.class.getName(), detail.getComponent().getClassName());
        EmrDetailActivity screen = Robolectric.buildActivity(EmrDetailActivity.class, detail).setup().get();
        String name = ((TextView) screen.findViewById(R.id.tv_name)).getText().toString();
        // The sex must stand with a space on each side, so a match inside a longer word does not
        // count; the failure message is the actual name text.
        assertTrue(name, name.contains(" " + man + " "));
    }

    @Test
    public void medicalRecordsThatCannotLoadShowTheErrorState() {
        Accounts.logIn(RuntimeEnvironment.getApplication());
        // the network is down when the health record opens
        RetrofitManager.getInstance().changeBaseUrl("http://127.0.0.1:1/");
        // The base URL is changed before the activity is built, so the screen's first load of
        // medical records already fails.
        HealthRecordActivity record = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        // the second tab: the medical records
        View error = record.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.err_layout);
        // The medical-records page is taken as fragment 1 in the manager's list, which assumes the
        // tabs' fragments were added in tab order.
        Ui.until(() -> error.getVisibility() == View.VISIBLE);
    }
}
