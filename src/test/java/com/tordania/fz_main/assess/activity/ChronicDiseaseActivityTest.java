/*
 * Robolectric tests that drive the chronic-disease assessment screens against a running backend
 * and check what the user sees. The first three tests work on ChronicDiseaseActivity: an
 * incomplete form is refused, a full form is scored and opens the detail screen, a failed question
 * load can be retried, and a failed submit ends its loading. The last two use the health-report
 * screens, which first need a report picked through ApiService. Each test begins from
 * AppState.fresh(), so logins, base URLs and reports from one test do not carry into the next.
 */
package com.tordania.fz_main.assess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.backend.BackendServer;
import com.tordania.common.api.ApiService;
import com.tordania.common.application.TestDDApplication;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.testing.AppState;
import com.tordania.testing.Accounts;
import com.tordania.testing.Ui;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A chronic-disease assessment: its questions answered and submitted, scored by the backend. */
@RunWith(RobolectricTestRunner.class)
public class ChronicDiseaseActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void answersAreScoredIntoARiskLevel() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // Both extras are read by the screen when it starts; "701" is the assessment id the
        // backend serves two inputs and two questions for.
        Intent start = new Intent(app, ChronicDiseaseActivity.class).putExtra("id", "701").putExtra("title", "高血压");
        ChronicDiseaseActivity screen = Robolectric.buildActivity(ChronicDiseaseActivity.class, start).setup().get();
        RecyclerView inputs = screen.findViewById(R.id.rv_input);
        RecyclerView questions = screen.findViewById(R.id.rv_select);
        // Waiting until both lists have two bound rows matters because every getChildAt call below
        // assumes those rows already exist.
        Ui.until(() -> inputs.getChildCount() == 2 && questions.getChildCount() == 2);

        // nothing answered: the screen asks for every answer and sends nothing
        screen.findViewById(R.id.btn_submit).performClick();
        // Submitting with no answer must be stopped on the screen itself: only a toast appears.
        assertEquals("完成全部题目才能获取测评结果哦", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that no result screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // both pressures above their range, a family history, one symptom
        ((EditText) inputs.getChildAt(0).findViewById(R.id.et_value)).setText("150");
        ((EditText) inputs.getChildAt(1).findViewById(R.id.et_value)).setText("95");
        ViewGroup history = questions.getChildAt(0).findViewById(R.id.rb_answer);
        // Picks the second option of the first question, the family-history one.
        history.getChildAt(1).performClick();
        ViewGroup symptoms = questions.getChildAt(1).findViewById(R.id.rb_answer);
        symptoms.getChildAt(0).performClick();
        // The second symptom option is clicked twice, so the test expects it to toggle back off,
        // leaving only the first option chosen.
        symptoms.getChildAt(1).performClick();
        symptoms.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_submit).performClick();

        // The intent is read only after the screen finishes, since the screen finishes once the
        // backend has answered the submit.
        Ui.until(screen::isFinishing);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ChronicDiseaseAssessDetailActivity.class.getName(), detail.getComponent().getClassName());
        ChronicDiseaseRecordDetailModel result = detail.getParcelableExtra(ChronicDiseaseAssessDetailActivity.DATA);
        // The backend scores these answers as risk level "2", and the detail screen is expected to
        // render that level as the high-risk title checked below.
        assertEquals("2", result.getRiskLevel());

        // The same intent that was started is used to build the detail screen, so it renders
        // exactly the parcelled result.
        ChronicDiseaseAssessDetailActivity shown = Robolectric.buildActivity(ChronicDiseaseAssessDetailActivity.class, detail).setup().get();
        List<String> texts = Ui.texts(shown.getWindow().getDecorView());
        // Passing every text as the message makes a failure show what the screen actually
        // rendered.
        assertTrue(texts.toString(), texts.contains("高血压高风险"));
        assertTrue(texts.toString(), texts.contains("本次测试提示：收缩压、舒张压超出参考范围"));
    }

    @Test
    public void reloadAsksForTheQuestionsAgain() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // the questions are first asked for while the server cannot be reached
        BackendServer server = BackendServer.start(0);
        String url = server.url();
        server.stop();
        RetrofitManager.getInstance().changeBaseUrl(url);
        Intent start = new Intent(app, ChronicDiseaseActivity.class).putExtra("id", "701").putExtra("title", "高血压");
        ChronicDiseaseActivity screen = Robolectric.buildActivity(ChronicDiseaseActivity.class, start).setup().get();
        View error = screen.findViewById(R.id.err_layout);
        Ui.until(() -> error.getVisibility() == View.VISIBLE);
        // The server is restarted on the port taken from the saved URL, so the base URL set before
        // becomes reachable again without changing it.
        server = BackendServer.start(URI.create(url).getPort());
        // Clicking the loading area is what requests the questions again; rows appearing afterward
        // prove the reload happened.
        screen.findViewById(R.id.load_layout).performClick();
        RecyclerView inputs = screen.findViewById(R.id.rv_input);
        Ui.until(() -> inputs.getChildCount() == 2);
        server.stop();
    }

    @Test
    public void aSubmitThatCannotReachTheServerEndsItsLoading() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // the form loads, then the network drops before it is sent
        BackendServer server = BackendServer.start(0);
        // The server is live while the form loads, so only the submit meets the dropped network.
        RetrofitManager.getInstance().changeBaseUrl(server.url());
        Intent start = new Intent(app, ChronicDiseaseActivity.class).putExtra("id", "701").putExtra("title", "高血压");
        ChronicDiseaseActivity screen = Robolectric.buildActivity(ChronicDiseaseActivity.class, start).setup().get();
        RecyclerView inputs = screen.findViewById(R.id.rv_input);
        RecyclerView questions = screen.findViewById(R.id.rv_select);
        Ui.until(() -> inputs.getChildCount() == 2 && questions.getChildCount() == 2);
        ((EditText) inputs.getChildAt(0).findViewById(R.id.et_value)).setText("120");
        ((EditText) inputs.getChildAt(1).findViewById(R.id.et_value)).setText("80");
        ((ViewGroup) questions.getChildAt(0).findViewById(R.id.rb_answer)).getChildAt(0).performClick();
        ((ViewGroup) questions.getChildAt(1).findViewById(R.id.rb_answer)).getChildAt(0).performClick();
        // Stopping the server after all four answers are filled means the submit passes the local
        // checks and fails only on the network.
        server.stop();
        screen.findViewById(R.id.btn_submit).performClick();
        // The dialog is already showing right after the click, before any network result arrives.
        assertTrue(screen.loadingDialog.isShowing());
        Ui.until(() -> !screen.loadingDialog.isShowing());
        // A failed submit must leave the screen open rather than finish it as a success does.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReportSubmitThatFailsEndsItsLoading() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The base URL is switched before logging in and before the report is picked, so both go
        // to this server.
        BackendServer server = BackendServer.start(0);
        RetrofitManager.getInstance().changeBaseUrl(server.url());
        Accounts.logIn(app);
        RequestPickMedicalReportBean pick = new RequestPickMedicalReportBean();
        pick.setDiseasePackageId("401");
        pick.setEcustomerId("201");
        // blockingFirst waits for the pick to return; its data is the report id that the assess
        // screen loads.
        String id = RetrofitManager.getInstance().create(ApiService.class).commitPickMedicalReport(pick).blockingFirst().getData();
        Intent start = new Intent(app, HealthReportAssessActivity.class).putExtra("id", id);
        HealthReportAssessActivity screen = Robolectric.buildActivity(HealthReportAssessActivity.class, start).setup().get();
        ExpandableListView list = screen.findViewById(R.id.question_expandable_list_view);
        // One group in the adapter means the report's questions have arrived.
        Ui.until(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Without this measure and layout pass the list creates no child rows, and the lookups
        // below would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView inputs = list.findViewById(R.id.rv_input);
        ((EditText) inputs.getChildAt(0).findViewById(R.id.et_value)).setText("120");
        ((EditText) inputs.getChildAt(1).findViewById(R.id.et_value)).setText("4.5");
        ((ViewGroup) list.getChildAt(2).findViewById(R.id.rb_answer)).getChildAt(0).performClick();
        ((ViewGroup) list.getChildAt(3).findViewById(R.id.rb_answer)).getChildAt(0).performClick();
        // the network drops before the answers are sent
        server.stop();
        screen.findViewById(R.id.btn_submit).performClick();
        assertTrue(screen.loadingDialog.isShowing());
        Ui.until(() -> !screen.loadingDialog.isShowing());
    }

    @Test
    public void aReportListClosedBeforeItsAnswerTakesNoAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // one unfinished report, for the first tab
        RequestPickMedicalReportBean pick = new RequestPickMedicalReportBean();
        pick.setDiseasePackageId("401");
        pick.setEcustomerId("201");
        // The report is picked before the I/O scheduler is swapped, so this call runs on the real
        // scheduler.
        RetrofitManager.getInstance().create(ApiService.class).commitPickMedicalReport(pick).blockingFirst();
        // the lists' requests wait, as on a slow network, and the user leaves the screen before they are answered
        TestScheduler network = new TestScheduler();
        // From here, work sent to the I/O scheduler is queued on the TestScheduler and does not
        // run until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        RecyclerView unfinished;
        try {
            ActivityController<HealthReportActivity> screen = Robolectric.buildActivity(HealthReportActivity.class).setup();
            // The first fragment's list is kept so it can be checked after the screen is gone.
            unfinished = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
            // The screen is destroyed while its list requests are still queued.
            screen.pause().stop().destroy();
        } finally {
            // The handler is reset in finally so later code gets the normal I/O scheduler even if
            // setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The queued requests run only now, after the screen was destroyed.
        network.triggerActions();
        TestDDApplication.settle();
        // An empty adapter shows that the late answer was not delivered to the closed list.
        assertEquals(0, unfinished.getAdapter().getItemCount());
    }
}
