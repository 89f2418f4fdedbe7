/*
 * Walks from the logged-in main screen's third tab to the profile screen and checks that its
 * DocumentHealthHistoryFragment lists two history categories in order. It then opens the second
 * category and checks that the family-history screen's question list contains two expected
 * questions. Each screen is built by hand from the recorded start intent, and each RecyclerView is
 * laid out at a fixed size before its texts are read.
 */
package com.tordania.common.ui.diseasehistory.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.ui.diseasehistory.activity.DocumentFamilyHistoryActivity;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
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

import java.util.Arrays;

/** The profile's medical-history tab lists the history categories; the family history opens its own screen. */
@RunWith(RobolectricTestRunner.class)
public class DocumentHealthHistoryFragmentTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void theHistoryCategoriesAndTheFamilyHistory() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(2).performClick();
        // The layout can be found only after the third tab's fragment has created its view.
        Ui.until(() -> main.findViewById(R.id.my_document_layout) != null);
        main.findViewById(R.id.my_document_layout).performClick();
        Intent open = Intents.next(app);
        assertEquals(BasicInformationActivity.class.getName(), open.getComponent().getClassName());
        BasicInformationActivity profile = Robolectric.buildActivity(BasicInformationActivity.class, open).setup().get();

        // history throws an AssertionError when the tab is missing, so that case fails with a
        // message rather than a null pointer.
        RecyclerView rows = history(profile).getView().findViewById(R.id.recycler_view);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        layOut(rows);
        // The exact list in order, so an extra, missing or reordered category fails.
        assertEquals(Arrays.asList("既往史", "家族史"), Ui.texts(rows));

        // Child 1 is the second row, the family history, by the order asserted above.
        rows.getChildAt(1).findViewById(R.id.health_history_layout).performClick();
        Intent family = Intents.next(app);
        assertEquals(DocumentFamilyHistoryActivity.class.getName(), family.getComponent().getClassName());
        DocumentFamilyHistoryActivity screen = Robolectric.buildActivity(DocumentFamilyHistoryActivity.class, family).setup().get();
        RecyclerView questions = screen.findViewById(R.id.recycler_view);
        Ui.until(() -> questions.getAdapter().getItemCount() > 0);
        layOut(questions);
        // containsAll allows other questions as well; the full text list is the failure message.
        assertTrue(Ui.texts(questions).toString(), Ui.texts(questions).containsAll(Arrays.asList("直系亲属是否患有", "是否吸烟")));
    }

    private static Fragment history(BasicInformationActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof DocumentHealthHistoryFragment) {
                return f;
            }
        }
        throw new AssertionError("no history tab");
    }

    /**
     * Child views exist only after a measure and layout pass, so the list gets a 1080 by 1920 box
     * before its texts are read.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
