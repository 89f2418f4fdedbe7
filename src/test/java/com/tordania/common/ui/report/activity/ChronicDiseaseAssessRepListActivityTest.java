/*
 * Opens the assessment reports screen the way a logged-in user does, through the
 * my_health_report_layout row of the third navigation tab. It then checks the title text in the
 * screen's toolbar. The list activity is built from the Intent the row's click queued.
 */
package com.tordania.common.ui.report.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.ui.main.MainActivity;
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

/** The assessment reports row of the my tab: the list opens under its toolbar's title. */
@RunWith(RobolectricTestRunner.class)
public class ChronicDiseaseAssessRepListActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void opensUnderItsToolbarTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        // The test waits for the row to appear after the tab switch, because findViewById returns
        // null until it does.
        Ui.until(() -> main.findViewById(R.id.my_health_report_layout) != null);
        main.findViewById(R.id.my_health_report_layout).performClick();

        ChronicDiseaseAssessRepListActivity reports = Robolectric.buildActivity(ChronicDiseaseAssessRepListActivity.class, Intents.next(app)).setup().get();
        // The whole text of toolbar_title is compared, so any extra text in that view fails the
        // check.
        assertEquals("评估报告", ((TextView) reports.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
