package com.tordania.common.ui.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.R;
import com.tordania.common.bean.RequestHealthAssessmentAnswerBean;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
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

import java.util.ArrayList;

/** A finished health assessment reads "查看" in the report list and opens its PDF report. */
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
        // the assessment picked with the examination report, then answered, as the question screen sends it
        RequestPickMedicalReportBean pick = new RequestPickMedicalReportBean();
        pick.setDiseasePackageId("401");
        pick.setEcustomerId("201");
        pick.setPeisInfoId("501");
        String id = call(observer -> RequestHealthAssessmentApi.commitPickMedicalReport(app, pick, observer));
        RequestHealthAssessmentAnswerBean answers = new RequestHealthAssessmentAnswerBean();
        answers.setQuestionList(new ArrayList<>());
        answers.setExamitemList(new ArrayList<>());
        call(observer -> RequestHealthAssessmentApi.commitHealthAssessmentAnswer(app, id, answers, observer));

        // the question screen then opens the report list
        HealthAssessmentRepActivity list = Robolectric.buildActivity(HealthAssessmentRepActivity.class,
                new Intent(app, HealthAssessmentRepActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.assessment_rep_rv);
        Ui.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertTrue(Ui.texts(row).contains("心脑血管风险评估"));
        assertTrue(Ui.texts(row).contains("查看"));

        row.findViewById(R.id.assessment_rep_layout_item).performClick();
        Intent open = Intents.next(app);
        assertEquals(HealthAssessmentRepPDFActivity.class.getName(), open.getComponent().getClassName());
        HealthAssessmentRepPDFActivity pdf = Robolectric.buildActivity(HealthAssessmentRepPDFActivity.class, open).setup().get();
        View loading = pdf.findViewById(R.id.loading_layout);
        Ui.until(() -> loading.getVisibility() == View.GONE);
        assertTrue(pdf.findViewById(R.id.err_layout) == null || !pdf.findViewById(R.id.err_layout).isShown());
        assertTrue(pdf.findViewById(R.id.empity_layout) == null || !pdf.findViewById(R.id.empity_layout).isShown());
    }

    private interface Request {
        void send(BaseObserver<String> observer);
    }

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
