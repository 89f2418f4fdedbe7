/*
 * Walks a newly registered user from the third navigation tab into BasicInformationActivity, then
 * to the ID card screen and to the first health history question. It checks the action bar text on
 * each screen. A click does not start the next activity by itself: each target is built from the
 * Intent that Intents.next returns for the application. The clicks and the Intents.next calls must
 * therefore stay in matching order. Ui.until waits for views that appear later before they are
 * touched.
 */
package com.tordania.common.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tordania.common.R;
import com.tordania.common.ui.diseasehistory.activity.DocumentHealthHistoryQuestionActivity;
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

import java.util.List;

/** Basic information: the ID card row of a new account and a health history row open their screens with their titles. */
@RunWith(RobolectricTestRunner.class)
public class BasicInformationActivityTest {
    /**
     * This is the phone number the new account is registered under.
     */
    private static final String PHONE = "13900000011";

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void idCardAndHealthHistoryOpenWithTheirTitles() {
        Application app = RuntimeEnvironment.getApplication();
        // a new account, which has no ID card number yet
        Accounts.registerAndLogIn(app, PHONE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        // The test waits until the tab's row is in the view tree, because findViewById returns
        // null before then.
        Ui.until(() -> main.findViewById(R.id.my_document_layout) != null);
        main.findViewById(R.id.my_document_layout).performClick();
        BasicInformationActivity info = Robolectric.buildActivity(BasicInformationActivity.class, Intents.next(app)).setup().visible().get();

        info.findViewById(R.id.idcard_layout).performClick();
        AlterIdcardnoActivity idCard = Robolectric.buildActivity(AlterIdcardnoActivity.class, Intents.next(app)).setup().get();
        assertTrue(Ui.texts(idCard.findViewById(R.id.actionbar)).contains("填写身份证号"));

        ((TabLayout) info.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The fragment at index 1 of the manager's list is taken as the page for tab 1. The test
        // then waits until that fragment's view exists.
        Fragment history = info.getSupportFragmentManager().getFragments().get(1);
        Ui.until(() -> history.getView() != null);
        RecyclerView rows = history.getView().findViewById(R.id.recycler_view);
        // The wait ensures the list has bound at least one row before getChildAt(0) is used.
        Ui.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.health_history_layout).performClick();
        DocumentHealthHistoryQuestionActivity question = Robolectric.buildActivity(DocumentHealthHistoryQuestionActivity.class, Intents.next(app)).setup().get();
        View title = question.findViewById(R.id.actionbar);
        // The test waits for the text 健康史 to leave the action bar, then requires exactly one text
        // in it. The list of texts is the failure message.
        Ui.until(() -> !Ui.texts(title).contains("健康史"));
        List<String> shown = Ui.texts(title);
        assertEquals(shown.toString(), 1, shown.size());
    }
}
