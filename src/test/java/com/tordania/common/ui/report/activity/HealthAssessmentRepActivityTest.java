/*
 * Follows a risk assessment end to end. First an assessment is assigned to the logged-in user
 * through RequestHealthAssessmentApi. The test then chooses it in RiskAssessActivity, picks a
 * report in AssessPickMedActivity, answers every question page, and reaches the report list and
 * the PDF screen. Each screen after the first is built from the Intent the previous step queued,
 * so the steps must run in this order. A second test recreates the report list and counts the
 * fragments in content_view. The private call helper waits on a callback request until it
 * succeeds.
 */
package com.tordania.common.ui.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.serve.assess.activity.AssessPickMedActivity;
import com.tordania.common.ui.serve.assess.activity.RiskAssessActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * A risk assessment from its report picker (the report's date shown) through its questions and typed exam items;
 * finished, it reads "查看" in the report list and opens its PDF report.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthAssessmentRepActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void aFinishedAssessmentOpensItsPdf() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        // an assessment assigned to the user, with its examination report
        RequestPickMedicalReportBean pick = new RequestPickMedicalReportBean();
        pick.setDiseasePackageId("401");
        pick.setEcustomerId("201");
        pick.setPeisInfoId("501");
        // call waits until onSuccess has stored data and fails the test from onFailure. The
        // assignment therefore exists before RiskAssessActivity loads its list.
        call(observer -> RequestHealthAssessmentApi.commitPickMedicalReport(app, pick, observer));

        // the service grid's risk assessment: the assessment, then its report picker with the report's date
        RiskAssessActivity risk = Robolectric.buildActivity(RiskAssessActivity.class).setup().visible().get();
        RecyclerView assessments = risk.findViewById(R.id.recycler_view);
        Ui.until(() -> assessments.getChildCount() > 0);
        assessments.getChildAt(0).findViewById(R.id.assess_layout_item).performClick();
        AssessPickMedActivity picker = Robolectric.buildActivity(AssessPickMedActivity.class, Intents.next(app)).setup().visible().get();
        RecyclerView reports = picker.findViewById(R.id.recycler_view);
        Ui.until(() -> reports.getChildCount() > 0);
        // The first report row must show this date text.
        assertTrue(Ui.texts(reports.getChildAt(0)).contains("2024-03-12"));
        reports.getChildAt(0).findViewById(R.id.assess_pick_med_layout_item).performClick();
        picker.findViewById(R.id.assess_pick_med_confirm_btn).performClick();
        // Waiting for isFinishing ensures the confirm handler has run before the next Intent is
        // read.
        Ui.until(picker::isFinishing);

        // its questions, then the exam items typed in (their input type read without an exception)
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        AssessmentQuestionActivity questions;
        try {
            questions = Robolectric.buildActivity(AssessmentQuestionActivity.class, Intents.next(app)).setup().visible().get();
            TextView count = questions.findViewById(R.id.question_count_tv);
            Ui.until(() -> count.getText().length() > 0);
        } finally {
            System.setErr(err);
        }
        // Any NumberFormatException printed while the pages loaded fails the test, and the
        // captured text becomes the failure message.
        assertFalse(log.toString(), log.toString().contains("NumberFormatException"));
        int typed = 0;
        // Each page is answered according to what it shows. Pages with a visible
        // question_input_layout get the text 5, and the others get their first option clicked.
        // Exactly two typed pages are expected.
        for (Fragment page : questions.getSupportFragmentManager().getFragments()) {
            if (page.getView().findViewById(R.id.question_input_layout).getVisibility() == View.VISIBLE) {
                ((EditText) page.getView().findViewById(R.id.question_input_edit)).setText("5");
                typed++;
            } else {
                ListView options = page.getView().findViewById(R.id.question_option_lv);
                Ui.until(() -> options.getChildCount() > 0);
                options.getChildAt(0).findViewById(R.id.assessment_question_option_radio_layout_item).performClick();
            }
        }
        assertEquals(2, typed);
        // The test waits for the commit button to become visible before clicking it.
        Ui.until(() -> questions.findViewById(R.id.question_commit_btn).getVisibility() == View.VISIBLE);
        questions.findViewById(R.id.question_commit_btn).performClick();
        Ui.until(questions::isFinishing);

        // the question screen then opens the report list
        HealthAssessmentRepActivity list = Robolectric.buildActivity(HealthAssessmentRepActivity.class, Intents.next(app)).setup().get();
        RecyclerView rows = list.findViewById(R.id.assessment_rep_rv);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand at 1080 by 1920 pixels. That layout pass is
        // what creates the RecyclerView's child rows for getChildAt(0).
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        // Both texts must appear among the texts of the first row.
        assertTrue(Ui.texts(row).contains("心脑血管风险评估"));
        assertTrue(Ui.texts(row).contains("查看"));

        row.findViewById(R.id.assessment_rep_layout_item).performClick();
        Intent open = Intents.next(app);
        assertEquals(HealthAssessmentRepPDFActivity.class.getName(), open.getComponent().getClassName());
        HealthAssessmentRepPDFActivity pdf = Robolectric.buildActivity(HealthAssessmentRepPDFActivity.class, open).setup().get();
        View loading = pdf.findViewById(R.id.loading_layout);
        Ui.until(() -> loading.getVisibility() == View.GONE);
        // Either layout may be missing from the PDF screen's tree, so null counts as hidden;
        // otherwise it must not be shown.
        assertTrue(pdf.findViewById(R.id.err_layout) == null || !pdf.findViewById(R.id.err_layout).isShown());
        assertTrue(pdf.findViewById(R.id.empity_layout) == null || !pdf.findViewById(R.id.empity_layout).isShown());
    }

    @Test
    public void turningThePhoneKeepsOneAssessmentPanel() {
        Application app = RuntimeEnvironment.getApplication();
        Accounts.logIn(app);
        ActivityController<HealthAssessmentRepActivity> controller = Robolectric.buildActivity(HealthAssessmentRepActivity.class).setup();
        // recreate() destroys the activity and creates it again from its saved state. A panel
        // added again on top of the restored one would make the count two.
        controller.recreate();
        int panels = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content_view) {
                panels++;
            }
        }
        assertEquals(1, panels);
    }

    /**
     * This is the callback shape of the API calls: send starts a request that reports to the given
     * observer.
     */
    private interface Request {
        void send(BaseObserver<String> observer);
    }

    /**
     * The result goes into a one-element array because the anonymous observer cannot assign a
     * local variable, and Ui.until polls until it is non-null. A failure throws AssertionError
     * with the code and message joined, for example code 404 and message x give "404 x".
     */
    private static String call(Request request) {
        String[] answer = new String[1];
        request.send(new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        Ui.until(() -> answer[0] != null);
        return answer[0];
    }
}
