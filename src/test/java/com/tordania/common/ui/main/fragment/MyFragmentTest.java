/*
 * Robolectric tests for the third bottom-navigation tab and the screens reached from it. Each test
 * logs in where a user is needed and drives views with clicks or a long click. It then reads the
 * started Intent from the shadow Application to check which activity was requested. The state
 * these tests share is the application's queue of started activities and the AppConfig singleton.
 * The settings test writes that singleton before it builds SettingActivity.
 */
package com.tordania.common.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.my.activity.AboutActivity;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.ui.my.activity.CollectActivity;
import com.tordania.common.ui.my.activity.HelpActivity;
import com.tordania.common.ui.my.activity.MedicalReportActivity;
import com.tordania.common.ui.my.activity.SettingActivity;
import com.tordania.common.ui.report.activity.ChronicDiseaseAssessRepListActivity;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DebugSettingActivity;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

/** Each row of the My tab opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * JUnit runs this before each test method, so every test begins from whatever AppState.fresh()
     * sets up.
     */
    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void eachRowOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // setup() takes the activity through create, start, resume and the first layout, so
        // findViewById finds attached views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        // Clicking the third child of navigation_view switches the tab. Idling the main looper
        // then runs the work that was posted, so the tab's views exist before the rows are looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // rows and screens are parallel arrays: index i pairs a view id with the activity its
        // click must start, so both must keep the same length and order. Three ids (head image,
        // nickname and document) all expect BasicInformationActivity.
        int[] rows = {R.id.my_help_layout, R.id.my_about_tv, R.id.my_setting_layout, R.id.my_head_image,
                R.id.my_nickname_tv, R.id.my_document_layout, R.id.my_report_layout, R.id.my_health_report_layout,
                R.id.my_coll_layout};
        Class<?>[] screens = {HelpActivity.class, AboutActivity.class, SettingActivity.class,
                BasicInformationActivity.class, BasicInformationActivity.class, BasicInformationActivity.class,
                MedicalReportActivity.class, ChronicDiseaseAssessRepListActivity.class, CollectActivity.class};
        // getNextStartedActivity removes and returns the oldest queued Intent. The check therefore
        // pairs each row with its own Intent only as long as each click starts exactly one
        // activity.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // the examination row is the TinTin project's only
        assertEquals(View.GONE, main.findViewById(R.id.my_examination_layout).getVisibility());
        // the developer options hide behind a long press on the title bar
        main.findViewById(R.id.actionbar).performLongClick();
        assertEquals(DebugSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSettingsMessageSwitchShowsTheSavedSettingAndFlipsIt() {
        // The loop runs once with true saved and once with false, building a new SettingActivity
        // each time so the switch is read from AppConfig when the screen is created. After the
        // click the stored value must be the opposite: saved true must read back false from
        // getMsgSwitch().
        for (boolean saved : new boolean[] {true, false}) {
            AppConfig.getInstance().setMsgWitch(saved);
            DKSwitchButton button = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_msg_btn);
            assertEquals(saved, button.isSwitchOpen());
            button.performClick();
            assertEquals(!saved, AppConfig.getInstance().getMsgSwitch());
        }
    }

    @Test
    public void theMedicalReportStaysOneReportWhenTheProfileIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // The controller is kept so that the activity can be torn down after the fragments are
        // counted.
        ActivityController<MedicalReportActivity> controller = Robolectric.buildActivity(MedicalReportActivity.class).setup();
        // The event is posted, then the main looper is idled so any work its handler posts runs
        // before the count.
        EventBus.getDefault().post(new RefreshUserDataEvent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int reports = 0;
        // Only fragments placed in the content_view container are counted. A report fragment added
        // again on top of the existing one would make the count two.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_view) {
                reports++;
            }
        }
        // The activity is destroyed before the assertion, so teardown happens whether or not the
        // count is right.
        controller.pause().stop().destroy();
        assertEquals(1, reports);
    }
}
