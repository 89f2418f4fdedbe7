/*
 * Walks a logged-in user from the main screen's health assessment entry to a self-test, its
 * question pages and its result screen. It checks that each screen's action bar shows 健康自测 and
 * that the result shows a text containing 得分. As in the other flows, each screen is built from the
 * Intent queued by the click before it. A second test builds an Actionbar with an empty attribute
 * set and sets its title in code.
 */
package com.tordania.common.ui.serve.evaluation.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tordania.common.R;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.ui.question.fragment.AssessmentQuestionFragment;
import com.tordania.common.widget.Actionbar;
import com.tordania.fz_main.assess.activity.HealthAssessActivity;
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

/** The health assessment tab: a self-test opens, its questions are answered and the result shows, each screen with its title. */
@RunWith(RobolectricTestRunner.class)
public class HealthEvaluationReadyActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void selfTestFromTheAssessmentTabToItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_health_assess).performClick();
        HealthAssessActivity assess = Robolectric.buildActivity(HealthAssessActivity.class, Intents.next(app)).setup().visible().get();
        TabLayout tabs = assess.findViewById(R.id.tab_layout);
        // Tab 1 is paired with the fragment at index 1 of the manager's list, and the test waits
        // until that fragment's view exists.
        tabs.getTabAt(1).select();
        Fragment selfTests = assess.getSupportFragmentManager().getFragments().get(1);
        Ui.until(() -> selfTests.getView() != null);
        RecyclerView tests = selfTests.getView().findViewById(R.id.recycler_view);
        Ui.until(() -> tests.getChildCount() > 0);
        tests.getChildAt(0).findViewById(R.id.psy_layout_item).performClick();

        HealthEvaluationReadyActivity ready = Robolectric.buildActivity(HealthEvaluationReadyActivity.class, Intents.next(app)).setup().get();
        assertTrue(Ui.texts(ready.findViewById(R.id.actionbar)).contains("健康自测"));
        ready.findViewById(R.id.psy_ready_start_tv).performClick();

        AssessmentQuestionActivity questions = Robolectric.buildActivity(AssessmentQuestionActivity.class, Intents.next(app)).setup().visible().get();
        assertTrue(Ui.texts(questions.findViewById(R.id.actionbar)).contains("健康自测"));
        TextView count = questions.findViewById(R.id.question_count_tv);
        Ui.until(() -> count.getText().length() > 0);
        // Only AssessmentQuestionFragment pages are answered; other fragments in the manager are
        // skipped.
        for (Fragment page : questions.getSupportFragmentManager().getFragments()) {
            if (page instanceof AssessmentQuestionFragment) {
                ListView options = page.getView().findViewById(R.id.question_option_lv);
                Ui.until(() -> options.getChildCount() > 0);
                // Each page gets its first option clicked. That is the radio item when it is
                // present and visible, otherwise the box item, so pages of either style are
                // answered.
                View option = options.getChildAt(0);
                View radio = option.findViewById(R.id.assessment_question_option_radio_layout_item);
                (radio != null && radio.getVisibility() == View.VISIBLE ? radio
                        : option.findViewById(R.id.assessment_question_option_box_layout_item)).performClick();
            }
        }
        // The test waits for the commit button to become visible, then clicks it and waits for the
        // question screen to finish.
        Ui.until(() -> questions.findViewById(R.id.question_commit_btn).getVisibility() == View.VISIBLE);
        questions.findViewById(R.id.question_commit_btn).performClick();
        Ui.until(questions::isFinishing);

        HealthEvaluationResultActivity result = Robolectric.buildActivity(HealthEvaluationResultActivity.class, Intents.next(app)).setup().get();
        assertTrue(Ui.texts(result.findViewById(R.id.actionbar)).contains("健康自测"));
        // Every text under the decor view is searched for one containing 得分, and the whole list is
        // the failure message.
        assertTrue(Ui.texts(result.getWindow().getDecorView()).toString(), Ui.texts(result.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("得分")));
    }

    @Test
    public void titleSetInCodeOnABarWithoutTheTitleAttribute() {
        // buildAttributeSet().build() yields an attribute set with no attributes, so the bar is
        // created without a title from XML.
        Actionbar bar = new Actionbar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        bar.setTitleTxt("健康自测");
        assertTrue(Ui.texts(bar).contains("健康自测"));
    }
}
